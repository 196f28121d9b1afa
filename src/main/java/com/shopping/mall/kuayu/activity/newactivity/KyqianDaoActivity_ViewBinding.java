/*
 * Looks up KyqianDaoActivity's rl_leftback layout and wv_kymoneyZhuce WebView under the window's
 * decor view and clears both in unbind; target becomes null there, so a second unbind throws.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

public class KyqianDaoActivity_ViewBinding implements Unbinder {
  private KyqianDaoActivity target;

  @UiThread
  public KyqianDaoActivity_ViewBinding(KyqianDaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KyqianDaoActivity_ViewBinding(KyqianDaoActivity target, View source) {
    this.target = target;

    // The ids and field names are the same as in KyMoneyActivity's binding, so this activity's
    // layout must also declare both ids with these view types.
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.wv_kymoneyZhuce = Utils.findRequiredViewAsType(source, R.id.wv_kymoneyZhuce, "field 'wv_kymoneyZhuce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KyqianDaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_leftback = null;
    target.wv_kymoneyZhuce = null;
  }
}
