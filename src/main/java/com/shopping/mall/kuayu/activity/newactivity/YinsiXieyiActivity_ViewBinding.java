/*
 * Butterknife view binding for YinsiXieyiActivity: fills the activity's rl_back and tv_Content
 * fields from the window's decor view, or from a given root, with required typed lookups. unbind
 * clears both fields and throws if called again.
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

public class YinsiXieyiActivity_ViewBinding implements Unbinder {
  private YinsiXieyiActivity target;

  @UiThread
  public YinsiXieyiActivity_ViewBinding(YinsiXieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinsiXieyiActivity_ViewBinding(YinsiXieyiActivity target, View source) {
    // Kept until unbind so that unbind knows whose fields to clear.
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a RelativeLayout.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_Content = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tv_Content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YinsiXieyiActivity target = this.target;
    // Same one-shot guard as the other bindings: the second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_Content = null;
  }
}
