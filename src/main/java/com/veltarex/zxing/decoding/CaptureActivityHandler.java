/*
 * Runs a one-frame-at-a-time scan loop. The constructor asks the camera for a frame, which goes to
 * a handler on the background "decode" thread. decode posts success or failure back to this
 * main-thread handler. A failure asks for the next frame, and a success stops the loop and passes
 * the Result to activity.handleDecode. The loop only starts if CameraManager is initialised and
 * its driver is open, because requestPreviewFrame does nothing without an open camera.
 */
package com.veltarex.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.veltarex.zxing.ZxingScannerActivity;
import com.veltarex.zxing.camera.CameraManager;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan on the main thread: asks the camera for a frame, decodes it on a background
 * thread and either hands the result to the scanner or asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE is handled on the decode thread. The other two codes come back to this handler on the
     * main thread.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ZxingScannerActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Turned off by the first success or by quit. After that every message is dropped, so no more
     * frames are requested.
     */
    private boolean running = true;

    public CaptureActivityHandler(ZxingScannerActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        // Binding to the main looper makes handleMessage and handleDecode run on the UI thread,
        // whatever thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // A null or empty format list falls back to QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats != null && !decodeFormats.isEmpty()
                ? decodeFormats : Collections.singletonList(BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // This handler uses the decode thread's looper, so the frame decoding stays off the UI
        // thread.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        activity.drawViewfinder();
        // Requests exactly one frame. Each later frame is requested only after the previous one
        // has failed.
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The luminance source covers the whole frame, from 0,0 to width by height, without
            // flipping it left to right.
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resets the reader after every frame, found or not, so nothing carries over to the
            // next one.
            reader.reset();
        }
        if (result != null) {
            // obtainMessage on this outer handler sends the result to the main thread.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Also drops a late DECODE_FAILED after quit, which would otherwise ask the camera for yet
        // another frame.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // Cleared before handleDecode so that only the first result is ever delivered.
            running = false;
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quit() {
        running = false;
        // Quitting the looper discards any DECODE still queued. A decode already running still
        // posts its result, and the running check drops it.
        decodeThread.quit();
        // Clears results that were posted to the main thread but not yet handled.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
