package com.shopping.mall.kuayu.activity.newactivity;

import com.shopping.mall.kuayu.R;

/**
 * The KY money page of the logged-in user, from the backend (NetWorkAddress.HOST + "web/kymoney"), shown as
 * KyqianDaoActivity shows the sign-in page.
 */
public class KyMoneyActivity extends KyqianDaoActivity {

    @Override
    String path() {
        return "web/kymoney";
    }

    @Override
    int titleRes() {
        return R.string.screens_kymoney_title;
    }
}
