/*
 * Shows the withdrawal-record screen: a title, a back button that finishes the activity, and a
 * ViewPager of fragments with tabs. onCreate binds the views first. initViews then builds the
 * single page from WithdrawRecordFragment.getInstance(2) and takes the tab titles from the
 * arr_withdraw string array. Finally initEvents wires the back button.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.TablayoutAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.frament.WithdrawRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    /**
     * 分页适配器
     */
    private TablayoutAdapter mAdapter;
    private List<Fragment> mFragmentList;
    private String[] titleArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText("提现记录");
        imag_button_close.setVisibility(View.VISIBLE);
        // Bounds are set first because setCompoundDrawables draws nothing without them.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(WithdrawRecordFragment.getInstance(2));
        titleArr = getResources().getStringArray(R.array.arr_withdraw);
        mAdapter = new TablayoutAdapter(getSupportFragmentManager(), mFragmentList, titleArr);
        viewpager.setAdapter(mAdapter);
        // setupWithViewPager builds its tabs from the adapter's pages, so the adapter must be set
        // before this call.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initEvents() {
        // Clicks go to onClick below, which handles only the back button and ignores other views.
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }
}
