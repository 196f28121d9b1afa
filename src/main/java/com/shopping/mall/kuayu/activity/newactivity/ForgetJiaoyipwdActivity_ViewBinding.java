/*
 * Connects the annotated view fields of ForgetJiaoyipwdActivity to the views in its layout, and
 * clears them again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument constructor finds each required view by id, casts it to the field's type and
 * assigns it. unbind nulls every bound field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class ForgetJiaoyipwdActivity_ViewBinding implements Unbinder {
  private ForgetJiaoyipwdActivity target;

  @UiThread
  public ForgetJiaoyipwdActivity_ViewBinding(ForgetJiaoyipwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetJiaoyipwdActivity_ViewBinding(ForgetJiaoyipwdActivity target, View source) {
    this.target = target;

    // A view missing from the layout, or of the wrong type, makes findRequiredViewAsType throw,
    // naming the field in the given description.
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", TextView.class);
    target.btn_new_twopwd = Utils.findRequiredViewAsType(source, R.id.btn_new_twopwd, "field 'btn_new_twopwd'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.et_twophone = Utils.findRequiredViewAsType(source, R.id.et_twophone, "field 'et_twophone'", EditText.class);
    target.et_twocode = Utils.findRequiredViewAsType(source, R.id.et_twocode, "field 'et_twocode'", EditText.class);
    target.et_newtwopwd = Utils.findRequiredViewAsType(source, R.id.et_newtwopwd, "field 'et_newtwopwd'", EditText.class);
    target.et_newtwo_rellpwd = Utils.findRequiredViewAsType(source, R.id.et_newtwo_rellpwd, "field 'et_newtwo_rellpwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetJiaoyipwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later unbind fails fast instead of nulling
    // fields again.
    this.target = null;

    target.btn_send_code = null;
    target.btn_new_twopwd = null;
    target.rl_back = null;
    target.et_twophone = null;
    target.et_twocode = null;
    target.et_newtwopwd = null;
    target.et_newtwo_rellpwd = null;
  }
}
