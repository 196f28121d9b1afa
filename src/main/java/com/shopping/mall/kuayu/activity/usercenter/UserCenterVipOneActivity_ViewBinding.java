/*
 * The one-argument constructor searches the activity's decor view. The two-argument one fills each
 * field by id and checks its type. unbind nulls the fields so the activity no longer holds the
 * views.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * ButterKnife binding for UserCenterVipOneActivity: it fills the annotated view fields from
 * activity_user_center_vip_one and clears them again in unbind.
 */
public class UserCenterVipOneActivity_ViewBinding implements Unbinder {
  private UserCenterVipOneActivity target;

  @UiThread
  public UserCenterVipOneActivity_ViewBinding(UserCenterVipOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterVipOneActivity_ViewBinding(UserCenterVipOneActivity target, View source) {
    this.target = target;

    // Throws, with the field name in the message, if the id is absent from source or the view is
    // not of the given type.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.re_cyview = Utils.findRequiredViewAsType(source, R.id.re_cyview, "field 're_cyview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterVipOneActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.re_cyview = null;
  }
}
