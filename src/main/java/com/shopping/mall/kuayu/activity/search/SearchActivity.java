/*
 * Shows a two-pane category browser. The left list holds the entries that the POST in
 * get_cate_list returns. The right list holds the getTmenu() items of the entry at index dnum.
 * Both adapters keep the list instances made in initViews, so the code only clears and refills
 * them in place. The row click listener, the response handler and SearchTypeAdapter's binding all
 * share dnum: clicks set it, and the other two read it to choose the highlight and the right-hand
 * items. onResume empties the right list and fetches again, so each return to the screen reloads
 * the categories.
 */
package com.shopping.mall.kuayu.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.SearchRightAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.model.GetCateList;
import com.shopping.mall.kuayu.model.data.GetCateListData;
import com.shopping.mall.kuayu.model.data.GetCateListDataMenu;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Views from activity_search are bound by ButterKnife.bind in onCreate, so these fields are null
 * until then.
 */
public class SearchActivity extends BaseActivity {


    @BindView(R.id.recycler_view_other)         SwipeMenuRecyclerView recycler_view_other;          // RecyclerView.
    @BindView(R.id.recycler_view_right)         SwipeMenuRecyclerView recycler_view_right;          // RecyclerView.

    /**
     * Inner adapter for the left list; it reads dnum from this activity to draw the highlight.
     */
    SearchTypeAdapter searchTypeAdapter;
    /**
     * Backs the right adapter; it is cleared and refilled, never replaced, so the adapter keeps
     * seeing the same list.
     */
    List<GetCateListDataMenu> tmenu;
    SearchRightAdapter searchTypeRightAdapter;
    private GridLayoutManager mLayoutManager;
    private GridLayoutManager mLayoutManager2;
    /**
     * Backs the left adapter; it is replaced only by a successful response with at least one
     * entry.
     */
    List<GetCateListData> getCateListData;
    GetCateList getCateList;
    int positionLocal=0;
    @BindView(R.id.rl_leftback)                     RelativeLayout rl_leftback; // 返回按钮.
    /**
     * Starts at 0, so the first entry is selected at first. It is kept across reloads, so a
     * refetch keeps the same index when the new list is long enough.
     */
    int dnum=0;// 当前选中的分类位置
    /**
     * Time in milliseconds of the last back press that showed the exit toast; the next press must
     * come within 2000 ms of it.
     */
    private long longexitTime=0;//退出程序
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initViews, which uses the bound recycler views.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // Runs after initViews because the response handler writes into the lists created there.
        get_cate_list();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Empties the right pane while the reload runs; onSucceed refills it from the entry at
        // dnum.
        tmenu.clear();
        searchTypeRightAdapter.notifyDataSetChanged();
        get_cate_list();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press at t=10000 shows the toast and stores 10000. A second press at
        // 11500 gives 1500 ≤ 2000, so the process exits. A press at 13000 instead gives 3000 >
        // 2000 and starts the window again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - longexitTime > 2000) { //System.currentTimeMillis()无论何时调用，肯定大于2000
                Toast.makeText(getApplicationContext(), "再按一次即将退出程序", Toast.LENGTH_SHORT).show();
                longexitTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process, not just this activity, after finishing it.
                System.exit(0);
            }
            // Consuming the press stops the default back handling, which would otherwise finish
            // the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void initViews() {
        // Span count 1 makes the grid a single vertical column.
        mLayoutManager = new GridLayoutManager(SearchActivity.this,1,OrientationHelper.VERTICAL,false);
        recycler_view_other.setLayoutManager(mLayoutManager);
        getCateListData = new ArrayList<GetCateListData>();
        searchTypeAdapter = new SearchTypeAdapter(getCateListData,context);
        recycler_view_other.setAdapter(searchTypeAdapter);
        // The adapter passes this listener to every holder at bind time.
        searchTypeAdapter.setOnItemClickListener(onItemClickListener);


        mLayoutManager2 = new GridLayoutManager(SearchActivity.this,1,OrientationHelper.VERTICAL,false);
        recycler_view_right.setLayoutManager(mLayoutManager2);
        tmenu = new ArrayList<GetCateListDataMenu>();
        // Shares tmenu, so changes made to tmenu show up after notifyDataSetChanged.
        searchTypeRightAdapter = new SearchRightAdapter(tmenu,context);
        recycler_view_right.setAdapter(searchTypeRightAdapter);

    }

    @Override
    protected void initEvents() {
        // Routes to onClick below.
        rl_leftback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_leftback:
                // Closes only this screen, unlike the double back press, which ends the process.
                finish();
                break;
        }
    }



    /**
     * position indexes getCateListData, the list the left rows show. No row can be clicked before
     * the first successful response.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Set before notifying so onBindViewHolder highlights the new row and clears the old
            // one. Example: a click on row 2 gives dnum=2 and the right pane shows entry 2's
            // getTmenu().
            dnum=position;
            searchTypeAdapter.notifyDataSetChanged();
            tmenu.clear();
            // Copies the entry's menu items into the shared list instead of assigning a new list,
            // which the adapter would not see.
            tmenu.addAll(getCateListData.get(position).getTmenu());
            searchTypeRightAdapter.notifyDataSetChanged();
        }
    };



    /**
     * One listener for the category request; 'what' tells the calls apart.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // The dialog shown here is dismissed in onFinish.
            DialogUtils.showDialog(SearchActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // 12 is the 'what' that get_cate_list uses when it queues the request.
            if (what == 12) {
                int responseCode = response.getHeaders().getResponseCode();
                // Responses other than HTTP 200 change nothing here.
                if (responseCode == 200) {
                    getCateList = json.fromJson(response.get().toString(), GetCateList.class);
                    // Only code "0" counts as success; any other code shows the server's message.
                    if ("0".equals(getCateList.getCode())) {
                        // An empty data list leaves the previous left entries on screen.
                        if (getCateList.getData().size() > 0) {
                            getCateListData.clear();
                            getCateListData.addAll(getCateList.getData());
                            searchTypeAdapter.notifyDataSetChanged();
                        }
                        positionLocal=0;
                        tmenu.clear();
                        // Guards the index when the new list is shorter. Example: with dnum=5 and
                        // 3 entries, 5 < 3 is false, so the right pane stays empty and no left row
                        // matches dnum.
                        if (dnum < getCateList.getData().size()) {
                            tmenu.addAll(getCateList.getData().get(dnum).getTmenu());
                        }
                        searchTypeRightAdapter.notifyDataSetChanged();

                    }  else {
                        toast(getCateList.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

            // Each listed error type dismisses the dialog; onFinish below also dismisses it.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                DialogUtils.dismiss();
            } else if (exception instanceof TimeoutError) {
                DialogUtils.dismiss();
            } else if (exception instanceof UnKnownHostError) {
                DialogUtils.dismiss();
            } else if (exception instanceof URLError) {
                DialogUtils.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                DialogUtils.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            // Closes the loading dialog opened in onStart.
            DialogUtils.dismiss();
        }
    };

    private void get_cate_list() {
        // When offline, only a toast appears; no request is made and the lists stay as they are.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // mWaitDialog is a field from BaseActivity; the loading dialog that appears comes from
            // DialogUtils in onStart.
            mWaitDialog = new WaitDialog(this);
            // POST with no parameters; the server returns the whole category tree.
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_ICREATE_LIST, RequestMethod.POST);
            // 6000 ms for both connect and read; a timeout reaches onFailed as TimeoutError.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(12, request, onResponseListener);
        }
    }


    /**
     * A non-static inner class, so it reads this activity's dnum and context directly.
     */
    class SearchTypeAdapter extends SwipeMenuAdapter<SearchTypeAdapter.DefaultViewHolder> {
        /**
         * The same instance as getCateListData, so positions here index that list.
         */
        private List<GetCateListData> titles;
        Context mcontext;
        private OnItemClickListener mOnItemClickListener;

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Replaced on every bind with the adapter's listener.
             */
            OnItemClickListener mOnItemClickListener; // ItemClick of RecyclerView.

            TextView tvTitle;
            ImageView iv_item;
            ImageView iv_shu;
            RelativeLayout rl_one;
            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
                iv_shu= (ImageView) itemView.findViewById(R.id.iv_shu);
                rl_one = (RelativeLayout) itemView.findViewById(R.id.rl_one);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the adapter position, which the activity's listener uses to index
                    // getCateListData.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

        public SearchTypeAdapter(List<GetCateListData> titles,Context context) {
            this.titles = titles;
            this.mcontext = context;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override public int getItemCount() {
            // Returns 0 for a null list.
            return titles == null ? 0 : titles.size();
        }

        @Override public View onCreateContentView(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
        }

        @Override public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            // The holder wraps the content view that SwipeMenuAdapter passes in after it makes the
            // row.
            return new DefaultViewHolder(realContentView); }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            holder.tvTitle.setText(titles.get(position).getCate_name());

            // Both branches set colour, background and marker visibility, because recycled rows
            // would otherwise keep the previous row's styling. The selected row gets blue text
            // (65,177,253), c3 and the marker; other rows get grey 102 text, c12 and no marker.
            if (dnum == (position)){
                holder.tvTitle.setTextColor(Color.rgb(65, 177, 253));
                // Custom fonts only on Android 7 and later
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                }
                holder.iv_shu.setVisibility(View.VISIBLE);
                holder.rl_one.setBackgroundResource(R.color.c3);
            }else {
                holder.tvTitle.setTextColor(Color.rgb(102, 102, 102));
                holder.rl_one.setBackgroundResource(R.color.c12);
                holder.iv_shu.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                }
            }

            // Set at each bind because holders are recycled and built without a listener.
            holder.setOnItemClickListener(mOnItemClickListener); // 单击监听.
        }
    }
}
