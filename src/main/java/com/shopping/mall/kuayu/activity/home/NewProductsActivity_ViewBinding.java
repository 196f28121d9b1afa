/*
 * Binds NewProductsActivity's refresh layout, product list, close button, title and the tv_emtity
 * text view. Each view is looked up under the decor view or a given root, and a lookup throws,
 * naming the field, if the id is absent or the view has another type. Once unbind has run, the
 * fields are null again and the binding can no longer be used.
 */
package com.shopping.mall.kuayu.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;

/**
 * ButterKnife binding for NewProductsActivity: it fills the annotated view fields from
 * activity_new_products and clears them again in unbind.
 */
public class NewProductsActivity_ViewBinding implements Unbinder {
  private NewProductsActivity target;

  @UiThread
  public NewProductsActivity_ViewBinding(NewProductsActivity target) {
    // The one-argument form uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProductsActivity_ViewBinding(NewProductsActivity target, View source) {
    this.target = target;

    // The lookups run in declaration order, so the first missing view stops the constructor, and
    // no later field is bound.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_goodProducts = Utils.findRequiredViewAsType(source, R.id.rv_goodProducts, "field 'rv_goodProducts'", RecyclerView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.tv_emtity = Utils.findRequiredViewAsType(source, R.id.tv_emtity, "field 'tv_emtity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductsActivity target = this.target;
    // Once cleared, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_goodProducts = null;
    target.imag_button_close = null;
    target.te_sendmessage_title = null;
    target.tv_emtity = null;
  }
}
