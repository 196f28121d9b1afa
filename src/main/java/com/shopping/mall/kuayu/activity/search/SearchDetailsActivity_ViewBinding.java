/*
 * Connects the five view fields of SearchDetailsActivity to views in its layout, in the way the
 * Butter Knife library does. The constructors look up each id under a root view and assign the
 * result to the target's field. unbind sets those fields back to null and can run once only.
 */
package com.shopping.mall.kuayu.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content view;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.image_break = Utils.findRequiredViewAsType(source, R.id.image_break, "field 'image_break'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_shop_cy, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ed_user_search = Utils.findRequiredViewAsType(source, R.id.ed_user_search, "field 'ed_user_search'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailsActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each field to null so the activity no longer holds its views.
    target.image_break = null;
    target.recyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.ed_user_search = null;
    target.btn_search = null;
  }
}
