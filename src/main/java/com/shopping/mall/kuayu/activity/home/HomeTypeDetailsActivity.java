/*
 * Shows the activity_home_type_details layout and nothing else: it binds no views, loads no data,
 * sets no listeners.
 */
package com.shopping.mall.kuayu.activity.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.shopping.mall.kuayu.R;

/**
 * 商品分类
 */
public class HomeTypeDetailsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_type_details);
	}
}
