/*
 * Camera screen that scans a barcode and returns its text to the caller. The preview surface opens
 * the camera either in onResume or, if no surface exists yet, in surfaceCreated. The
 * CaptureActivityHandler built there decodes frames and calls handleDecode, which beeps, vibrates,
 * converts the text's charset, stores it under RESULT_DATA_KEY with RESULT_OK and finishes.
 * onPause stops the handler and closes the camera, and onDestroy frees the timer and the beep
 * player. The flash helpers share captureHandler, flashButton and flashOn with this class through
 * package access.
 */
package com.veltarex.zxing;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.veltarex.zxing.camera.CameraManager;
import com.veltarex.zxing.decoding.CaptureActivityHandler;
import com.veltarex.zxing.decoding.InactivityTimer;
import com.veltarex.zxing.view.ViewfinderView;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.tint.TintConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Vector;

public class ZxingScannerActivity extends AbsBaseActivity implements //
		SurfaceHolder.Callback {

	/**
	 * Extra key under which handleDecode stores the decoded text in the result Intent.
	 */
	public static String RESULT_DATA_KEY = "ZXING_SCAN_RESULT_DATA";

	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; decides whether onResume opens the camera
	 * at once or waits for the surface.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/**
	 * Package-private so ToggleClickListener can reach it; null whenever the camera is not
	 * running.
	 */
	CaptureActivityHandler captureHandler;
	ImageView flashButton;
	/**
	 * Starts true, so the first tap takes the closeFlash branch of toggleFlash.
	 */
	boolean flashOn = true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_zxing_scanner_fragment);
		
		// Must run before any CameraManager.get() call, which onResume, onPause and toggleFlash
		// all make.
		CameraManager.init(getApplication());
		initViews();
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void applyDefaultTint(TintConfig config) {
		config.setStatusBarTintColor(Color.BLACK);
		config.setNavigationBarTintColor(Color.BLACK);
	}

	private void initViews() {

		TextView title = //
		(TextView) findViewById(R.id.w_image_gallery_title);
		title.setText("扫一扫");

		TextView rightButton = //
		(TextView) findViewById(R.id.w_image_gallery_right_button);
		rightButton.setTextColor(//
				GenericTypeUtils.createColorStateList(//
						Color.WHITE, 0x99FFFFFF, 0x99000000, Color.WHITE));
		rightButton.setOnClickListener(//
				new CloseClickListener(this));

		viewfinderView = //
		(ViewfinderView) findViewById(R.id.viewfinder_view);

		RelativeLayout rect = //
		(RelativeLayout) findViewById(R.id.rect);
		LinearLayout.LayoutParams lp = //
		(LinearLayout.LayoutParams) rect.getLayoutParams();
		// Makes the scan frame a square two thirds of the screen width, for example 720 px on a
		// 1080 px wide screen.
		lp.width = lp.height = getResources().getDisplayMetrics().widthPixels * 2 / 3;

		flashButton = (ImageView) findViewById(R.id.w_flash_btn);
		flashButton.setOnClickListener(new ToggleClickListener(this));

		// The scan line slides from the top down to 0.9 of the parent's height over 4 s; a repeat
		// count of -1 repeats it forever, each pass restarting from the top.
		TranslateAnimation animation = new TranslateAnimation(//
				Animation.RELATIVE_TO_PARENT, +0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +0.9f);
		animation.setDuration(4000);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);
		findViewById(R.id.iv_scan_line).startAnimation(animation);

	}

	/**
	 * Flips flashOn, switches the torch and swaps the button image to match the new state.
	 */
	final void toggleFlash() {
		if (flashOn) {
			flashOn = false;
			CameraManager.get().closeFlash();
			flashButton.setImageResource(R.drawable.bright_btnbg);
		} else {
			flashOn = true;
			CameraManager.get().openFlash();
			flashButton.setImageResource(R.drawable.flash2btn);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface outlived the pause, the camera opens now; otherwise surfaceCreated opens
		// it once the registered callback fires.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push-buffer type, which camera preview surfaces need on older Android versions.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Reset on every resume and passed unchanged to a new CaptureActivityHandler.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = //
				(AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep plays only in normal ringer mode; silent and vibrate modes turn it off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops the handler so that initCamera builds a fresh one on the next resume, then
		// releases the camera.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * On any open failure a toast is shown and the activity finishes with no result. A handler is
	 * built only when none exists, so a second call never creates a second one.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// A camera that cannot be opened is reported, and the scanner closes without a result.
			GenericTypeUtils.showToast(this, "无法打开相机");
			finish();
			return;
		} catch (RuntimeException e) {
			GenericTypeUtils.showToast(this, "无法打开相机");
			finish();
			return;
		}
		if (captureHandler == null) {
			captureHandler = //
					new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guarded so a repeated callback does not open the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only clears the flag; the camera itself is closed in onPause.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, //
			int width, int height) {
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getCaptureHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
	}

	/**
	 * The result must be set before finish for the caller to receive it; rawResult.toString()
	 * supplies the text.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String str = //
		convertCharset(rawResult.toString());
		Intent intent = new Intent();
		intent.putExtra(RESULT_DATA_KEY, str);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void initBeepSound() {
		// Built once and reused across resumes; with the beep turned off at the first resume, no
		// player is made until a later resume allows it.
		if (playBeep && mediaPlayer == null) {
			// Lets the hardware volume keys adjust the music stream the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = //
			getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), //
						file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource has taken it.
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On failure the player is dropped, so playBeepAndVibrate skips the beep.
				mediaPlayer.release();
				mediaPlayer = null;
				try {
					file.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = //
			(Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * As a field initializer it exists before onCreate runs, so it is ready by the time
	 * initBeepSound attaches it.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener //
	= new RewindCompletionListener(this);

	/**
	 * When every character fits ISO-8859-1, the text is re-encoded to ISO-8859-1 bytes and decoded
	 * as GB2312; otherwise it is returned unchanged. For example, "abc" becomes the bytes 61 62 63
	 * and decodes back to "abc". Only an UnsupportedEncodingException leads to the empty string.
	 */
	private String convertCharset(String str) {
		try {
			boolean ISO8859_1 = //
					Charset//
							.forName("ISO-8859-1")//
							.newEncoder()//
							.canEncode(str);
			if (ISO8859_1) {
				String converted = new String(str.getBytes("ISO-8859-1"), "GB2312");// 转换为Unicode字符集
				Log.i("1234      ISO8859-1", converted);
				return converted;
			} else {
				Log.i("1234      stringExtra", str);
				return str;// 直接打印
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";

	}

}
