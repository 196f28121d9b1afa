/*
 * Binds FanyeActivity's iv_touming image and tv_num text. The lookup throws, naming the field,
 * when the id is missing or the view has another type. unbind nulls both fields and can run only
 * once.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;

/**
 * ButterKnife binding for FanyeActivity: it fills the annotated view fields from
 * activity_fanye and clears them again in unbind.
 */
public class FanyeActivity_ViewBinding implements Unbinder {
  private FanyeActivity target;

  @UiThread
  public FanyeActivity_ViewBinding(FanyeActivity target) {
    // Searching from the decor view covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanyeActivity_ViewBinding(FanyeActivity target, View source) {
    this.target = target;

    target.iv_touming = Utils.findRequiredViewAsType(source, R.id.iv_touming, "field 'iv_touming'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanyeActivity target = this.target;
    // Calling unbind again after clearing throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_touming = null;
    target.tv_num = null;
  }
}
