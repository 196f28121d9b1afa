/*
 * Tests the bonus screen, its withdrawal screen and the rebate list against accounts in the fake
 * server's Store. Tests that withdraw from the seeded MAIN account put its gold_money back in
 * finally, so its balance stays as it was. The paged lists show ten rows per page here. The paging
 * tests grow past one page and then call retryFailedLoadMore, which makes a load-more fail and
 * checks that the next pull fetches that same page.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.LogActivityTest;
import com.shopping.mall.kuayu.activity.usercenter.EarningsRecordActivityTest;
import com.shopping.mall.kuayu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.account;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.open;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.openTab;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.scrollToEnd;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.type;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShoukuanMsgActivityTest extends ScreenTest {

    /**
     * Used directly rather than registered fresh as in tests that call LogActivityTest.registered.
     */
    private static final String MAIN = "13800000001";

    @Test
    public void bonusIsShownAndWithdrawn() {
        // The Account is held by reference. The withdrawal changes a.gold_money in place, so the
        // assert and the restore both work on this same object.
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
            // Waits for the screen's get_userinfo field as well as the balance text, so the tap
            // comes after both loads.
            waitUntil("the user info", () -> withdraw.get_userinfo != null
                    && shows(withdraw.findViewById(R.id.tv_myjj_balance), Store.money(before)));
            withdraw.findViewById(R.id.radio_wx).performClick();
            type(withdraw, R.id.et_print_money, "6.20");
            withdraw.findViewById(R.id.tv_tixian).performClick();
            waitForToast("奖金提现成功,系统正在处理中!");
            // Compared by BigDecimal.equals, which includes scale; for example, a balance of 20.00
            // must become exactly 13.80.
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
        // Total rebates for the account. For example, 14 rebates give a first page of 10 and a
        // last page of 4.
        int all = account(MAIN).rebates.size();
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        scrollToEnd(rows);
        // In these tests, a distance of -600 pulls up for more and 600 pulls down to refresh.
        pull(rewards.findViewById(R.id.smartRefreshLayout), -600);
        waitUntil("the last partial page", () -> rows.getAdapter().getItemCount() == all);
    }

    /** Pulls up for more after a failed try: the footer must have closed and the failed page come next. */
    public static void retryFailedLoadMore(View refresh, RecyclerView rows, String path, int status, String failure, int all) {
        // Lets two seconds of main looper time pass before scrolling, so the earlier pull's footer
        // has time to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        scrollToEnd(rows);
        // The status comes from the caller: 0 for some paths and 500 for others, each paired with
        // the toast text that screen shows.
        SERVER.failPath(path, status);
        pull(refresh, -600);
        waitForToast(failure);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // failPath(null, 0) stops the failures. The second pull must load the page that failed, so
        // the count reaches all rather than stalling one page short.
        SERVER.failPath(null, 0);
        pull(refresh, -600);
        waitUntil("the failed page", () -> rows.getAdapter().getItemCount() == all);
    }

    @Test
    public void bonusRecordsBearAReturnAndAFailedLoadMore() {
        String mobile = LogActivityTest.registered();
        logIn(mobile);
        synchronized (SERVER.store()) {
            // Fifteen gold log entries give a full first page of ten and a partial second page of
            // five.
            for (int i = 0; i < 15; i++) {
                SERVER.store().log(account(mobile), "gold", "分红", BigDecimal.ONE);
            }
        }
        ActivityController<ShoukuanMsgActivity> bonus = Robolectric.buildActivity(ShoukuanMsgActivity.class).setup();
        RecyclerView rows = (RecyclerView) bonus.get().findViewById(R.id.rv_service);
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        // Pause then resume, followed by a scroll, must still leave exactly ten rows, not a
        // doubled or extra page.
        bonus.pause().resume();
        rows.scrollBy(0, 2000);
        waitUntil("the first page again", () -> rows.getAdapter().getItemCount() == 10);
        retryFailedLoadMore(bonus.get().findViewById(R.id.refreshLayout), rows, "user/gold_money", 0, "网络暂时出问题了", 15);
    }

    @Test
    public void withdrawalBearsFailedLoadsAndALonePoint() {
        Store.Account a = account(MAIN);
        BigDecimal before = a.gold_money;
        logIn(MAIN);
        try {
            // The first screen built here only shows that a failed gold_money load gives the
            // toast; it is not used again.
            SERVER.failPath("user/gold_money", 500);
            Robolectric.buildActivity(JiangjinTixianActivity.class).setup();
            waitForToast("请求数据失败");
            // With user info failing, the name and account fields are filled in by the test before
            // submitting.
            SERVER.failPath("user/get_user_info", 500);
            JiangjinTixianActivity withdraw = Robolectric.buildActivity(JiangjinTixianActivity.class).setup().get();
            waitForLoads(withdraw);
            withdraw.findViewById(R.id.radio_wx).performClick();
            // A lone decimal point is refused at once; the toast is read with no wait.
            type(withdraw, R.id.et_print_money, ".");
            withdraw.findViewById(R.id.tv_tixian).performClick();
            assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
            type(withdraw, R.id.et_print_money, "1.00");
            type(withdraw, R.id.et_username, "张三");
            type(withdraw, R.id.et_zhanghao, "zhangsan");
            withdraw.findViewById(R.id.tv_tixian).performClick();
            waitForToast("奖金提现成功,系统正在处理中!");
            assertEquals(before.subtract(BigDecimal.ONE), a.gold_money);
        } finally {
            a.gold_money = before;
        }
    }

    @Test
    public void rewardsBearARefreshAndAFailedLoadMore() {
        logIn(MAIN);
        DistributeMoneyActivity rewards = Robolectric.buildActivity(DistributeMoneyActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) rewards.findViewById(R.id.rv_goodProducts);
        View refresh = rewards.findViewById(R.id.smartRefreshLayout);
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        // A refresh followed by a scroll must still leave exactly ten rows before the failed
        // load-more is tried.
        pull(refresh, 600);
        rows.scrollBy(0, 2000);
        waitUntil("the first page again", () -> rows.getAdapter().getItemCount() == 10);
        retryFailedLoadMore(refresh, rows, "user/get_rebate_log", 500, "网络无法连接，请稍后重试", account(MAIN).rebates.size());
    }
}
