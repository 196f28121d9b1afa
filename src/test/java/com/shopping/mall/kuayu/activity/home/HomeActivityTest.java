/*
 * Checks the home screens against the backend replacement, from the launcher countdown into
 * MainActivity through the banner, refresh, popups, expired login and exit. openHome builds
 * HomeActivity and waits for the recommended goods, and popups are found through inDialog. SERVER
 * lives for the whole sandbox, so tests that change its Store undo the change in a finally block,
 * leaving the seeded data for other tests.
 */
package com.shopping.mall.kuayu.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.LogActivity;
import com.shopping.mall.kuayu.activity.WelcomeActivitys;
import com.shopping.mall.kuayu.activity.newactivity.KyqianDaoActivity;
import com.shopping.mall.kuayu.activity.newactivity.NewHomeActivity;
import com.shopping.mall.kuayu.activity.web.WebActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.server.Store;
import com.shopping.mall.kuayu.view.banner.BannerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends ScreenTest {

    private SecurityManager securityManager;

    @After
    public void restoreSecurityManager() {
        if (securityManager != null) {
            System.setSecurityManager(null);
        }
    }

    private HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView goods = (RecyclerView) home.findViewById(R.id.rv_home);
        // More than one adapter item is the sign that the backend's goods reached the list.
        waitUntil("recommended goods", () -> goods.getAdapter().getItemCount() > 1);
        return home;
    }

    @Test
    public void launcherCountsDownIntoMainScreenShowingBackendGoods() {
        WelcomeActivitys welcome = Robolectric.buildActivity(WelcomeActivitys.class).setup().get();
        // Advances the main looper one second past the countdown length, so the delayed start of
        // MainActivity has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(WelcomeActivitys.SECONDS + 1));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity hosts its tabs through a LocalActivityManager, and the home tab is current
        // right after setup.
        assertTrue(mainActivity.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
        RecyclerView goods = (RecyclerView) mainActivity.getLocalActivityManager().getCurrentActivity().findViewById(R.id.rv_home);
        // The notice needs no scrolling; the goods name needs listShows, which scrolls row by row.
        waitUntil("the backend's notice and goods", () -> shows(goods, "跨宇商城会员节火热进行中，全场满199减20")
                && listShows(goods, "VIP尊享礼盒"));
    }

    @Test
    public void bannerTapOpensTheAdsLink() {
        HomeActivity home = openHome();
        BannerView banner = (BannerView) home.findViewById(R.id.banner_view);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        // Banner pages arrive with the ads reply; the pager is the banner's first child.
        waitUntil("banner images", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent web = started(WebActivity.class);
        // The ad's link is resolved against the backend's base URL.
        assertEquals(SERVER.baseUrl() + "web/goods?goods_id=1", web.getStringExtra("url"));
    }

    @Test
    public void pullToRefreshReloadsTheRecommendations() {
        HomeActivity home = openHome();
        // The store is shared by every test in the sandbox, so the added goods 36 is removed in
        // the finally block even when the wait fails.
        Store.Section first = SERVER.store().recommend.get(0);
        first.goods.add("36");
        try {
            String name = SERVER.store().goods("36").name;
            RecyclerView goods = (RecyclerView) home.findViewById(R.id.rv_home);
            SmartRefreshLayout refresh = (SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout);
            pull(refresh, 600);
            // The new goods' name can only appear through a new request, so seeing it proves that
            // the pull reloaded.
            waitUntil("the added recommendation", () -> listShows(goods, name));
        } finally {
            first.goods.remove("36");
        }
    }

    @Test
    public void signInPromptLeadsToLoginWhenLoggedOutAndToTheSignInPageWhenLoggedIn() {
        openHome();
        inDialog(R.id.right_qidao).performClick();
        assertEquals("登录后才可以签到额", ShadowToast.getTextOfLatestToast());
        // Logged out, the prompt shows a toast and starts LogActivity; started() also consumes the
        // intents it passes, so the next check sees only later starts.
        started(LogActivity.class);

        logIn("13800000009");
        // A fresh HomeActivity, so the popup shows again with the stored login.
        openHome();
        inDialog(R.id.right_qidao).performClick();
        started(KyqianDaoActivity.class);
    }

    @Test
    public void announcementPopupShowsAndCloses() {
        openHome();
        View cancel = inDialog(R.id.tv_quxiao);
        assertEquals("平台通知", ((TextView) cancel.getRootView().findViewById(R.id.tv_title)).getText().toString());
        cancel.performClick();
        // Closing removes the popup's views from the window; isAttachedToWindow turning false is
        // the sign.
        waitUntil("the popup to close", () -> !cancel.isAttachedToWindow());
    }

    @Test
    public void pointsAboutToExpireAreWarnedAboutOnceAndTheWarningCloses() {
        logIn("13800000002");
        // Waits until every home request is answered, so the points reply has shown its warning
        // before the test looks for it.
        waitForLoads(openHome());
        View close = inDialog(R.id.btn_break_close);
        assertTrue(shows(close.getRootView(), "您需要去消费（特惠区无效）只有最后1天"));
        close.performClick();
        // After the close, the main looper runs any pending work, and no showing dialog may still
        // hold the close button, so the warning has not come back.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.btn_break_close) != null);
        }
    }

    @Test
    public void aWrongTokenLeadsToTheLoginPrompt() {
        logIn("13800000001");
        // A token the backend does not know, while the seeded account's id stays stored.
        com.shopping.mall.kuayu.utils.SharePreferencesUtil.putStr(org.robolectric.RuntimeEnvironment.getApplication(), "TOKEN", "stale");
        openHome();
        // android.R.id.button1 is the positive button of an AlertDialog.
        View ok = inDialog(android.R.id.button1);
        assertTrue(shows(ok.getRootView(), "你尚未登录或登录已失效，需要立即去登录！"));
        ok.performClick();
        started(LogActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        HomeActivity home = openHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        // Allows every permission, so installing and later removing this manager works, but turns
        // System.exit into a SecurityException whose message carries the status.
        securityManager = new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(securityManager);
        try {
            // The second press calls System.exit, which the manager turns into the expected
            // exception; reaching fail means no exit was attempted.
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        }
        // The screen was finished before the exit call.
        assertTrue(home.isFinishing());
    }

    @Test
    public void theOtherHomeBearsAnEmptyNoticeList() {
        List<Store.Notice> notices;
        // Copies and clears the notices under the store's lock, so the backend serves an empty
        // notice list.
        synchronized (SERVER.store()) {
            notices = new ArrayList<>(SERVER.store().notices);
            SERVER.store().notices.clear();
        }
        try {
            NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
            TextView marquee = (TextView) home.findViewById(R.id.mtv);
            String before = marquee.getText().toString();
            // Reads the Retrofit instance from the service proxy: its invocation handler is an
            // inner class of Retrofit, whose outer instance is held in this$0.
            Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(RetrofitFactory.getInstance()), "this$0");
            // Waits until OkHttp has no running call, so the notice reply has come back.
            waitUntil("the notice reply", () -> ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
            // Runs the main looper, so the reply's callback, if any, has touched the marquee
            // before the comparison.
            shadowOf(Looper.getMainLooper()).idle();
            // An empty notice list must leave the marquee text as it was.
            assertEquals(before, marquee.getText().toString());
        } finally {
            synchronized (SERVER.store()) {
                SERVER.store().notices.addAll(notices);
            }
        }
    }
}
