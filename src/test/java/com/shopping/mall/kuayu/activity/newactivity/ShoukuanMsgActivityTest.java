package com.shopping.mall.kuayu.activity.newactivity;

import android.support.v7.widget.RecyclerView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.usercenter.EarningsRecordActivityTest;
import com.shopping.mall.kuayu.server.Store;

import org.junit.Test;

import java.math.BigDecimal;

import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.account;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.open;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.openTab;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.scrollToEnd;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.type;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;

public class ShoukuanMsgActivityTest extends ScreenTest {

    private static final String MAIN = "13800000001";

    @Test
    public void bonusIsShownAndWithdrawn() {
        Store.Account a = account(MAIN);
        BigDecimal before = a.gold_money;
        try {
            openTab(MAIN).findViewById(R.id.rl_mybouns).performClick();
            ShoukuanMsgActivity bonus = open(ShoukuanMsgActivity.class);
            RecyclerView rows = (RecyclerView) bonus.findViewById(R.id.rv_service);
            waitUntil("the bonus and its records", () -> shows(bonus.findViewById(R.id.tv_myjiangjin), Store.money(before))
                    && rows.getAdapter().getItemCount() > 1);

            bonus.findViewById(R.id.tv_tixian).performClick();
            JiangjinTixianActivity withdraw = open(JiangjinTixianActivity.class);
            waitUntil("the user info", () -> withdraw.get_userinfo != null
                    && shows(withdraw.findViewById(R.id.tv_myjj_balance), Store.money(before)));
            withdraw.findViewById(R.id.radio_wx).performClick();
            type(withdraw, R.id.et_print_money, "6.20");
            withdraw.findViewById(R.id.tv_tixian).performClick();
            waitForToast("奖金提现成功,系统正在处理中!");
            assertEquals(before.subtract(new BigDecimal("6.20")), a.gold_money);
        } finally {
            a.gold_money = before;
        }
    }

    @Test
    public void rewardsLoadTheirLastPartialPage() {
        EarningsRecordActivityTest.openEarnings().findViewById(R.id.rl_lingqu).performClick();
        DistributeMoneyActivity rewards = open(DistributeMoneyActivity.class);
        RecyclerView rows = (RecyclerView) rewards.findViewById(R.id.rv_goodProducts);
        int all = account(MAIN).rebates.size();
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        scrollToEnd(rows);
        pull(rewards.findViewById(R.id.smartRefreshLayout), -600);
        waitUntil("the last partial page", () -> rows.getAdapter().getItemCount() == all);
    }
}
