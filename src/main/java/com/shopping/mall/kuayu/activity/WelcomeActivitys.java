package com.shopping.mall.kuayu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * The launcher. It counts down SECONDS seconds in tv_time and then opens the main screen and
 * closes; tapping the countdown skips the wait.
 */
public class WelcomeActivitys extends BaseActivity {
    public static final int SECONDS = 3;

    @BindView(R.id.tv_time)
    TextView tv_zhuanTime;
    private CountDownTimer countDownTimer;
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_activitys);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        tv_zhuanTime.setText(getString(R.string.screens_skip, SECONDS));
        countDownTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the text reads 3, 2, 1 rather than 2, 1, 0.
                tv_zhuanTime.setText(getString(R.string.screens_skip, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                tv_zhuanTime.setText(getString(R.string.screens_skip, 0));
                goMain();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initEvents() {
        tv_zhuanTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                goMain();
                break;
        }
    }

    /**
     * Opens MainActivity once, whether the countdown ran out or the user skipped it.
     */
    private void goMain() {
        if (opened) {
            return;
        }
        opened = true;
        countDownTimer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
