/*
 * Binds the ten view fields of SearchProductActivity by resource id from a root view, and sets
 * them back to null on unbind. Construction looks each view up and casts it to its field type;
 * unbind may run only once per binding.
 */
package com.shopping.mall.kuayu.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchProductActivity_ViewBinding implements Unbinder {
  private SearchProductActivity target;

  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target) {
    // Without an explicit source, the activity window's decor view is the root searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is missing from the layout or the
    // view has another type.
    target.rl_leftback = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'rl_leftback'", RelativeLayout.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
    target.iv_sousuoImage = Utils.findRequiredViewAsType(source, R.id.iv_sousuoImage, "field 'iv_sousuoImage'", ImageView.class);
    target.tv_sousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tv_sousuo'", TextView.class);
    target.tag_flow_layout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tag_flow_layout'", TagFlowLayout.class);
    target.rl_hotsousuo = Utils.findRequiredViewAsType(source, R.id.rl_hotsousuo, "field 'rl_hotsousuo'", RelativeLayout.class);
    target.rv_sousuorecycler = Utils.findRequiredViewAsType(source, R.id.rv_sousuorecycler, "field 'rv_sousuorecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_hotrecycler = Utils.findRequiredViewAsType(source, R.id.rv_hotrecycler, "field 'rv_hotrecycler'", RecyclerView.class);
    target.tv_clearhistroy = Utils.findRequiredViewAsType(source, R.id.tv_clearhistroy, "field 'tv_clearhistroy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductActivity target = this.target;
    // A second unbind throws, because target is cleared to null before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_leftback = null;
    target.et_sousuo = null;
    target.iv_sousuoImage = null;
    target.tv_sousuo = null;
    target.tag_flow_layout = null;
    target.rl_hotsousuo = null;
    target.rv_sousuorecycler = null;
    target.refreshLayout = null;
    target.rv_hotrecycler = null;
    target.tv_clearhistroy = null;
  }
}
