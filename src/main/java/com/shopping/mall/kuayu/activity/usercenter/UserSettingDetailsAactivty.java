/*
 * Lets the signed-in user edit and save their profile. onCreate finds the views. initViews fills
 * them from the intent extras through extra() and builds the region picker, and initEvents wires
 * the close button, the region line and the submit button to onClick. The three region id fields
 * start as the incoming ids and change only when a choice is made in the picker, so save() sends
 * whatever ids are current at that moment. Submitting checks name and sex, then save() posts the
 * form as request 15. The shared listener shows the wait dialog, toasts the server message and
 * closes the screen on code "0".
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.JsonBean;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the profile that UserCenterActivity passes: "name", "sex" ("1" or "1.0" male), the region
 * ("province", "city", "district" are the names, "provinceID", "cityID", "districtID" the ids),
 * "address" and "zipcode". All can be changed, the region with the address screen's region picker;
 * an unchanged region is sent back as it came. Saving sends them with EDIT_USER_INFO.
 */
public class UserSettingDetailsAactivty extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    EditText ed_setting_name;
    RadioButton rb_setting_man;
    RadioButton rb_setting_woman;
    TextView tv_setting_region;
    EditText ed_setting_address;
    EditText ed_setting_zipcode;
    Button btn_setting_submit;
    OptionsPickerView pvOptions;
    /**
     * Region ids sent on save. initViews seeds them from the extras and each picker choice
     * replaces all three together. They are "" when the extras are absent and nothing has been
     * picked.
     */
    String provinceID, cityID, districtID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_details);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        ed_setting_name = (EditText) findViewById(R.id.ed_setting_name);
        rb_setting_man = (RadioButton) findViewById(R.id.rb_setting_man);
        rb_setting_woman = (RadioButton) findViewById(R.id.rb_setting_woman);
        tv_setting_region = (TextView) findViewById(R.id.tv_setting_region);
        ed_setting_address = (EditText) findViewById(R.id.ed_setting_address);
        ed_setting_zipcode = (EditText) findViewById(R.id.ed_setting_zipcode);
        btn_setting_submit = (Button) findViewById(R.id.btn_setting_submit);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_setting_title));
        ed_setting_name.setText(extra("name"));
        String sex = extra("sex");
        // Male is checked only for "1" or "1.0". Any other non-empty value, e.g. "2", checks
        // woman. An empty value checks neither, so onClick refuses to save until the user picks
        // one.
        if ("1".equals(sex) || "1.0".equals(sex)) {
            rb_setting_man.setChecked(true);
        } else if (!TextUtils.isEmpty(sex)) {
            rb_setting_woman.setChecked(true);
        }
        provinceID = extra("provinceID");
        cityID = extra("cityID");
        districtID = extra("districtID");
        // The names are joined with no separator. If all three are empty, showRegion falls back to
        // its placeholder.
        showRegion(extra("province") + extra("city") + extra("district"));
        ed_setting_address.setText(extra("address"));
        ed_setting_zipcode.setText(extra("zipcode"));
        // Built here, and initViews runs before initEvents, so the picker exists before the region
        // line becomes clickable.
        initRegionPicker();
    }

    private void showRegion(String region) {
        // The label is followed by a full-width colon; an empty region shows a fixed placeholder
        // instead.
        tv_setting_region.setText(getString(R.string.screens_setting_region) + "："
                + (TextUtils.isEmpty(region) ? "未填写" : region));
    }

    /**
     * The three-level region picker of NewlybuildAddressActivity, over assets/province.json; a
     * choice keeps its ids to send and shows its names.
     */
    private void initRegionPicker() {
        // The parsed list is final so the select listener below can map the chosen indexes back to
        // these same beans and read their ids.
        final List<JsonBean> provinces = json.fromJson(ConsUtils.getJson(this, "province.json"),
                new TypeToken<List<JsonBean>>() {
                }.getType());
        // cities and areas mirror provinces index for index: cities.get(p) holds province p's city
        // names, and areas.get(p).get(c) holds the area names of city c. That is the nesting the
        // three-level picker needs for its indexes to line up with the beans.
        List<List<String>> cities = new ArrayList<>();
        List<List<List<String>>> areas = new ArrayList<>();
        for (JsonBean province : provinces) {
            List<String> cityNames = new ArrayList<>();
            List<List<String>> areaNames = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCity()) {
                cityNames.add(city.getName());
                List<String> names = new ArrayList<>();
                for (JsonBean.AreaBean area : city.getArea()) {
                    names.add(area.getName());
                }
                areaNames.add(names);
            }
            cities.add(cityNames);
            areas.add(areaNames);
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes follow the same nesting as the name lists, e.g. options (2, 0,
                // 3) is the fourth area of the first city of the third province. All three ids
                // change together, so the region that is sent stays consistent.
                JsonBean province = provinces.get(options1);
                JsonBean.CityBean city = province.getCity().get(options2);
                JsonBean.AreaBean area = city.getArea().get(options3);
                provinceID = province.getId();
                cityID = city.getId();
                districtID = area.getId();
                showRegion(province.getName() + city.getName() + area.getName());
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Only the name lists go to the picker; the ids stay in the beans and are read when a
        // choice is made.
        pvOptions.setPicker(provinces, cities, areas);
    }

    /**
     * A text extra, "" when absent.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        // The literal text "null" is treated like a missing extra, so it is never shown in a field
        // or sent back as an id.
        return value == null || "null".equals(value) ? "" : value;
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        tv_setting_region.setOnClickListener(this);
        btn_setting_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.tv_setting_region:
                // The region line changes only when onOptionsSelect fires with a choice.
                pvOptions.show();
                break;
            case R.id.btn_setting_submit:
                // The name is trimmed here and in save(), so a name of only spaces counts as
                // empty. Sex must be checked because a profile with no known sex starts with
                // neither button on.
                if (TextUtils.isEmpty(ed_setting_name.getText().toString().trim())) {
                    toast("请输入姓名");
                } else if (!rb_setting_man.isChecked() && !rb_setting_woman.isChecked()) {
                    toast("请选择性别");
                } else {
                    save();
                }
                break;
        }
    }

    private void save() {
        // With no connection, nothing is sent and no wait dialog is created.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // A fresh dialog for each request, stored in the base class field that onStart and
        // onFinish check.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.EDIT_USER_INFO, RequestMethod.POST);
        request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
        request.add(PostData.name, ed_setting_name.getText().toString().trim());
        // Sex is always sent as "1" or "2", so an incoming "1.0" goes back as "1".
        request.add("sex", rb_setting_man.isChecked() ? "1" : "2");
        request.add(PostData.province, provinceID);
        request.add(PostData.city, cityID);
        request.add(PostData.district, districtID);
        request.add(PostData.address, ed_setting_address.getText().toString().trim());
        request.add(PostData.zipcode, ed_setting_zipcode.getText().toString().trim());
        // Connect and read timeouts are 6000 ms each.
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // 15 tags this request; onSucceed acts only on replies tagged 15.
        requestQueue.add(15, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Showing is skipped when a dialog is already up or the activity is finishing, so no
            // dialog is shown over a closing screen.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !UserSettingDetailsAactivty.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Replies with another tag or a non-200 status are ignored here.
            if (what == 15 && response.getHeaders().getResponseCode() == 200) {
                ChanModel chanModel = json.fromJson(response.get(), ChanModel.class);
                // The server message is shown for every parsed reply. Only code "0" also closes
                // the screen, so on any other code the form stays filled for another try.
                toast(chanModel.getMsg());
                // The user centre reloads the profile when it comes back.
                if ("0".equals(chanModel.getCode())) {
                    defaultFinish();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every failure gives the same generic toast and keeps the screen open.
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
