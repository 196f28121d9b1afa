/*
 * Looks up eight views of a ShopCarActivity by resource id, stores each in the activity's matching
 * field, and sets the fields back to null on unbind. The binding must be created after the
 * activity's layout is set, because every lookup is required. Unbind may run only once per
 * binding.
 */
package com.shopping.mall.kuayu.activity.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value marks the binding as already cleared.
   */
  private ShopCarActivity target;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the window's decor view as the root, so each view is found anywhere in the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent or
    // the view is not of the given class. A layout change therefore fails here rather than later
    // with a null field.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.te_car_sum = Utils.findRequiredViewAsType(source, R.id.te_car_sum, "field 'te_car_sum'", TextView.class);
    target.te_car_yuan = Utils.findRequiredViewAsType(source, R.id.te_car_yuan, "field 'te_car_yuan'", TextView.class);
    target.re_content_bottom = Utils.findRequiredViewAsType(source, R.id.re_content_bottom, "field 're_content_bottom'", RelativeLayout.class);
    target.item_checkboxall = Utils.findRequiredViewAsType(source, R.id.item_checkboxall, "field 'item_checkboxall'", CheckBox.class);
    target.btn_submit_get = Utils.findRequiredViewAsType(source, R.id.btn_submit_get, "field 'btn_submit_get'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second call reaches this throw because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeat call trips the guard above.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.mSwipeMenuRecyclerView = null;
    target.te_car_sum = null;
    target.te_car_yuan = null;
    target.re_content_bottom = null;
    target.item_checkboxall = null;
    target.btn_submit_get = null;
  }
}
