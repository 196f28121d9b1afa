/*
 * Runs the order confirmation screen against the test backend and follows it to the pay screen.
 * Tests either open it with goods_id "00", which is what the cart's settle button sends, or with
 * right="go" for a buy-now row posted beforehand. open builds the screen and waits until the
 * paid-amount label shows the expected price, so every later check runs after the confirmation
 * data has loaded. submit presses the submit button and parses the "data" object that the pay
 * screen receives as its "json" extra. The backend is then queried for order status, cart contents
 * and point balances.
 */
package com.shopping.mall.kuayu.activity.shopcar;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.usercenter.GoodsReceiptActivity;
import com.shopping.mall.kuayu.activity.usercenter.ShoppingCartActivity;
import com.shopping.mall.kuayu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.shopping.mall.kuayu.activity.shopcar.Shopper.addAddress;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.addToCart;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.cart;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.newAccount;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.post;
import static org.junit.Assert.assertEquals;

/** Confirming an order from the cart and from buy now, with the deductions, up to the pay screen. */
public class ShopCarBuyActivityTest extends ScreenTest {

    /**
     * Convenience overload for tests that need no handle on the lifecycle. The deductions test
     * uses the controller overload so it can pause and resume the screen.
     */
    private static ShopCarBuyActivity open(Intent intent, String price) {
        return open(Robolectric.buildActivity(ShopCarBuyActivity.class, intent), price);
    }

    private static ShopCarBuyActivity open(ActivityController<ShopCarBuyActivity> controller, String price) {
        ShopCarBuyActivity buy = controller.setup().get();
        // The price label is the signal that loading has finished. Comparing the exact string also
        // pins the formatting, for example "实付金额:￥296.00".
        waitUntil("the order's price", () -> price.equals(price(buy)));
        return buy;
    }

    /**
     * Returns the label's whole text, prefix included, so callers compare against full strings.
     */
    private static String price(ShopCarBuyActivity buy) {
        return ((TextView) buy.findViewById(R.id.btn_submit_price)).getText().toString();
    }

    /** Submits and returns the order that the pay screen receives. */
    private static JsonObject submit(ShopCarBuyActivity buy) {
        // Submitting starts the pay screen. The order only exists after the backend has replied,
        // so started() is read after the click.
        buy.findViewById(R.id.btn_submit).performClick();
        String json = started(ShoppingCartActivity.class).getStringExtra("json");
        return new Gson().fromJson(json, JsonObject.class).getAsJsonObject("data");
    }

    @Test
    public void checkoutFromTheCartOrdersTheSelectedRowsAtTheDefaultAddress() {
        String mobile = newAccount();
        addAddress(mobile, "张三");
        addToCart(mobile, "2", 1);
        addToCart(mobile, "3", 1);
        // The account's first address becomes its default, so the confirmation shows 张三. Both
        // seeded rows are selected, giving 168.00 + 128.00 = 296.00.
        ShopCarBuyActivity buy = open(new Intent().putExtra("goods_id", "00"), "实付金额:￥296.00");
        assertEquals("收货人姓名：张三", ((TextView) buy.findViewById(R.id.te_user_name)).getText().toString());
        // Tapping the address block has to open the address list for choosing another address.
        buy.findViewById(R.id.re_content_shop_title_1).performClick();
        started(GoodsReceiptActivity.class);

        JsonObject order = submit(buy);
        // payables counts in hundredths: 296.00 becomes "29600".
        assertEquals("29600", order.get("payables").getAsString());
        // The backend records the new order with status 1.
        assertEquals(1, SERVER.orderStatus(order.get("order_sn").getAsString()));
        // Ordering from the cart empties the backend cart of the rows it ordered.
        assertEquals(0, cart(mobile).getAsJsonArray("cartList").size());
    }

    @Test
    public void checkoutFromBuyNowOrdersOnlyThatGoods() {
        String mobile = newAccount();
        addAddress(mobile, "李四");
        addToCart(mobile, "2", 1);
        // Buy now is recorded separately through cart/right_buy: two of goods 3 at 128.00 each
        // gives 256.00, and the rice in the cart is not included.
        post("cart/right_buy", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile), "goods_id", "3", "goods_num", "2");
        ShopCarBuyActivity buy = open(new Intent().putExtra("right", "go").putExtra("goods_id", "3"), "实付金额:￥256.00");

        assertEquals("25600", submit(buy).get("payables").getAsString());
        // The cart row of goods 2 is left in place, because a buy-now order does not touch the
        // cart.
        assertEquals(1, cart(mobile).getAsJsonArray("cartList").size());
    }

    @Test
    public void aFailedCouponLookupIsToldAndSubmitWaitsForTheConfirmation() {
        String mobile = newAccount();
        addAddress(mobile, "周八");
        addToCart(mobile, "2", 1);
        // Only the coupon lookup fails. The price still loads at 168.00 and the failure is
        // reported with a toast.
        SERVER.failPath("user/is_coupon", 500);
        open(new Intent().putExtra("goods_id", "00"), "实付金额:￥168.00");
        waitUntil("the coupon lookup's failure", () -> ShadowToast.showedToast("请求数据失败"));

        SERVER.failPath("cart/comfirm_cart", 0);
        // A second screen is built only after the coupon path is set up for this part, so its
        // loads run under the new failure setting.
        ShopCarBuyActivity buy = Robolectric.buildActivity(ShopCarBuyActivity.class, new Intent().putExtra("goods_id", "00")).setup().get();
        waitForLoads(buy);
        buy.findViewById(R.id.btn_submit).performClick();
        waitForLoads(buy);
        // With the cart confirmation failing, submitting places no order and the cart still has
        // its one row.
        assertEquals(1, cart(mobile).getAsJsonArray("cartList").size());
    }

    @Test
    public void deductionsAndBalanceLowerThePriceAndAreTakenByTheBackend() {
        String mobile = newAccount();
        addAddress(mobile, "王五");
        addToCart(mobile, "2", 1);
        addToCart(mobile, "3", 1);
        // Both point balances start at 100 and the balance at 50.00, so the amounts taken can be
        // read back as differences.
        SERVER.setPoints(mobile, 100, 100);
        SERVER.setBalance(mobile, "50.00");
        ActivityController<ShopCarBuyActivity> controller = Robolectric.buildActivity(ShopCarBuyActivity.class,
                new Intent().putExtra("goods_id", "00"));
        ShopCarBuyActivity buy = open(controller, "实付金额:￥296.00");

        // 18 points of the goods' limit, then 29 (a tenth of the total) of the other points
        buy.findViewById(R.id.chebox2).performClick();
        // chebox2 takes 29 off 296.00, giving 267.00.
        assertEquals("实付金额:￥267.00", price(buy));
        buy.findViewById(R.id.chebox).performClick();
        // chebox takes 18 more, giving 249.00.
        assertEquals("实付金额:￥249.00", price(buy));
        ((EditText) buy.findViewById(R.id.et_bancle)).setText("10");
        // Typing 10 into the balance field is applied at once, without leaving the field: 249.00 −
        // 10 = 239.00.
        assertEquals("实付金额:￥239.00", price(buy));
        // back from changing the address: the confirmation reloads and keeps the deductions
        controller.pause();
        String id = post("address/get_address", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("address_id").getAsString();
        post("address/edit_address", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile), "address_id", id,
                "consignee", "王五二", "mobile", "13912345678", "province", "110000", "city", "110100", "district", "110105",
                "address", "中山路2号", "zipcode", "315000");
        controller.resume();
        TextView consignee = (TextView) buy.findViewById(R.id.te_user_name);
        waitUntil("the changed address", () -> "收货人姓名：王五二".equals(consignee.getText().toString()));
        // The reload triggered by resume has to keep the three deductions, so the price stays at
        // 239.00.
        assertEquals("实付金额:￥239.00", price(buy));

        // 239.00 in hundredths. The backend charges the same amount the screen showed.
        assertEquals("23900", submit(buy).get("payables").getAsString());
        JsonObject info = post("user/get_user_info", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile))
                .getAsJsonObject("data");
        // 100 − 18 = 82 and 100 − 29 = 71: the backend takes the same points the two checkboxes
        // took off the price.
        assertEquals("82", info.get("pay_points").getAsString());
        assertEquals("71", info.get("amount_points").getAsString());
    }

    @Test
    public void theWaterPurifiersCouponTakes99OffForItsHolder() {
        // Uses the shared seeded account, not a fresh one, because this account holds the purifier
        // coupon.
        String mobile = "13800000001";
        logIn(mobile);
        Store.Account account = SERVER.store().byMobile(mobile);
        // The shared account's buy-now row is saved here and put back in finally, so the right_buy
        // below cannot leak into later tests.
        Store.CartRow before = account.buy_now;
        try {
            post("cart/right_buy", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile), "goods_id", "8", "goods_num", "1");
            ShopCarBuyActivity buy = open(new Intent().putExtra("right", "go").putExtra("goods_id", "8"), "实付金额:￥900.00");
            assertEquals("购买水机获得99优惠券(默认使用 99 优惠券抵用99元)", ((TextView) buy.findViewById(R.id.te_jifen_num)).getText().toString());
            buy.findViewById(R.id.chebox2).performClick();
            // The coupon deducts 99 when chebox2 is ticked: 900.00 − 99 = 801.00.
            assertEquals("实付金额:￥801.00", price(buy));
        } finally {
            account.buy_now = before;
        }
    }
}
