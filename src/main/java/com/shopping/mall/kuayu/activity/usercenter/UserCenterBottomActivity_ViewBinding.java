/*
 * Connects the six view fields of UserCenterBottomActivity to views found by id under a root view,
 * and clears them on unbind. The one-argument constructor searches the window decor view, so
 * setContentView must come first. A missing id, or a view of a different class, fails construction
 * with an exception.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class UserCenterBottomActivity_ViewBinding implements Unbinder {
  private UserCenterBottomActivity target;

  @UiThread
  public UserCenterBottomActivity_ViewBinding(UserCenterBottomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterBottomActivity_ViewBinding(UserCenterBottomActivity target, View source) {
    this.target = target;

    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_number = Utils.findRequiredViewAsType(source, R.id.te_number, "field 'te_number'", TextView.class);
    target.tv_shouyititle = Utils.findRequiredViewAsType(source, R.id.tv_shouyititle, "field 'tv_shouyititle'", TextView.class);
    // The field mSwipeRefreshLayout is found under the id swipe_layout, whose name differs from
    // the field's.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.re_cyview = Utils.findRequiredViewAsType(source, R.id.re_cyview, "field 're_cyview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterBottomActivity target = this.target;
    // A second unbind finds target null and throws. The reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.te_number = null;
    target.tv_shouyititle = null;
    target.mSwipeRefreshLayout = null;
    target.re_cyview = null;
  }
}
