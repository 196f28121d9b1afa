/*
 * Copies references to the eleven views of JiangjinTixianActivity into its fields, looking each
 * one up by id under a root view, and clears them again in unbind. The one-argument constructor
 * uses the window's decor view as root, so the layout must already be set, as onCreate does with
 * setContentView before ButterKnife.bind.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class JiangjinTixianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private JiangjinTixianActivity target;

  @UiThread
  public JiangjinTixianActivity_ViewBinding(JiangjinTixianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiangjinTixianActivity_ViewBinding(JiangjinTixianActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.tv_myjj_balance = Utils.findRequiredViewAsType(source, R.id.tv_myjj_balance, "field 'tv_myjj_balance'", TextView.class);
    target.et_print_money = Utils.findRequiredViewAsType(source, R.id.et_print_money, "field 'et_print_money'", EditText.class);
    target.radio_wx = Utils.findRequiredViewAsType(source, R.id.radio_wx, "field 'radio_wx'", RadioButton.class);
    target.radio_zfb = Utils.findRequiredViewAsType(source, R.id.radio_zfb, "field 'radio_zfb'", RadioButton.class);
    target.radio_bank = Utils.findRequiredViewAsType(source, R.id.radio_bank, "field 'radio_bank'", RadioButton.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_zhanghao = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'et_zhanghao'", EditText.class);
    target.tv_tixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangjinTixianActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding on to its views after unbinding.
    target.imag_button_close = null;
    target.te_sendmessage_title = null;
    target.btn_view_top_send = null;
    target.tv_myjj_balance = null;
    target.et_print_money = null;
    target.radio_wx = null;
    target.radio_zfb = null;
    target.radio_bank = null;
    target.et_username = null;
    target.et_zhanghao = null;
    target.tv_tixian = null;
  }
}
