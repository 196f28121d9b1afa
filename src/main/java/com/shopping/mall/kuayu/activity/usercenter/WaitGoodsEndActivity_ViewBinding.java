/*
 * Fills the activity's six view fields by looking up each id under a root view and casting the
 * result to the field's type, and sets them back to null on unbind. The one-argument constructor
 * uses the window's decor view as the root, so it only finds views once the layout has been set.
 * unbind works once; a second call throws because the target has already been cleared.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WaitGoodsEndActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the fields; it is nulled there, which is how a repeated
   * unbind is detected.
   */
  private WaitGoodsEndActivity target;

  @UiThread
  public WaitGoodsEndActivity_ViewBinding(WaitGoodsEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitGoodsEndActivity_ViewBinding(WaitGoodsEndActivity target, View source) {
    this.target = target;

    // Fails if the id is missing from the root or the view has a different type; the quoted text
    // names the field in that error.
    target.re_scy_view = Utils.findRequiredViewAsType(source, R.id.re_scy_view, "field 're_scy_view'", SwipeMenuRecyclerView.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.include_titlebar = Utils.findRequiredViewAsType(source, R.id.include_titlebar, "field 'include_titlebar'", RelativeLayout.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitGoodsEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.re_scy_view = null;
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.include_titlebar = null;
    target.btn_view_top_send = null;
    target.tv_no = null;
  }
}
