/*
 * Looks up four child views of a WelfareView by resource ID and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the target's own view
 * tree, and the two-argument one searches a given source view. unbind works only once, because the
 * first call drops the target reference.
 */
package com.shopping.mall.kuayu.view.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.view.viewpager.LoopViewPager;

public class WelfareView_ViewBinding implements Unbinder {
  private WelfareView target;

  @UiThread
  public WelfareView_ViewBinding(WelfareView target) {
    // The target serves as its own source, so every lookup runs inside the WelfareView's
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public WelfareView_ViewBinding(WelfareView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the ID is absent or the view has a
    // different type.
    target.finefareCount = Utils.findRequiredViewAsType(source, R.id.finefare_count, "field 'finefareCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
    target.finefareName = Utils.findRequiredViewAsType(source, R.id.finefare_name, "field 'finefareName'", TextView.class);
    target.welfareView = Utils.findRequiredViewAsType(source, R.id.welfare_view, "field 'welfareView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareView target = this.target;
    // A second unbind fails here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finefareCount = null;
    target.viewPager = null;
    target.finefareName = null;
    target.welfareView = null;
  }
}
