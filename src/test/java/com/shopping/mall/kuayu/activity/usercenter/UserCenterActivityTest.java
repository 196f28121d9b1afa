/*
 * Tests for the user-centre tab (UserCenterActivity) and the screens it opens, run against seeded
 * accounts in SERVER's store, which are looked up by mobile number. openTab logs in, shows the tab
 * and waits for the user info. Each later screen is built with open() from the intent the previous
 * click started, and results are checked on screen and on the stored account. The tests that
 * change an account each use their own seeded number, while 13800000001 is only read.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.HomeTypeActivity;
import com.shopping.mall.kuayu.activity.manufactor.ManufactorActivity;
import com.shopping.mall.kuayu.activity.newactivity.SafeCenterActivity;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.shopping.mall.kuayu.activity.shopcar.Shopper.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterActivityTest extends ScreenTest {

    /** The 我的 tab of the main screen for this account, once its user info has arrived. */
    public static UserCenterActivity openTab(String mobile) {
        // Logging in comes before building MainActivity, so the tab loads this account's data.
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_user).performClick();
        // The tab is hosted by MainActivity's LocalActivityManager, and clicking tv_main_user
        // makes it the current activity.
        UserCenterActivity tab = (UserCenterActivity) main.getLocalActivityManager().getCurrentActivity();
        TextView code = (TextView) tab.findViewById(R.id.tv_tuijianId);
        // The "推荐码:KY" prefix on the recommendation code shows that the user info reply has been
        // applied.
        waitUntil("the user info", () -> code.getText().toString().startsWith("推荐码:KY"));
        return tab;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // started(screen) supplies the intent the last click launched, so the new screen gets the
        // same extras the app passed.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    public static Store.Account account(String mobile) {
        // Tests read the stored account, so they check what the backend saved, not only what a
        // screen shows.
        return SERVER.store().byMobile(mobile);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Scrolls the view to its end, as a user does before pulling up for more. */
    public static void scrollToEnd(View scrolling) {
        // Each poll scrolls down again until the view cannot scroll further, because one large
        // scroll may not reach the end if more content is laid out after it.
        waitUntil("the end of the list", () -> {
            scrolling.scrollBy(0, 10000);
            return !scrolling.canScrollVertically(1);
        });
    }

    @Test
    public void tabShowsTheBackendsFiguresOfTheAccount() {
        UserCenterActivity tab = openTab("13800000001");
        Store.Account a = account("13800000001");
        TextView bonus = (TextView) tab.findViewById(R.id.tv_mybouns);
        // The bonus and invalid points are waited for, unlike the fields asserted right after
        // them.
        waitUntil("the bonus and the invalid points", () -> shows(bonus, Store.money(a.gold_money))
                && shows(tab.findViewById(R.id.tv_wu_zhucescore), "" + a.un_amount_points));
        assertTrue(shows(tab.findViewById(R.id.text_user_name), "张三"));
        assertTrue(shows(tab.findViewById(R.id.tv_zhucescore), "" + a.amount_points));
        assertTrue(shows(tab.findViewById(R.id.tv_zengzhiscore), "" + a.pay_points));
        // The earnings figure is user_money plus distribut_money, formatted by Store.money.
        assertTrue(shows(tab.findViewById(R.id.tv_myshouyi), Store.money(a.user_money.add(a.distribut_money))));
        assertTrue(shows(tab.findViewById(R.id.text_user_name_persional), "跨宇平台"));
        waitUntil("the VIP flag", () -> tab.findViewById(R.id.tv_is_vip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void entriesOpenTheirScreens() {
        UserCenterActivity tab = openTab("13800000001");
        tab.findViewById(R.id.ll_jihuo).performClick();
        // The activation entry opens a dialog. Continuing starts UseeCentenThreeActivity carrying
        // the account's amount_points, and closing starts UseeCentenThreeTwoActivity instead.
        inDialog(R.id.btn_jixu).performClick();
        assertEquals(account("13800000001").amount_points + "", started(UseeCentenThreeActivity.class).getStringExtra("amount_points"));
        tab.findViewById(R.id.ll_jihuo).performClick();
        inDialog(R.id.btn_break_close).performClick();
        started(UseeCentenThreeTwoActivity.class);
        tab.findViewById(R.id.ll_myvodeo).performClick();
        started(VideoPropagandaActivity.class);
        tab.findViewById(R.id.ll_usersafe).performClick();
        started(SafeCenterActivity.class);
        tab.findViewById(R.id.ll_kaidian).performClick();
        started(ManufactorActivity.class);
        tab.findViewById(R.id.iv_become).performClick();
        assertEquals("592", started(HomeTypeActivity.class).getStringExtra("typi_id"));
        tab.findViewById(R.id.ll_myshare).performClick();
        // The share link is the server's base URL plus this account's re_code, KY1001.
        assertEquals(SERVER.baseUrl() + "web/reg?re_code=KY1001", started(CreateCodeActivity.class).getStringExtra("url"));
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndShown() throws Exception {
        UserCenterActivity tab = openTab("13800000008");
        String before = account("13800000008").head_pic;
        // A real 200 by 200 PNG is written so the upload has bytes to send and store.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tab.findViewById(R.id.image_circle).performClick();
        inDialog(R.id.choose_from_album).performClick();
        // The album choice launches ACTION_PICK for a result, and receiveResult returns the file's
        // URI as if a user had picked it.
        Intent pick = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("头像修改成功");
        String stored = account("13800000008").head_pic;
        assertNotNull(stored);
        assertFalse(stored.equals(before));
        // Uploads are stored by the path saved as head_pic, so a non-empty entry under that path
        // shows the bytes arrived.
        assertTrue(SERVER.store().uploads.get(stored).length > 0);
    }

    @Test
    public void entriesDoNothingWhileTheUserInfoIsMissing() {
        logIn("13800000001");
        // The user-info request is made to fail before the tab is built, so the tab never receives
        // that data.
        SERVER.failPath("user/get_user_info", 0);
        UserCenterActivity tab = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        waitForLoads(tab);
        for (int entry : new int[]{R.id.tv_editmsg, R.id.ll_myshare, R.id.rl_myshouyi, R.id.rl_today_shouyi,
                R.id.rl_sum_shouyi, R.id.ll_shoukuan, R.id.rl_you_zhucescore}) {
            tab.findViewById(entry).performClick();
        }
        tab.findViewById(R.id.ll_jihuo).performClick();
        inDialog(R.id.btn_jixu).performClick();
        // null means none of the entries, nor the activation dialog's continue button, started a
        // screen.
        assertNull(nextStarted());
    }

    @Test
    public void profileEditIsSavedAndShownOnReturn() {
        UserCenterActivity tab = openTab("13800000007");
        tab.findViewById(R.id.tv_editmsg).performClick();
        UserSettingDetailsAactivty edit = open(UserSettingDetailsAactivty.class);
        type(edit, R.id.ed_setting_name, "周九九");
        type(edit, R.id.ed_setting_address, "中山路8号");
        TextView region = (TextView) edit.findViewById(R.id.tv_setting_region);
        assertEquals("所在地区：未填写", region.getText().toString());
        region.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The district list is found by walking the picker's view tree from its 确定 button: up two
        // parents, then child 1 and its child 2. A change to the picker layout breaks this lookup.
        ListView districts = (ListView) ((ViewGroup) ((ViewGroup) withText(picker, "确定").getParent().getParent()).getChildAt(1)).getChildAt(2);
        // Position 2 is the district that the asserts below expect as 朝阳区, saved as 110105.
        districts.performItemClick(null, 2, 2);
        withText(picker, "确定").performClick();
        assertEquals("所在地区：北京市北京市朝阳区", region.getText().toString());
        edit.findViewById(R.id.btn_setting_submit).performClick();
        waitUntil("the edit to be saved", edit::isFinishing);
        assertEquals("中山路8号", account("13800000007").address);
        assertEquals("110105", account("13800000007").district);
        assertEquals("朝阳区", account("13800000007").district_name);
        // onResume is called directly so the tab reloads and shows the edited name.
        tab.onResume();
        waitUntil("the new name", () -> shows(tab.findViewById(R.id.text_user_name), "周九九"));
    }

    @Test
    public void nonMemberBecomesSpokesmanWithEnoughPoints() {
        // The first number becomes amount_points and the second pay_points. With 120 registration
        // points, becoming a spokesman leaves 20, a cost of 100.
        SERVER.setPoints("13800000003", 120, 10);
        UserCenterActivity tab = openTab("13800000003");
        // The dialog is already up once openTab returns, with no entry clicked, for this
        // non-member account.
        inDialog(R.id.btn_jixu).performClick();
        UseeCentenThreeActivity three = open(UseeCentenThreeActivity.class);
        assertTrue(shows(three.findViewById(R.id.te_moneys), "可用注册积分：120"));
        three.findViewById(R.id.btn_daiyan).performClick();
        waitUntil("the spokesman request", three::isFinishing);
        assertTrue(account("13800000003").spokesman);
        assertEquals(20, account("13800000003").amount_points);
    }

    @Test
    public void spokesmanIsRefusedWithTooFewPoints() {
        openTab("13800000004");
        inDialog(R.id.btn_jixu).performClick();
        UseeCentenThreeActivity three = open(UseeCentenThreeActivity.class);
        three.findViewById(R.id.btn_daiyan).performClick();
        // The toast is read at once without waiting, so the refusal comes from the click itself
        // and the screen stays open.
        assertEquals("您的积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(three.isFinishing());
        assertFalse(account("13800000004").spokesman);
    }

    @Test
    public void eligibleMemberClaimsTheDistributionQualification() {
        // tleader is reset in finally, so the shared store's account 13800000002 returns to its
        // seeded state even if an assert fails.
        try {
            openTab("13800000002");
            inDialog(R.id.tv_jihuo).performClick();
            waitForToast("您已成功领取8代外的分销资格，查询收益请在收益待领取记录里查询！");
            assertTrue(account("13800000002").tleader);
        } finally {
            account("13800000002").tleader = false;
        }
    }

    @Test
    public void bonusPointsAreConvertedIntoRegistrationPoints() {
        // Starting from 50 registration and 40 bonus points, asking for 100 is refused because it
        // exceeds the 40. Converting 30 then gives 50+30=80 and 40-30=10.
        SERVER.setPoints("13800000005", 50, 40);
        UserCenterActivity tab = openTab("13800000005");
        tab.findViewById(R.id.ll_zengzhi_zhuzhuan).performClick();
        UseeCentenOneActivity one = open(UseeCentenOneActivity.class);
        type(one, R.id.ed_user_dream, "100");
        type(one, R.id.ed_user_dreamnumbers, "100");
        one.findViewById(R.id.btn_submit).performClick();
        waitForToast("您的赠值积分不足");
        type(one, R.id.ed_user_dream, "30");
        type(one, R.id.ed_user_dreamnumbers, "30");
        one.findViewById(R.id.btn_submit).performClick();
        waitUntil("the conversion", one::isFinishing);
        assertEquals(80, account("13800000005").amount_points);
        assertEquals(10, account("13800000005").pay_points);
        tab.onResume();
        waitUntil("the new points", () -> shows(tab.findViewById(R.id.tv_zhucescore), "80"));
    }

    @Test
    public void receivingAccountsAreSavedForTheWithdrawal() {
        UserCenterActivity tab = openTab("13800000006");
        tab.findViewById(R.id.ll_shoukuan).performClick();
        UseeCentenFiveActivity five = open(UseeCentenFiveActivity.class);
        type(five, R.id.ed_five_bname, "孙八");
        type(five, R.id.ed_five_weixin, "wx_sunba");
        five.findViewById(R.id.btn_five_submit).performClick();
        waitUntil("the accounts to be saved", five::isFinishing);
        // Only the WeChat account is checked; the name field is typed but not asserted against the
        // store.
        assertEquals("wx_sunba", account("13800000006").weixin_account);
    }
}
