/*
 * Looks up five views of UseeCentenThreeActivity by id and stores them in its fields: the title,
 * the close button, the points label, the spokesman button and the round image. unbind later sets
 * them back to null. The one-argument constructor searches the activity's window decor view, so
 * setContentView must already have run. unbind can run only once, because it clears the stored
 * target before touching the fields.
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
import com.shopping.mall.kuayu.view.icon.CircleImageView;

public class UseeCentenThreeActivity_ViewBinding implements Unbinder {
  private UseeCentenThreeActivity target;

  @UiThread
  public UseeCentenThreeActivity_ViewBinding(UseeCentenThreeActivity target) {
    // Passes the root of the window's view tree to the two-argument constructor, so the lookups
    // cover the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseeCentenThreeActivity_ViewBinding(UseeCentenThreeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an error that names the quoted field.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_moneys = Utils.findRequiredViewAsType(source, R.id.te_moneys, "field 'te_moneys'", TextView.class);
    target.btn_daiyan = Utils.findRequiredViewAsType(source, R.id.btn_daiyan, "field 'btn_daiyan'", Button.class);
    // The round image must exist in the layout as CircleImageView; a plain ImageView with this id
    // fails the type check.
    target.image_circle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'image_circle'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseeCentenThreeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.te_moneys = null;
    target.btn_daiyan = null;
    target.image_circle = null;
  }
}
