/*
 * Shows the signed-in user's shipping addresses in a swipe-menu list and lets the user set a
 * default, edit, delete or add one. Three POST requests (list, set default, delete) share one
 * response listener, which tells them apart by the id handed to the request queue: 6, 24 or 26.
 * Each request is signed with an MD5 of the stored token, user id and PostData.key, with the
 * address id in front for the two that act on one address. After a successful set-default or
 * delete, the handler calls onResume, which fetches the list again. The list created in initViews
 * is shared with the adapter and refilled in place rather than replaced.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.GetAddresses;
import com.shopping.mall.kuayu.model.data.GetAddressesData;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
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
 * 选择收货地址
 */
public class GoodsReceiptActivity extends BaseActivity {

    /**
     * Bound in onCreate by ButterKnife.bind; a tap finishes the activity through defaultFinish.
     */
    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;
    /**
     * One row per entry of getAddressesDatas, laid out by mLayoutManager2.
     */
    @BindView(R.id.grid_recycler)
    SwipeMenuRecyclerView recyclerview;
    /**
     * Opens NewlybuildAddressActivity in add mode ("type" = "1").
     */
    @BindView(R.id.btn_update_new_address)
    TextView btn_update_new_address;

    /**
     * Holds a reference to getAddressesDatas, so refilling that list and calling
     * notifyDataSetChanged redraws the rows.
     */
    GetAddressAdapter getAddressAdapter;
    private GridLayoutManager mLayoutManager2;
    /**
     * Created once in initViews and handed to the adapter; onSucceed clears and refills this same
     * instance.
     */
    List<GetAddressesData> getAddressesDatas;
    /**
     * Rebuilt on every delete tap so its confirm button deletes the row that was tapped.
     */
    private AlertDialog comfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_receipt);
        // Must run before initEvents and initViews, which use the bound views.
        ButterKnife.bind(this);
        initEvents();
        // Creates the list and adapter before get_addresses runs; its reply is delivered later,
        // and onSucceed writes into both.
        initViews();
        get_addresses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list whenever the screen comes back to the foreground, for example after
        // adding or editing in NewlybuildAddressActivity; the set-default and delete handlers also
        // call onResume to reuse this reload.
        get_addresses();
    }

    /**
     * Last parsed list reply; read only in the id 6 branch of onSucceed.
     */
    GetAddresses getAddresses;

    private void get_addresses() {
        // Without a connection only a toast is shown and the rows already shown stay as they are.
        if (!ConsUtils.isNetworkConnected(this)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Each request gets a new wait dialog; onStart shows it, and onFinish or onFailed
            // dismisses it.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_ADDRESS, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // Sign is the MD5 of token, then user id, then PostData.key joined as one string; the
            // delete and set-default requests put the address id in front of the same string.
            request.add(PostData.sign, MD5.GetMD5Code(
                    SharePreferencesUtil.getStr(this, "TOKEN") +
                            SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            //设置超时
            request.setConnectTimeout(6000);
            // Both connect and read time out after 6000 ms.
            request.setReadTimeout(6000);
            // Id 6 routes the reply to the address-list branch of onSucceed.
            requestQueue.add(6, request, onResponseListener);
        }
    }

    @Override
    protected void initViews() {
        // One span, vertical, not reversed, so the grid behaves as a plain single-column list.
        mLayoutManager2 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager2);
        getAddressesDatas = new ArrayList<>();
        getAddressAdapter = new GetAddressAdapter(getAddressesDatas);
        recyclerview.setAdapter(getAddressAdapter);
    }

    @Override
    protected void initEvents() {
        // Both clicks are handled by onClick below, which switches on the view id.
        rl_leftback.setOnClickListener(this);
        btn_update_new_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_leftback://返回
                defaultFinish();
                break;
            case R.id.btn_update_new_address://新增收货地址
                Intent intent = new Intent(this, NewlybuildAddressActivity.class);
                // "type" = "1" asks the form for add mode; the edit path passes "2" together with
                // the row's fields.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Serves all three requests; the int given to requestQueue.add comes back as what in every
     * callback and selects the branch.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Skips showing when the dialog is already up or the activity is finishing; showing a
            // dialog on a finishing activity can throw a window-token error.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == 6) {
                // Only HTTP 200 bodies are parsed; any other status does nothing here, and
                // onFinish still closes the dialog.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    getAddresses = json.fromJson(response.get().toString(), GetAddresses.class);
                    // Server code "0" means success; any other code shows the server's msg and
                    // leaves the current rows untouched.
                    if ("0".equals(getAddresses.getCode())) {
                        // Clear then addAll keeps the list instance the adapter holds; an empty list
                        // (e.g. after deleting the last address) also clears the rows.
                        getAddressesDatas.clear();
                        getAddressesDatas.addAll(getAddresses.getData());
                        getAddressAdapter.notifyDataSetChanged();
                        // Rows are already cleared above, so an empty reply leaves an empty list
                        // plus this toast.
                        if(getAddresses.getData().size()<=0){
                            toast("您还没有填写收货地址额");
                        }
                    } else {
                        toast(getAddresses.getMsg());
                    }
                }
            } else if (what == 24) {
                // Id 24: reply to set_default.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    ChanModel chanModel = json.fromJson(response.get().toString(), ChanModel.class);
                    if ("0".equals(chanModel.getCode())) {
                        toast("设置默认地址成功！");
                        // Reloads so the checked box follows the server's new default rather than
                        // the local toggle.
                        onResume();
                    } else {
                        toast(chanModel.getMsg());
                    }
                }

            } else if (what == 26) {
                // Id 26: reply to del_address; on success the server's own message is shown.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    ChanModel chanModel = json.fromJson(response.get().toString(), ChanModel.class);
                    if ("0".equals(chanModel.getCode())) {
                        toast(chanModel.getMsg());
                        // Reload removes the deleted row from the list.
                        onResume();
                    } else {
                        toast(chanModel.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch below only dismisses the wait dialog, so the user sees no error text;
            // the branches differ only in the exception type they match.
            Exception exception = response.getException();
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
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {// 解析错误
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
            // Called for each request after success or failure, so the dialog also closes on a 200
            // reply with a non-zero code.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    /**
     * Address id of the row bound as default. The checkbox handler compares against it to skip a
     * request when the current default is tapped again; while it is still empty, every tap sends a
     * request.
     */
    String chexId = "";

    /**
     * Binds each GetAddressesData to a row with a default checkbox, an edit area and a delete
     * area; titles is the activity's getAddressesDatas.
     */
    class GetAddressAdapter extends SwipeMenuAdapter<GetAddressAdapter.DefaultViewHolder> {

        private List<GetAddressesData> titles;
        /**
         * Handed to each holder on bind; a tap on the whole row forwards the adapter position to
         * it when it is set.
         */
        private OnItemClickListener mOnItemClickListener;

        public GetAddressAdapter(List<GetAddressesData> titles) {
            this.titles = titles;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibition_user_address, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, final int position) {
            // 自定义字体仅用于 Android 7.0 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.te_user_name.setText(titles.get(position).getConsignee());
                holder.te_user_name.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            } else {
                holder.te_user_name.setText(titles.get(position).getConsignee());
            }
            holder.te_phone.setText(titles.get(position).getMobile());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.te_phone.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            }
            holder.te_address.setText(titles.get(position).getAddress());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.te_address.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.te__change.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
            }

            // is_default "1" checks the box and records the id in chexId; any other value unchecks
            // it, which matters because holders are reused for other rows.
            if ("1".equals(titles.get(position).getIs_default())) {
                holder.chebox_yes.setChecked(true);
                chexId = titles.get(position).getAddress_id();
            } else {
                holder.chebox_yes.setChecked(false);
            }
            holder.setOnItemClickListener(mOnItemClickListener);

            //checkBox 设置默认点击事件
            holder.chebox_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checked default unchecks it, so it is checked again and no
                    // request is sent; any other row calls set_default, and its box stays as
                    // toggled until the reload rebinds the rows.
                    if (chexId.equals(titles.get(position).getAddress_id())) {
                        holder.chebox_yes.setChecked(true);
                    } else {
                        set_default(titles.get(position).getAddress_id());
                    }
                }
            });

            //更改地址事件
            holder.address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode ("type" = "2"): the row's region names, codes, address, consignee,
                    // mobile and zipcode prefill the form, and the address id is sent under both
                    // "address_id" and "addressid".
                    Intent intent = new Intent(GoodsReceiptActivity.this, NewlybuildAddressActivity.class);
                    intent.putExtra("province_name", titles.get(position).getProvince_name());
                    intent.putExtra("city_name", titles.get(position).getCity_name());
                    intent.putExtra("district_name", titles.get(position).getDistrict_name());
                    intent.putExtra("province", titles.get(position).getProvince());
                    intent.putExtra("city", titles.get(position).getCity());
                    intent.putExtra("district", titles.get(position).getDistrict());
                    intent.putExtra("address", titles.get(position).getAddress());
                    intent.putExtra("consignee", titles.get(position).getConsignee());
                    intent.putExtra("mobile", titles.get(position).getMobile());
                    intent.putExtra("type", "2");
                    intent.putExtra("address_id", titles.get(position).getAddress_id());
                    intent.putExtra("zipcode", titles.get(position).getZipcode());
                    intent.putExtra("addressid", titles.get(position).getAddress_id());
                    startActivity(intent);
                }
            });

            //删除地址事件
            holder.address_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 每次重新创建，确保删除的是当前条目
                    comfirmDialog = new AlertDialog.Builder(GoodsReceiptActivity.this)
                            .setTitle("温馨提示")
                            .setIcon(R.drawable.ky_address)
                            .setMessage("您确定要删除该收货地址吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only on the confirm button; the cancel button has a
                                    // null listener and just closes the dialog.
                                    del_address(titles.get(position).getAddress_id());
                                }
                            }).create();
                    comfirmDialog.show();
                }
            });
        }

        /**
         * Caches a row's views, looked up once per inflated row, and forwards taps on the whole
         * row to the adapter's item listener.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            OnItemClickListener mOnItemClickListener;
            TextView te_ch_mo_title;
            TextView te_delete;
            ImageView btn_change;
            ImageView btn_delete;
            RelativeLayout rl_background;

            CheckBox chebox_yes;

            RelativeLayout address_edit;
            RelativeLayout address_shanchu;

            TextView te_user_name;
            TextView te_phone;
            TextView te_address;
            TextView te__change;


            public DefaultViewHolder(View itemView) {
                super(itemView);
                // The holder itself receives row taps; see onClick below.
                itemView.setOnClickListener(this);

                te_user_name = (TextView) itemView.findViewById(R.id.te_user_name);
                te_phone = (TextView) itemView.findViewById(R.id.te_phone);
                te_address = (TextView) itemView.findViewById(R.id.te_address);
                te__change = (TextView) itemView.findViewById(R.id.te__change);


                te_delete = (TextView) itemView.findViewById(R.id.te_delete);

                chebox_yes = (CheckBox) itemView.findViewById(R.id.chebox_yes);

                address_edit = (RelativeLayout) itemView.findViewById(R.id.address_edit);
                address_shanchu = (RelativeLayout) itemView.findViewById(R.id.address_shanchu);
                rl_background = (RelativeLayout) itemView.findViewById(R.id.rl_background);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                    // adapter is changing, and that value is passed on unchanged.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * 删除地址
     *
     * @param address_id
     */
    private void del_address(String address_id) {
        if (!ConsUtils.isNetworkConnected(this)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Same wait-dialog handling as get_addresses.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.DEL_ADDRESS, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.address_id, address_id);
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // Sign is the MD5 of address id + token + user id + PostData.key; e.g. address id "12"
            // puts "12" at the very start of the hashed string.
            request.add(PostData.sign, MD5.GetMD5Code(
                    address_id +
                            SharePreferencesUtil.getStr(this, "TOKEN") +
                            SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            //设置超时
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // Id 26 routes the reply to the delete branch of onSucceed.
            requestQueue.add(26, request, onResponseListener);
        }
    }

    /**
     * 设置默认地址事件
     *
     * @param address_id
     */
    private void set_default(String address_id) {
        if (!ConsUtils.isNetworkConnected(this)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Same wait-dialog handling as get_addresses.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SET_DEFAULT, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.address_id, address_id);
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // Sign is built like the delete sign: address id, then token, then user id, then
            // PostData.key.
            request.add(PostData.sign, MD5.GetMD5Code(
                    address_id +
                            SharePreferencesUtil.getStr(this, "TOKEN") +
                            SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            //设置超时
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // Id 24 routes the reply to the set-default branch, which reloads the list on success.
            requestQueue.add(24, request, onResponseListener);
        }
    }

}
