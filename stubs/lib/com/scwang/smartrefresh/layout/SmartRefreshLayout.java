/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which is not
 * served by Maven Central. Only the members this app calls.
 *
 * A container for one content view (XML children: an optional BezierRadarHeader, then the content;
 * further children are not shown). A pull works as on a phone: a downward drag that starts while the
 * content's scrolling view cannot scroll further up moves the content down by half the finger's travel;
 * let go past 60dp and the OnRefreshListener is called (the header stays open until finishRefresh). An
 * upward drag while the content cannot scroll further down does the same for the OnLoadMoreListener
 * (only once one is set). No custom XML attributes are read.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = -1;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int state = IDLE;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(REFRESHING, delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(LOADING, delayed);
    }

    private RefreshLayout finish(final int which, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                    moveTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** The header: the first BezierRadarHeader child, if any. */
    private View header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BezierRadarHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The content: the first child that is not a header (any further children are not shown). */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof BezierRadarHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight();
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom();
        }
        View header = header();
        if (header != null) {
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View header = header();
        if (header != null) {
            // Above the top edge: it comes into view as the pull moves it down.
            header.layout(0, -header.getMeasuredHeight(), getWidth(), 0);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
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
                if (pulling == 0 && state == IDLE) {
                    View target = scrollingView(content());
                    if (dy > touchSlop && target != null && !target.canScrollVertically(-1)) {
                        pulling = 1;
                    } else if (dy < -touchSlop && onLoadMoreListener != null && target != null && !target.canScrollVertically(1)) {
                        pulling = -1;
                    }
                    if (pulling != 0) {
                        // The children stop handling this gesture; the layout takes it over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling != 0) {
                    moveTo(pulling > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    pulling = 0;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release(boolean up) {
        View content = content();
        float offset = content == null ? 0 : content.getTranslationY();
        if (up && pulling > 0 && offset >= triggerDistance) {
            state = REFRESHING;
            View header = header();
            moveTo(header != null ? header.getHeight() : triggerDistance);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            } else {
                finishRefresh(1000);
            }
        } else if (up && pulling < 0 && -offset >= triggerDistance) {
            state = LOADING;
            moveTo(-triggerDistance);
            onLoadMoreListener.onLoadMore(this);
        } else {
            moveTo(0);
        }
    }

    private void moveTo(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        View header = header();
        if (header != null) {
            header.setTranslationY(Math.max(0, offset));
            header.invalidate();
        }
    }

    /** The view that decides whether the content can still scroll: the first scrolling view inside it. */
    private static View scrollingView(View view) {
        if (view == null || view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollingView(group.getChildAt(i));
                if (found instanceof ScrollingView || found instanceof AbsListView
                        || found instanceof ScrollView || found instanceof WebView) {
                    return found;
                }
            }
        }
        return view;
    }
}
