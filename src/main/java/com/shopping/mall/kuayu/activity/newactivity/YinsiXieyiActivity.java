package com.shopping.mall.kuayu.activity.newactivity;

import com.shopping.mall.kuayu.R;

/**
 * The privacy policy, from the string resource R.string.screens_yinsi_content, shown as
 * UserXieyiActivity shows the user agreement.
 */
public class YinsiXieyiActivity extends UserXieyiActivity {

    @Override
    int titleRes() {
        return R.string.screens_yinsi_title;
    }

    @Override
    int contentRes() {
        return R.string.screens_yinsi_content;
    }
}
