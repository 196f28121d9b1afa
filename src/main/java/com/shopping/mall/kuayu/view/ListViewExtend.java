package com.shopping.mall.kuayu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures itself tall enough for all its rows, so it can sit inside a
 * ScrollView, which then does the scrolling.
 */
public class ListViewExtend extends ListView {

    public ListViewExtend(Context context) {
        super(context);
    }

    public ListViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewExtend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a measure spec can carry, so every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
