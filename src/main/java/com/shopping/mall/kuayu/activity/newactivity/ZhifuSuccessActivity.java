/*
 * Shows a payment confirmation screen from Intent extras: the amount, the order number and an
 * order time taken from the device clock when the screen opens. The title text depends on the
 * is_vip_product2 extra. The three rows then go to the order list with type "4", go to
 * MainActivity, or close this screen.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.usercenter.WaitSendShopActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZhifuSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    Intent intent;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;
    @BindView(R.id.rl_goShangcheng)
    RelativeLayout rl_goShangcheng;
    @BindView(R.id.rl_gohome)
    RelativeLayout rl_gohome;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_success);
        // Must follow setContentView, because binding looks up the @BindView ids in the layout
        // just set.
        ButterKnife.bind(this);
        intent = getIntent();
        // getStringExtra returns null when the caller passed no such extra, so a missing amount or
        // order number leaves that text without a value.
        tv_money.setText(intent.getStringExtra("money"));
        tv_order_sn.setText(intent.getStringExtra("order_sn"));
        // Uses the device's local clock and default locale at the moment the screen is created,
        // not a time sent by the server.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String   str = formatter.format(curDate);
        // Prefixes the formatted yyyy-MM-dd HH:mm:ss timestamp with a fixed label.
        tv_order_time.setText("订单时间："+str);
        // "100" selects the activation title; any other value, or none (the balance paths pass
        // none), the payment title.
        if("100".equals(intent.getStringExtra("is_vip_product2"))){
            tv_title.setText("恭喜您已成功帮他人激活！");
        }else{
            tv_title.setText("恭喜您支付成功！");
        }
        rl_leftback.setOnClickListener(this);
        rl_goShangcheng.setOnClickListener(this);
        rl_gohome.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_goShangcheng:
                Intent intent1 = new Intent(this, WaitSendShopActivity.class);
                // The type extra is passed on as the string "4" for WaitSendShopActivity to read.
                intent1.putExtra("type","4");
                startActivity(intent1);
                break;
            case R.id.rl_gohome:
                // No flags are set, so this screen stays on the back stack beneath MainActivity.
                Intent intent2 = new Intent(this, MainActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_leftback:
                // Closes only this screen and returns to whatever started it.
                finish();
                break;
        }
    }

}
