/*
 * Runs ZxingScannerActivity under Robolectric through a full scan and through a camera that will
 * not open. Each test sets the ringer to silent and builds and sets up the activity. It then calls
 * surfaceCreated on every callback registered with the preview's fake surface holder, and only
 * after that does it look for an open camera or a closed scanner. The first test puts a QR code
 * into an NV21 frame and delivers it through the shadow camera's preview callback. Both tests end
 * by taking the activity through pause, stop and destroy.
 */
package com.veltarex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.veltarex.hera.share.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veltarex.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZxingScannerActivityTest {

    @Test
    public void previewFrameWithQrCodeReturnsItsText() throws Exception {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ActivityController<ZxingScannerActivity> shown = Robolectric.buildActivity(ZxingScannerActivity.class).setup();
        ZxingScannerActivity scanner = shown.get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        // CameraManager keeps the opened camera in a private field, so it is read by reflection,
        // and only after the surface callbacks above have run.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        String text = "SF1000000009";
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // An NV21 frame holds width*height luma bytes followed by half as many interleaved chroma
        // bytes. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luma 0xFF makes the whole picture white.
        Arrays.fill(nv21, (byte) 0xFF);
        // Chroma 0x80 is neutral, so the frame carries only greyscale.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 0x80);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Each dark module becomes luma 0, shifted 20 pixels right and down. The preview
                // must be at least 220 pixels wide, and tall enough for the code, to hold it.
                if (qr.get(x, y)) nv21[(y + 20) * size.width + x + 20] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // The activity finishing is the only signal that the decode happened; the result is
        // checked afterwards.
        waitFor("decoded", scanner::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra(ZxingScannerActivity.RESULT_DATA_KEY));
        shown.pause().stop().destroy();
    }

    /** A camera that another app holds: opening it fails. */
    @Implements(Camera.class)
    public static class HeldCamera {
        /**
         * This replaces Camera.open only in the test configured with this shadow. It throws
         * instead of returning a camera.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = HeldCamera.class)
    public void cameraThatCannotOpenClosesTheScanner() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ActivityController<ZxingScannerActivity> shown = Robolectric.buildActivity(ZxingScannerActivity.class).setup();
        ZxingScannerActivity scanner = shown.get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // No wait is needed: by the time the surface callbacks return, the scanner is already
        // finishing.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // The toast text must equal the app's string exactly.
        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());
        shown.pause().stop().destroy();
    }
}
