/*
 * Renders text as a QR code bitmap of the requested size, optionally stamps a logo over its
 * centre, and writes the result as a JPEG file. encodeToFile drives the whole path and calls
 * overlayLogo only when a logo is given. It returns whatever Bitmap.compress returns, and false
 * when it writes nothing.
 */
package com.veltarex.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeEncoder {

	private static final int WHITE = 0XFFFFFFFF;
	private static final int BLACK = 0XFF000000;

	/***
	 * 二维码生成
	 */
	public static boolean encodeToFile(String contents, //
			int width, int height, //
			Bitmap logo, String URL) {

		boolean bool = false;
		try {
			// Null or empty contents skip all work and return false.
			if (contents != null && !"".equals(contents)) {
				Map<EncodeHintType, Object> hints = new HashMap<>();
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
				// Level H is the strongest error correction, so the code can still be read with
				// its centre covered by the logo; margin 0 leaves no quiet zone.
				hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
				hints.put(EncodeHintType.MARGIN, 0);
				BitMatrix matrix = new QRCodeWriter().//
						encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
				// Row-major buffer: pixel (x, y) sits at y * width + x, so in a 300-wide image (2,
				// 1) is index 302.
				int[] recordBuffer = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						if (matrix.get(x, y)) {
							recordBuffer[y * width + x] = BLACK;
						} else {
							recordBuffer[y * width + x] = WHITE;
						}
					}
				}
				Bitmap barcodeBitmap = Bitmap.createBitmap(width, height, //
						Bitmap.Config.ARGB_8888);
				barcodeBitmap.setPixels(recordBuffer, 0, width, 0, 0, width, height);

				if (logo != null) {
					// overlayLogo may return null, in which case nothing is written and false is
					// returned.
					barcodeBitmap = overlayLogo(barcodeBitmap, logo);
				}

				if (barcodeBitmap != null) {
					// URL is used as a file path, and try-with-resources closes the stream even
					// when compress throws.
					try (FileOutputStream out = new FileOutputStream(URL)) {
						bool = barcodeBitmap.compress(Bitmap.CompressFormat.JPEG, //
								100, out);
					}
				}
			}
		} catch (WriterException | IOException e) {
			e.printStackTrace();
		}
		return bool;
	}

	private static Bitmap overlayLogo(Bitmap barcode, Bitmap logo) {
		if (barcode == null) {
			return null;
		}
		if (logo == null) {
			return barcode;
		}

		int codeWidth = barcode.getWidth();
		int codeHeight = barcode.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();

		if (codeWidth == 0 || codeHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return barcode;
		}
		// Scales the logo to one fifth of the code's width: a 500-wide code with a 200-wide logo
		// gives 500 / 5 / 200 = 0.5.
		float scaleFactor = codeWidth * 1.0f / 5 / logoWidth;
		Bitmap bitmap = Bitmap.createBitmap//
				(codeWidth, codeHeight, //
						Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(barcode, 0, 0, null);
			// The scale pivots on the centre and the logo is drawn centred in unscaled
			// coordinates, so it stays centred: in the example it spans 150..350 before scaling
			// and 200..300 after, 100 pixels wide.
			canvas.scale(scaleFactor, scaleFactor, codeWidth / 2, codeHeight / 2);
			canvas.drawBitmap(logo, (codeWidth - logoWidth) / 2, //
					(codeHeight - logoHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			e.getStackTrace();
			// Any drawing failure yields null, which encodeToFile treats as nothing to write.
			bitmap = null;
		}
		return bitmap;
	}

}
