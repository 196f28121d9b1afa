/*
 * initViews builds one list page per entry of TYPES and keeps the page, its empty text, its
 * backing list and its adapter at the same index. Tab taps and swipes both end in the pager's
 * page-change listener, which recolours the tabs and calls loadOrders; onResume reloads the page
 * in view. loadOrders posts that page's state and reads the answer through org.json. It then
 * refills the page's list in place, so notifying its adapter is enough to show the new rows.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.UserCenterOrderFAdapter;
import com.shopping.mall.kuayu.adapter.newadapter.HistryOrderAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.data.OrderDataList;
import com.shopping.mall.kuayu.model.entity.HistryorderEntity;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All my orders: five tabs (全部, 待付款, 待发货, 待收货, 已完成) over a ViewPager, one list per
 * order state, each loaded from user/all_order with that state ("0" for all). A page is loaded
 * when it is shown, and again when the screen comes back.
 */
public class UserCenterOrderActivity extends BaseActivity {
    /** The order state each tab asks for: all, unpaid, to ship, to receive, completed. */
    static final String[] TYPES = {"0", "1", "4", "3", "5"};
    /** The completed tab shows its rows with HistryOrderAdapter, the others with their state. */
    static final int COMPLETED = 4;

    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_img1)
    TextView main_img1;
    @BindView(R.id.main_img2)
    TextView main_img2;
    @BindView(R.id.main_img3)
    TextView main_img3;
    @BindView(R.id.main_img4)
    TextView main_img4;
    @BindView(R.id.main_img5)
    TextView main_img5;
    /**
     * Same order as TYPES: index i of tabs, pages, emptyViews, orderLists and adapters all
     * describe the same tab.
     */
    TextView[] tabs;
    View[] pages = new View[TYPES.length];
    TextView[] emptyViews = new TextView[TYPES.length];
    /**
     * Holds a list for every index, but the one at COMPLETED stays empty, since that page's
     * adapter reads completedList.
     */
    List<List<OrderDataList>> orderLists = new ArrayList<>();
    List<RecyclerView.Adapter> adapters = new ArrayList<>();
    List<HistryorderEntity> completedList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_order);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_screens_title)).setText(getString(R.string.screens_order_title));
        tabs = new TextView[]{main_img1, main_img2, main_img3, main_img4, main_img5};
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < TYPES.length; i++) {
            // Inflated with the pager for layout parameters but not attached; PagesAdapter adds it
            // when the pager asks for the page.
            pages[i] = inflater.inflate(R.layout.screens_list_page, viewpager, false);
            emptyViews[i] = (TextView) pages[i].findViewById(R.id.tv_screens_empty);
            emptyViews[i].setText(getString(R.string.screens_order_empty));
            RecyclerView recyclerView = (RecyclerView) pages[i].findViewById(R.id.rv_screens_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            List<OrderDataList> orders = new ArrayList<>();
            orderLists.add(orders);
            // Each adapter keeps the list object passed here, which loadOrders later clears and
            // refills rather than replaces.
            RecyclerView.Adapter adapter = i == COMPLETED ? new HistryOrderAdapter(completedList, this)
                    : new UserCenterOrderFAdapter(orders, this);
            adapters.add(adapter);
            recyclerView.setAdapter(adapter);
        }
        // A limit of 4 keeps all five pages attached, so switching tabs never rebuilds a page and
        // its rows stay until the next load.
        viewpager.setOffscreenPageLimit(TYPES.length - 1);
        viewpager.setAdapter(new PagesAdapter(pages));
        // Only colours the first tab. The first load comes from onResume, which runs right after
        // onCreate.
        selectTab(0);
    }

    @Override
    protected void initEvents() {
        rl_leftback.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Every visit reloads the page, even one loaded before.
                loadOrders(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrders(viewpager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_leftback) {
            defaultFinish();
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // Changing the page fires onPageSelected, which does the colouring and loading.
                // Tapping the tab already shown changes nothing, so that page is not reloaded.
                viewpager.setCurrentItem(i);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at position turns red; the rest take the normal text colour.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.screens_red : R.color.screens_text));
        }
    }

    /**
     * Loads the orders of page position's state and shows them, or the empty text.
     */
    void loadOrders(final int position) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        // position indexes TYPES, so it must be 0-4; for example, page 2 sends "4" and page 3
        // sends "3".
        body.put("type", TYPES[position]);
        RetrofitFactory.getInstance().show_histroyorder(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // On an HTTP error or an empty body, the rows shown before stay as they were.
                if (!response.isSuccessful() || response.body() == null) {
                    toast("数据请求失败");
                    return;
                }
                try {
                    // The body arrives as an untyped object, so Gson writes it back to JSON text
                    // and org.json reads code, msg and data from it. A missing or non-numeric code
                    // counts as -1, which is treated as an error.
                    JSONObject object = new JSONObject(gson.toJson(response.body()));
                    if (object.optInt("code", -1) != 0) {
                        toast(object.optString("msg"));
                        return;
                    }
                    JSONArray data = object.optJSONArray("data");
                    // A missing data array is treated as empty, which clears the page and shows
                    // the empty text.
                    String rows = data == null ? "[]" : data.toString();
                    int size;
                    // The completed page's rows are parsed as HistryorderEntity and the others as
                    // OrderDataList, matching the adapter chosen for each index in initViews.
                    if (position == COMPLETED) {
                        List<HistryorderEntity> list = gson.fromJson(rows, new TypeToken<List<HistryorderEntity>>() {
                        }.getType());
                        completedList.clear();
                        completedList.addAll(list);
                        size = completedList.size();
                    } else {
                        List<OrderDataList> list = gson.fromJson(rows, new TypeToken<List<OrderDataList>>() {
                        }.getType());
                        orderLists.get(position).clear();
                        orderLists.get(position).addAll(list);
                        size = orderLists.get(position).size();
                    }
                    // The adapter at position is the one built over the list just refilled.
                    adapters.get(position).notifyDataSetChanged();
                    emptyViews[position].setVisibility(size == 0 ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    // Only the JSONObject constructor throws here, and the page keeps its old
                    // rows.
                    toast("数据解析失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toast("网络暂时出问题了");
            }
        });
    }

    /**
     * A pager over views made beforehand, one page each (also the team screen's pager).
     */
    static class PagesAdapter extends PagerAdapter {
        /**
         * The array is held as given. Each view is also the key object the pager keeps for its
         * page.
         */
        private final View[] pages;

        PagesAdapter(View[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // True only for the same instance, since instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in pages, so instantiateItem can attach it again.
            container.removeView((View) object);
        }
    }
}
