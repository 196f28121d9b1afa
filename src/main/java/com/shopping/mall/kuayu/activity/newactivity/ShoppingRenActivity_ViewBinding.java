/*
 * Binds ShoppingRenActivity's refresh layout and grid fields to their views by id and clears them
 * again in unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

public class ShoppingRenActivity_ViewBinding implements Unbinder {
  private ShoppingRenActivity target;

  @UiThread
  public ShoppingRenActivity_ViewBinding(ShoppingRenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingRenActivity_ViewBinding(ShoppingRenActivity target, View source) {
    this.target = target;

    // Throws when a view with this id is missing or has another type, naming the field in the
    // message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rl_vipReview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingRenActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerview = null;
  }
}
