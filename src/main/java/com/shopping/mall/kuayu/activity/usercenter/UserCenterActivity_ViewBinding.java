/*
 * Looks up each view field of UserCenterActivity by its resource id and later clears those fields.
 * The one-argument constructor passes the activity's window decor view to the two-argument one,
 * which fills all 35 fields from that view tree. unbind then nulls the same 35 fields and the
 * stored target. A lookup that finds no view, or finds one of a different class, fails during
 * construction with an exception that names the field, so the layout and the field types must
 * match. unbind may run only once per binding.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.view.icon.CircleImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Searching from the decor view covers the whole window content. The layout must therefore be
    // set with setContentView before this constructor runs, or the required lookups find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // btn_setting is looked up by the id tv_editmsg, not by an id of its own name. Renaming or
    // removing tv_editmsg in the layout breaks this lookup.
    target.btn_setting = Utils.findRequiredViewAsType(source, R.id.tv_editmsg, "field 'btn_setting'", TextView.class);
    target.text_user_name = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'text_user_name'", TextView.class);
    target.text_user_name_persional = Utils.findRequiredViewAsType(source, R.id.text_user_name_persional, "field 'text_user_name_persional'", TextView.class);
    // The requested class must be the view's real class or a superclass of it, so the view under
    // this id must be a CircleImageView and not just any ImageView.
    target.image_circle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'image_circle'", CircleImageView.class);
    // grid_main must be the swipe-menu RecyclerView type, so a plain RecyclerView under this id
    // would fail the type check.
    target.grid_main = Utils.findRequiredViewAsType(source, R.id.grid_main, "field 'grid_main'", SwipeMenuRecyclerView.class);
    target.tv_tuijianId = Utils.findRequiredViewAsType(source, R.id.tv_tuijianId, "field 'tv_tuijianId'", TextView.class);
    target.ll_myaddress = Utils.findRequiredViewAsType(source, R.id.ll_myaddress, "field 'll_myaddress'", LinearLayout.class);
    target.ll_myshare = Utils.findRequiredViewAsType(source, R.id.ll_myshare, "field 'll_myshare'", LinearLayout.class);
    target.ll_usersafe = Utils.findRequiredViewAsType(source, R.id.ll_usersafe, "field 'll_usersafe'", LinearLayout.class);
    target.ll_aboutkefu = Utils.findRequiredViewAsType(source, R.id.ll_aboutkefu, "field 'll_aboutkefu'", LinearLayout.class);
    target.ll_myvodeo = Utils.findRequiredViewAsType(source, R.id.ll_myvodeo, "field 'll_myvodeo'", LinearLayout.class);
    target.ll_editUser = Utils.findRequiredViewAsType(source, R.id.ll_editUser, "field 'll_editUser'", LinearLayout.class);
    target.ll_shoukuan = Utils.findRequiredViewAsType(source, R.id.ll_shoukuan, "field 'll_shoukuan'", LinearLayout.class);
    // Rows and their text views are bound separately (rl_mybouns and tv_mybouns, for example), so
    // each one needs its own id in the layout.
    target.rl_mybouns = Utils.findRequiredViewAsType(source, R.id.rl_mybouns, "field 'rl_mybouns'", RelativeLayout.class);
    target.tv_mybouns = Utils.findRequiredViewAsType(source, R.id.tv_mybouns, "field 'tv_mybouns'", TextView.class);
    target.tv_zhucescore = Utils.findRequiredViewAsType(source, R.id.tv_zhucescore, "field 'tv_zhucescore'", TextView.class);
    target.tv_zengzhiscore = Utils.findRequiredViewAsType(source, R.id.tv_zengzhiscore, "field 'tv_zengzhiscore'", TextView.class);
    target.tv_wu_zhucescore = Utils.findRequiredViewAsType(source, R.id.tv_wu_zhucescore, "field 'tv_wu_zhucescore'", TextView.class);
    target.tv_wu_zengzhiscore = Utils.findRequiredViewAsType(source, R.id.tv_wu_zengzhiscore, "field 'tv_wu_zengzhiscore'", TextView.class);
    target.tv_myshouyi = Utils.findRequiredViewAsType(source, R.id.tv_myshouyi, "field 'tv_myshouyi'", TextView.class);
    target.tv_sumshouyi = Utils.findRequiredViewAsType(source, R.id.tv_sumshouyi, "field 'tv_sumshouyi'", TextView.class);
    target.tv_sum_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_sum_shouyi, "field 'tv_sum_shouyi'", TextView.class);
    target.rl_myshouyi = Utils.findRequiredViewAsType(source, R.id.rl_myshouyi, "field 'rl_myshouyi'", RelativeLayout.class);
    target.rl_you_zhucescore = Utils.findRequiredViewAsType(source, R.id.rl_you_zhucescore, "field 'rl_you_zhucescore'", RelativeLayout.class);
    target.rl_you_zengzhiscore = Utils.findRequiredViewAsType(source, R.id.rl_you_zengzhiscore, "field 'rl_you_zengzhiscore'", RelativeLayout.class);
    target.ll_jihuo = Utils.findRequiredViewAsType(source, R.id.ll_jihuo, "field 'll_jihuo'", LinearLayout.class);
    target.ll_zhucescore_huzhuan = Utils.findRequiredViewAsType(source, R.id.ll_zhucescore_huzhuan, "field 'll_zhucescore_huzhuan'", LinearLayout.class);
    target.ll_zengzhi_zhuzhuan = Utils.findRequiredViewAsType(source, R.id.ll_zengzhi_zhuzhuan, "field 'll_zengzhi_zhuzhuan'", LinearLayout.class);
    target.ll_kaidian = Utils.findRequiredViewAsType(source, R.id.ll_kaidian, "field 'll_kaidian'", LinearLayout.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_become = Utils.findRequiredViewAsType(source, R.id.iv_become, "field 'iv_become'", ImageView.class);
    target.rl_today_shouyi = Utils.findRequiredViewAsType(source, R.id.rl_today_shouyi, "field 'rl_today_shouyi'", RelativeLayout.class);
    target.rl_sum_shouyi = Utils.findRequiredViewAsType(source, R.id.rl_sum_shouyi, "field 'rl_sum_shouyi'", RelativeLayout.class);
    target.tv_tidui = Utils.findRequiredViewAsType(source, R.id.tv_tidui, "field 'tv_tidui'", TextView.class);
    target.tv_is_vip = Utils.findRequiredViewAsType(source, R.id.tv_is_vip, "field 'tv_is_vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second call finds target already null and throws, which stops unbind from running twice on
    // the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first. The local copy is still used to reach the fields
    // below.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity keeps no
    // view references after unbind. A field added to the constructor needs a matching line here.
    target.btn_setting = null;
    target.text_user_name = null;
    target.text_user_name_persional = null;
    target.image_circle = null;
    target.grid_main = null;
    target.tv_tuijianId = null;
    target.ll_myaddress = null;
    target.ll_myshare = null;
    target.ll_usersafe = null;
    target.ll_aboutkefu = null;
    target.ll_myvodeo = null;
    target.ll_editUser = null;
    target.ll_shoukuan = null;
    target.rl_mybouns = null;
    target.tv_mybouns = null;
    target.tv_zhucescore = null;
    target.tv_zengzhiscore = null;
    target.tv_wu_zhucescore = null;
    target.tv_wu_zengzhiscore = null;
    target.tv_myshouyi = null;
    target.tv_sumshouyi = null;
    target.tv_sum_shouyi = null;
    target.rl_myshouyi = null;
    target.rl_you_zhucescore = null;
    target.rl_you_zengzhiscore = null;
    target.ll_jihuo = null;
    target.ll_zhucescore_huzhuan = null;
    target.ll_zengzhi_zhuzhuan = null;
    target.ll_kaidian = null;
    target.iv_sex = null;
    target.iv_become = null;
    target.rl_today_shouyi = null;
    target.rl_sum_shouyi = null;
    target.tv_tidui = null;
    target.tv_is_vip = null;
  }
}
