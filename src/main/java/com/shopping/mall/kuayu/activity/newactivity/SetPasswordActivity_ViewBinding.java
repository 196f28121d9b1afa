/*
 * The one-argument constructor binds against the activity's window decor view; the two-argument
 * one looks up each required view in source, checks its type and stores it in the activity's
 * fields. unbind nulls those fields and drops the target, and it may be called only once.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

/**
 * ButterKnife binding for SetPasswordActivity: it fills the annotated view fields from
 * activity_set_password and clears them again in unbind.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // The field rl_leftback is bound to the id rl_back, not to an id of the same name.
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_leftback'", RelativeLayout.class);
    target.ed_jiaoyi_pwd = Utils.findRequiredViewAsType(source, R.id.ed_jiaoyi_pwd, "field 'ed_jiaoyi_pwd'", EditText.class);
    target.ed_really_pwd = Utils.findRequiredViewAsType(source, R.id.ed_really_pwd, "field 'ed_really_pwd'", EditText.class);
    target.tv_submot = Utils.findRequiredViewAsType(source, R.id.tv_submot, "field 'tv_submot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_leftback = null;
    target.ed_jiaoyi_pwd = null;
    target.ed_really_pwd = null;
    target.tv_submot = null;
  }
}
