/*
 * Looks up the five views of the hot-goods screen, assigns them to the activity's fields, and
 * nulls them all on unbind. The one-argument constructor passes the window's decor view as the
 * root to search, so the activity's content view must already be set. Each lookup throws if its id
 * is missing or the view has a different type. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.shopping.mall.kuayu.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

public class FeelGoodProductActivity_ViewBinding implements Unbinder {
  private FeelGoodProductActivity target;

  @UiThread
  public FeelGoodProductActivity_ViewBinding(FeelGoodProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeelGoodProductActivity_ViewBinding(FeelGoodProductActivity target, View source) {
    this.target = target;

    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_goodProducts = Utils.findRequiredViewAsType(source, R.id.rv_goodProducts, "field 'rv_goodProducts'", RecyclerView.class);
    target.tv_emtity = Utils.findRequiredViewAsType(source, R.id.tv_emtity, "field 'tv_emtity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeelGoodProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.smartRefreshLayout = null;
    target.rv_goodProducts = null;
    target.tv_emtity = null;
  }
}
