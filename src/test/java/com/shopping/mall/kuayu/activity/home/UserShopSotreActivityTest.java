/*
 * Checks a supplier's store page and the hot-goods ranking page against the test backend. The
 * store, opened with a supplier id and name, shows the name in its title, a grid of only that
 * supplier's six goods and a banner, and a tapped goods opens its details. The hot page for type 1
 * ranks its first page of ten by sales. After a failed load-more request it still loads every
 * page, up to 36 goods.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.row;
import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplier's store and goods ranked by type. */
public class UserShopSotreActivityTest extends ScreenTest {

    @Test
    public void storeShowsItsBannerAndOnlyItsOwnGoods() {
        Intent intent = new Intent().putExtra("Supplier_id", "3").putExtra("Supplier_name", "慈溪家电厂");
        UserShopSotreActivity store = Robolectric.buildActivity(UserShopSotreActivity.class, intent).setup().get();
        assertTrue(shows(store.findViewById(R.id.te_sendmessage_title), "慈溪家电厂"));
        RecyclerView grid = (RecyclerView) store.findViewById(R.id.re_shop_cy);
        // Exactly six, so goods of other suppliers in the backend would break the count.
        waitUntil("the store's goods", () -> grid.getAdapter().getItemCount() == 6);
        assertTrue(rows(grid, R.id.image_shop_name).containsAll(java.util.Arrays.asList("家用净水机", "快充数据线", "智能手环")));
        // The grid must be visible with a real height, not just filled.
        assertTrue(grid.isShown() && grid.getHeight() > 0);

        View banner = store.findViewById(R.id.banner);
        // The banner's first child holds the images, so children appearing there mark that the
        // banner images have arrived.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        waitUntil("the banner images", () -> pager.getChildCount() > 0);
        assertTrue(banner.isShown() && banner.getHeight() > 0);

        row(grid, "快充数据线").performClick();
        // The tapped goods opens details by its own id.
        assertEquals("31", started(ProductDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void hotGoodsAreRankedBySales() {
        UserShopSotreHotActivity hot = Robolectric.buildActivity(UserShopSotreHotActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        RecyclerView grid = (RecyclerView) hot.findViewById(R.id.re_shop_cy);
        waitUntil("the first page", () -> grid.getAdapter().getItemCount() == 10);
        // The first two rows are the top sellers in order.
        assertEquals("海苔脆片", rows(grid, R.id.image_shop_name).get(0));
        assertEquals("厨房清洁湿巾", rows(grid, R.id.image_shop_name).get(1));
    }
    @Test
    public void hotGoodsLoadEveryPageAfterAFailedOne() {
        UserShopSotreHotActivity hot = Robolectric.buildActivity(UserShopSotreHotActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        RecyclerView grid = (RecyclerView) hot.findViewById(R.id.re_shop_cy);
        waitUntil("the first page", () -> grid.getAdapter().getItemCount() == 10);
        // The goods list path is made to fail before the first scroll, so the first load-more
        // request fails.
        SERVER.failPath("goods/get_goods_list", 0);
        // At most six rounds, stopping as soon as all 36 goods are in.
        for (int i = 0; i < 6 && grid.getAdapter().getItemCount() < 36; i++) {
            int last = grid.getAdapter().getItemCount() - 1;
            rows(grid, R.id.image_shop_name);
            // Scrolling back to the top and waiting for it makes the later scroll to the last row
            // a fresh move to the end, which asks for the next page again after a failure.
            grid.smoothScrollToPosition(0);
            waitUntil("the top", () -> !grid.canScrollVertically(-1));
            grid.smoothScrollToPosition(last);
            // Half a second of main-looper time lets the smooth scroll finish before the test
            // waits for loads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waitForLoads(hot);
            // Clearing the failure after the first round lets every later request succeed.
            SERVER.failPath(null, 0);
        }
        assertEquals(36, grid.getAdapter().getItemCount());
    }
}
