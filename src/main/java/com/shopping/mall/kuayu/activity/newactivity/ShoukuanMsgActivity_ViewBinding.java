/*
 * Binds ShoukuanMsgActivity's nine view fields: the constructor looks up each view by id under a
 * root view and stores it in the activity's matching field, and unbind sets all of them back to
 * null. The one-argument constructor uses the window's decor view as that root. unbind may run
 * only once per binding.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

public class ShoukuanMsgActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private ShoukuanMsgActivity target;

  @UiThread
  public ShoukuanMsgActivity_ViewBinding(ShoukuanMsgActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoukuanMsgActivity_ViewBinding(ShoukuanMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found under source, and the quoted field
    // description names the missing field in the error.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.rl_addother = Utils.findRequiredViewAsType(source, R.id.rl_addother, "field 'rl_addother'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_myjiangjin = Utils.findRequiredViewAsType(source, R.id.tv_myjiangjin, "field 'tv_myjiangjin'", TextView.class);
    target.tv_tixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
    target.rl_tishi = Utils.findRequiredViewAsType(source, R.id.rl_tishi, "field 'rl_tishi'", RelativeLayout.class);
    target.tv_fenhong_money = Utils.findRequiredViewAsType(source, R.id.tv_fenhong_money, "field 'tv_fenhong_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoukuanMsgActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated call reaches the check above and throws.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.rv_service = null;
    target.rl_addother = null;
    target.refreshLayout = null;
    target.tv_myjiangjin = null;
    target.tv_tixian = null;
    target.rl_tishi = null;
    target.tv_fenhong_money = null;
  }
}
