/*
 * Connects the five @BindView fields of WaitMoneyActivity to views found by id, and clears them
 * again in unbind. ButterKnife.bind(this) in onCreate reaches this binding, with the window's
 * decor view as the search root.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WaitMoneyActivity_ViewBinding implements Unbinder {
  private WaitMoneyActivity target;

  @UiThread
  public WaitMoneyActivity_ViewBinding(WaitMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitMoneyActivity_ViewBinding(WaitMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. The layout must therefore contain all five ids.
    target.re_scy_view = Utils.findRequiredViewAsType(source, R.id.re_scy_view, "field 're_scy_view'", SwipeMenuRecyclerView.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.include_titlebar = Utils.findRequiredViewAsType(source, R.id.include_titlebar, "field 'include_titlebar'", RelativeLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitMoneyActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding keeps no reference to the
    // activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_scy_view = null;
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.include_titlebar = null;
    target.tv_no = null;
  }
}
