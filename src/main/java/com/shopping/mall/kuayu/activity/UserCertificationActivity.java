/*
 * Collects a real name and an identity-card number for the calling screen. initViews presets
 * RESULT_CANCELED, so any exit without a valid submit reports cancellation. The submit branch
 * validates both fields before replacing that result with RESULT_OK and the two extras.
 */
package com.shopping.mall.kuayu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * Real-name certification: the real name and the 18-character identity-card number. A valid
 * entry is returned to the caller with RESULT_OK (extras "name" and "id_card"); closing without
 * it returns RESULT_CANCELED.
 */
public class UserCertificationActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    EditText ed_cert_name;
    EditText ed_cert_idcard;
    Button btn_cert_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_certification);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        ed_cert_name = (EditText) findViewById(R.id.ed_cert_name);
        ed_cert_idcard = (EditText) findViewById(R.id.ed_cert_idcard);
        btn_cert_submit = (Button) findViewById(R.id.btn_cert_submit);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_cert_title));
        // This result is set up front, so closing with the close button or the back key returns
        // RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_cert_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_cert_submit:
                String name = ed_cert_name.getText().toString().trim();
                // The number is upper-cased so that a final lower-case x passes; for example,
                // 12345678901234567x becomes 12345678901234567X.
                String idCard = ed_cert_idcard.getText().toString().trim().toUpperCase();
                // The name is checked first, so with both fields empty only 请输入真实姓名 shows.
                if (TextUtils.isEmpty(name)) {
                    toast("请输入真实姓名");
                } else if (!idCard.matches("\\d{17}[\\dX]")) {
                    toast("请输入正确的18位身份证号码");
                } else {
                    Intent data = new Intent();
                    data.putExtra("name", name);
                    data.putExtra("id_card", idCard);
                    // The result is set before defaultFinish, so the caller receives it once the
                    // screen closes.
                    setResult(RESULT_OK, data);
                    toast("实名认证成功");
                    defaultFinish();
                }
                break;
        }
    }
}
