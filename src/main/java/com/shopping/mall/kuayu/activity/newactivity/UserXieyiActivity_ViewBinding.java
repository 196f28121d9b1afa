/*
 * Binds UserXieyiActivity's back button and content text by id and nulls both fields on unbind; a
 * missing or mistyped view throws while binding, and a second unbind throws.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class UserXieyiActivity_ViewBinding implements Unbinder {
  private UserXieyiActivity target;

  @UiThread
  public UserXieyiActivity_ViewBinding(UserXieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserXieyiActivity_ViewBinding(UserXieyiActivity target, View source) {
    this.target = target;

    // source is the decor view when the one-argument constructor is used.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_Content = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tv_Content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserXieyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later call fails the check above.
    this.target = null;

    target.rl_back = null;
    target.tv_Content = null;
  }
}
