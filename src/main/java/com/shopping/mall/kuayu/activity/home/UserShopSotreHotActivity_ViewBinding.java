/*
 * Binds UserShopSotreHotActivity's four view fields to views found by id under a root view, and
 * sets them back to null on unbind.
 */
package com.shopping.mall.kuayu.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class UserShopSotreHotActivity_ViewBinding implements Unbinder {
  private UserShopSotreHotActivity target;

  @UiThread
  public UserShopSotreHotActivity_ViewBinding(UserShopSotreHotActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShopSotreHotActivity_ViewBinding(UserShopSotreHotActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a missing view or a wrong
    // type throws, naming the field in the message.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_shop_cy, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShopSotreHotActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.recyclerview = null;
    target.mSwipeRefreshLayout = null;
  }
}
