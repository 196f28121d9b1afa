/*
 * Binds the ten view fields of NewlybuildAddressActivity to views found by id in a root view, and
 * sets them back to null when unbind is called.
 */
package com.shopping.mall.kuayu.activity.usercenter;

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

public class NewlybuildAddressActivity_ViewBinding implements Unbinder {
  private NewlybuildAddressActivity target;

  @UiThread
  public NewlybuildAddressActivity_ViewBinding(NewlybuildAddressActivity target) {
    // The single-argument form searches the activity window's decor view, which is the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewlybuildAddressActivity_ViewBinding(NewlybuildAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with the id is missing or has the wrong type. The
    // quoted field name is used in that error message.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.btm_change_address = Utils.findRequiredViewAsType(source, R.id.btm_change_address, "field 'btm_change_address'", Button.class);
    target.linne_1 = Utils.findRequiredViewAsType(source, R.id.linne_1, "field 'linne_1'", RelativeLayout.class);
    target.te_user_privence = Utils.findRequiredViewAsType(source, R.id.te_user_privence, "field 'te_user_privence'", TextView.class);
    target.te_user_address_title = Utils.findRequiredViewAsType(source, R.id.te_user_address_title, "field 'te_user_address_title'", EditText.class);
    target.te_address_user_name = Utils.findRequiredViewAsType(source, R.id.te_address_user_name, "field 'te_address_user_name'", EditText.class);
    target.te_user_phone = Utils.findRequiredViewAsType(source, R.id.te_user_phone, "field 'te_user_phone'", EditText.class);
    target.te_user_reconison_code = Utils.findRequiredViewAsType(source, R.id.te_user_reconison_code, "field 'te_user_reconison_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewlybuildAddressActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.btn_view_top_send = null;
    target.btm_change_address = null;
    target.linne_1 = null;
    target.te_user_privence = null;
    target.te_user_address_title = null;
    target.te_address_user_name = null;
    target.te_user_phone = null;
    target.te_user_reconison_code = null;
  }
}
