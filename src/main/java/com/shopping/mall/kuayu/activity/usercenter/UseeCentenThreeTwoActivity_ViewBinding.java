/*
 * Looks up four views of UseeCentenThreeTwoActivity by id and stores them in its fields: the
 * title, the close button, the number input and the submit button. unbind later sets them back to
 * null. The one-argument constructor searches the activity's window decor view. unbind clears the
 * stored target first, so it can succeed only once.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class UseeCentenThreeTwoActivity_ViewBinding implements Unbinder {
  private UseeCentenThreeTwoActivity target;

  @UiThread
  public UseeCentenThreeTwoActivity_ViewBinding(UseeCentenThreeTwoActivity target) {
    // Passes the window's root view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseeCentenThreeTwoActivity_ViewBinding(UseeCentenThreeTwoActivity target, View source) {
    this.target = target;

    // Each field is filled only if a view with that id exists and has the stated class; otherwise
    // an error naming the quoted field is raised.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.ed_user_number = Utils.findRequiredViewAsType(source, R.id.ed_user_number, "field 'ed_user_number'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseeCentenThreeTwoActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.ed_user_number = null;
    target.btn_submit = null;
  }
}
