/*
 * initViews reads each amount through money, keeps the normalised strings in fields and shows them
 * after their labels. onClick forwards the same fields to the withdrawal screen, so it receives
 * 0.00 rather than null for a missing amount. The record button and the close button take no data.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * The wallet: the three amounts EarningsRecordActivity passes ("have_money", "wait_money",
 * "yet_money"), the way to withdraw (TianxianActivcty, given the same three extras) and the
 * withdrawal records.
 */
public class MyWalletActivcty extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView tv_wallet_have;
    TextView tv_wallet_wait;
    TextView tv_wallet_yet;
    Button btn_wallet_tixian;
    Button btn_wallet_record;
    String haveMoney;
    String waitMoney;
    String yetMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        tv_wallet_have = (TextView) findViewById(R.id.tv_wallet_have);
        tv_wallet_wait = (TextView) findViewById(R.id.tv_wallet_wait);
        tv_wallet_yet = (TextView) findViewById(R.id.tv_wallet_yet);
        btn_wallet_tixian = (Button) findViewById(R.id.btn_wallet_tixian);
        btn_wallet_record = (Button) findViewById(R.id.btn_wallet_record);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_wallet_title));
        // Stored rather than read again at click time, so the labels and the forwarded extras
        // always match.
        haveMoney = money("have_money");
        waitMoney = money("wait_money");
        yetMoney = money("yet_money");
        tv_wallet_have.setText(getString(R.string.screens_wallet_have) + "：￥" + haveMoney);
        tv_wallet_wait.setText(getString(R.string.screens_wallet_wait) + "：￥" + waitMoney);
        tv_wallet_yet.setText(getString(R.string.screens_wallet_yet) + "：￥" + yetMoney);
    }

    /**
     * The amount extra, "0.00" when absent.
     */
    private String money(String key) {
        String value = getIntent().getStringExtra(key);
        // Besides null and empty, the literal text null also falls back: an extra of "null" or a
        // missing one shows as ￥0.00. Any other text, even non-numeric, is shown as given.
        return TextUtils.isEmpty(value) || "null".equals(value) ? "0.00" : value;
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_wallet_tixian.setOnClickListener(this);
        btn_wallet_record.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_wallet_tixian:
                // The amounts are sent under the same keys this screen read them from.
                Intent intent = new Intent(this, TianxianActivcty.class);
                intent.putExtra("have_money", haveMoney);
                intent.putExtra("wait_money", waitMoney);
                intent.putExtra("yet_money", yetMoney);
                startActivity(intent);
                break;
            case R.id.btn_wallet_record:
                // The record list opens with no extras.
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;
        }
    }
}
