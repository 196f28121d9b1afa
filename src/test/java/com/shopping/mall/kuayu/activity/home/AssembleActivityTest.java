/*
 * Opens the group-buy list from the home shortcut and checks how each row shows its state: ended,
 * not yet started or running. It then makes the list's load fail, to check that the loading dialog
 * and the pull-to-refresh close and that a later pull loads again. Rows are found with
 * HomeTypeActivityTest.row, which scrolls and lays out the list so each row exists.
 */
package com.shopping.mall.kuayu.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AssembleActivityTest extends ScreenTest {

    @Test
    public void runningGroupBuyOpensItsGoodsAndEndedOneIsClosed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_assemble).performClick();
        AssembleActivity groups = Robolectric.buildActivity(AssembleActivity.class, started(AssembleActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.rv_assemble);
        // Waits for at least four rows before looking up the named ones.
        waitUntil("the group buys", () -> list.getAdapter().getItemCount() >= 4);

        View ended = row(list, "手剥山核桃");
        assertTrue(shows(ended, "活动结束"));
        // An ended group buy still has its join button, but disabled.
        assertFalse(ended.findViewById(R.id.btn_joinAssemble).isEnabled());
        assertTrue(shows(row(list, "女士针织开衫"), "暂未开始"));
        View running = row(list, "有机五常大米礼盒");
        assertTrue(shows(running, "￥138.00"));
        assertTrue(shows(running, "立即参团"));
        running.findViewById(R.id.btn_joinAssemble).performClick();
        // The running row's button opens that goods' detail page, with its id passed as a string
        // extra.
        assertEquals("2", started(ProductDetailsActivity.class).getStringExtra("id"));
    }
    /** Whether the pull-to-refresh layout shows its header or footer (its content is moved). */
    static boolean pulled(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // SmartRefreshLayout moves its children by translationY while a header or footer
            // shows, so any non-zero offset means a refresh is still open.
            if (refresh.getChildAt(i).getTranslationY() != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void failedLoadsCloseTheLoadingDialogAndTheRefreshSoThatAPullLoadsAgain() {
        SERVER.failPath("goods/getGroupList", 500);
        AssembleActivity groups = Robolectric.buildActivity(AssembleActivity.class).setup().get();
        ViewGroup refresh = (ViewGroup) groups.findViewById(R.id.smartRefreshLayout);
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.rv_assemble);
        // The loading dialog is the latest dialog; it must close even though the load failed.
        waitUntil("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());

        // The path is set to fail again, now with 0 as failPath's second argument, so the load a
        // pull starts fails too and the refresh must close on its own.
        SERVER.failPath("goods/getGroupList", 0);
        pull(refresh, 600);
        waitUntil("the refresh to close", () -> !pulled(refresh));
        // failPath(null, 0), the state every test starts from through useBackend, restores normal
        // replies so the next pull fills the list.
        SERVER.failPath(null, 0);
        pull(refresh, 600);
        waitUntil("the group buys", () -> list.getAdapter().getItemCount() >= 4);
    }
}
