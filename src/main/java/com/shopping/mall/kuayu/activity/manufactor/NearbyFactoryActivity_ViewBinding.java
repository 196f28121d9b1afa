/*
 * Looks up NearbyFactoryActivity's four bound views by resource id and stores them in its fields;
 * unbind clears them and may run only once.
 */
package com.shopping.mall.kuayu.activity.manufactor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shopping.mall.kuayu.R;

public class NearbyFactoryActivity_ViewBinding implements Unbinder {
  private NearbyFactoryActivity target;

  @UiThread
  public NearbyFactoryActivity_ViewBinding(NearbyFactoryActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyFactoryActivity_ViewBinding(NearbyFactoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view has another type.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    // The send field is bound to R.id.btn_view_top_send, the id the activity's onClick switches
    // on.
    target.imag_button_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'imag_button_send'", Button.class);
    target.refreshListview = Utils.findRequiredViewAsType(source, R.id.refresh_listview, "field 'refreshListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFactoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.imag_button_send = null;
    target.refreshListview = null;
  }
}
