/*
 * Shows a screen with a title bar made of a text title and a close button. onCreate inflates the
 * layout and binds both views, then runs initViews, which gives the button an icon, and
 * initEvents, which sets the title and makes the activity the button's click listener. A tap on
 * the button calls defaultFinish.
 */
package com.shopping.mall.kuayu.activity.web;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

public class RegistrationProtocolActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_protocol);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and initViews and initEvents use the bound fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }
    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable= getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws with the drawable's bounds, so they are first set to its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable,null,null,null);

    }
    @Override
    protected void initEvents() {
        te_sendmessage_title.setText("注册协议");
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
}
