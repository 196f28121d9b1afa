/*
 * Binds SearchActivity's two swipe-menu lists and its back row. The constructors find each view by
 * id in the decor view or the given source and check its type, and unbind nulls the three fields
 * and the target.
 */
package com.shopping.mall.kuayu.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * ButterKnife binding for SearchActivity: it fills the annotated view fields from
 * activity_search and clears them again in unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source given, the lookup runs over the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Both lists are bound as SwipeMenuRecyclerView, so the layout must use that class for these
    // ids or the type check fails.
    target.recycler_view_other = Utils.findRequiredViewAsType(source, R.id.recycler_view_other, "field 'recycler_view_other'", SwipeMenuRecyclerView.class);
    target.recycler_view_right = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recycler_view_right'", SwipeMenuRecyclerView.class);
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Only the first unbind succeeds; later calls see null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_other = null;
    target.recycler_view_right = null;
    target.rl_leftback = null;
  }
}
