/*
 * Binds ManufactorActivity's seven view fields (the title, the close and submit buttons, and the
 * four form inputs) to views found by id, and sets them back to null on unbind. The activity's
 * initViews, onClick and form checks read these fields, so binding has to happen first, as
 * onCreate does right after setContentView.
 */
package com.shopping.mall.kuayu.activity.manufactor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class ManufactorActivity_ViewBinding implements Unbinder {
  private ManufactorActivity target;

  @UiThread
  public ManufactorActivity_ViewBinding(ManufactorActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManufactorActivity_ViewBinding(ManufactorActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view isn't of
    // the expected type.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ed_user_phone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'ed_user_phone'", EditText.class);
    target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
    target.ed_user_produce = Utils.findRequiredViewAsType(source, R.id.ed_user_produce, "field 'ed_user_produce'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManufactorActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields, such as a late onClick, finds null.
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.btn_submit = null;
    target.ed_user_phone = null;
    target.ed_user_name = null;
    target.ed_user_produce = null;
    target.et_address = null;
  }
}
