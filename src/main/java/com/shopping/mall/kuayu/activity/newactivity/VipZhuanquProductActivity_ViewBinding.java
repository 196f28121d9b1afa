/*
 * Butterknife view binding for VipZhuanquProductActivity: looks up five views by id under a root
 * view and stores each in the matching activity field, typed as TextView, Button, RecyclerView or
 * SmartRefreshLayout. The one-argument constructor uses the window's decor view as that root, so
 * it can only run once the content view is set. unbind nulls the same five fields and then refuses
 * a second call.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

public class VipZhuanquProductActivity_ViewBinding implements Unbinder {
  private VipZhuanquProductActivity target;

  @UiThread
  public VipZhuanquProductActivity_ViewBinding(VipZhuanquProductActivity target) {
    // Delegates with the decor view, so every lookup searches the whole window rather than one
    // sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipZhuanquProductActivity_ViewBinding(VipZhuanquProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, with the
    // quoted field name in the message, so a layout change shows up at bind time rather than as a
    // later null.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_emity = Utils.findRequiredViewAsType(source, R.id.tv_emity, "field 'tv_emity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipZhuanquProductActivity target = this.target;
    // A null target means unbind already ran; a second call fails loudly instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing fields, so it no longer keeps the activity
    // alive after unbind.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.rv_service = null;
    target.refreshLayout = null;
    target.tv_emity = null;
  }
}
