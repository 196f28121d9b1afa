/*
 * Shows a customer-service screen with a back button, a fixed title and a single-column list of
 * service entries followed by a footer. On creation it enqueues a request with an empty body. On a
 * successful response it converts the body into AboutServiceBeen, appends one ServiceBean per
 * entry to serviceBeanList and refreshes the wrapping adapter. A failed request only shows a
 * toast. A separate path checks the storage write permission and, when it is granted and a mobile
 * number is stored, opens the chat screen built by MQIntentBuilder.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.ServiceAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.AboutServiceBeen;
import com.shopping.mall.kuayu.model.bean.ServiceBean;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.view.recyclerview.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CenterServiceActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.rv_service)
    RecyclerView rv_service;

    ServiceAdapter adapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Filled only by the network callback; it starts empty, so the list first shows just the
     * footer.
     */
    List<ServiceBean> serviceBeanList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Passed with the storage permission request so that its result can be matched to this
     * request.
     */
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_service);
        // Binding must follow setContentView so the views exist; initViews then relies on every
        // bound field.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; without this the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText("联系客服");
        // The request is enqueued before the adapter and wrapper are built, yet onResponse uses
        // headerAndFooterWrapper, so it must be assigned before the callback runs.
        service();
        // One span in the vertical direction gives a plain single-column list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_service.setLayoutManager(manager);
        adapter = new ServiceAdapter(serviceBeanList);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerAndFooterWrapper.addFootView(setFooter());
        // The RecyclerView gets the wrapper rather than the adapter, which is why refreshes are
        // sent to the wrapper.
        rv_service.setAdapter(headerAndFooterWrapper);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    private View setFooter() {
        // Passing the list as parent with attachToRoot false gives the footer the list's layout
        // params without attaching it.
        return LayoutInflater.from(this).inflate(R.layout.layout_servers_footer, rv_service, false);
    }

    private HashMap<String, Object> setassembleBody() {
        // The service request is sent with no parameters.
        HashMap<String, Object> body = new HashMap<>();
        return body;
    }

    private void service() {
        RetrofitFactory.getInstance().service(setassembleBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // The body arrives as a generic Object, so it is written back to JSON and
                    // parsed again into AboutServiceBeen.
                    AboutServiceBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<AboutServiceBeen>() {
                    }.getType());
                    if (data.getData().size() > 0) {
                        // every entry is listed
                        for (int i = 0; i < data.getData().size(); i++) {
                            // Only id, name, level and phone are copied from each entry.
                            ServiceBean sb = new ServiceBean(data.getData().get(i).getId(), data.getData().get(i).getName(), data.getData().get(i).getLevel(), data.getData().get(i).getPhone());
                            serviceBeanList.add(sb);
                        }
                    }
                    // Runs even when no entries came back; a non-successful response skips this
                    // and leaves the list unchanged.
                    headerAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Only a message is shown; the list keeps whatever it held before.
                toast("网络无法连接，请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is handled; clicks on any other id do nothing.
        switch (id) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    private void conversationWrapper() {
        // When the permission is missing, the chat is not opened here; only the request is made.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // Nothing happens when no mobile number is stored.
        if (!TextUtils.isEmpty(SharePreferencesUtil.getStr(CenterServiceActivity.this, "USER_MOBILE"))) {
            HashMap<String, String> clientInfo = new HashMap<>();
            // The stored mobile number serves as the visitor's name here and as the custom id
            // below.
            clientInfo.put("name", SharePreferencesUtil.getStr(CenterServiceActivity.this, "USER_MOBILE"));
            // 打开美洽客户端页面
            Intent intent = new MQIntentBuilder(this)
                    .setCustomizedId(SharePreferencesUtil.getStr(CenterServiceActivity.this, "USER_MOBILE"))
                    .setClientInfo(clientInfo)
                    .build();
            startActivity(intent);
        }
    }
}
