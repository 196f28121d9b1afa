package com.shopping.mall.kuayu.activity.newactivity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;

/**
 * A page of the backend for the logged-in user, shown in wv_kymoneyZhuce: here the sign-in page
 * (that user's sign-ins), NetWorkAddress.HOST + path() with the stored user_id and token.
 * ChoujiangActivity and KyMoneyActivity show their own pages the same way. rl_leftback goes back a
 * page inside the WebView, and closes the screen on the first page.
 */
public class KyqianDaoActivity extends BaseActivity {
    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;
    @BindView(R.id.wv_kymoneyZhuce)
    WebView wv_kymoneyZhuce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyqian_dao);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_screens_title)).setText(getString(titleRes()));
        wv_kymoneyZhuce.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in an outside browser.
        wv_kymoneyZhuce.setWebViewClient(new WebViewClient());
        wv_kymoneyZhuce.loadUrl(pageUrl());
    }

    /**
     * The backend page's path.
     */
    String path() {
        return "web/qiandao";
    }

    int titleRes() {
        return R.string.screens_qiandao_title;
    }

    /**
     * The page address for the logged-in user.
     */
    String pageUrl() {
        return NetWorkAddress.HOST + path() + "?user_id=" + Uri.encode(SharePreferencesUtil.getStr(this, "USER_ID"))
                + "&token=" + Uri.encode(SharePreferencesUtil.getStr(this, "TOKEN"));
    }

    @Override
    protected void initEvents() {
        rl_leftback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_leftback:
                if (wv_kymoneyZhuce.canGoBack()) {
                    wv_kymoneyZhuce.goBack();
                } else {
                    defaultFinish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        wv_kymoneyZhuce.destroy();
        super.onDestroy();
    }
}
