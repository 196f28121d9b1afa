/*
 * Finds the activity's back button, address list and add button inside a root view and assigns
 * them to its fields, failing if any is missing or has the wrong type. unbind nulls those fields
 * and can run only once.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GoodsReceiptActivity_ViewBinding implements Unbinder {
  private GoodsReceiptActivity target;

  @UiThread
  public GoodsReceiptActivity_ViewBinding(GoodsReceiptActivity target) {
    // With no root given, searches the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsReceiptActivity_ViewBinding(GoodsReceiptActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name
    // appears in that error.
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.btn_update_new_address = Utils.findRequiredViewAsType(source, R.id.btn_update_new_address, "field 'btn_update_new_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsReceiptActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_leftback = null;
    target.recyclerview = null;
    target.btn_update_new_address = null;
  }
}
