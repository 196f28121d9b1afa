/*
 * Robolectric tests for the order-list screens, run against the shared SERVER fake with accounts
 * and orders set up through the Shopper helpers. Each test makes a fresh buyer, places orders by
 * goods id and moves them on by paying, refunding or direct SERVER calls. It then opens a list
 * with list() and reads rows through row() or state(). Order status codes are asserted on the
 * server side, so each test checks both what a list shows and what the backend recorded.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.newactivity.ZhifuSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.shopping.mall.kuayu.activity.shopcar.Shopper.addAddress;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.newAccount;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.orderSn;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.payOrder;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order lists by state: unpaid (and paying one), to ship (refunds), to receive, completed, and all orders. */
public class OrdersTest extends ScreenTest {

    /** A fresh account with an address, a balance of 2000 and the trade password 112233. */
    private static String buyer() {
        // newAccount returns the mobile number that every later SERVER and Shopper call uses to
        // find this account.
        String mobile = newAccount();
        addAddress(mobile, "孙七");
        // Balance and trade password are stored before any screen opens, so pay screens built
        // later read them in their first lookup.
        SERVER.setBalance(mobile, "2000.00");
        SERVER.setTradePassword(mobile, "112233");
        return mobile;
    }

    /** Opens a list screen with its "type" and waits for both of its loads and this many rows. */
    private static <T extends Activity> RecyclerView list(Class<T> screen, String type, int rows) {
        // setup() runs the screen through create, start and resume, so it issues its loads here;
        // the "type" extra is handed to the screen unchanged.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup().get();
        // WaitGoodsActivity keeps its list under rv_screens_list and the other list screens use
        // re_scy_view, so the id is picked by class.
        RecyclerView list = (RecyclerView) activity.findViewById(screen == WaitGoodsActivity.class ? R.id.rv_screens_list : R.id.re_scy_view);
        // Waiting for the loads first matters when rows is 0: an empty adapter would otherwise
        // pass the count check before any data arrived.
        waitForLoads(activity);
        waitUntil(rows + " orders", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Nothing attaches the list to a window, so it is measured and laid out by hand at 480 by 4000
     * pixels to make it create row views. Only rows that fit in that height become children, and
     * getChildAt returns null past them.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    @Test
    public void aPlacedOrderIsUnpaidThenToShipOncePaid() {
        String mobile = buyer();
        String order = placeOrder(mobile, "2");
        RecyclerView unpaid = list(WaitMoneyActivity.class, "1", 1);
        assertTrue(shows(row(unpaid, 0), "有机五常大米礼盒") && shows(row(unpaid, 0), "去支付"));

        row(unpaid, 0).findViewById(R.id.btn_go).performClick();
        Intent intent = started(ShoppingOrderActivity.class);
        assertEquals("168.00", intent.getStringExtra("Shipping_price"));
        ShoppingOrderActivity pay = Robolectric.buildActivity(ShoppingOrderActivity.class, intent).setup().get();
        // user_yue is read by reflection, and the method is chosen only once the balance lookup
        // has replaced its initial "0".
        waitUntil("the balance", () -> !"0".equals(PaymentTest.field(pay, "user_yue")));
        ListView methods = (ListView) pay.findViewById(R.id.payMethod);
        // Position 0 is the balance method, the same index PaymentTest uses, and it leads to the
        // trade-password panel.
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        PaymentTest.typeTradePassword("112233");
        started(ZhifuSuccessActivity.class);

        assertEquals(4, SERVER.orderStatus(orderSn(order)));
        list(WaitMoneyActivity.class, "1", 0);
        assertTrue(shows(row(list(WaitSendShopActivity.class, "4", 1), 0), "有机五常大米礼盒"));
    }

    @Test
    public void errorStatusesOfTheBalanceLookupAndOfTheBalancePaymentLeaveTheOrderUnpaid() {
        String order = placeOrder(buyer(), "2");
        // The intent carries the same Shipping_price as a tapped row would, plus the order number,
        // instead of going through the list.
        Intent intent = new Intent().putExtra("Shipping_price", "168.00").putExtra("Order_sn", orderSn(order));
        SERVER.failPath("user/is_erpassword", 500);
        Robolectric.buildActivity(ShoppingOrderActivity.class, intent).setup();
        waitUntil("the lookup's failure", () -> ShadowToast.showedToast("网络请求异常..."));

        SERVER.failPath("order/pay_bonus", 500);
        ShoppingOrderActivity pay = Robolectric.buildActivity(ShoppingOrderActivity.class, intent).setup().get();
        waitUntil("the balance", () -> !"0".equals(PaymentTest.field(pay, "user_yue")));
        ListView methods = (ListView) pay.findViewById(R.id.payMethod);
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        PaymentTest.typeTradePassword("112233");
        // The password panel is also a dialog, so the wait requires the latest dialog to be a
        // ProgressDialog that has closed, not just any hidden dialog.
        waitUntil("the payment to end", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, SERVER.orderStatus(orderSn(order)));
    }

    /** The countdown or void text of an order's row and its pay button's state. */
    private static String state(RecyclerView list, String sn) {
        // Each index is laid out again through row() and matched on the "订单号:" text. The result
        // joins the countdown text with the pay button's state, e.g. "此订单已作废 disabled". It returns
        // "" when no row shows the number, so a waitUntil calling it keeps polling.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (shows(row, "订单号:" + sn)) {
                return ((TextView) row.findViewById(R.id.order_time_wait)).getText()
                        + (row.findViewById(R.id.btn_go).isEnabled() ? " enabled" : " disabled");
            }
        }
        return "";
    }

    @Test
    public void anExpiredUnpaidOrderIsVoidAndTheRowReusedForANewOrderIsPayable() {
        String mobile = buyer();
        String expired = orderSn(placeOrder(mobile, "3"));
        SERVER.ageOrder(expired, 31);
        ActivityController<WaitMoneyActivity> unpaid = Robolectric.buildActivity(WaitMoneyActivity.class,
                new Intent().putExtra("type", "1")).setup();
        RecyclerView list = (RecyclerView) unpaid.get().findViewById(R.id.re_scy_view);
        waitUntil("the void order", () -> "此订单已作废 disabled".equals(state(list, expired)));

        String live = orderSn(placeOrder(mobile, "2"));
        unpaid.pause().resume();
        waitUntil("both orders", () -> list.getAdapter().getItemCount() == 2 && state(list, live).startsWith("剩余"));
        // The regex needs two-digit minutes and seconds, e.g. "剩余12:34s后自动取消订单 enabled"; the
        // message shows the actual text when it fails.
        assertTrue(state(list, live), state(list, live).matches("剩余\\d\\d:\\d\\ds后自动取消订单 enabled"));
        assertEquals("此订单已作废 disabled", state(list, expired));
    }

    @Test
    public void twoRefundsInARowHitTheTappedOrders() {
        String mobile = buyer();
        String first = orderSn(placeOrder(mobile, "2"));
        String second = orderSn(placeOrder(mobile, "3"));
        String third = orderSn(placeOrder(mobile, "4"));
        for (String sn : new String[]{first, second, third}) {
            payOrder(mobile, sn, "112233");
        }
        RecyclerView toShip = list(WaitSendShopActivity.class, "4", 3);
        // newest first: third, second, first
        for (int refunds = 1; refunds <= 2; refunds++) {
            row(toShip, 0).findViewById(R.id.btn_send_message).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // left is 2 after the first refund and 1 after the second. Waiting for that count
            // before the next tap makes row 0 the next order and not the one just refunded.
            int left = 3 - refunds;
            waitUntil("the refunded row to leave", () -> toShip.getAdapter().getItemCount() == left);
        }
        assertEquals(2, SERVER.orderStatus(third));
        assertEquals(2, SERVER.orderStatus(second));
        assertEquals(4, SERVER.orderStatus(first));
        assertTrue(shows(row(toShip, 0), "有机五常大米礼盒"));
    }

    @Test
    public void toReceiveAndCompletedListOnlyTheirOrders() {
        String mobile = buyer();
        String shipped = orderSn(placeOrder(mobile, "2"));
        String completed = orderSn(placeOrder(mobile, "3"));
        placeOrder(mobile, "4");
        payOrder(mobile, shipped, "112233");
        payOrder(mobile, completed, "112233");
        // The server helpers report whether each step took, so a refused transition fails here and
        // not later in a list check.
        assertTrue(SERVER.shipOrder(shipped) && SERVER.shipOrder(completed) && SERVER.completeOrder(completed));

        assertTrue(shows(row(list(WaitGoodsActivity.class, "3", 1), 0), "有机五常大米礼盒"));
        RecyclerView done = list(WaitGoodsEndActivity.class, "5", 1);
        assertTrue(shows(row(done, 0), "野生蜂蜜礼盒") && shows(row(done, 0), "已完成"));
        // The list's context is the hosting screen, which gives access to its customer-service
        // button.
        View service = ((Activity) done.getContext()).findViewById(R.id.btn_view_top_send);
        assertTrue(shows(service, "联系客服"));
        service.performClick();
        started(CenterServiceActivity.class);
    }

    @Test
    public void allOrdersShowsEachStateOnItsTab() {
        String mobile = buyer();
        String paid = orderSn(placeOrder(mobile, "2"));
        placeOrder(mobile, "3");
        payOrder(mobile, paid, "112233");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.rl_title1).performClick();
        UserCenterOrderActivity orders = Robolectric.buildActivity(UserCenterOrderActivity.class,
                started(UserCenterOrderActivity.class)).setup().get();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager);
        // pages is the screen's own array of page views, and the all-orders list on page 0 is read
        // before any tab is clicked.
        RecyclerView all = (RecyclerView) orders.pages[0].findViewById(R.id.rv_screens_list);
        waitUntil("both orders", () -> all.getAdapter().getItemCount() == 2);

        orders.findViewById(R.id.main_img3).performClick();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView toShip = (RecyclerView) orders.pages[2].findViewById(R.id.rv_screens_list);
        waitUntil("the paid order", () -> toShip.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(toShip, 0), "有机五常大米礼盒"));
    }
}
