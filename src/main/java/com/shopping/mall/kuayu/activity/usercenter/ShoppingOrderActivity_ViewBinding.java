/*
 * Connects each view field of ShoppingOrderActivity to its view. The constructor finds every id in
 * the source view, or in the activity's decor view when none is given, and assigns it to the
 * matching field. The lookup fails if a view is missing or has the wrong type. unbind nulls the
 * same fields and may run only once.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class ShoppingOrderActivity_ViewBinding implements Unbinder {
  private ShoppingOrderActivity target;

  @UiThread
  public ShoppingOrderActivity_ViewBinding(ShoppingOrderActivity target) {
    // Binding against the decor view searches the whole window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingOrderActivity_ViewBinding(ShoppingOrderActivity target, View source) {
    this.target = target;

    target.te_pay_name = Utils.findRequiredViewAsType(source, R.id.te_pay_name, "field 'te_pay_name'", TextView.class);
    target.te_pay_money = Utils.findRequiredViewAsType(source, R.id.te_pay_money, "field 'te_pay_money'", TextView.class);
    target.te_order_name = Utils.findRequiredViewAsType(source, R.id.te_order_name, "field 'te_order_name'", TextView.class);
    target.te_orser_time = Utils.findRequiredViewAsType(source, R.id.te_orser_time, "field 'te_orser_time'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingOrderActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_pay_name = null;
    target.te_pay_money = null;
    target.te_order_name = null;
    target.te_orser_time = null;
    target.imag_button_close = null;
    target.te_sendmessage_title = null;
  }
}
