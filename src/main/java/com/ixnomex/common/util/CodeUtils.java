/*
 * Draws a captcha image of random digits and remembers the digits, so a typed answer can be
 * checked against getCode. Each createBitmap call replaces the stored code, so getCode matches the
 * most recent bitmap and is null before the first one.
 */
package com.ixnomex.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image verification code: createBitmap draws a new random 4-digit code, getCode returns it.
 */
public class CodeUtils {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;
    /**
     * There is one shared instance, so every caller sees the code of the last bitmap drawn
     * anywhere.
     */
    private static CodeUtils instance;
    private final Random random = new Random();
    private String code;

    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // Each character is 0 to 9, so the code may start with 0; this is why it is kept as a
            // string.
            sb.append(random.nextInt(10));
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Gives a text size of 48 px on the 80 px tall bitmap.
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // Digit i starts at x = 20 + 45i plus 0 to 9 of jitter, so the four digits start
            // between 20 and 164 inside the 200 px width; the baseline is 52 plus 0 to 14.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45 + random.nextInt(10), HEIGHT * 0.65f + random.nextInt(15), paint);
        }
        paint.setStrokeWidth(2);
        // Draws four random noise lines across the image.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so digits and lines are darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
