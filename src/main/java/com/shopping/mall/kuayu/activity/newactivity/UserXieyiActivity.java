/*
 * onCreate sets the layout and lets ButterKnife fill rl_back and tv_Content. initViews then fills
 * the title and body from the resource ids that titleRes and contentRes return, so a subclass
 * changes the text by overriding those two methods.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * The user agreement, from the string resource R.string.screens_xieyi_content (YinsiXieyiActivity
 * shows the privacy policy the same way); rl_back closes the screen.
 */
public class UserXieyiActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_Content)
    TextView tv_Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_xieyi);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_xieyi_title)).setText(getString(titleRes()));
        tv_Content.setText(getString(contentRes()));
    }

    /**
     * Package-private, so an override must live in this package, as YinsiXieyiActivity does.
     */
    int titleRes() {
        return R.string.screens_xieyi_title;
    }

    int contentRes() {
        return R.string.screens_xieyi_content;
    }

    @Override
    protected void initEvents() {
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                defaultFinish();
                break;
        }
    }
}
