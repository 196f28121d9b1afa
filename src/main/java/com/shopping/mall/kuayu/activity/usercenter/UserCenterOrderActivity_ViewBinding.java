/*
 * Binds UserCenterOrderActivity's back layout, view pager and five text views named main_img1 to
 * main_img5 to their layout views by ID, and releases them. Passing only the activity uses its
 * window's decor view as the search root. A missing ID or a view of another class makes the lookup
 * fail, with the quoted field name in the error. unbind clears each field it set and may run only
 * once, since the target reference is dropped and then checked.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class UserCenterOrderActivity_ViewBinding implements Unbinder {
  private UserCenterOrderActivity target;

  @UiThread
  public UserCenterOrderActivity_ViewBinding(UserCenterOrderActivity target) {
    // Delegates with the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterOrderActivity_ViewBinding(UserCenterOrderActivity target, View source) {
    this.target = target;

    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.main_img1 = Utils.findRequiredViewAsType(source, R.id.main_img1, "field 'main_img1'", TextView.class);
    target.main_img2 = Utils.findRequiredViewAsType(source, R.id.main_img2, "field 'main_img2'", TextView.class);
    target.main_img3 = Utils.findRequiredViewAsType(source, R.id.main_img3, "field 'main_img3'", TextView.class);
    target.main_img4 = Utils.findRequiredViewAsType(source, R.id.main_img4, "field 'main_img4'", TextView.class);
    target.main_img5 = Utils.findRequiredViewAsType(source, R.id.main_img5, "field 'main_img5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_leftback = null;
    target.viewpager = null;
    target.main_img1 = null;
    target.main_img2 = null;
    target.main_img3 = null;
    target.main_img4 = null;
    target.main_img5 = null;
  }
}
