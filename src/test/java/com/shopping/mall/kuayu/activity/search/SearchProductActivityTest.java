/*
 * Tests the product search screen: the hot list, keyword results, the none-found toast, the saved
 * history and clearing it, a failed refresh, an empty keyword and back. open builds the screen and
 * waits for both the hot list and the first results load, so every test starts from a loaded
 * screen. search types a keyword and taps the search button. The history test first wipes the
 * logged-in user's history through DBHelper.
 */
package com.shopping.mall.kuayu.activity.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.home.HomeActivity;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.utils.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search screen: hot list, results, none found, history and clearing it, back. */
public class SearchProductActivityTest extends ScreenTest {

    private static SearchProductActivity open(Intent intent) {
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.rv_hotrecycler);
        waitUntil("the hot list", () -> hot.getAdapter().getItemCount() > 0);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rv_sousuorecycler);
        waitUntil("the first load", () -> results.getAdapter().getItemCount() > 0);
        return search;
    }

    private static void search(SearchProductActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_sousuo)).setText(keyword);
        search.findViewById(R.id.tv_sousuo).performClick();
    }

    @Test
    public void searchFindsGoodsOrNoneAndKeepsAHistoryUntilCleared() {
        logIn("13800000006");
        // Wiped first, so the history shown later holds only the two keywords searched here.
        DBHelper.deleteallSearchHistory(SERVER.userId("13800000006"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_goto_search).performClick();
        SearchProductActivity search = open(started(SearchProductActivity.class));
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.rv_hotrecycler);
        assertTrue(listShows(hot, "VIP臻选坚果礼包"));

        search(search, "礼盒");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rv_sousuorecycler);
        waitUntil("the goods found", () -> results.getAdapter().getItemCount() == 6);
        // Once results are showing, the hot section is no longer shown.
        assertFalse(search.findViewById(R.id.rl_hotsousuo).isShown());
        row(results, "阿胶糕礼盒").performClick();
        assertEquals("7", started(ProductDetailsActivity.class).getStringExtra("id"));

        search(search, "火星特产");
        waitUntil("no goods", () -> ShadowToast.showedToast("暂无该商品"));
        // The none-found search also empties the six earlier results.
        assertEquals(0, results.getAdapter().getItemCount());

        // A new screen from an empty Intent must show both keywords saved above, the one that
        // found goods and the one that found none.
        SearchProductActivity again = open(new Intent());
        View history = again.findViewById(R.id.tag_flow_layout);
        assertTrue(shows(history, "火星特产") && shows(history, "礼盒"));
        again.findViewById(R.id.tv_clearhistroy).performClick();
        // button1 is the dialog's positive button, which confirms the clear.
        inDialog(android.R.id.button1).performClick();
        // The confirm starts SearchProductActivity again, and that new screen's history no longer
        // shows 礼盒.
        SearchProductActivity cleared = open(started(SearchProductActivity.class));
        assertFalse(shows(cleared.findViewById(R.id.tag_flow_layout), "礼盒"));
    }

    @Test
    public void aFailedRefreshClosesTheDialogAndTheNextPullRefreshes() {
        SearchProductActivity search = open(new Intent());
        search(search, "礼盒");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rv_sousuorecycler);
        waitUntil("the goods found", () -> results.getAdapter().getItemCount() == 6);
        View refresh = search.findViewById(R.id.refreshLayout);
        SERVER.failPath("goods/get_goods_list", 500);
        pull(refresh, 600);
        // The latest dialog is the loading dialog the pull opened. It must close even though the
        // request failed.
        waitUntil("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        SERVER.failPath(null, 0);
        // Advances the main looper one second before the next pull, so the failed pull has
        // finished closing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) search.findViewById(R.id.et_sousuo)).setText("阿胶");
        pull(refresh, 600);
        waitUntil("the new goods", () -> results.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptySearchIsRefusedAndBackGoesToTheMainScreen() {
        SearchProductActivity search = open(new Intent());
        // An empty keyword is refused at once; the toast is read with no wait.
        search(search, "");
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.rl_leftback).performClick();
        // Back must start MainActivity.
        started(MainActivity.class);
    }
}
