/*
 * Fills nineteen view fields of a ShopCarBuyActivity from its layout by resource id and sets them
 * all back to null on unbind. The views include the title bar, two submit buttons, a swipe-menu
 * list, three check boxes, several labels and two text inputs. The binding must be created after
 * setContentView, since every lookup is required. Unbind may be called only once; a second call
 * throws.
 */
package com.shopping.mall.kuayu.activity.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShopCarBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards signals that the fields are already
   * cleared.
   */
  private ShopCarBuyActivity target;

  @UiThread
  public ShopCarBuyActivity_ViewBinding(ShopCarBuyActivity target) {
    // Uses the decor view as the search root, so views in any part of the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarBuyActivity_ViewBinding(ShopCarBuyActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // name, so the whole binding fails at the first such view.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.btn_submit_price = Utils.findRequiredViewAsType(source, R.id.btn_submit_price, "field 'btn_submit_price'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // This list uses id re_cyview, while ShopCarActivity's list is looked up by id recy_view, so
    // the two layouts name their lists differently.
    target.re_cyview = Utils.findRequiredViewAsType(source, R.id.re_cyview, "field 're_cyview'", SwipeMenuRecyclerView.class);
    target.te_title_din_dan_2_num = Utils.findRequiredViewAsType(source, R.id.te_title_din_dan_2_num, "field 'te_title_din_dan_2_num'", TextView.class);
    target.te_jifen_num = Utils.findRequiredViewAsType(source, R.id.te_jifen_num, "field 'te_jifen_num'", TextView.class);
    target.te_jifen_num2 = Utils.findRequiredViewAsType(source, R.id.te_jifen_num2, "field 'te_jifen_num2'", TextView.class);
    target.te_jifen_num3 = Utils.findRequiredViewAsType(source, R.id.te_jifen_num3, "field 'te_jifen_num3'", TextView.class);
    target.te_user_title_bottom = Utils.findRequiredViewAsType(source, R.id.te_user_title_bottom, "field 'te_user_title_bottom'", TextView.class);
    target.chebox = Utils.findRequiredViewAsType(source, R.id.chebox, "field 'chebox'", CheckBox.class);
    target.chebox2 = Utils.findRequiredViewAsType(source, R.id.chebox2, "field 'chebox2'", CheckBox.class);
    target.chebox3 = Utils.findRequiredViewAsType(source, R.id.chebox3, "field 'chebox3'", CheckBox.class);
    target.te_user_name = Utils.findRequiredViewAsType(source, R.id.te_user_name, "field 'te_user_name'", TextView.class);
    target.te_address_phone = Utils.findRequiredViewAsType(source, R.id.te_address_phone, "field 'te_address_phone'", TextView.class);
    target.te_address = Utils.findRequiredViewAsType(source, R.id.te_address, "field 'te_address'", TextView.class);
    target.re_content_shop_title_1 = Utils.findRequiredViewAsType(source, R.id.re_content_shop_title_1, "field 're_content_shop_title_1'", RelativeLayout.class);
    // Both text inputs must be EditText instances in the layout, or the cast check fails here.
    target.ed_beizhu = Utils.findRequiredViewAsType(source, R.id.ed_beizhu, "field 'ed_beizhu'", EditText.class);
    target.et_bancle = Utils.findRequiredViewAsType(source, R.id.et_bancle, "field 'et_bancle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarBuyActivity target = this.target;
    // Guards against a double unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are reset so that any later call hits the guard.
    this.target = null;

    // Every field set in the constructor is reset here, so the activity keeps no view references
    // and reading one afterwards yields null.
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.btn_submit_price = null;
    target.btn_submit = null;
    target.re_cyview = null;
    target.te_title_din_dan_2_num = null;
    target.te_jifen_num = null;
    target.te_jifen_num2 = null;
    target.te_jifen_num3 = null;
    target.te_user_title_bottom = null;
    target.chebox = null;
    target.chebox2 = null;
    target.chebox3 = null;
    target.te_user_name = null;
    target.te_address_phone = null;
    target.te_address = null;
    target.re_content_shop_title_1 = null;
    target.ed_beizhu = null;
    target.et_bancle = null;
  }
}
