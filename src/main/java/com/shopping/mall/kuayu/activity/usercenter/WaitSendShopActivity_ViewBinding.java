/*
 * Fills WaitSendShopActivity's five @BindView fields from a view tree and clears them again.
 * ButterKnife.bind(activity) creates it with the window's decor view as the root. Each lookup
 * throws an exception naming the field if the id is missing or the view has the wrong type.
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

public class WaitSendShopActivity_ViewBinding implements Unbinder {
  private WaitSendShopActivity target;

  @UiThread
  public WaitSendShopActivity_ViewBinding(WaitSendShopActivity target) {
    // The decor view holds the layout set by setContentView, so binding must happen after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitSendShopActivity_ViewBinding(WaitSendShopActivity target, View source) {
    this.target = target;

    target.re_scy_view = Utils.findRequiredViewAsType(source, R.id.re_scy_view, "field 're_scy_view'", SwipeMenuRecyclerView.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.include_titlebar = Utils.findRequiredViewAsType(source, R.id.include_titlebar, "field 'include_titlebar'", RelativeLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSendShopActivity target = this.target;
    // unbind may run only once; a second call throws, and the fields are set to null so the views
    // can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_scy_view = null;
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.include_titlebar = null;
    target.tv_no = null;
  }
}
