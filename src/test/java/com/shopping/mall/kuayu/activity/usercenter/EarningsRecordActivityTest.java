/*
 * Covers the earnings screen and the screens reached from it: the team, the total-income detail,
 * the wallet, withdrawal and withdrawal records. All of it uses the shared seeded account MAIN and
 * helpers from UserCenterActivityTest. Paging is checked against MAIN's stored log, where a second
 * page holds up to 10 more income rows. Tests that change shared state restore it in finally: the
 * ad's slot and the balance. This keeps later tests seeing the seeded data. Reloads are forced by
 * stepping a controller through stop and restart, and backend failures are injected with
 * SERVER.failPath before such a reload.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.server.Store;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.account;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.open;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.openTab;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.scrollToEnd;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.type;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EarningsRecordActivityTest extends ScreenTest {

    /**
     * Shared seeded account with an income log, a team and a balance. Unlike Shopper's fresh
     * accounts, anything changed on it has to be put back.
     */
    private static final String MAIN = "13800000001";

    /** The earnings screen reached from the tab, once its user info and first income page have arrived. */
    public static EarningsRecordActivity openEarnings() {
        // Earnings are opened from the user-center tab, as a user would, and the started screen is
        // then built.
        openTab(MAIN).findViewById(R.id.rl_myshouyi).performClick();
        EarningsRecordActivity earnings = open(EarningsRecordActivity.class);
        ListView log = (ListView) earnings.findViewById(R.id.recy_history);
        waitForLoads(earnings);
        // At least one income row means both loads have answered, so callers can work with the log
        // right away.
        waitUntil("the income log", () -> log.getAdapter().getCount() > 0);
        return earnings;
    }

    private static long incomeRows() {
        // Counts income rows in the store so the expected second page works for short logs too.
        // With 14 income rows, for example, min(20, 14) = 14.
        return account(MAIN).logs.stream().filter(l -> l.kind.equals("income")).count();
    }

    @Test
    public void incomeLogLoadsItsNextPageOnPullUpAndStartsOverOnReturn() {
        openTab(MAIN).findViewById(R.id.rl_myshouyi).performClick();
        ActivityController<EarningsRecordActivity> screen = Robolectric.buildActivity(EarningsRecordActivity.class,
                started(EarningsRecordActivity.class)).setup();
        EarningsRecordActivity earnings = screen.get();
        ListView log = (ListView) earnings.findViewById(R.id.recy_history);
        waitForLoads(earnings);
        // The first page holds 10 rows.
        waitUntil("the first page", () -> log.getAdapter().getCount() == 10);
        assertTrue(shows(earnings.findViewById(R.id.tv_record_level_name), "我的等级：代言人"));
        PullToRefreshScrollView pullView = (PullToRefreshScrollView) earnings.findViewById(R.id.pull_scrollview);
        scrollToEnd(pullView.getRefreshableView());
        // Scrolling to the end first makes the upward pull count as a load-more, not a refresh.
        pull(pullView, -600);
        waitUntil("the second page", () -> log.getAdapter().getCount() == Math.min(20, incomeRows()));
        // Coming back through stop and restart starts the log over from page one instead of
        // keeping the 20 rows.
        screen.pause().stop().restart().start().resume();
        waitUntil("the first page again", () -> log.getAdapter().getCount() == 10);
    }

    @Test
    public void anEmptyAdSlotShowsTheBannerAndAFailedReloadOnReturnEmptiesTheLog() {
        Store.Ad ad = SERVER.store().ads.stream().filter(a -> a.position == 3).findFirst().get();
        // Moving the slot-3 ad to slot 0 leaves slot 3 empty. The finally block puts it back for
        // later tests.
        ad.position = 0;
        try {
            openTab(MAIN).findViewById(R.id.rl_myshouyi).performClick();
            ActivityController<EarningsRecordActivity> screen = Robolectric.buildActivity(EarningsRecordActivity.class,
                    started(EarningsRecordActivity.class)).setup();
            ListView log = (ListView) screen.get().findViewById(R.id.recy_history);
            waitUntil("the first page", () -> log.getAdapter().getCount() == 10);
            // With no ad for its slot, the third banner shows a bundled image and is not
            // clickable.
            waitUntil("the bundled banner", () -> !screen.get().findViewById(R.id.iv_guanggao3).isClickable());

            SERVER.failPath("user/get_income_log", 0);
            screen.pause().stop().restart().start().resume();
            waitForLoads(screen.get());
            // When the reload on return fails, the screen clears the old rows instead of showing
            // them again.
            waitUntil("the emptied log", () -> log.getChildCount() == 0);
        } finally {
            ad.position = 3;
        }
    }

    @Test
    public void totalIncomeDetailAppendsItsSecondPage() {
        EarningsRecordActivity earnings = openEarnings();
        earnings.findViewById(R.id.ll_sumshouyi).performClick();
        UserCenterBottomActivity detail = open(UserCenterBottomActivity.class);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.re_cyview);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // The list is scrolled to its last row first, so the pull asks for the next page.
        pull(list, -600);
        // The second page is appended after the first, so the count grows to 20 or to all the
        // income rows if there are fewer.
        waitUntil("the second page after the first", () -> list.getAdapter().getItemCount() == Math.min(20, incomeRows()));

        // a refresh, and a scroll before its reply
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(detail, "mOnRefreshListener").onRefresh();
        list.scrollBy(0, 2000);
        // The refresh's reply has to leave only the first page, even though a scroll happened
        // before the reply arrived.
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void teamAndAMembersOwnMembers() {
        openEarnings().findViewById(R.id.rl_myTeam).performClick();
        UserCenterVipOneActivity team = open(UserCenterVipOneActivity.class);
        RecyclerView members = (RecyclerView) team.findViewById(R.id.re_cyview);
        waitUntil("the direct members", () -> listShows(members, "姓名:李四") && listShows(members, "姓名:王五"));
        int row = 0;
        // Finds 李四's row by adapter position, because the order of the members is not fixed.
        while (!listShows(members.findViewHolderForAdapterPosition(row).itemView, "姓名:李四")) {
            row++;
        }
        members.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Opening a member shows that member's own members.
        UserCenterViplowerActivity lower = open(UserCenterViplowerActivity.class);
        RecyclerView own = (RecyclerView) lower.findViewById(R.id.rv_screens_list);
        waitUntil("李四's members", () -> listShows(own, "姓名:钱七") && listShows(own, "姓名:孙八"));
    }

    private static boolean listShows(android.view.View row, String text) {
        return shows(row, text);
    }

    @Test
    public void withdrawalSendsTheTypedAmountAndIsListed() {
        // The balance is saved so finally can restore it. The withdrawal below spends from the
        // shared account.
        BigDecimal before = account(MAIN).user_money;
        try {
            EarningsRecordActivity earnings = openEarnings();
            earnings.findViewById(R.id.rl_fenxiao).performClick();
            MyWalletActivcty wallet = open(MyWalletActivcty.class);
            wallet.findViewById(R.id.btn_wallet_tixian).performClick();
            TianxianActivcty withdraw = open(TianxianActivcty.class);
            RadioGroup ways = (RadioGroup) withdraw.findViewById(R.id.radio_group);
            TextView accountText = (TextView) withdraw.findViewById(R.id.text_user_title);
            waitUntil("the bank account", () -> {
                // Checking a button that is already checked fires no change, so each poll switches
                // to 支付宝 and back to 银行卡. This re-runs the listener until the user info has filled
                // in the account.
                choose(ways, "支付宝");
                choose(ways, "银行卡");
                return accountText.getText().length() > 0;
            });
            assertTrue(shows(withdraw.findViewById(R.id.te_chex_title), "银行卡号:"));

            // An amount far above the balance is refused with a toast and the screen stays open.
            type(withdraw, R.id.ed_user_ger_money, "99999");
            confirm(withdraw);
            waitForToast("可提现余额不足");
            assertFalse(withdraw.isFinishing());

            type(withdraw, R.id.ed_user_ger_money, "12.34");
            confirm(withdraw);
            waitUntil("the withdrawal", withdraw::isFinishing);
            // The backend takes exactly the typed 12.34 off the balance.
            assertEquals(before.subtract(new BigDecimal("12.34")), account(MAIN).user_money);

            earnings.findViewById(R.id.rl_tixianRecord).performClick();
            WithdrawRecordActivity records = open(WithdrawRecordActivity.class);
            RecyclerView rows = (RecyclerView) records.findViewById(R.id.rv_withdraw);
            // The new withdrawal is listed with a minus sign and its amount.
            waitUntil("the new record", () -> rows.getAdapter().getItemCount() > 0 && listShows(rows, "-￥12.34"));
        } finally {
            SERVER.setBalance(MAIN, Store.money(before));
        }
    }

    @Test
    public void withdrawalOptionsShowNoAccountWhenTheUserInfoIsRefused() {
        logIn(MAIN);
        // Replacing the stored token makes the backend refuse the user info, which leaves no
        // account to show for 微信.
        SharePreferencesUtil.putStr(RuntimeEnvironment.getApplication(), "TOKEN", "signed-in-elsewhere");
        TianxianActivcty withdraw = Robolectric.buildActivity(TianxianActivcty.class).setup().get();
        waitForLoads(withdraw);
        choose((RadioGroup) withdraw.findViewById(R.id.radio_group), "微信");
        assertEquals("", ((TextView) withdraw.findViewById(R.id.text_user_title)).getText().toString());
    }

    /**
     * Matches by label because the buttons are not looked up by id. If no button has the label,
     * nothing changes.
     */
    private static void choose(RadioGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton && label.equals(((RadioButton) group.getChildAt(i)).getText().toString())) {
                ((RadioButton) group.getChildAt(i)).setChecked(true);
            }
        }
    }

    private static void confirm(TianxianActivcty withdraw) {
        // The submit button only opens a confirmation, and the request is sent from its positive
        // button.
        withdraw.findViewById(R.id.btn_message_tixian).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
