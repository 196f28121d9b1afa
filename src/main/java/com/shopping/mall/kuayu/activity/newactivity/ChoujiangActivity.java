package com.shopping.mall.kuayu.activity.newactivity;

import com.shopping.mall.kuayu.R;

/**
 * The lottery page of the logged-in user, from the backend (NetWorkAddress.HOST + "web/choujiang"), shown as
 * KyqianDaoActivity shows the sign-in page.
 */
public class ChoujiangActivity extends KyqianDaoActivity {

    @Override
    String path() {
        return "web/choujiang";
    }

    @Override
    int titleRes() {
        return R.string.screens_choujiang_title;
    }
}
