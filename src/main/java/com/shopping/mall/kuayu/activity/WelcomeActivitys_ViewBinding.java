/*
 * Binds the welcome screen's time TextView into the activity's tv_zhuanTime field and nulls it on
 * unbind; the one-argument constructor searches the window's decor view, and a second unbind
 * throws IllegalStateException.
 */
package com.shopping.mall.kuayu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class WelcomeActivitys_ViewBinding implements Unbinder {
  private WelcomeActivitys target;

  @UiThread
  public WelcomeActivitys_ViewBinding(WelcomeActivitys target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivitys_ViewBinding(WelcomeActivitys target, View source) {
    this.target = target;

    // Throws if the layout has no tv_time view or that view is not a TextView.
    target.tv_zhuanTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_zhuanTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivitys target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhuanTime = null;
  }
}
