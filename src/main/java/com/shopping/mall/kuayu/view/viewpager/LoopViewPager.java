package com.shopping.mall.kuayu.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that goes round: after the last page of its adapter comes the first again, both
 * ways. The given adapter is shown through a wrapper with many rounds of its pages, starting in
 * the middle; page positions seen by listeners are wrapper positions, {@link #getRealItem(int)}
 * turns them into the adapter's own. The adapter must create a new view on every
 * instantiateItem, since one page may be on screen twice when there are only two.
 */
public class LoopViewPager extends ViewPager {

    private static final int ROUNDS = 200;

    private PagerAdapter realAdapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        final LoopAdapter loopAdapter = new LoopAdapter();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loopAdapter.notifyDataSetChanged();
                toMiddle();
            }
        });
        super.setAdapter(loopAdapter);
        toMiddle();
    }

    public int getRealCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    public int getRealItem(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    /** Jumps to the page in the middle round that shows the same page of the adapter. */
    private void toMiddle() {
        int count = getRealCount();
        if (count > 1) {
            setCurrentItem(count * (ROUNDS / 2) + getRealItem(getCurrentItem()), false);
        }
    }

    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            return count > 1 ? count * ROUNDS : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, getRealItem(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, getRealItem(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the adapter's data changes.
            return POSITION_NONE;
        }
    }
}
