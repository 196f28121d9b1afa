/*
 * Binds NewHomeActivity's recycler view and refresh layout, searching the activity's decor view or
 * a given root. Each lookup throws with the field's name if the view is missing or of another
 * type, and unbind returns both fields to null.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

/**
 * ButterKnife binding for NewHomeActivity: it fills the annotated view fields from
 * activity_new_home and clears them again in unbind.
 */
public class NewHomeActivity_ViewBinding implements Unbinder {
  private NewHomeActivity target;

  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target) {
    // The decor view is the root of the activity window, so the two-argument constructor finds
    // every view in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target, View source) {
    this.target = target;

    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_home = null;
    target.smartRefreshLayout = null;
  }
}
