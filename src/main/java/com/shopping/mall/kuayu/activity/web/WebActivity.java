package com.shopping.mall.kuayu.activity.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * A web page in the app: the title bar and a WebView that loads the "url" extra (an advert's
 * link, from the home banner). The title follows the page's own title once it is known.
 */
public class WebActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    WebView wv_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        wv_web = (WebView) findViewById(R.id.wv_web);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_web_title));
        wv_web.getSettings().setJavaScriptEnabled(true);
        wv_web.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen, not in an outside browser.
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    te_sendmessage_title.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            toast("链接地址为空");
        } else {
            wv_web.loadUrl(url);
        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    /**
     * Back steps back inside the page history first.
     */
    @Override
    public void onBackPressed() {
        if (wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        wv_web.destroy();
        super.onDestroy();
    }
}
