/*
 * Binds AssembleActivity's recycler view, back-button layout and refresh layout. The one-argument
 * constructor searches the activity's decor view, while the two-argument one searches any given
 * root. Each lookup throws, naming the field, if the id is missing or the view has another type.
 */
package com.shopping.mall.kuayu.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

/**
 * ButterKnife binding for AssembleActivity: it fills the annotated view fields from
 * activity_assemble and clears them again in unbind.
 */
public class AssembleActivity_ViewBinding implements Unbinder {
  private AssembleActivity target;

  @UiThread
  public AssembleActivity_ViewBinding(AssembleActivity target) {
    // The decor view is the window's root, so every view in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssembleActivity_ViewBinding(AssembleActivity target, View source) {
    this.target = target;

    target.rv_assemble = Utils.findRequiredViewAsType(source, R.id.rv_assemble, "field 'rv_assemble'", RecyclerView.class);
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssembleActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_assemble = null;
    target.rl_leftback = null;
    target.smartRefreshLayout = null;
  }
}
