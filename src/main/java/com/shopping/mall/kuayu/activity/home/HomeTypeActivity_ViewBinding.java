/*
 * Fills the activity's view fields from its layout and clears them again. The constructor finds
 * each view by id under the given root, by default the window's decor view, and stores it cast to
 * the field's type. unbind sets every field and the stored activity to null.
 */
package com.shopping.mall.kuayu.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HomeTypeActivity_ViewBinding implements Unbinder {
  private HomeTypeActivity target;

  @UiThread
  public HomeTypeActivity_ViewBinding(HomeTypeActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTypeActivity_ViewBinding(HomeTypeActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // field name goes into the message.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.lin_search_default = Utils.findRequiredViewAsType(source, R.id.lin_search_default, "field 'lin_search_default'", LinearLayout.class);
    target.btn_sales_volume_up = Utils.findRequiredViewAsType(source, R.id.btn_sales_volume_up, "field 'btn_sales_volume_up'", Button.class);
    target.btn_sales_volume_down = Utils.findRequiredViewAsType(source, R.id.btn_sales_volume_down, "field 'btn_sales_volume_down'", Button.class);
    target.btn_type_evaluate_up = Utils.findRequiredViewAsType(source, R.id.btn_type_evaluate_up, "field 'btn_type_evaluate_up'", Button.class);
    target.btn_type_evaluate_down = Utils.findRequiredViewAsType(source, R.id.btn_type_evaluate_down, "field 'btn_type_evaluate_down'", Button.class);
    target.btn_type_price_up = Utils.findRequiredViewAsType(source, R.id.btn_type_price_up, "field 'btn_type_price_up'", Button.class);
    target.btn_type_price_down = Utils.findRequiredViewAsType(source, R.id.btn_type_price_down, "field 'btn_type_price_down'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.btn_sort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btn_sort'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_home, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.lin_search_default = null;
    target.btn_sales_volume_up = null;
    target.btn_sales_volume_down = null;
    target.btn_type_evaluate_up = null;
    target.btn_type_evaluate_down = null;
    target.btn_type_price_up = null;
    target.btn_type_price_down = null;
    target.recyclerview = null;
    target.btn_sort = null;
    target.mSwipeRefreshLayout = null;
  }
}
