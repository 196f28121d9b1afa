package com.shopping.mall.kuayu;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shopping.mall.kuayu.activity.home.HomeActivity;
import com.shopping.mall.kuayu.activity.search.ProductSearchTypeActivity;
import com.shopping.mall.kuayu.activity.shopcar.ShopCarActivity;
import com.shopping.mall.kuayu.activity.usercenter.UserCenterActivity;

/**
 * The main screen: four tabs, 首页, 分类, 购物车 and 我的, over one content area. Each tab is a
 * full activity that runs inside this screen through the ActivityGroup's LocalActivityManager,
 * as a TabHost with intent content does: tapping a tab starts (or resumes) that activity and
 * shows its window here; the other tab activities are paused and keep their state. A tab activity
 * that finishes (for instance on a double back press) finishes this screen with it.
 */
public class MainActivity extends ActivityGroup implements View.OnClickListener {

    /**
     * Ids of the tab activities in getLocalActivityManager(), in tab order.
     */
    public static final String[] TAB_IDS = {"home", "type", "car", "user"};
    private static final Class<?>[] TAB_CLASSES = {HomeActivity.class, ProductSearchTypeActivity.class,
            ShopCarActivity.class, UserCenterActivity.class};
    private static final String STATE_TAB = "main_tab";

    FrameLayout fl_main_content;
    TextView[] tabViews;
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fl_main_content = (FrameLayout) findViewById(R.id.fl_main_content);
        tabViews = new TextView[]{(TextView) findViewById(R.id.tv_main_home), (TextView) findViewById(R.id.tv_main_type),
                (TextView) findViewById(R.id.tv_main_car), (TextView) findViewById(R.id.tv_main_user)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_TAB, 0));
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                showTab(i);
                return;
            }
        }
    }

    /**
     * Shows tab index: its activity is started the first time and resumed afterwards (the one
     * shown before is paused), and its window's decor view fills the content area.
     */
    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        Window window = getLocalActivityManager().startActivity(TAB_IDS[index], new Intent(this, TAB_CLASSES[index]));
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        fl_main_content.removeAllViews();
        if (decor.getParent() != null) {
            ((ViewGroup) decor.getParent()).removeView(decor);
        }
        fl_main_content.addView(decor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        decor.requestFocus();
        currentTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.screens_red : R.color.screens_text));
        }
    }

    /**
     * The tab shown now, 0 to 3.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Keys go to the tab activity shown first (the tab screens handle back themselves, e.g. press
     * twice to leave); what it does not handle falls back to this screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Activity current = getLocalActivityManager().getCurrentActivity();
        if (current != null && current.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, currentTab < 0 ? 0 : currentTab);
    }
}
