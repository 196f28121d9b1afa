/*
 * Binds the collection screen's title text, close button and swipe list fields to views in its
 * layout by ID, and clears them again. The one-argument constructor searches the activity's decor
 * view, and findRequiredViewAsType fails when an ID is missing or the view has another class.
 * unbind nulls the fields and may run only once.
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

public class UserCenterCollectionActivity_ViewBinding implements Unbinder {
  private UserCenterCollectionActivity target;

  @UiThread
  public UserCenterCollectionActivity_ViewBinding(UserCenterCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterCollectionActivity_ViewBinding(UserCenterCollectionActivity target, View source
  ) {
    this.target = target;

    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.recy_listview = Utils.findRequiredViewAsType(source, R.id.recy_listview, "field 'recy_listview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterCollectionActivity target = this.target;
    // target is nulled on the first unbind, which is how a repeated call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.recy_listview = null;
  }
}
