/*
 * Looks up five views of UseeCentenOneActivity by id and stores them in the activity's fields: a
 * title text, a close button, two edit texts and a submit button. unbind later sets those fields
 * back to null. One constructor takes only the activity and passes its window's decor view to the
 * other, so the lookup covers the whole window. The binding holds the activity until unbind runs,
 * and unbind works only once.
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

public class UseeCentenOneActivity_ViewBinding implements Unbinder {
  private UseeCentenOneActivity target;

  @UiThread
  public UseeCentenOneActivity_ViewBinding(UseeCentenOneActivity target) {
    // The decor view is the root of the activity's window, so every id in the inflated layout can
    // be found under it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseeCentenOneActivity_ViewBinding(UseeCentenOneActivity target, View source) {
    this.target = target;

    // Each lookup raises an error if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.ed_user_dream = Utils.findRequiredViewAsType(source, R.id.ed_user_dream, "field 'ed_user_dream'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ed_user_dreamnumbers = Utils.findRequiredViewAsType(source, R.id.ed_user_dreamnumbers, "field 'ed_user_dreamnumbers'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseeCentenOneActivity target = this.target;
    // target doubles as a once-only flag: a second unbind finds null here and throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields releases the activity even if a later step
    // fails.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.ed_user_dream = null;
    target.btn_submit = null;
    target.ed_user_dreamnumbers = null;
  }
}
