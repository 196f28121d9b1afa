/*
 * Reserves space below each row in getItemOffsets and paints the divider into that space in
 * onDraw.
 */
package com.shopping.mall.kuayu.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for RecyclerView rows: a light grey line, 1dp high, under every item.
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;

    public ListViewDecoration() {
        paint = new Paint();
        paint.setColor(Color.rgb(229, 229, 229));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * One dp rounded, at least 1 px. Density 2.75 gives 3 px, density 0.4 rounds to 0 and is
     * raised to 1.
     */
    private int height(View view) {
        return Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge gets an offset, so the last item also has a line under it.
        outRect.set(0, 0, 0, height(view));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The reserved gap starts below the child's bottom margin, so the line is drawn there
            // and not over the margin.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(child.getLeft(), top, child.getRight(), top + height(child), paint);
        }
    }
}
