/*
 * Checks the two-pane category browsers and the keyword search screen against the fake server's
 * catalogue. pickCategory serves both the category tab and SearchActivity. It waits for ten left
 * categories and two right sub-menus, switches the left category and taps a sub-menu, which must
 * start HomeTypeActivity with its id and title. The other tests cover a failed reload on return, a
 * second keyword replacing the results, and paging on scroll stops driven by scrollStops.
 */
package com.shopping.mall.kuayu.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.home.HomeTypeActivity;
import com.yolanda.nohttp.rest.RequestQueue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The two-pane category browsers (the 分类 tab and SearchActivity) and the older keyword search. */
public class CategoryBrowserTest extends ScreenTest {

    private static void pickCategory(Activity browser) {
        RecyclerView left = (RecyclerView) browser.findViewById(R.id.recycler_view_other);
        RecyclerView right = (RecyclerView) browser.findViewById(R.id.recycler_view_right);
        waitUntil("the categories", () -> left.getAdapter().getItemCount() == 10 && right.getAdapter().getItemCount() == 2);
        assertTrue(listShows(right, "VIP礼盒"));
        // Choosing a left category replaces the right pane: the new sub-menus appear and the first
        // category's VIP礼盒 is gone.
        row(left, "时令生鲜").performClick();
        assertTrue(listShows(right, "有机蔬菜"));
        assertFalse(listShows(right, "VIP礼盒"));
        row(right, "新鲜水果").performClick();
        Intent goods = started(HomeTypeActivity.class);
        // The extras are read under the names typi_id and title.
        assertEquals("731", goods.getStringExtra("typi_id"));
        assertEquals("新鲜水果", goods.getStringExtra("title"));
    }

    @Test
    public void categoryTabShowsSubMenusThatOpenTheirGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_type).performClick();
        // The tab is hosted through the main activity's LocalActivityManager, so the current child
        // activity is the browser to drive.
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(tab instanceof ProductSearchTypeActivity);
        pickCategory(tab);
        tab.findViewById(R.id.tv_sousuo).performClick();
        started(SearchProductActivity.class);
    }

    @Test
    public void searchActivityShowsSubMenusToo() {
        pickCategory(Robolectric.buildActivity(SearchActivity.class).setup().get());
    }

    @Test
    public void aFailedReloadOnReturnEmptiesTheSubMenus() {
        for (Class<? extends Activity> browser : Arrays.asList(ProductSearchTypeActivity.class, SearchActivity.class)) {
            // Clears any failure left from the previous round, so that each browser's first load
            // succeeds.
            SERVER.failPath(null, 0);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(browser).setup();
            RecyclerView right = (RecyclerView) screen.get().findViewById(R.id.recycler_view_right);
            waitUntil("the sub-menus", () -> right.getAdapter().getItemCount() == 2);
            waitForLoads(screen.get());
            // Pause then resume triggers the reload. With only the category path failing, the
            // right pane must end with no child views.
            SERVER.failPath("goods/get_cate_list", 0);
            screen.pause().resume();
            waitForLoads(screen.get());
            assertEquals(0, right.getChildCount());
        }
    }

    @Test
    public void aNewKeywordReplacesTheOldResults() {
        SearchDetailsActivity search = Robolectric.buildActivity(SearchDetailsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.re_shop_cy);
        ((android.widget.EditText) search.findViewById(R.id.ed_user_search)).setText("礼盒");
        search.findViewById(R.id.btn_search).performClick();
        waitUntil("the goods found", () -> list.getAdapter().getItemCount() == 6);
        ((android.widget.EditText) search.findViewById(R.id.ed_user_search)).setText("毛巾");
        search.findViewById(R.id.btn_search).performClick();
        // Six results for the first keyword, then exactly one, shows the list was replaced and not
        // appended to.
        waitUntil("only the new goods", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(listShows(list, "竹纤维毛巾三条装"));
    }

    @Test
    public void scrollStopsFetchTheNextPageOnlyAfterASearchOneAtATimeAndAgainAfterAFailure() {
        SearchDetailsActivity search = Robolectric.buildActivity(SearchDetailsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.re_shop_cy);
        // A scroll stop before any search must fetch nothing; once loads settle, the list is still
        // empty.
        scrollStops(list);
        waitForLoads(search);
        assertEquals(0, list.getAdapter().getItemCount());
        search.findViewById(R.id.btn_search).performClick();
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        scrollStops(list);
        // Reads the screen's private requestQueue by reflection to see when a request is in
        // flight.
        RequestQueue queue = ReflectionHelpers.getField(search, "requestQueue");
        // Runs main looper tasks one at a time only until the next-page request is queued. The
        // following scroll stop then lands while that request is unfinished and must not start
        // another. So once loads end, the count is 20 rather than 30.
        while (queue.unFinishSize() == 0) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        scrollStops(list);
        waitForLoads(search);
        assertEquals(20, list.getAdapter().getItemCount());
        // A failed page fetch must not block later ones. After failures are cleared, the next
        // scroll stop brings the count from 20 to 30.
        SERVER.failPath("goods/get_goods_list", 0);
        scrollStops(list);
        waitForLoads(search);
        SERVER.failPath(null, 0);
        scrollStops(list);
        waitForLoads(search);
        assertEquals(30, list.getAdapter().getItemCount());
    }

    /** Scrolls the list to its end and tells its scroll listeners that the scroll has come to rest there. */
    private static void scrollStops(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Measures and lays out at the list's current size, so the scroll takes effect before the
        // listeners check positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // mScrollListeners is RecyclerView's private listener list. Each listener is called
        // directly with SCROLL_STATE_IDLE, as at the end of a real scroll.
        List<RecyclerView.OnScrollListener> listeners = ReflectionHelpers.getField(list, "mScrollListeners");
        for (RecyclerView.OnScrollListener listener : listeners) {
            listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
