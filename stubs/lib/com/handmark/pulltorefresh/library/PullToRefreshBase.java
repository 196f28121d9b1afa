/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase, by Chris
 * Banes), which is not served by Maven Central. Only the members this app calls.
 *
 * Wraps a scrolling view. A pull works as on a phone, from both ends (the app's layouts used mode
 * "both"): a downward drag that starts while the view cannot scroll further up moves it down by half
 * the finger's travel; let go past 60dp and onPullDownToRefresh is called, with "正在载入…" shown above
 * the view until onRefreshComplete(). An upward drag while the view cannot scroll further down does the
 * same for onPullUpToRefresh, with the label below. XML children of the layout go into the scrolling
 * view. No custom XML attributes are read.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerLabel;
    private final TextView footerLabel;
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headerLabel = label(context);
        footerLabel = label(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footerLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setText("正在载入…");
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, pad, 0, pad);
        label.setVisibility(GONE);
        return label;
    }

    /** Makes the wrapped scrolling view (called once, from the constructor). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh: the label goes away and pulls work again. */
    public final void onRefreshComplete() {
        refreshing = false;
        headerLabel.setVisibility(GONE);
        footerLabel.setVisibility(GONE);
    }

    /** Children from XML go into the scrolling view, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0 && !refreshing) {
                    if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                        pulling = 1;
                    } else if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
                        pulling = -1;
                    }
                    if (pulling != 0) {
                        // The scrolling view stops handling this gesture; the layout takes it over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling != 0) {
                    refreshableView.setTranslationY(pulling > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    float offset = refreshableView.getTranslationY();
                    refreshableView.setTranslationY(0);
                    int direction = pulling;
                    pulling = 0;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerDistance) {
                        refreshing = true;
                        (direction > 0 ? headerLabel : footerLabel).setVisibility(VISIBLE);
                        if (onRefreshListener == null) {
                            onRefreshComplete();
                        } else if (direction > 0) {
                            onRefreshListener.onPullDownToRefresh(this);
                        } else {
                            onRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
