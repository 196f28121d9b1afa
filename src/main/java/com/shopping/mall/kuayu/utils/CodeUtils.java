/*
 * Makes image captchas from one shared instance. createBitmap picks a new 4-digit code, stores it
 * in code and draws it, and getCode returns that stored value for comparing with what the user
 * typed. Order matters: each new bitmap replaces the previous code, so input must be checked
 * against the image last shown, and getCode before any createBitmap gives only the initial value.
 */
package com.shopping.mall.kuayu.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha: createBitmap draws a new random 4-digit code, getCode returns the last one drawn.
 */
public class CodeUtils {

    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LINE_COUNT = 4;

    /**
     * Created lazily under the class lock so all callers share one code.
     */
    private static CodeUtils instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // nextInt(10) gives 0 to 9, so leading zeros are kept, e.g. "0427"; the code is text,
            // not a number.
            builder.append(random.nextInt(10));
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // 200 / 5 = 40: the width is split into five steps so the four digits centre at 20, 60,
        // 100 and 140 px.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            // Baseline 52 px (80 * 0.65) shifted by nextInt(16) - 8, so each digit sits between 44
            // and 59 px.
            float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5) - HEIGHT / 10f;
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2f, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel below 160 keeps the colours darker than the 238 grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
