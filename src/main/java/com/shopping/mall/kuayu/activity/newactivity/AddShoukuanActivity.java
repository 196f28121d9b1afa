/*
 * Shows the add_shoukuan layout and nothing more: onCreate calls neither initViews nor initEvents,
 * and both, like onClick, have empty bodies.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.os.Bundle;
import android.view.View;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

public class AddShoukuanActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shoukuan);
    }

    @Override protected void initViews() {

    }

    @Override protected void initEvents() {

    }

    @Override public void onClick(View v) {

    }
}
