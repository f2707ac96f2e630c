/*
 * Turns a string into a code image through ZXing. clickListener reads the trimmed field text and,
 * when it is not empty, fills both image views by calling the static createCode twice with
 * different formats and sizes. createCode needs no activity instance, so QrCodeFragment reuses it
 * for goods QR codes.
 */
package com.ixnomex.common.util.scancode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes the typed text as a QR image and a barcode image (fields bound by CreateCodeActivity_ViewBinding).
 */
public class CreateCodeActivity extends Activity {
    EditText etCodeKey;
    Button btnCreateCode;
    ImageView iv2Code;
    ImageView ivBarCode;

    /**
     * Blank or whitespace-only input leaves both images as they were, because the trim runs before
     * the empty check.
     */
    public void clickListener(View view) {
        String text = etCodeKey.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        iv2Code.setImageBitmap(createCode(text, BarcodeFormat.QR_CODE, 500, 500));
        // CODE_128 gets a wide, short box of 600 by 200. A null result from createCode is passed
        // to setImageBitmap, which leaves the view without an image.
        ivBarCode.setImageBitmap(createCode(text, BarcodeFormat.CODE_128, 600, 200));
    }

    /**
     * Draws text as a black-on-white code image; null when the format cannot hold the text.
     */
    public static Bitmap createCode(String text, BarcodeFormat format, int width, int height) {
        // UTF-8 lets text beyond ASCII be encoded, such as Chinese goods names. MARGIN 1 keeps the
        // white border around the code narrow.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height, hints);
            // The size is read back from the matrix rather than taken from width and height,
            // because the writer may return a different size.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // The pixels are stored row by row: (x, y) sits at y * w + x. For example, x=3, y=2 in
            // a 500-wide matrix is index 1003, which matches createBitmap's stride of w.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
