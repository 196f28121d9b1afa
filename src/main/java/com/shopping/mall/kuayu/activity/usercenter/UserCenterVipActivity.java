/*
 * initViews builds one member page per level and keeps its page view, empty text, member list and
 * adapter at the same index. The pages are shown through UserCenterOrderActivity.PagesAdapter. Tab
 * taps move the pager, and its page-change listener recolours the tabs and calls loadMembers;
 * onResume reloads the page in view. loadMembers uses the page index as the NoHttp what, which
 * onSucceed uses to pick the list, adapter and empty text to refresh. Taps on a member go through
 * openMember with that page's list.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * My team by level: three tabs (一级, 二级, 三级会员) over a ViewPager, each the members of that
 * level from GET_CHILD_LIST (type "1", "2", "3"). Tapping a member who has members opens
 * UserCenterViplowerActivity for them.
 */
public class UserCenterVipActivity extends BaseActivity {
    /**
     * Sizes the page arrays and loops, and bounds the what values onSucceed accepts to 0-2.
     */
    static final int LEVELS = 3;

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_img1)
    Button main_img1;
    @BindView(R.id.main_img2)
    Button main_img2;
    @BindView(R.id.main_img3)
    Button main_img3;
    /**
     * Same order as the pages: index i is level i + 1.
     */
    Button[] tabs;
    View[] pages = new View[LEVELS];
    TextView[] emptyViews = new TextView[LEVELS];
    List<List<ChildListDataChildList>> members = new ArrayList<>();
    List<UserCenterVipAdapter> adapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_vip);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_vip_title));
        tabs = new Button[]{main_img1, main_img2, main_img3};
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < LEVELS; i++) {
            // Final so the click listener below captures this page's list, the same object the
            // adapter shows and onSucceed refills.
            final List<ChildListDataChildList> list = new ArrayList<>();
            members.add(list);
            pages[i] = inflater.inflate(R.layout.screens_list_page, viewpager, false);
            emptyViews[i] = (TextView) pages[i].findViewById(R.id.tv_screens_empty);
            emptyViews[i].setText(getString(R.string.screens_vip_empty));
            RecyclerView recyclerView = (RecyclerView) pages[i].findViewById(R.id.rv_screens_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            UserCenterVipAdapter adapter = new UserCenterVipAdapter(list, this);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openMember(list, position);
                }
            });
            adapters.add(adapter);
            recyclerView.setAdapter(adapter);
        }
        // A limit of 2 keeps all three pages attached.
        viewpager.setOffscreenPageLimit(LEVELS - 1);
        viewpager.setAdapter(new UserCenterOrderActivity.PagesAdapter(pages));
        // Only colours the first tab; the first load of page 0 comes from onResume.
        selectTab(0);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        for (Button tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Each visit to a page fetches it again.
                loadMembers(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMembers(viewpager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // Moving the pager fires onPageSelected; the tab already shown is not reloaded.
                viewpager.setCurrentItem(i);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.screens_red : R.color.screens_text));
        }
    }

    /**
     * Taps outside the list's range are ignored.
     */
    private void openMember(List<ChildListDataChildList> list, int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        // The count is text. A null or empty count ends silently, and a number above zero, such as
        // "3" or "2.0", opens the member. "0", or text that is not a number, gives the same
        // no-members toast.
        String count = list.get(position).getFirst_count();
        if (TextUtils.isEmpty(count)) {
            return;
        }
        try {
            if (Double.parseDouble(count) > 0) {
                Intent intent = new Intent(this, UserCenterViplowerActivity.class);
                // The id is turned into text because UserCenterViplowerActivity reads it with
                // getStringExtra.
                intent.putExtra("user_id", "" + list.get(position).getUser_id());
                startActivity(intent);
            } else {
                toast("该下级暂时还没有会员");
            }
        } catch (NumberFormatException e) {
            toast("该下级暂时还没有会员");
        }
    }

    /**
     * Loads the members of level index + 1; the request's what is the page index.
     */
    void loadMembers(int index) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_CHILD_LIST, RequestMethod.POST);
        // The level is index + 1: page 0 asks for "1" and page 2 for "3".
        request.add(PostData.type, String.valueOf(index + 1));
        request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // Requests for several pages can be in flight at once, and the what index keeps each
        // answer on its own page.
        requestQueue.add(index, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        // This screen shows no wait dialog, so start and finish do nothing.
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Drops any what outside 0-2 and any non-200 response, so an index cannot run past
            // members or emptyViews.
            if (what < 0 || what >= LEVELS || response.getHeaders().getResponseCode() != 200) {
                return;
            }
            ChildList childList = json.fromJson(response.get(), ChildList.class);
            // A code other than "0" leaves the page's rows as they were and shows the server
            // message.
            if (!"0".equals(childList.getCode())) {
                toast(childList.getMsg());
                return;
            }
            List<ChildListDataChildList> list = members.get(what);
            // Cleared before filling, so a null data or child_list empties the page and shows the
            // empty text.
            list.clear();
            if (childList.getData() != null && childList.getData().getChild_list() != null) {
                list.addAll(childList.getData().getChild_list());
            }
            adapters.get(what).notifyDataSetChanged();
            emptyViews[what].setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
        }
    };
}
