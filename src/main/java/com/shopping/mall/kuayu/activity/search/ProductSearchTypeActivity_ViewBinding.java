/*
 * Butterknife view binding for ProductSearchTypeActivity: assigns the two SwipeMenuRecyclerView
 * panes and the search TextView from the decor view, or from a given root, with required typed
 * lookups. These fields must be filled before the activity's initViews sets layout managers and
 * adapters on them, which is why the activity binds right after setContentView. unbind nulls the
 * three fields and throws on a repeat call.
 */
package com.shopping.mall.kuayu.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ProductSearchTypeActivity_ViewBinding implements Unbinder {
  private ProductSearchTypeActivity target;

  @UiThread
  public ProductSearchTypeActivity_ViewBinding(ProductSearchTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchTypeActivity_ViewBinding(ProductSearchTypeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with this field name in the exception.
    target.recycler_view_other = Utils.findRequiredViewAsType(source, R.id.recycler_view_other, "field 'recycler_view_other'", SwipeMenuRecyclerView.class);
    target.recycler_view_right = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recycler_view_right'", SwipeMenuRecyclerView.class);
    target.tv_sousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tv_sousuo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchTypeActivity target = this.target;
    // Second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_other = null;
    target.recycler_view_right = null;
    target.tv_sousuo = null;
  }
}
