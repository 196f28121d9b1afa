/*
 * Drives the cart tab inside the main screen against the test backend and checks the screen and
 * the backend's stored cart together. Each test makes a fresh account with Shopper, seeds its cart
 * through the backend and then opens the tab with openCart. openCart waits until the rows are laid
 * out, so row and total read the live RecyclerView children and the sum label. Backend state is
 * read back through Shopper.cart after each action. The two tests that seed goods 2 and 3 rely on
 * their prices adding to the 296.00 shown at the start: 168.00 for the rice and 128.00 for the
 * honey.
 */
package com.shopping.mall.kuayu.activity.shopcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.shopping.mall.kuayu.activity.shopcar.Shopper.addToCart;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.cart;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.newAccount;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 购物车 tab: rows, selecting, counts, deleting, select all and going to the order. */
public class ShopCarActivityTest extends ScreenTest {

    /** Opens the main screen on its cart tab, once both of its loads are answered and the cart's rows shown. */
    private ShopCarActivity openCart(int rows) {
        // setup() runs the whole lifecycle, so the main screen's first loads start here. The cart
        // is reached by clicking its tab, as a user would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_car).performClick();
        // The tab content is a child activity of the main screen, so the cart is taken from its
        // LocalActivityManager rather than built on its own.
        ShopCarActivity car = (ShopCarActivity) main.getLocalActivityManager().getCurrentActivity();
        RecyclerView list = (RecyclerView) car.findViewById(R.id.recy_view);
        waitForLoads(car);
        // Both counts are checked because the adapter can know the rows before the RecyclerView
        // has created child views, and row() reads children. For an empty cart this waits for 0
        // and 0.
        waitUntil(rows + " cart rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return car;
    }

    /**
     * Index i is a child position in the laid-out RecyclerView, which matches the adapter position
     * only while every row fits on screen, as with these one- or two-row carts.
     */
    private static View row(ShopCarActivity car, int i) {
        return ((RecyclerView) car.findViewById(R.id.recy_view)).getChildAt(i);
    }

    private static String total(ShopCarActivity car) {
        return ((TextView) car.findViewById(R.id.te_car_sum)).getText().toString();
    }

    @Test
    public void selectCountAndDeleteChangeTheBackendsCartAndTheTotals() {
        String mobile = newAccount();
        addToCart(mobile, "2", 1);
        addToCart(mobile, "3", 1);
        ShopCarActivity car = openCart(2);
        assertTrue(shows(row(car, 0), "有机五常大米礼盒") && shows(row(car, 1), "野生蜂蜜礼盒"));
        // 296.00 is 168.00 for the rice plus 128.00 for the honey, because new cart rows start
        // selected.
        assertEquals("总计:￥296.00元", total(car));

        // Unticking the honey must reach the backend: its row's "selected" becomes "0" and the
        // total drops to the rice alone, 168.00.
        row(car, 1).findViewById(R.id.item_checkbox).performClick();
        waitUntil("the total without the honey", () -> "总计:￥168.00元".equals(total(car)));
        assertEquals("0", cart(mobile).getAsJsonArray("cartList").get(1).getAsJsonObject().get("selected").getAsString());
        assertFalse(((CheckBox) row(car, 1).findViewById(R.id.item_checkbox)).isChecked());

        // The plus button raises the rice to 2 in the backend, so the total becomes 2 × 168.00 =
        // 336.00 while the honey stays unselected.
        row(car, 0).findViewById(R.id.iv_goods_fits_add).performClick();
        waitUntil("two bags of rice", () -> "总计:￥336.00元".equals(total(car)));
        assertEquals("2", cart(mobile).getAsJsonArray("cartList").get(0).getAsJsonObject().get("goods_num").getAsString());

        SwipeMenuLayout swiped = (SwipeMenuLayout) row(car, 0);
        // Robolectric draws no frames, so the smooth scroll only advances when computeScroll is
        // called, which is why the wait below calls it on every poll.
        swiped.smoothOpenRightMenu(0);
        waitUntil("the swipe menu", () -> { swiped.computeScroll(); return swiped.isRightMenuOpen(); });
        ((View) withText(swiped, "删除").getParent()).performClick();
        // The delete button only asks for confirmation. The backend is changed only after the
        // dialog's positive button is pressed.
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the backend list and the adapter must shrink to one row, so the test cannot pass on
        // a local removal alone.
        waitUntil("one row left", () -> cart(mobile).getAsJsonArray("cartList").size() == 1
                && ((RecyclerView) car.findViewById(R.id.recy_view)).getAdapter().getItemCount() == 1);
        // Only the unselected honey row is left, so the total is 0.00 rather than 128.00.
        assertEquals("总计:￥0.00元", total(car));
    }

    @Test
    public void selectAllSelectsEveryRowThenUnselectsThem() {
        String mobile = newAccount();
        addToCart(mobile, "2", 1);
        addToCart(mobile, "3", 1);
        ShopCarActivity car = openCart(2);
        CheckBox all = (CheckBox) car.findViewById(R.id.item_checkboxall);
        // Both seeded rows start selected in the backend, so the select-all box has to become
        // ticked once the cart has loaded.
        waitUntil("the box following the backend", all::isChecked);

        all.performClick();
        // The first click clears every row. The total must reach 0.00 and the box must untick
        // before the backend and the first row's checkbox are checked.
        waitUntil("nothing selected", () -> "总计:￥0.00元".equals(total(car)) && !all.isChecked());
        JsonObject c = cart(mobile);
        assertEquals("0", c.getAsJsonArray("cartList").get(0).getAsJsonObject().get("selected").getAsString());
        assertFalse(((CheckBox) row(car, 0).findViewById(R.id.item_checkbox)).isChecked());

        all.performClick();
        // The second click selects both rows again and brings back the full 296.00.
        waitUntil("everything selected", () -> "总计:￥296.00元".equals(total(car)) && all.isChecked());
        assertTrue(((CheckBox) row(car, 1).findViewById(R.id.item_checkbox)).isChecked());
    }

    @Test
    public void aCountAboveTheStockIsRefusedAndTheRowShowsTheBackendsCount() {
        String mobile = newAccount();
        // The stock is read from the test store, so the cart holds exactly as many as there are
        // and one more is already over the limit.
        int stock = SERVER.store().goods("5").store_count;
        addToCart(mobile, "5", stock);
        ShopCarActivity car = openCart(1);
        row(car, 0).findViewById(R.id.iv_goods_fits_add).performClick();
        waitUntil("the refusal", () -> ShadowToast.showedToast("库存不足"));
        // The list may be rebuilt after the refusal, so row(car, 0) can be null for a while. The
        // count shown has to fall back to the backend's value, the full stock.
        waitUntil("the backend's count again", () -> row(car, 0) != null
                && shows(row(car, 0).findViewById(R.id.tv_goods_fits_num), "" + stock));
    }

    @Test
    public void selectAllOnAnEmptyCartDoesNotCrash() {
        newAccount();
        ShopCarActivity car = openCart(0);
        // The wait dialog field is captured before the click so the wait below can tell the
        // reload's new dialog from this one.
        Object dialog = ReflectionHelpers.getField(car, "mWaitDialog");
        car.findViewById(R.id.item_checkboxall).performClick();
        // The backend's answer reloads the cart (a new wait dialog); waiting for it keeps the reply out of the next test.
        waitUntil("the reload after select all", () -> ReflectionHelpers.getField(car, "mWaitDialog") != dialog);
        waitForLoads(car);
        // With no rows the bottom bar holding select all and the total stays hidden, even after a
        // select-all round trip.
        assertEquals(View.GONE, car.findViewById(R.id.re_content_bottom).getVisibility());
    }

    @Test
    public void settleOpensTheOrderConfirmation() {
        String mobile = newAccount();
        addToCart(mobile, "2", 1);
        ShopCarActivity car = openCart(1);
        car.findViewById(R.id.btn_submit_get).performClick();
        // Settling from the cart passes goods_id "00" to the order confirmation, the same extra
        // that the cart-checkout tests in ShopCarBuyActivityTest open it with.
        assertEquals("00", started(ShopCarBuyActivity.class).getStringExtra("goods_id"));
    }
}
