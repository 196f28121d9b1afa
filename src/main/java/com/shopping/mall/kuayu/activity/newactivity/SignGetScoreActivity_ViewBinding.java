/*
 * Fills the six view fields of SignGetScoreActivity by id and clears them on unbind.
 * ButterKnife.bind(this) in the activity's onCreate creates this binding, so setContentView must
 * run first or the lookups fail.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

public class SignGetScoreActivity_ViewBinding implements Unbinder {
  private SignGetScoreActivity target;

  @UiThread
  public SignGetScoreActivity_ViewBinding(SignGetScoreActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignGetScoreActivity_ViewBinding(SignGetScoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted field name goes into that error.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_listdata = Utils.findRequiredViewAsType(source, R.id.rv_listdata, "field 'rv_listdata'", RecyclerView.class);
    target.iv_emity = Utils.findRequiredViewAsType(source, R.id.iv_emity, "field 'iv_emity'", TextView.class);
    target.tv_yesaer = Utils.findRequiredViewAsType(source, R.id.tv_yesaer, "field 'tv_yesaer'", TextView.class);
    target.tv_is_sign = Utils.findRequiredViewAsType(source, R.id.tv_is_sign, "field 'tv_is_sign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignGetScoreActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rl_back = null;
    target.smartRefreshLayout = null;
    target.rv_listdata = null;
    target.iv_emity = null;
    target.tv_yesaer = null;
    target.tv_is_sign = null;
  }
}
