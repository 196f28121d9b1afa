/*
 * Stand-in for recyclerview-swipe 1.0.x com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter, which
 * recyclerview-swipe 1.1.4 (the version on Maven Central, on the class path) no longer has.
 *
 * A plain RecyclerView.Adapter whose row is made in two steps: onCreateContentView makes the row's
 * view, onCompatCreateViewHolder the holder for it. The swipe menu is not this class's work in 1.1.4:
 * SwipeMenuRecyclerView.setAdapter wraps any adapter and puts each row in a SwipeMenuLayout when a
 * SwipeMenuCreator is set.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The view of one row. */
    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** The holder for a row view made by onCreateContentView. */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }
}
