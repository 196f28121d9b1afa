/*
 * Looks up thirty views of ProductDetailsActivity's layout by resource id and stores each one in a
 * field of that activity, then clears those fields again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the id is absent
 * from the given view tree or the view is not of the stated class. A layout change that drops or
 * retypes one of these views therefore shows up at bind time, not as a later null. The binding
 * holds the activity until unbind, which may be called only once.
 */
package com.shopping.mall.kuayu.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.tencent.smtt.sdk.WebView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youth.banner.Banner;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The two-argument constructor sets it and unbind nulls it, and unbind
   * treats null as the marker that the bindings were already cleared.
   */
  private ProductDetailsActivity target;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window is
    // found, not only those under the content view. The window must already hold the inflated
    // layout, so this has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first missing or mistyped view aborts the constructor,
    // leaving the fields after it unset.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.te_produce_name = Utils.findRequiredViewAsType(source, R.id.te_produce_name, "field 'te_produce_name'", TextView.class);
    target.te_produce_news_ptice = Utils.findRequiredViewAsType(source, R.id.te_produce_news_ptice, "field 'te_produce_news_ptice'", TextView.class);
    target.te_produce_dream_num = Utils.findRequiredViewAsType(source, R.id.te_produce_dream_num, "field 'te_produce_dream_num'", TextView.class);
    target.te_produce_old_ptice = Utils.findRequiredViewAsType(source, R.id.te_produce_old_ptice, "field 'te_produce_old_ptice'", TextView.class);
    target.te_sale_num = Utils.findRequiredViewAsType(source, R.id.te_sale_num, "field 'te_sale_num'", TextView.class);
    target.te_yunfei_price = Utils.findRequiredViewAsType(source, R.id.te_yunfei_price, "field 'te_yunfei_price'", TextView.class);
    target.re_content_commect = Utils.findRequiredViewAsType(source, R.id.re_content_commect, "field 're_content_commect'", RelativeLayout.class);
    target.recy_type_name = Utils.findRequiredViewAsType(source, R.id.recy_type_name, "field 'recy_type_name'", SwipeMenuRecyclerView.class);
    target.recharge_rul_web_view = Utils.findRequiredViewAsType(source, R.id.recharge_rul_web_view, "field 'recharge_rul_web_view'", WebView.class);
    target.iv_goods_fits_reduce = Utils.findRequiredViewAsType(source, R.id.iv_goods_fits_reduce, "field 'iv_goods_fits_reduce'", Button.class);
    target.iv_goods_fits_add = Utils.findRequiredViewAsType(source, R.id.iv_goods_fits_add, "field 'iv_goods_fits_add'", Button.class);
    target.tv_goods_fits_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_fits_num, "field 'tv_goods_fits_num'", TextView.class);
    target.te_shop_name = Utils.findRequiredViewAsType(source, R.id.te_shop_name, "field 'te_shop_name'", TextView.class);
    target.btn_user_shop_car = Utils.findRequiredViewAsType(source, R.id.btn_user_shop_car, "field 'btn_user_shop_car'", Button.class);
    target.btn_bottomm_1 = Utils.findRequiredViewAsType(source, R.id.btn_bottomm_1, "field 'btn_bottomm_1'", Button.class);
    target.re_content_shop = Utils.findRequiredViewAsType(source, R.id.re_content_shop, "field 're_content_shop'", RelativeLayout.class);
    target.re_dddd = Utils.findRequiredViewAsType(source, R.id.re_dddd, "field 're_dddd'", RelativeLayout.class);
    target.btn_rightbuy = Utils.findRequiredViewAsType(source, R.id.btn_rightbuy, "field 'btn_rightbuy'", Button.class);
    target.re_user_index = Utils.findRequiredViewAsType(source, R.id.re_user_index, "field 're_user_index'", RelativeLayout.class);
    target.re_kefu = Utils.findRequiredViewAsType(source, R.id.re_kefu, "field 're_kefu'", RelativeLayout.class);
    target.re_shou_cang = Utils.findRequiredViewAsType(source, R.id.re_shou_cang, "field 're_shou_cang'", RelativeLayout.class);
    // Here the field name and the resource id differ: imag_button_send is bound to the view with
    // id btn_view_top_send. Renaming that id in the layout breaks this line, not a line with a
    // matching name.
    target.imag_button_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'imag_button_send'", Button.class);
    target.rl_fuwu = Utils.findRequiredViewAsType(source, R.id.rl_fuwu, "field 'rl_fuwu'", RelativeLayout.class);
    target.rl_canshu = Utils.findRequiredViewAsType(source, R.id.rl_canshu, "field 'rl_canshu'", RelativeLayout.class);
    target.rl_guige = Utils.findRequiredViewAsType(source, R.id.rl_guige, "field 'rl_guige'", RelativeLayout.class);
    target.iv_pimage = Utils.findRequiredViewAsType(source, R.id.iv_pimage, "field 'iv_pimage'", ImageView.class);
    target.tv_guigeNum = Utils.findRequiredViewAsType(source, R.id.tv_guigeNum, "field 'tv_guigeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any view is cleared, so a
    // second call sees null and throws IllegalStateException instead of clearing twice.
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views so they do not outlive the
    // binding. Any code in the activity that reads these fields after unbind gets null.
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.mBanner = null;
    target.te_produce_name = null;
    target.te_produce_news_ptice = null;
    target.te_produce_dream_num = null;
    target.te_produce_old_ptice = null;
    target.te_sale_num = null;
    target.te_yunfei_price = null;
    target.re_content_commect = null;
    target.recy_type_name = null;
    target.recharge_rul_web_view = null;
    target.iv_goods_fits_reduce = null;
    target.iv_goods_fits_add = null;
    target.tv_goods_fits_num = null;
    target.te_shop_name = null;
    target.btn_user_shop_car = null;
    target.btn_bottomm_1 = null;
    target.re_content_shop = null;
    target.re_dddd = null;
    target.btn_rightbuy = null;
    target.re_user_index = null;
    target.re_kefu = null;
    target.re_shou_cang = null;
    target.imag_button_send = null;
    target.rl_fuwu = null;
    target.rl_canshu = null;
    target.rl_guige = null;
    target.iv_pimage = null;
    target.tv_guigeNum = null;
  }
}
