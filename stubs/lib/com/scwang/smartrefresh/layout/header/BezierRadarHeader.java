/*
 * Stand-in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.header.BezierRadarHeader: the
 * header shown above the content of a SmartRefreshLayout while it is pulled down. Placed in XML as the
 * layout's first child; 100dp high unless the layout gives it a fixed height. It draws a wave whose
 * dip follows the pull and a radar dot in its middle.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BezierRadarHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();

    public BezierRadarHeader(Context context) {
        this(context, null);
    }

    public BezierRadarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1e, 0x90, 0xff));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // How far the header has come into view (the layout moves it by its translationY).
        float shown = Math.max(0, Math.min(h, getTranslationY()));
        float top = h - shown;
        paint.setAlpha(120);
        wave.reset();
        wave.moveTo(0, top);
        wave.quadTo(w / 2f, top + shown / 2f, w, top);
        wave.lineTo(w, h);
        wave.lineTo(0, h);
        wave.close();
        canvas.drawPath(wave, paint);
        paint.setAlpha(255);
        canvas.drawCircle(w / 2f, h - shown / 2f, Math.min(shown, h) / 8f, paint);
    }
}
