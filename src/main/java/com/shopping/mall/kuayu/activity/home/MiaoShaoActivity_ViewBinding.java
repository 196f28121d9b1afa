/*
 * ButterKnife view binding for MiaoShaoActivity. The constructor looks up the four views by id
 * under a root view and writes each into the matching activity field, and unbind clears those
 * fields again. findRequiredViewAsType throws an exception naming the field when a view is missing
 * or of another type, so the layout must contain all four ids.
 */
package com.shopping.mall.kuayu.activity.home;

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

public class MiaoShaoActivity_ViewBinding implements Unbinder {
  private MiaoShaoActivity target;

  @UiThread
  public MiaoShaoActivity_ViewBinding(MiaoShaoActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiaoShaoActivity_ViewBinding(MiaoShaoActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_seckill = Utils.findRequiredViewAsType(source, R.id.rv_seckill, "field 'rv_seckill'", RecyclerView.class);
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.tv_emity = Utils.findRequiredViewAsType(source, R.id.tv_emity, "field 'tv_emity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiaoShaoActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_seckill = null;
    target.rl_leftback = null;
    target.tv_emity = null;
  }
}
