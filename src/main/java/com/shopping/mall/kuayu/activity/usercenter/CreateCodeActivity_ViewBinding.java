/*
 * Looks up five views of a CreateCodeActivity, including a CircleImageView and the image view with
 * id iv_bar_code, stores them in the activity's fields and nulls them on unbind. The binding must
 * be created after the layout is set, and unbind may run only once.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.view.icon.CircleImageView;

public class CreateCodeActivity_ViewBinding implements Unbinder {
  private CreateCodeActivity target;

  @UiThread
  public CreateCodeActivity_ViewBinding(CreateCodeActivity target) {
    // Uses the decor view as the root, so each view is found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCodeActivity_ViewBinding(CreateCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field name when the id is
    // absent or the class does not match.
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.iv_bar_code = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
    // The check is against CircleImageView, so a plain ImageView at this id fails the binding.
    target.image_user_title = Utils.findRequiredViewAsType(source, R.id.image_user_title, "field 'image_user_title'", CircleImageView.class);
    target.te_user_title = Utils.findRequiredViewAsType(source, R.id.te_user_title, "field 'te_user_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCodeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share = null;
    target.rl_leftback = null;
    target.iv_bar_code = null;
    target.image_user_title = null;
    target.te_user_title = null;
  }
}
