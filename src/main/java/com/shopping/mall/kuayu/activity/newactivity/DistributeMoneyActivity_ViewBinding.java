/*
 * Finds DistributeMoneyActivity's four bound views by id in the given root and stores them in its
 * fields, throwing if one is missing or has another type; unbind nulls them.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

public class DistributeMoneyActivity_ViewBinding implements Unbinder {
  private DistributeMoneyActivity target;

  @UiThread
  public DistributeMoneyActivity_ViewBinding(DistributeMoneyActivity target) {
    // The activity form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributeMoneyActivity_ViewBinding(DistributeMoneyActivity target, View source) {
    this.target = target;

    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    // tv_emity is the text the activity shows when a page comes back empty.
    target.tv_emity = Utils.findRequiredViewAsType(source, R.id.tv_emity, "field 'tv_emity'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_goodProducts = Utils.findRequiredViewAsType(source, R.id.rv_goodProducts, "field 'rv_goodProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws instead of running twice.
    this.target = null;

    target.rl_leftback = null;
    target.tv_emity = null;
    target.smartRefreshLayout = null;
    target.rv_goodProducts = null;
  }
}
