/*
 * Checks the three goods zones against the test backend: good goods, new products and the VIP
 * zone. Each loads a first page of ten and then, on a pull up at the list's end, a second page up
 * to its full size. The good-goods zone must close its loading dialog and spinners when requests
 * fail and still load both pages afterwards. The VIP zone must show a toast on an error status and
 * recover from a failed load-more.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.newactivity.VipZhuanquProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.row;
import static com.shopping.mall.kuayu.activity.newactivity.ShoukuanMsgActivityTest.retryFailedLoadMore;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.scrollToEnd;
import static com.shopping.mall.kuayu.activity.usercenter.UserCenterActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods zones: good goods, new products and the VIP zone, with their second pages. */
public class ZonesTest extends ScreenTest {

    /**
     * Waits for ten rows, scrolls to the end and pulls up by 600 pixels to ask for more, then
     * waits for the zone's full count.
     */
    private static void loadSecondPage(View refresh, RecyclerView list, int total) {
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        pull(refresh, -600);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == total);
    }

    @Test
    public void goodGoodsZoneLoadsItsSecondPageAndOpensAGoods() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The zone is built from the intent the home screen's tap started, as the app would open
        // it.
        home.findViewById(R.id.ll_feelgoods).performClick();
        FeelGoodProductActivity zone = Robolectric.buildActivity(FeelGoodProductActivity.class,
                started(FeelGoodProductActivity.class)).setup().get();
        assertTrue(shows(zone.findViewById(R.id.te_sendmessage_title), "好货专区"));
        RecyclerView list = (RecyclerView) zone.findViewById(R.id.rv_goodProducts);
        // Fifteen goods in all, so the second page holds five.
        loadSecondPage(zone.findViewById(R.id.smartRefreshLayout), list, 15);
        row(list, "海苔脆片").performClick();
        assertEquals("33", started(ProductDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void goodGoodsZoneClosesItsDialogAndSpinnersOnFailuresAndLoadsTheSecondPageAfter() {
        SERVER.failPath("goods/get_goods_list", 500);
        FeelGoodProductActivity zone = Robolectric.buildActivity(FeelGoodProductActivity.class).setup().get();
        ViewGroup refresh = (ViewGroup) zone.findViewById(R.id.smartRefreshLayout);
        RecyclerView list = (RecyclerView) zone.findViewById(R.id.rv_goodProducts);
        // With the first-page request answering 500, the loading dialog must still close.
        waitUntil("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        SERVER.failPath(null, 0);
        // A pull down of 600 pixels refreshes; the wait needs ten rows and the refresh header
        // released.
        pull(refresh, 600);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10 && !AssembleActivityTest.pulled(refresh));

        scrollToEnd(list);
        // The load-more request fails, and the spinner must still close before the working retry
        // brings the list to 15.
        SERVER.failPath("goods/get_goods_list", 0);
        pull(refresh, -600);
        waitUntil("the load-more to close", () -> !AssembleActivityTest.pulled(refresh));
        SERVER.failPath(null, 0);
        pull(refresh, -600);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void newProductsZoneLoadsItsSecondPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_newgoods).performClick();
        NewProductsActivity zone = Robolectric.buildActivity(NewProductsActivity.class,
                started(NewProductsActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) zone.findViewById(R.id.rv_goodProducts);
        // Seventeen goods in all, so the second page holds seven.
        loadSecondPage(zone.findViewById(R.id.smartRefreshLayout), list, 17);
        row(list, "智能手环");
    }

    @Test
    public void vipZoneLoadsItsSecondPage() {
        VipZhuanquProductActivity zone = Robolectric.buildActivity(VipZhuanquProductActivity.class, new Intent()).setup().get();
        RecyclerView list = (RecyclerView) zone.findViewById(R.id.rv_service);
        // Eleven goods in all, so the second page holds one.
        loadSecondPage(zone.findViewById(R.id.refreshLayout), list, 11);
        row(list, "VIP手工挂面");
    }

    @Test
    public void vipZoneBearsAnErrorStatusAndAFailedLoadMore() {
        VipZhuanquProductActivity zone = Robolectric.buildActivity(VipZhuanquProductActivity.class, new Intent()).setup().get();
        RecyclerView list = (RecyclerView) zone.findViewById(R.id.rv_service);
        View refresh = zone.findViewById(R.id.refreshLayout);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        // A refresh that meets a 500 must show the failure toast.
        SERVER.failPath("goods/vip_goods", 500);
        pull(refresh, 600);
        waitForToast("请求数据失败");
        SERVER.failPath(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(refresh, 600);
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);
        // The shared helper gets the path to fail on load-more, the message to expect and the 11
        // rows the list must reach after the retry.
        retryFailedLoadMore(refresh, list, "goods/vip_goods", 0, "网络暂时出问题了", 11);
    }
}
