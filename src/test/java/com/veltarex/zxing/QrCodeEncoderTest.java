/*
 * Writes an invitation link as a 300 by 300 QR code image to a temporary file, decodes that file
 * with ZXing's QRCodeReader, and checks that the same text comes back. It also checks that empty
 * content returns false and creates no file.
 */
package com.veltarex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QrCodeEncoderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writtenCodeReadsBackAndEmptyContentWritesNothing() throws Exception {
        File out = new File(tmp.getRoot(), "invite.jpg");
        String link = "http://h5.prod.example/app_download?code=AB12";
        assertTrue(QrCodeEncoder.encodeToFile(link, 300, 300, null, out.getPath()));

        Bitmap bmp = BitmapFactory.decodeFile(out.getPath());
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes the
        // image.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText());

        File none = new File(tmp.getRoot(), "none.jpg");
        // Empty content returns false and must leave no file behind.
        assertFalse(QrCodeEncoder.encodeToFile("", 300, 300, null, none.getPath()));
        assertFalse(none.exists());
    }
}
