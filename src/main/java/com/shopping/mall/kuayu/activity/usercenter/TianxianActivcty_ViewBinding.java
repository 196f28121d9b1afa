/*
 * Links the withdrawal screen's fields to its views. The constructor looks up each required view
 * by id under a root view, which defaults to the activity's decor view, and assigns it to the
 * matching activity field. unbind clears the same fields and the stored target.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class TianxianActivcty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private TianxianActivcty target;

  @UiThread
  public TianxianActivcty_ViewBinding(TianxianActivcty target) {
    // The decor view is the window's root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianxianActivcty_ViewBinding(TianxianActivcty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has the wrong type.
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.te_user_money = Utils.findRequiredViewAsType(source, R.id.te_user_money, "field 'te_user_money'", TextView.class);
    target.te_get_money = Utils.findRequiredViewAsType(source, R.id.te_get_money, "field 'te_get_money'", TextView.class);
    target.te_wait_red = Utils.findRequiredViewAsType(source, R.id.te_wait_red, "field 'te_wait_red'", TextView.class);
    target.ed_user_mobile_phone = Utils.findRequiredViewAsType(source, R.id.ed_user_mobile_phone, "field 'ed_user_mobile_phone'", EditText.class);
    target.btn_message_tixian = Utils.findRequiredViewAsType(source, R.id.btn_message_tixian, "field 'btn_message_tixian'", Button.class);
    target.ed_user_ger_money = Utils.findRequiredViewAsType(source, R.id.ed_user_ger_money, "field 'ed_user_ger_money'", EditText.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.btn_cancel_tixian = Utils.findRequiredViewAsType(source, R.id.btn_cancel_tixian, "field 'btn_cancel_tixian'", Button.class);
    target.text_user_title = Utils.findRequiredViewAsType(source, R.id.text_user_title, "field 'text_user_title'", TextView.class);
    target.re_content_message = Utils.findRequiredViewAsType(source, R.id.re_content_message, "field 're_content_message'", RelativeLayout.class);
    target.te_chex_title = Utils.findRequiredViewAsType(source, R.id.te_chex_title, "field 'te_chex_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianxianActivcty target = this.target;
    // A second call finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.imag_button_close = null;
    target.te_sendmessage_title = null;
    target.te_user_money = null;
    target.te_get_money = null;
    target.te_wait_red = null;
    target.ed_user_mobile_phone = null;
    target.btn_message_tixian = null;
    target.ed_user_ger_money = null;
    target.radio_group = null;
    target.btn_view_top_send = null;
    target.btn_cancel_tixian = null;
    target.text_user_title = null;
    target.re_content_message = null;
    target.te_chex_title = null;
  }
}
