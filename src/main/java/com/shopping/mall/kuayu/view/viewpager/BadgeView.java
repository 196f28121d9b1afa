package com.shopping.mall.kuayu.view.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round count badge (white number on red by default). It is shown over a target view
 * given to {@link #setTargetView(View)}, placed by {@link #setBadgeGravity(int)} and
 * {@link #setBadgeMargin(int, int, int, int)} (in dp); a count of 0 hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        setMinWidth(dp(16));
        setPadding(dp(5), 0, dp(5), 0);
        setBackgroundColor(Color.RED);
        setBadgeCount(0);
        // Above its target even when that is a raised Button (elevation plus its press lift).
        ViewCompat.setTranslationZ(this, dp(8));
    }

    /** Keeps the badge round whatever colour it gets. */
    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(9));
        shape.setColor(color);
        setBackgroundDrawable(shape);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(dp(leftDp), dp(topDp), dp(rightDp), dp(bottomDp));
        setLayoutParams(lp);
    }

    /**
     * Puts the badge over target: the target is moved into a new FrameLayout that takes its place
     * (and layout params) in its parent, and the badge is added to that frame on top of it.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            // Already wrapped by an earlier badge.
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setTag(BadgeView.class);
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
