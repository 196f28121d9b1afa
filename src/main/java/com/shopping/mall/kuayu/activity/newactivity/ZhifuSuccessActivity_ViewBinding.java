/*
 * The one-argument constructor binds against the activity's window decor view, and the
 * two-argument one looks up seven required views in source, type-checks each and writes it into
 * ZhifuSuccessActivity's fields. unbind nulls the same seven fields and drops the target, so it
 * works only once.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

/**
 * ButterKnife binding for ZhifuSuccessActivity: it fills the annotated view fields from
 * activity_zhifu_success and clears them again in unbind.
 */
public class ZhifuSuccessActivity_ViewBinding implements Unbinder {
  private ZhifuSuccessActivity target;

  @UiThread
  public ZhifuSuccessActivity_ViewBinding(ZhifuSuccessActivity target) {
    // getDecorView is the root of the whole window, so every id below is searched in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifuSuccessActivity_ViewBinding(ZhifuSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.rl_goShangcheng = Utils.findRequiredViewAsType(source, R.id.rl_goShangcheng, "field 'rl_goShangcheng'", RelativeLayout.class);
    target.rl_gohome = Utils.findRequiredViewAsType(source, R.id.rl_gohome, "field 'rl_gohome'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhifuSuccessActivity target = this.target;
    // The target is cleared before the fields, and a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_order_sn = null;
    target.tv_order_time = null;
    target.rl_leftback = null;
    target.rl_goShangcheng = null;
    target.rl_gohome = null;
    target.tv_title = null;
  }
}
