/*
 * Leads from one menu to two password screens. onCreate finds the four views before it calls
 * initViews, which only sets the title, and initEvents, which makes this activity the click
 * listener of all three controls. onClick then finishes the screen for the close button, and for
 * the two rows it starts SetPasswordActivity or ForgetJiaoyipwdActivity with no extras.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * The safe centre: leads to setting the trade password and to resetting a forgotten one.
 */
public class SafeCenterActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView tv_safe_set_pwd;
    TextView tv_safe_forget_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_center);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        tv_safe_set_pwd = (TextView) findViewById(R.id.tv_safe_set_pwd);
        tv_safe_forget_pwd = (TextView) findViewById(R.id.tv_safe_forget_pwd);
        // Both calls touch the view fields, so they must come after the findViewById lookups
        // above; otherwise they would see null.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_safe_title));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        tv_safe_set_pwd.setOnClickListener(this);
        tv_safe_forget_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.tv_safe_set_pwd:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            case R.id.tv_safe_forget_pwd:
                startActivity(new Intent(this, ForgetJiaoyipwdActivity.class));
                break;
        }
    }
}
