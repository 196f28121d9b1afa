/*
 * Stand-in for Android-PullToRefresh com.handmark.pulltorefresh.library.PullToRefreshScrollView: a
 * PullToRefreshBase around a ScrollView (made with the layout's XML attributes); the layout's XML child
 * goes into the ScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(View.generateViewId());
        scrollView.setFillViewport(true);
        return scrollView;
    }
}
