package com.shopping.mall.kuayu.view.griview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal RecyclerView that, when a scroll comes to rest, moves the item nearest its centre
 * into the centre and tells the adapter (if it implements {@link IAutoLocateHorizontalView})
 * which item is now selected and which one no longer is.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    public interface IAutoLocateHorizontalView {
        /** A view of the item layout; its width is the item width reported on selection. */
        View getItemView();

        void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int itemWidth);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private int selectedPos = NO_POSITION;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        selectedPos = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            select();
        }
    }

    private void select() {
        LayoutManager layoutManager = getLayoutManager();
        if (!(getAdapter() instanceof IAutoLocateHorizontalView) || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        View center = snapHelper.findSnapView(layoutManager);
        if (center == null) {
            return;
        }
        int pos = getChildAdapterPosition(center);
        if (pos == NO_POSITION || pos == selectedPos) {
            return;
        }
        IAutoLocateHorizontalView callback = (IAutoLocateHorizontalView) getAdapter();
        View itemView = callback.getItemView();
        int itemWidth = itemView != null ? itemView.getWidth() : center.getWidth();
        if (selectedPos != NO_POSITION) {
            ViewHolder old = findViewHolderForAdapterPosition(selectedPos);
            if (old != null) {
                callback.onViewSelected(false, selectedPos, old, itemWidth);
            }
        }
        selectedPos = pos;
        callback.onViewSelected(true, pos, getChildViewHolder(center), itemWidth);
    }
}
