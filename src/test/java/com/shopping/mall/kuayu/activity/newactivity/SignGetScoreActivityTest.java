/*
 * Covers the daily sign-in screen. Reached from the home tab, it shows an empty list and a sign
 * button. A tap adds one record with the stored sign time and marks the day as signed, a second
 * tap is refused, and a fresh screen shows the signed status. The second test seeds fifteen past
 * signs and covers a refresh, a scroll during it and a failed load-more.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.LogActivityTest;
import com.shopping.mall.kuayu.activity.home.HomeActivity;
import com.shopping.mall.kuayu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.shopping.mall.kuayu.activity.newactivity.ShoukuanMsgActivityTest.retryFailedLoadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignGetScoreActivityTest extends ScreenTest {

    @Test
    public void signInTodayOnceFromTheHomeTab() {
        String mobile = LogActivityTest.registered();
        logIn(mobile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits because tv_sign may not be found until the home header appears.
        waitUntil("the home header", () -> home.findViewById(R.id.tv_sign) != null);
        home.findViewById(R.id.tv_sign).performClick();
        SignGetScoreActivity sign = Robolectric.buildActivity(SignGetScoreActivity.class, started(SignGetScoreActivity.class)).setup().get();
        TextView button = (TextView) sign.findViewById(R.id.tv_is_sign);
        RecyclerView records = (RecyclerView) sign.findViewById(R.id.rv_listdata);
        View empty = sign.findViewById(R.id.iv_emity);
        waitUntil("today's status and the empty list", () -> "立即签到".contentEquals(button.getText())
                && empty.getVisibility() == View.VISIBLE);

        button.performClick();
        waitUntil("the new record", () -> records.getAdapter().getItemCount() == 1);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", button.getText().toString());
        assertEquals(View.GONE, empty.getVisibility());
        String signedAt;
        synchronized (SERVER.store()) {
            // The first stored sign is formatted with Store.time, so the list can be checked for
            // that exact text.
            signedAt = Store.time(SERVER.store().byMobile(mobile).signs.get(0));
        }
        assertTrue(listShows(records, "今日签到+1") && listShows(records, signedAt));

        button.performClick();
        // Checks any toast shown, not only the latest, while waiting for the refusal.
        waitUntil("the refusal", () -> ShadowToast.showedToast("今日你已签到过"));
        // A second screen for the same user must read the signed status back from the server.
        SignGetScoreActivity again = Robolectric.buildActivity(SignGetScoreActivity.class).setup().get();
        TextView status = (TextView) again.findViewById(R.id.tv_is_sign);
        waitUntil("the signed status", () -> "已签到".contentEquals(status.getText()));
    }

    @Test
    public void recordsBearAScrollDuringRefreshAndAFailedLoadMore() {
        String mobile = LogActivityTest.registered();
        logIn(mobile);
        synchronized (SERVER.store()) {
            // Each timestamp goes back one more day (86400000 ms), from one to fifteen days ago,
            // so none falls on today. Fifteen records give pages of ten and five.
            for (int i = 1; i <= 15; i++) {
                SERVER.store().byMobile(mobile).signs.add(System.currentTimeMillis() - i * 86400000L);
            }
        }
        SignGetScoreActivity sign = Robolectric.buildActivity(SignGetScoreActivity.class).setup().get();
        RecyclerView records = (RecyclerView) sign.findViewById(R.id.rv_listdata);
        View refresh = sign.findViewById(R.id.refreshLayout);
        waitUntil("the first page", () -> records.getAdapter().getItemCount() == 10);
        pull(refresh, 600);
        records.scrollBy(0, 2000);
        waitUntil("the first page again", () -> records.getAdapter().getItemCount() == 10);
        retryFailedLoadMore(refresh, records, "user/signList", 0, "网络请求失败", 15);
    }
}
