/*
 * onCreate finds the views by hand, then initViews reads the user id and wires the adapter,
 * initEvents adds the listeners, and get_child_list loads the list once. Unlike the team screen,
 * there is no reload in onResume. The load is NoHttp request 36, with a wait dialog shown in
 * onStart and closed in onFinish, and its rows refill childlistData in place. Tapping a member
 * with a positive count starts a new instance of this same activity, so each step down adds a
 * screen to the back stack.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.UserCenterVipAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChildList;
import com.shopping.mall.kuayu.model.data.ChildListDataChildList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The direct members of the member whose "user_id" the team screen passes, from GET_CHILD_LIST
 * (type "1") for that user. A member who has members of their own opens this screen again.
 */
public class UserCenterViplowerActivity extends BaseActivity {
    /**
     * Filled by findViewById in onCreate before initViews, which needs them.
     */
    TextView te_sendmessage_title;
    Button imag_button_close;
    RecyclerView rv_screens_list;
    TextView tv_screens_empty;
    /**
     * The same list object the adapter holds; it is cleared and refilled, never replaced.
     */
    List<ChildListDataChildList> childlistData = new ArrayList<>();
    UserCenterVipAdapter adapter;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_viplower);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        rv_screens_list = (RecyclerView) findViewById(R.id.rv_screens_list);
        tv_screens_empty = (TextView) findViewById(R.id.tv_screens_empty);
        initViews();
        initEvents();
        // Runs after initViews, since it needs userId and the adapter.
        get_child_list();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_viplower_title));
        tv_screens_empty.setText(getString(R.string.screens_vip_empty));
        // Null when the extra is absent; get_child_list then shows the empty text without sending
        // a request.
        userId = getIntent().getStringExtra("user_id");
        rv_screens_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCenterVipAdapter(childlistData, this);
        rv_screens_list.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        // Set here, after initViews has made the adapter, because the adapter is still null before
        // that.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position >= childlistData.size()) {
                    return;
                }
                // Same rule as the team screen: a null or empty count is ignored, and "1" opens
                // the member. "0", or text that is not a number, gives the no-members toast.
                String count = childlistData.get(position).getFirst_count();
                if (TextUtils.isEmpty(count)) {
                    return;
                }
                try {
                    if (Double.parseDouble(count) > 0) {
                        Intent intent = new Intent(UserCenterViplowerActivity.this, UserCenterViplowerActivity.class);
                        // The new screen gets this member's id and loads that member's direct
                        // members.
                        intent.putExtra("user_id", "" + childlistData.get(position).getUser_id());
                        startActivity(intent);
                    } else {
                        toast("该会员暂时还没有下级会员");
                    }
                } catch (NumberFormatException e) {
                    toast("该会员暂时还没有下级会员");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    private void get_child_list() {
        if (TextUtils.isEmpty(userId)) {
            tv_screens_empty.setVisibility(View.VISIBLE);
            return;
        }
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // Created only after both checks pass, so an early return leaves no dialog.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_CHILD_LIST, RequestMethod.POST);
        request.add(PostData.type, "1");
        request.add(PostData.user_id, userId);
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // onSucceed accepts only what 36.
        requestQueue.add(36, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !UserCenterViplowerActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Any other what or a non-200 status is ignored, and the dialog still closes in
            // onFinish.
            if (what != 36 || response.getHeaders().getResponseCode() != 200) {
                return;
            }
            ChildList childList = json.fromJson(response.get(), ChildList.class);
            if (!"0".equals(childList.getCode())) {
                toast(childList.getMsg());
                return;
            }
            // Cleared first, so a null data or child_list leaves an empty list and shows the empty
            // text.
            childlistData.clear();
            if (childList.getData() != null && childList.getData().getChild_list() != null) {
                childlistData.addAll(childList.getData().getChild_list());
            }
            adapter.notifyDataSetChanged();
            tv_screens_empty.setVisibility(childlistData.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
            // Runs after either outcome, closing the dialog.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
