/*
 * Lists the first-level subordinate members of the user whose ID is stored under USER_ID, and lets
 * a row open the next level down when that member has members of their own. onCreate binds the
 * views, sets the list's layout in initViews, builds the data list and adapter in initEvents, then
 * requests the list; onResume requests it again each time the screen resumes. Replies arrive in
 * onResponseListener, which clears and refills childlistData, the list the adapter draws from, and
 * row taps read that same list. A wait dialog is made for each request, shown in onStart and
 * dismissed in onFinish or onFailed.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.UserCenterVipAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChildList;
import com.shopping.mall.kuayu.model.data.ChildListDataChildList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心 一级vip
 */

public class UserCenterVipOneActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.re_cyview)
    SwipeMenuRecyclerView re_cyview;//长列表
    UserCenterVipAdapter adapter;//适配器
    ChildList childlist;//下级对象
    /**
     * Created in initEvents and shared with the adapter; replies change it in place, so the
     * adapter's reference stays valid.
     */
    List<ChildListDataChildList> childlistData;//下级列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_vip_one);
        ButterKnife.bind(this);
        // initEvents creates childlistData and the adapter, which the response handler and the
        // click listener both use, so it must run before the first request.
        initViews();
        initEvents();
        get_child_list();
    }

    @Override
    protected void initViews() {
        re_cyview.setLayoutManager(new LinearLayoutManager(this));
        re_cyview.setHasFixedSize(true);
        re_cyview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 下级列表
     */
    private void get_child_list(){
        // Offline, only a toast is shown and nothing is queued, so the current rows stay as they
        // are.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        }else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_CHILD_LIST, RequestMethod.POST);
            // type is sent as "1" together with the stored user ID.
            request.add(PostData.type, "1");
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this,"USER_ID"));//用户ID
            // Connect and read each time out after 6000 ms, after which the request ends through
            // onFailed.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // 36 is the what tag passed back to each callback; onSucceed handles only that tag.
            requestQueue.add(36, request, onResponseListener);
        }

    }

    @Override
    protected void initEvents() {
        te_sendmessage_title.setText(getString(R.string.str_my_vip_title));
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable= getResources().getDrawable(R.mipmap.image_break);//设置左边的返回箭头
        // Bounds must be set before setCompoundDrawables, which uses them as given; the arrow goes
        // in the left slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null,null,null);
        childlistData = new ArrayList<ChildListDataChildList>();
        // The adapter holds this same list instance, so later clear and addAll calls followed by
        // notifyDataSetChanged are what update the rows.
        adapter = new UserCenterVipAdapter(childlistData,context);
        re_cyview.setAdapter(adapter);
        imag_button_close.setOnClickListener(this);
        adapter.setOnItemClickListener(onItemClickListener);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close://返回键
                defaultFinish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen resumes, for example after coming back from the
        // lower-level screen, so the rows reflect the latest reply.
        get_child_list();
    }

    /**
     * item条目点击事件
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // first_count decides the action: an empty value does nothing, a value above zero such
            // as "3" opens UserCenterViplowerActivity with this row's user_id, and "0" shows a
            // toast saying this member has no members yet.
            if (!TextUtils.isEmpty(childlistData.get(position).getFirst_count())){
                if (Integer.parseInt(childlistData.get(position).getFirst_count())>0){
                    Intent intent = new Intent(UserCenterVipOneActivity.this,UserCenterViplowerActivity.class);
                    intent.putExtra("user_id",childlistData.get(position).getUser_id());
                    startActivity(intent);
                }else {
                    toast("该下级暂时还没有会员");
                }
            }
        }
    };
    /**
     * 回调连接
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Not shown while the activity is finishing, because a dialog cannot be added to a
            // window that is going away.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !UserCenterVipOneActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // 请求成功
            switch (what) {
                case 36://下级会员信息
                    int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                    // Only an HTTP 200 reply is parsed, and only a code of "0" touches the list;
                    // other replies leave the rows as they were.
                    if (responseCode == 200) {
                        childlist = json.fromJson(response.get().toString(), ChildList.class);
                        if ("0".equals(childlist.getCode())) {
                            // The old entries are cleared before the size check, so a reply with
                            // an empty child list still empties the backing list and the rows.
                            childlistData.clear();
                            adapter.notifyDataSetChanged();
                            // Rows are added only when the reply holds at least one child; the
                            // notify above has already drawn the cleared state.
                            if (childlist.getData().getChild_list().size()>0){
                                childlistData.addAll(childlist.getData().getChild_list());
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                    break;
            }
        }
        @Override
        public void onFailed(int what, Response<String> response) {
            // 请求失败
            Exception exception = response.getException();
            // Each branch only dismisses the wait dialog, so every failure type ends the same way
            // with no message to the user.
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
        @Override
        public void onFinish(int what) {
            // The isShowing guard makes this a no-op when onFailed has already dismissed the
            // dialog or onStart skipped showing it.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
