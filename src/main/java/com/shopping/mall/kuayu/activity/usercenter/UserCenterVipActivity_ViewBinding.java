/*
 * Binds UserCenterVipActivity's title text, close button, view pager and three buttons named
 * main_img1 to main_img3 to their layout views by ID, and releases them. The one-argument form
 * searches the activity's decor view, so its content view must be set first. A missing ID or a
 * view of another class makes the lookup fail. unbind nulls the fields, and a second call throws.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class UserCenterVipActivity_ViewBinding implements Unbinder {
  private UserCenterVipActivity target;

  @UiThread
  public UserCenterVipActivity_ViewBinding(UserCenterVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterVipActivity_ViewBinding(UserCenterVipActivity target, View source) {
    this.target = target;

    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // main_img1 to main_img3 are looked up as Button, so the layout must hold buttons or their
    // subclasses at these IDs.
    target.main_img1 = Utils.findRequiredViewAsType(source, R.id.main_img1, "field 'main_img1'", Button.class);
    target.main_img2 = Utils.findRequiredViewAsType(source, R.id.main_img2, "field 'main_img2'", Button.class);
    target.main_img3 = Utils.findRequiredViewAsType(source, R.id.main_img3, "field 'main_img3'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.viewpager = null;
    target.main_img1 = null;
    target.main_img2 = null;
    target.main_img3 = null;
  }
}
