/*
 * Fills ChoujiangActivity's rl_leftback and wv_kymoneyZhuce fields with the views of those ids,
 * throwing if either is missing or has another type; unbind sets them back to null.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class ChoujiangActivity_ViewBinding implements Unbinder {
  private ChoujiangActivity target;

  @UiThread
  public ChoujiangActivity_ViewBinding(ChoujiangActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoujiangActivity_ViewBinding(ChoujiangActivity target, View source) {
    this.target = target;

    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.wv_kymoneyZhuce = Utils.findRequiredViewAsType(source, R.id.wv_kymoneyZhuce, "field 'wv_kymoneyZhuce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoujiangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws.
    this.target = null;

    target.rl_leftback = null;
    target.wv_kymoneyZhuce = null;
  }
}
