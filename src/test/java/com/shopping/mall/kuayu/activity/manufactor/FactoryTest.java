/*
 * Checks the nearby-factories list and the shop application form against the test backend. The
 * factory list is ordered nearest first with the distance shown, survives a pull-to-refresh and
 * opens a factory's store with its supplier name and id. The application form refuses to submit
 * until every field is filled. It then finishes with a success toast, and the backend holds a
 * supplier for that user with status 0. Cleanup removes that user's suppliers.
 */
package com.shopping.mall.kuayu.activity.manufactor;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.home.UserShopSotreActivity;
import com.shopping.mall.kuayu.activity.usercenter.UserCenterActivity;
import com.shopping.mall.kuayu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Nearby factories and applying to open a shop. */
public class FactoryTest extends ScreenTest {

    @Test
    public void nearestFactoryComesFirstWithItsDistanceAndOpensItsStore() {
        NearbyFactoryActivity near = Robolectric.buildActivity(NearbyFactoryActivity.class).setup().get();
        PullToRefreshListView refresh = (PullToRefreshListView) near.findViewById(R.id.refresh_listview);
        ListView list = refresh.getRefreshableView();
        // the rows are there once the list has been laid out with them, not as soon as the adapter has them;
        // the list may have scrolled past its empty header, so the first factory is found by its position
        waitUntil("the factories", () -> list.getAdapter().getCount() == 3 + 2 && list.getChildCount() > 2);
        // Position 1 is the first factory; subtracting the first visible position turns it into a
        // child index, so with position 1 at the top it is child 0.
        View nearest = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertTrue(shows(nearest, "宁波鲜果园") && shows(nearest, "27.1km"));

        pull(refresh, 600);
        waitUntil("the refresh to complete", () -> !refresh.isRefreshing());
        // After the refresh the list must hold the same three factories again.
        waitUntil("the factories again", () -> list.getAdapter().getCount() == 3 + 2);

        // Position 2 is the second-nearest factory, whose store is supplier 3.
        list.performItemClick(null, 2, 0);
        Intent store = started(UserShopSotreActivity.class);
        assertEquals("慈溪家电厂", store.getStringExtra("Supplier_name"));
        assertEquals("3", store.getStringExtra("Supplier_id"));
    }

    @Test
    public void applyingForAShopNeedsEveryFieldAndIsStoredForReview() {
        logIn("13800000007");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_kaidian).performClick();
        ManufactorActivity apply = Robolectric.buildActivity(ManufactorActivity.class, started(ManufactorActivity.class)).setup().get();
        ((EditText) apply.findViewById(R.id.ed_user_name)).setText("小王土特产");
        ((EditText) apply.findViewById(R.id.ed_user_phone)).setText("13800000007");
        // With the description still empty, submitting must stop at its toast.
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入店铺简介", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.ed_user_produce)).setText("山货直销");
        ((EditText) apply.findViewById(R.id.et_address)).setText("宁波市海曙区");
        String user = SERVER.userId("13800000007");
        try {
            apply.findViewById(R.id.btn_submit).performClick();
            // The screen finishes itself once the application has been accepted.
            waitUntil("the application", apply::isFinishing);
            assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
            boolean stored = false;
            // The store's monitor is held while its supplier list is read, as the cleanup does
            // too.
            synchronized (SERVER.store()) {
                for (Store.Supplier s : SERVER.store().suppliers) {
                    // The flag is OR-ed across all suppliers, so any one matching this user, name
                    // and status 0 passes.
                    stored |= user.equals(s.user_id) && "小王土特产".equals(s.name) && s.status == 0;
                }
            }
            assertTrue(stored);
        } finally {
            synchronized (SERVER.store()) {
                // Every supplier of this user is removed, including one stored by a run whose
                // asserts failed.
                SERVER.store().suppliers.removeIf(s -> user.equals(s.user_id));
            }
        }
    }
}
