/*
 * Launcher screen. initViews starts a CountDownTimer of SECONDS seconds that ticks once a second
 * and refreshes tv_time on each tick. When the timer finishes, goMain opens MainActivity and ends
 * this screen. onDestroy cancels the timer, so leaving early does not open the main screen later.
 */
package com.shopping.mall.kuayu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * The launcher. It counts down SECONDS seconds in tv_time and then opens the main screen and
 * closes.
 */
public class WelcomeActivitys extends BaseActivity {
    public static final int SECONDS = 3;

    @BindView(R.id.tv_time)
    TextView tv_zhuanTime;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_activitys);
        // Binding must happen before initViews, which writes to tv_zhuanTime.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        tv_zhuanTime.setText(getString(R.string.screens_countdown, SECONDS));
        // The timer runs 3000 ms in total with a 1000 ms interval; the L suffixes keep the
        // arithmetic in long.
        countDownTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the text reads 3, 2, 1 rather than 2, 1, 0.
                tv_zhuanTime.setText(getString(R.string.screens_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // The last tick may still read 1, so onFinish writes 0 itself before moving on.
                tv_zhuanTime.setText(getString(R.string.screens_countdown, 0));
                goMain();
            }
        };
        countDownTimer.start();
    }

    /**
     * Opens MainActivity when the countdown has run out.
     */
    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here means that pressing back from the main screen does not return to the
        // countdown.
        finish();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
