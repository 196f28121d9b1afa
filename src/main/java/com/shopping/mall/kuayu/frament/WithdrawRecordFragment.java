/*
 * Shows withdrawal records in a SmartRefreshLayout. onCreateView wires the views, installs the
 * refresh and load-more listeners and requests page 1. load(p) posts to WITHDRAW_LOG and uses the
 * page number as the NoHttp request id. One shared listener parses each reply into String[] rows
 * via row() and refreshes RecordAdapter. records, page and count are shared across these steps,
 * and onDestroyView cancels pending requests.
 */
package com.shopping.mall.kuayu.frament;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of withdrawal records (of the balance and of the bonus), 10 a page from
 * user/withdraw_log. The type given to getInstance picks the records by state: "0" under review,
 * "1" paid out, "2" all of them. Pull down reloads, pull up loads the next page.
 */
public class WithdrawRecordFragment extends Fragment {
    private static final String ARG_TYPE = "type";

    SmartRefreshLayout srl_withdraw;
    RecyclerView rv_withdraw;
    TextView tv_withdraw_empty;
    /**
     * Each entry holds the four display strings from row(), so parsing happens once per reply
     * rather than on every bind.
     */
    final List<String[]> records = new ArrayList<>();
    RecordAdapter adapter = new RecordAdapter();
    RequestQueue requestQueue;
    /**
     * The last page applied. onSucceed sets it from the request id, so a failed load-more leaves
     * it unchanged and the next pull retries the same page.
     */
    int page = 1;
    /**
     * The total that the server reports; it stays 0 until the first reply arrives. For example,
     * with count 25 and 20 rows loaded, load-more requests page 3. At 25 rows it ends with the
     * toast instead.
     */
    int count;

    /**
     * A records page for the given state: 0 under review, 1 paid out, 2 all.
     */
    public static WithdrawRecordFragment getInstance(int type) {
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_record, container, false);
        srl_withdraw = (SmartRefreshLayout) view.findViewById(R.id.srl_withdraw);
        rv_withdraw = (RecyclerView) view.findViewById(R.id.rv_withdraw);
        tv_withdraw_empty = (TextView) view.findViewById(R.id.tv_withdraw_empty);
        rv_withdraw.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_withdraw.setAdapter(adapter);
        srl_withdraw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(1);
            }
        });
        srl_withdraw.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A pull-up before page 1 arrives compares 0 with 0 and takes the else branch.
                if (records.size() < count) {
                    load(page + 1);
                } else {
                    // Closes the load-more footer at once, since no request will finish it.
                    srl_withdraw.finishLoadMore(0);
                    toast("已经到底啦！");
                }
            }
        });
        // The queue must exist before load(1) on the next line, which adds to it.
        requestQueue = NoHttp.newRequestQueue();
        load(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops pending replies so that none is handled after the view is torn down.
        requestQueue.cancelAll();
        super.onDestroyView();
    }

    private void toast(String msg) {
        // getActivity() is null once the fragment is detached, and an empty server msg is not
        // shown.
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests page p; what is the page number.
     */
    void load(int p) {
        // A missing bundle or argument falls back to 2, which means all records.
        int type = getArguments() == null ? 2 : getArguments().getInt(ARG_TYPE, 2);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.WITHDRAW_LOG, RequestMethod.POST);
        request.add(PostData.user_id, SharePreferencesUtil.getStr(getContext(), "USER_ID"));
        request.add(PostData.token, SharePreferencesUtil.getStr(getContext(), "TOKEN"));
        request.add(PostData.type, String.valueOf(type));
        // The add call below also passes p as the request's what id. onSucceed uses that id to
        // tell a refresh (1) from a later page.
        request.add(PostData.p, p);
        // Connect and read timeouts are 6000 ms each.
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        requestQueue.add(p, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // A non-200 status is dropped without a message, but onFinish still closes the
            // spinners.
            if (srl_withdraw == null || response.getHeaders().getResponseCode() != 200) {
                return;
            }
            try {
                JSONObject object = new JSONObject(response.get());
                // code is compared as text; optString turns a numeric 0 into "0", so that matches
                // too.
                if (!"0".equals(object.optString("code"))) {
                    toast(object.optString("msg"));
                    return;
                }
                JSONObject data = object.optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("list");
                // Only a page-1 reply replaces the rows; later pages append. A refresh after
                // scrolling therefore resets the list to the first page.
                if (what == 1) {
                    records.clear();
                }
                // A reply without data sets count to 0, which makes the next pull-up end
                // immediately.
                count = data == null ? 0 : data.optInt("count");
                // A missing list adds nothing, but page and the empty view are still updated.
                for (int i = 0; list != null && i < list.length(); i++) {
                    records.add(row(list.getJSONObject(i)));
                }
                // For example, a reply to load(3) sets page to 3, so the next pull requests page
                // 4.
                page = what;
                adapter.notifyDataSetChanged();
                // The empty hint shows only when no rows remain, for example when page 1 returns
                // an empty list.
                tv_withdraw_empty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (JSONException e) {
                toast("数据解析失败");
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
            // Both indicators are finished, because the listener does not track which one started
            // the request.
            if (srl_withdraw != null) {
                srl_withdraw.finishRefresh(0);
                srl_withdraw.finishLoadMore(0);
            }
        }
    };

    /**
     * The four texts of a record row: where it goes, when, how much, its state.
     */
    static String[] row(JSONObject record) {
        // w_type 1, 2 and 3 map to bank card, Alipay and WeChat. Any other value, including a
        // missing one, gets the plain label.
        String way;
        switch (record.optString("w_type")) {
            case "1":
                way = "提现到银行卡";
                break;
            case "2":
                way = "提现到支付宝";
                break;
            case "3":
                way = "提现到微信";
                break;
            default:
                way = "提现";
                break;
        }
        String desc = record.optString("desc");
        // A non-empty desc is put in front. For example, desc "X" with w_type 2 gives "X ·
        // 提现到支付宝".
        if (!TextUtils.isEmpty(desc)) {
            way = desc + " · " + way;
        }
        String state;
        switch (record.optString("status")) {
            case "0":
                state = "审核中";
                break;
            case "1":
                state = "已到账";
                break;
            case "2":
                state = "已驳回";
                break;
            // An unknown or missing status leaves the state cell blank.
            default:
                state = "";
                break;
        }
        // money is shown as given, after a minus and a yuan sign: "100.00" becomes "-￥100.00". An
        // absent add_time shows as an empty string.
        return new String[]{way, record.optString("add_time"), "-￥" + record.optString("money"), state};
    }

    /**
     * The adapter reads the fragment's records directly, so it keeps no list of its own and must
     * be notified after records changes.
     */
    class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            String[] record = records.get(position);
            holder.tv_withdraw_way.setText(record[0]);
            holder.tv_withdraw_time.setText(record[1]);
            holder.tv_withdraw_money.setText(record[2]);
            holder.tv_withdraw_state.setText(record[3]);
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_withdraw_way;
            TextView tv_withdraw_time;
            TextView tv_withdraw_money;
            TextView tv_withdraw_state;

            Holder(View itemView) {
                super(itemView);
                tv_withdraw_way = (TextView) itemView.findViewById(R.id.tv_withdraw_way);
                tv_withdraw_time = (TextView) itemView.findViewById(R.id.tv_withdraw_time);
                tv_withdraw_money = (TextView) itemView.findViewById(R.id.tv_withdraw_money);
                tv_withdraw_state = (TextView) itemView.findViewById(R.id.tv_withdraw_state);
            }
        }
    }
}
