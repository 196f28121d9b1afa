/*
 * Collects a delivery address (region, detail line, consignee, phone and zipcode) and posts it to
 * the server as a new or edited address, or deletes an existing one. The intent's "type" extra
 * picks the mode: "1" means add, and any other value prefills the fields and region ids from
 * intent extras and shows the delete button. The region picker is built during onCreate from the
 * assets file province.json: parseData turns it into JsonBean provinces, initJsonData flattens
 * them into three parallel name lists, and getAddressCode maps a picker choice back to province,
 * city and district ids. The add, edit and delete requests share one response listener, which
 * tells them apart by the request codes 7, 25 and 26.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.JsonBean;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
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

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;

import org.json.JSONArray;

//新建收货地址
public class NewlybuildAddressActivity extends BaseActivity {
    /**
     * Built on the first tap of the delete button and reused on later taps.
     */
    private AlertDialog comfirmDialog;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;            //界面Title
    @BindView(R.id.imag_button_close)
    Button imag_button_close;                  //返回键
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;                   //删除
    @BindView(R.id.btm_change_address)
    Button btm_change_address;                   //保存
    @BindView(R.id.linne_1)
    RelativeLayout linne_1;                  //选择地址
    @BindView(R.id.te_user_privence)
    TextView te_user_privence;                  // 地址展示
    @BindView(R.id.te_user_address_title)
    EditText te_user_address_title;                          //详细地址
    @BindView(R.id.te_address_user_name)
    EditText te_address_user_name;                          //收货人姓名
    @BindView(R.id.te_user_phone)
    EditText te_user_phone;                          // 联系电话
    @BindView(R.id.te_user_reconison_code)
    EditText te_user_reconison_code;                          // 邮政编码
    /**
     * Kept so that add_address can read the "type" extra again when saving.
     */
    Intent intent;
    /**
     * Read from the "addressid" extra; it is the id the delete request sends, while the edit
     * request reads the "address_id" extra.
     */
    private String addressid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlybuild_address);
        ButterKnife.bind(this);
        // initViews runs first so that the bound views and the prefilled region ids exist before
        // listeners are set. initJsonData then builds pvOptions, which the linne_1 click handler
        // shows.
        initViews();
        initEvents();

        initJsonData();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to the drawable's minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        intent = getIntent();
        addressid = intent.getStringExtra("addressid");
        // A null or any other value of "type" falls into the edit branch.
        if ("1".equals(intent.getStringExtra("type"))) {
            te_sendmessage_title.setText("添加新地址");
        } else {
            btn_view_top_send.setVisibility(View.VISIBLE);
            btn_view_top_send.setText("删除");
            te_sendmessage_title.setText(getString(R.string.str_updatre_user_address));
            // The three names are joined with no separator. A missing extra becomes the text
            // "null" through string concatenation.
            te_user_privence.setText(intent.getStringExtra("province_name") + intent.getStringExtra("city_name") + intent.getStringExtra("district_name"));
            te_user_address_title.setText(intent.getStringExtra("address"));
            te_address_user_name.setText(intent.getStringExtra("consignee"));
            te_user_phone.setText(intent.getStringExtra("mobile"));
            // The region ids come from the extras, so saving without reopening the picker sends
            // the old region. initJsonData does not reset these fields.
            provinceID = intent.getStringExtra("province");
            cityID = intent.getStringExtra("city");
            localID = intent.getStringExtra("district");
            te_user_reconison_code.setText(intent.getStringExtra("zipcode"));
        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        linne_1.setOnClickListener(this);
        btm_change_address.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btm_change_address:
                addressyz();
                break;
            case R.id.linne_1:
                pvOptions.show();
                break;
            case R.id.btn_view_top_send:
                // The cancel button has a null listener, so it only closes the dialog. Only the
                // confirm button triggers the delete request.
                if (comfirmDialog == null) {
                    comfirmDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setIcon(R.drawable.ky_address).setMessage("您确定要删除该收货地址吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            del_address(addressid);
                        }
                    })
                            .create();
                }
                // Confirming the dialog leads to del_address and the response handler for code 26.
                comfirmDialog.show();
                break;
        }
    }

    /**
     * 校验地址信息
     */
    public void addressyz() {
        // The checks run in order and only the first failure is shown. The region check compares
        // against the placeholder text, so it passes in edit mode, where the label is prefilled.
        // The zipcode field is not checked and may be sent empty.
        if ("请点击选择区域".equals(te_user_privence.getText().toString())) {
            toast("所在地区不能为空额");
        } else if (te_address_user_name.getText().toString().isEmpty()) {
            toast("收货人不能为空额");
        } else if (te_user_phone.getText().toString().isEmpty()) {
            toast("联系人也不能为空额");
        } else if (te_user_address_title.getText().toString().isEmpty()) {
            toast("详细地址不能为空额");
        } else {
            add_address();
        }
    }

    /**
     * One listener serves all three requests. The what argument is the code passed to
     * requestQueue.add: 7 for add, 25 for edit and 26 for delete.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The isFinishing check keeps a wait dialog from being shown for an activity that
                // is already closing.
                if (mWaitDialog != null && !mWaitDialog.isShowing() && !NewlybuildAddressActivity.this.isFinishing()) {
                    mWaitDialog.show();
                }


            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Code 7 is the add request.
                if (what == 7) {
                    // 请求结果码
                    int responseCode = response.getHeaders().getResponseCode();
                    // A response other than HTTP 200 falls through with no message. For a 200
                    // response, the body is parsed into ChanModel, a code of "0" counts as
                    // success, and the server's msg is toasted in both outcomes.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        //服务器处理完客户端的请求，并已将所请求的文档发送给客户端。
                        //请求的文档的数据体返回给客户端。
                        ChanModel generalModel = json.fromJson(response.get().toString(),
                                ChanModel.class);
                        // Only on success does the activity call defaultFinish. On failure the
                        // form stays open so it can be edited and saved again.
                        if ("0".equals(generalModel.getCode())) {
                            toast(generalModel.getMsg());
                            defaultFinish();
                        } else {
                            toast(generalModel.getMsg());
                        }
                    }
                } else if (what == 25) {
                    // 请求结果码
                    int responseCode = response.getHeaders().getResponseCode();
                    // Code 25, the edit request, is handled the same way as the add request.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        //服务器处理完客户端的请求，并已将所请求的文档发送给客户端。
                        //请求的文档的数据体返回给客户端。
                        ChanModel generalModel = json.fromJson(response.get().toString(),
                                ChanModel.class);
                        if ("0".equals(generalModel.getCode())) {
                            toast(generalModel.getMsg());
                            defaultFinish();
                        } else {
                            toast(generalModel.getMsg());
                        }
                    }
                } else if (what == 26) {
                    // 请求结果码
                    int responseCode = response.getHeaders().getResponseCode();
                    // Code 26, the delete request.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        //服务器处理完客户端的请求，并已将所请求的文档发送给客户端。
                        //请求的文档的数据体返回给客户端。
                        ChanModel generalModel = json.fromJson(response.get().toString(),
                                ChanModel.class);
                        if ("0".equals(generalModel.getCode())) {
                            toast(generalModel.getMsg());
                            // As after add and edit, this screen closes and the address list
                            // below it reloads.
                            defaultFinish();
                        } else {
                            toast(generalModel.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Every exception branch below does the same thing: it dismisses the wait dialog
                // and shows no message. The instanceof chain only sorts the causes.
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

                } else if (exception instanceof ProtocolException) {// 系统不支持的请求方法
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }

                } else if (exception instanceof ParseError) {// 解析出错
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }

                } else {// 发生了未知错误
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }

                }


            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the wait dialog is closed on every path.
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }

        };

    /**
     * 删除收货地址
     */
    private void del_address(String address_id) {
        // When offline, nothing is sent and only a toast is shown.
        if (!ConsUtils.isNetworkConnected(this)) { // 没有网络连接
            toast(getString(R.string.str_no_network));
        } else {
            // A new WaitDialog is created for each request. The shared listener's onStart is what
            // shows it.
            mWaitDialog = new WaitDialog(this);
            Request<String> mRequest = NoHttp.createStringRequest(
                    NetWorkAddress.DEL_ADDRESS, RequestMethod.POST);
            mRequest.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            mRequest.add(PostData.address_id,address_id );
            mRequest.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // The sign is the MD5 of address id, then token, then user id, then PostData.key,
            // joined in that order. Reordering the parts gives a different hash.
            mRequest.add(PostData.sign, MD5.GetMD5Code(address_id + SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            // Connect and read timeouts are each 6000 ms.
            mRequest.setConnectTimeout(6000);
            mRequest.setReadTimeout(6000);
            // Code 26 routes the response to the delete branch of onSucceed.
            requestQueue.add(26, mRequest, onResponseListener);
        }
    }

    /**
     * Saves the form as a new address when the "type" extra is "1", and otherwise as an edit. It
     * is reached only after addressyz passes, and it needs a network connection.
     */
    private void add_address() {

        if (!ConsUtils.isNetworkConnected(this)) { // 没有网络连接
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            // "type" is read from the intent again here rather than stored, so it matches the
            // check in initViews.
            if ("1".equals(intent.getStringExtra("type"))) {
                Request<String> mRequest = NoHttp.createStringRequest(
                        NetWorkAddress.ADD_ADDRESS, RequestMethod.POST);
                mRequest.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
                mRequest.add(PostData.consignee, te_address_user_name.getText().toString().trim());
                mRequest.add(PostData.province, provinceID);
                mRequest.add(PostData.city, cityID);
                mRequest.add(PostData.district, localID);
                mRequest.add(PostData.address, te_user_address_title.getText().toString().trim());
                mRequest.add(PostData.mobile, te_user_phone.getText().toString().trim());
                // The zipcode sent is the text of the zipcode field; the sign below uses it too.
                mRequest.add(PostData.zipcode, te_user_reconison_code.getText().toString().trim());
                mRequest.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
                // The hash order is: detail address, city id, consignee, district id, mobile,
                // province id, token, user id, zipcode, key. This differs from the order
                // the fields are posted in. The trimmed texts are hashed, so they match the posted
                // values.
                mRequest.add(PostData.sign, MD5.GetMD5Code(te_user_address_title.getText().toString().trim() + cityID + te_address_user_name.getText().toString().trim() + localID + te_user_phone.getText().toString().trim() + provinceID + SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + te_user_reconison_code.getText().toString().trim() + PostData.key));
                mRequest.setConnectTimeout(6000);
                mRequest.setReadTimeout(6000);
                // Code 7 routes the response to the add branch of onSucceed.
                requestQueue.add(7, mRequest, onResponseListener);
            } else {
                Request<String> mRequest = NoHttp.createStringRequest(
                        NetWorkAddress.EDIT_ADDRESS, RequestMethod.POST);
                mRequest.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
                mRequest.add(PostData.consignee, te_address_user_name.getText().toString().trim());
                mRequest.add(PostData.province, provinceID);
                mRequest.add(PostData.city, cityID);
                mRequest.add(PostData.district, localID);
                mRequest.add(PostData.address, te_user_address_title.getText().toString().trim());
                mRequest.add(PostData.mobile, te_user_phone.getText().toString().trim());
                mRequest.add(PostData.zipcode, te_user_reconison_code.getText().toString().trim());
                // Unlike the add request, the edit request carries the address id taken from the
                // "address_id" extra.
                mRequest.add(PostData.address_id, intent.getStringExtra("address_id"));
                mRequest.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
                // The order matches the add sign, except that the address id is inserted right
                // after the detail address: detail address, address id, city id, consignee,
                // district id, mobile, province id, token, user id, zipcode, key.
                mRequest.add(PostData.sign, MD5.GetMD5Code(te_user_address_title.getText().toString().trim() + intent.getStringExtra("address_id") + cityID + te_address_user_name.getText().toString().trim() + localID + te_user_phone.getText().toString().trim() + provinceID + SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + te_user_reconison_code.getText().toString().trim() + PostData.key));
                mRequest.setConnectTimeout(6000);
                mRequest.setReadTimeout(6000);
                // Code 25 routes the response to the edit branch of onSucceed.
                requestQueue.add(25, mRequest, onResponseListener);
            }

        }
    }

    //Json文件解析

    OptionsPickerView pvOptions;
    /**
     * These three lists share indexes. For example, options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the area names of city c in that province.
     * The picker needs them aligned this way.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Names from the last picker selection. They are used only to look up the ids below.
     */
    String province, city, local;

    /**
     * Posted as they stand. In add mode they stay null until the picker is used, but addressyz
     * blocks saving until a region is picked.
     */
    String provinceID, cityID, localID;

    private void initJsonData() {//解析数据

        // ConsUtils.getJson supplies the text of the assets file province.json.
        String JsonData = ConsUtils.getJson(this, "province.json");//获取assets目录下的json文件数据

        // If parsing fails, parseData returns the provinces read so far, possibly none, and the
        // picker shows only those.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);// /用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, this builds one city-name list and one list of area-name lists, one
        // per city, so the picker's three levels line up.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCity().get(c).getArea() == null
                        || jsonBean.get(i).getCity().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCity().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        City_AreaList.add(jsonBean.get(i).getCity().get(c).getArea().get(d).getName());
                    }
                }
                // This gets one entry per city, even when the city has no areas, which keeps the
                // second and third levels the same length.
                Province_AreaList.add(City_AreaList);

            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }


        // The picker is built only after all three lists are filled, because setPicker receives
        // them at that point.
        ShowPickerView();
    }

    private void ShowPickerView() {// 弹出选择器
        //条件选择器初始化

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // The picker returns an index for each level. For example, a pick of (2, 0, 3)
                // reads the name of province 2, city 0 of that province, and area 3 of that city.
                city = options2Items.get(options1).get(options2);
                local = options3Items.get(options1).get(options2).get(options3);
                // The label shows the three names joined with no separator, which is also how
                // initViews formats the prefilled region.
                String tx = province + city + local;
                te_user_privence.setText(tx);
                // The ids are found again by name, because the picker reports only names and
                // indexes.
                getAddressCode(province, city, local);

            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // Passes the three aligned lists so that the second and third wheels follow the first.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    //根据地址返回省市区的id
    private void getAddressCode(String province, String city, String local) {
        // Finds the ids by a linear name match at each level. When names repeat, the last match
        // wins. An id that finds no match keeps the value it had before, so an area chosen as the
        // empty entry leaves localID unchanged.
        for (int i = 0; i < options1Items.size(); i++) {
            if (province.equals(options1Items.get(i).getName())) {
                provinceID = options1Items.get(i).getId();
                for (int j = 0; j < options1Items.get(i).getCity().size(); j++) {
                    if (city.equals(options1Items.get(i).getCity().get(j).getName())) {
                        cityID = options1Items.get(i).getCity().get(j).getId();
                        // A city without an area list (initJsonData gives it one empty entry) has
                        // no district to look up.
                        for (int h = 0; options1Items.get(i).getCity().get(j).getArea() != null && h < options1Items.get(i).getCity().get(j).getArea().size(); h++) {
                            if (local.equals(options1Items.get(i).getCity().get(j).getArea().get(h).getName())) {
                                localID = options1Items.get(i).getCity().get(j).getArea().get(h).getId();
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Parses each array element separately with Gson. Any exception, such as invalid JSON or a
     * non-object element whose optJSONObject result is null, ends the loop, and the entities
     * already added are still returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
