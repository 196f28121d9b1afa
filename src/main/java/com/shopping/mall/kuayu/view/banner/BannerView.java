/*
 * Sets up a FrameLayout holding a ViewPager with a row of dots laid over its bottom edge. The
 * inner adapter builds the pages from the images list. Each setter updates its own field, then
 * redraws the dots and restarts the page timer. A page-change listener keeps the dots on the
 * current page. A main-looper Handler runs turnTask, which re-arms itself through schedule, and
 * the attached flag keeps that loop running only between window attach and detach.
 */
package com.shopping.mall.kuayu.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: pages through the images of the given URLs, moving on by itself every
 * {@link #setDelayTime(int)} ms (back to the first after the last) while it is in a window.
 * Style {@link #CIRCLE_INDICATOR} shows a row of dots for the current page. A tap on an image
 * reports its position counted from 1 to the {@link OnBannerClickListener}.
 */
public class BannerView extends FrameLayout {

    /**
     * Values for setBannerStyle; any value other than CIRCLE_INDICATOR leaves the dot row empty.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private ViewPager viewPager;
    private LinearLayout indicator;
    private final List<String> images = new ArrayList<>();
    private int bannerStyle = CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private OnBannerClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow, so setters called before
     * attachment do not start the timer.
     */
    private boolean attached;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // Wraps with the modulo, e.g. with 3 images the pages go 0, 1, 2 and then (2 + 1)
                // % 3 = 0; the page-change listener then redraws the dots.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            // Re-arms itself through schedule, so the loop stops by itself once the banner is
            // detached, has fewer than two images or has a delay of 0 or less.
            schedule();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added first so the indicator, added after it, is drawn on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        // The adapter reads the shared images list, so the pager shows no pages until setImages
        // fills it.
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        updateIndicator();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        // A delay of 0 or less stops automatic paging, because schedule then posts nothing.
        schedule();
    }

    public void setImages(List<String> imageUrls) {
        images.clear();
        // The URLs are copied into the banner's own list, so later changes to the caller's list do
        // not reach the pages; imageUrls must not be null.
        images.addAll(imageUrls);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page rather than
        // reusing old image views.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateIndicator();
        schedule();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /** (Re)starts the timer for the next page; it only runs while the banner is in a window. */
    private void schedule() {
        // Removing first keeps at most one pending turn, so repeated setter calls do not make
        // pages turn faster.
        handler.removeCallbacks(turnTask);
        if (attached && images.size() > 1 && delayTime > 0) {
            handler.postDelayed(turnTask, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Drops the pending turn, so no page change runs while the banner is out of a window.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        // The dots are cleared first, so switching style or going to one image or none leaves no
        // stale dots.
        if (bannerStyle != CIRCLE_INDICATOR || images.size() < 2) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white and the others are white at alpha 128 of 255.
            shape.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, e.g. at density 2.0 a 6 dp dot is 12 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image loads asynchronously; until it arrives the page shows an empty view.
            Glide.with(container.getContext()).load(images.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(v, position + 1);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt after setImages.
            return POSITION_NONE;
        }
    }
}
