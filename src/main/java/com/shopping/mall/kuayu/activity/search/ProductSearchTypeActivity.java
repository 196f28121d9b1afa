/*
 * Two-pane category browser: on create and on each resume it posts to the category-list endpoint
 * and fills a left list with the categories and a right list with the sub-menu of the selected
 * one. dnum holds the selected index and links the three parts: the left row click sets it, the
 * inner adapter reads it to highlight a row, and the response handler reads it to pick which
 * sub-menu to show. Both lists are backed by field lists that are cleared and refilled in place,
 * so the adapters always see current data. Back pressed twice within two seconds ends the process.
 */
package com.shopping.mall.kuayu.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.shopping.mall.kuayu.utils.ChangedStausColor;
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

import org.zackratos.ultimatebar.UltimateBar;

public class ProductSearchTypeActivity extends BaseActivity {
    SearchTypeAdapter searchTypeAdapter;
    SearchRightAdapter searchTypeRightAdapter;
    @BindView(R.id.recycler_view_other)
    SwipeMenuRecyclerView recycler_view_other;
    private GridLayoutManager mLayoutManager;

    @BindView(R.id.recycler_view_right)
    SwipeMenuRecyclerView recycler_view_right;
    private GridLayoutManager mLayoutManager2;

    @BindView(R.id.tv_sousuo)
    TextView tv_sousuo;
    GetCateList getCateList;
    List<GetCateListData> getCateListData;
    List<GetCateListDataMenu> tmenu;
    int positionLocal = 0;
    /**
     * Selected left-row index; starts at 0 so the first category is selected, and it survives
     * onResume refetches, so the selection stays the same after returning to this screen.
     */
    int dnum = 0;
    private long longexitTime = 0;// 第一次点击的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ChangedStausColor.StausColor(ProductSearchTypeActivity.this, "#ffffff");
        ButterKnife.bind(this);
        initViews();
        initEvents();
        get_cate_list();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Empties the right pane before refetching so old sub-items are not shown while loading;
        // the response refills it from the dnum entry. Since onResume also follows onCreate, a
        // fresh launch sends two requests.
        tmenu.clear();
        searchTypeRightAdapter.notifyDataSetChanged();
        get_cate_list();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            UltimateBar ultimateBar = new UltimateBar(this);
            ultimateBar.setHintBar();
        }
    }
    @Override
    protected void initViews() {
        // Span count 1 makes the grid a single-column vertical list.
        mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        //设置布局管理器
        recycler_view_other.setLayoutManager(mLayoutManager);
        getCateListData = new ArrayList<>();
        // The adapter keeps this same list object; the response handler clears and refills it
        // rather than replacing it, which is what keeps the adapter in step.
        searchTypeAdapter = new SearchTypeAdapter(getCateListData,context);

        recycler_view_other.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setOnItemClickListener(onItemClickListener);//itemclick监听器


        mLayoutManager2 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        //设置布局管理器
        recycler_view_right.setLayoutManager(mLayoutManager2);
        tmenu = new ArrayList<>();
        // tmenu is shared the same way with the right adapter, so every change to it must be
        // followed by notifyDataSetChanged.
        searchTypeRightAdapter = new SearchRightAdapter(tmenu,context);
        recycler_view_right.setAdapter(searchTypeRightAdapter);
    }

    @Override
    protected void initEvents() {
        tv_sousuo.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sousuo:
                Intent intent = new Intent(this, SearchProductActivity.class);
                startActivity(intent);
                break;

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: the first press at time t shows the toast and records t (the initial 0
            // guarantees this). A press at t+1500 exits, while a press at t+2500 shows the toast
            // again and records the new time.
            if ((System.currentTimeMillis() - longexitTime) > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(getApplicationContext(), "再按一次即将退出程序", Toast.LENGTH_SHORT).show();
                longexitTime = System.currentTimeMillis();// 更新点击时间
            } else {// 两次按键小于2秒时，退出应用
                finish();
                // Ends the whole process after finishing, not just this activity.
                System.exit(0);
                return true;
            }
            // Consumes the first press so the default back handling does not close the screen.
            return true;
        }
        // 习惯性的将不处理的按键传递给父类来处理
        return super.onKeyDown(keyCode, event);
    }
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // dnum is set before notifyDataSetChanged so the rebind moves the highlight to the
            // tapped row.
            dnum = position;
            searchTypeAdapter.notifyDataSetChanged();
            tmenu.clear();
            // Reads from the list the left rows show, which a reply with no categories or a failure
            // code leaves as it was.
            tmenu.addAll(getCateListData.get(position).getTmenu());
            searchTypeRightAdapter.notifyDataSetChanged();
        }
    };



private void get_cate_list() {

    // Without a network only a toast is shown; both lists keep what they hold, so after onResume
    // the right pane stays empty.
    if (!ConsUtils.isNetworkConnected(context)) {
        toast(getString(R.string.str_no_network));
    } else {
        mWaitDialog = new WaitDialog(ProductSearchTypeActivity.this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_ICREATE_LIST, RequestMethod.POST);
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // The what code 12 links this request to the check in onSucceed; the 6 s connect and read
        // timeouts surface as TimeoutError in onFailed.
        requestQueue.add(12, request, onResponseListener);
    }
}

    /**
     * Response监听。
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Paired with onFinish, which dismisses the dialog once the request ends, whichever
            // way it ends.
            DialogUtils.showDialog(ProductSearchTypeActivity.this,"加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == 12) {
                // A non-200 status falls through with no message and no change to either list.
                if (response.getHeaders().getResponseCode() == 200) {
                  getCateList = json.fromJson(response.get().toString(), GetCateList.class);
                    // Only the code string "0" counts as success; any other code shows the
                    // server's msg.
                    if ("0".equals(getCateList.getCode())) {
                        // An empty category list leaves the left pane as it was instead of
                        // blanking it.
                        if (getCateList.getData().size() > 0) {
                            getCateListData.clear();
                            getCateListData.addAll(getCateList.getData());
                            searchTypeAdapter.notifyDataSetChanged();
                        }
                        positionLocal=0;
                        tmenu.clear();
                        // Bounds check against the new reply: if dnum is 5 and only 3 categories
                        // come back, the right pane stays empty and no left row is highlighted,
                        // because dnum is not reset.
                        if (dnum < getCateList.getData().size()) {
                            tmenu.addAll(getCateList.getData().get(dnum).getTmenu());
                        }
                        searchTypeRightAdapter.notifyDataSetChanged();
                    } else {
                        toast(getCateList.getMsg());
                    }

                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch only dismisses the dialog, so no failure message is shown; other
            // exception types do nothing here, and onFinish still dismisses.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                DialogUtils.dismiss();
            } else if (exception instanceof TimeoutError) {// 请求超时
                DialogUtils.dismiss();
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                DialogUtils.dismiss();
            } else if (exception instanceof URLError) {// URL是错的
                DialogUtils.dismiss();
            } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                DialogUtils.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
       // Runs after both onSucceed and onFailed.
       DialogUtils.dismiss();
        }
    };
//    数据适配器
class SearchTypeAdapter extends SwipeMenuAdapter<SearchTypeAdapter.DefaultViewHolder> {
    Context mcontext;
    /**
     * Same list object as the activity's getCateListData. Because the adapter is an inner class,
     * onBindViewHolder can read the activity's dnum and context directly.
     */
    private List<GetCateListData> titles;
    private OnItemClickListener mOnItemClickListener;

    public SearchTypeAdapter(List<GetCateListData> titles,Context context) {
        this.titles = titles;
        this.mcontext = context;
    }

    //itemclick监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;

    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.tvTitle.setText(titles.get(position).getCate_name());
        // Both branches set text colour, marker visibility, background and typeface, because
        // holders are recycled; leaving one out would carry the highlight over to a reused row.
        if(dnum == position){
            holder.tvTitle.setTextColor(Color.rgb(65,177,253));
            // Custom fonts only on Android 7 and later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            }
            holder.iv_shu.setVisibility(View.VISIBLE);
            holder.rl_one.setBackgroundResource(R.color.c12);
        }else{
            holder.tvTitle.setTextColor(Color.rgb(102,102,102));
            holder.rl_one.setBackgroundResource(R.color.c3);
            holder.iv_shu.setVisibility(View.GONE);
            // The same asset font is loaded in both branches, so selected and unselected rows
            // differ only in colour, marker and background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            }
        }
        // Passed again on each bind, so a recycled holder always reports to the current listener.
        holder.setOnItemClickListener(mOnItemClickListener);//子条目点击监听器
    }

    class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_item;
        TextView tvTitle;
        ImageView iv_shu;
        RelativeLayout rl_one;
        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, not only the title text.
            itemView.setOnClickListener(this);
            tvTitle = itemView.findViewById(R.id.tv_title);
            iv_item = itemView.findViewById(R.id.iv_item);
            iv_shu = itemView.findViewById(R.id.iv_shu);
            rl_one = itemView.findViewById(R.id.rl_one);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reports the holder's current adapter position, which after data changes can
                // differ from the position it was bound at.
                mOnItemClickListener.onItemClick(getAdapterPosition());//使用监听器接受activity中传过来的方法，然后使用get方法直接调用
            }
        }
    }
}
}
