/*
 * Binds view fields of an EarningsRecordActivity to views in its layout, then releases them. The
 * constructor that takes only the activity searches the whole window, and the two-argument
 * constructor looks up each view by resource id and assigns it to the matching field. unbind nulls
 * every field it set and can run only once per instance, so it belongs after the activity's views
 * are no longer used.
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.view.ListViewExtend;

public class EarningsRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private EarningsRecordActivity target;

  @UiThread
  public EarningsRecordActivity_ViewBinding(EarningsRecordActivity target) {
    // Uses the window's decor view as the search root, so every view the activity has inflated can
    // be found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsRecordActivity_ViewBinding(EarningsRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted field
    // name goes into that error; this field is bound to the rl_leftback id, not an id matching its
    // own name.
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.rl_leftback, "field 'imag_button_close'", RelativeLayout.class);
    target.btn_dailingqu = Utils.findRequiredViewAsType(source, R.id.btn_dailingqu, "field 'btn_dailingqu'", TextView.class);
    target.tv_record_level_name = Utils.findRequiredViewAsType(source, R.id.tv_record_level_name, "field 'tv_record_level_name'", TextView.class);
    target.tv_record_level_money = Utils.findRequiredViewAsType(source, R.id.tv_record_level_money, "field 'tv_record_level_money'", TextView.class);
    target.te_shouyi_num = Utils.findRequiredViewAsType(source, R.id.te_shouyi_num, "field 'te_shouyi_num'", TextView.class);
    target.tv_shouruNull = Utils.findRequiredViewAsType(source, R.id.tv_shouruNull, "field 'tv_shouruNull'", TextView.class);
    target.te_fenxiao_money = Utils.findRequiredViewAsType(source, R.id.te_fenxiao_money, "field 'te_fenxiao_money'", TextView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'mListView'", ListViewExtend.class);
    target.rl_lingqu = Utils.findRequiredViewAsType(source, R.id.rl_lingqu, "field 'rl_lingqu'", RelativeLayout.class);
    target.rl_tixianRecord = Utils.findRequiredViewAsType(source, R.id.rl_tixianRecord, "field 'rl_tixianRecord'", RelativeLayout.class);
    target.rl_fenxiao = Utils.findRequiredViewAsType(source, R.id.rl_fenxiao, "field 'rl_fenxiao'", RelativeLayout.class);
    target.rl_myTeam = Utils.findRequiredViewAsType(source, R.id.rl_myTeam, "field 'rl_myTeam'", RelativeLayout.class);
    target.ll_sumshouyi = Utils.findRequiredViewAsType(source, R.id.ll_sumshouyi, "field 'll_sumshouyi'", LinearLayout.class);
    target.today_shouyi = Utils.findRequiredViewAsType(source, R.id.today_shouyi, "field 'today_shouyi'", LinearLayout.class);
    target.te_shouyi_name = Utils.findRequiredViewAsType(source, R.id.te_shouyi_name, "field 'te_shouyi_name'", TextView.class);
    target.te_sumshouyi = Utils.findRequiredViewAsType(source, R.id.te_sumshouyi, "field 'te_sumshouyi'", TextView.class);
    target.iv_guanggao3 = Utils.findRequiredViewAsType(source, R.id.iv_guanggao3, "field 'iv_guanggao3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsRecordActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer references the activity.
    this.target = null;

    // Nulling each field drops the activity's references to views, so the view tree is no longer
    // kept alive through these fields.
    target.imag_button_close = null;
    target.btn_dailingqu = null;
    target.tv_record_level_name = null;
    target.tv_record_level_money = null;
    target.te_shouyi_num = null;
    target.tv_shouruNull = null;
    target.te_fenxiao_money = null;
    target.mPullToRefreshScrollView = null;
    target.mListView = null;
    target.rl_lingqu = null;
    target.rl_tixianRecord = null;
    target.rl_fenxiao = null;
    target.rl_myTeam = null;
    target.ll_sumshouyi = null;
    target.today_shouyi = null;
    target.te_shouyi_name = null;
    target.te_sumshouyi = null;
    target.iv_guanggao3 = null;
  }
}
