/*
 * Tests for paying a placed order on ShoppingCartActivity, which is built from the placement
 * reply, and for the account-activation payment. Balance payments go through choose() and
 * typeTradePassword(), and results are checked both on screen or in toasts and in the server's
 * order status. field() and typeTradePassword() are package-visible because OrdersTest drives its
 * pay screen with them too.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.newactivity.PaymentActivity;
import com.shopping.mall.kuayu.activity.newactivity.SetPasswordActivity;
import com.shopping.mall.kuayu.activity.newactivity.ZhifuSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.shopping.mall.kuayu.activity.shopcar.Shopper.addAddress;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.newAccount;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.orderSn;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a placed order (balance with the trade password, WeChat) and the activation order. */
public class PaymentTest extends ScreenTest {

    /** An account with an address and one unpaid order of goods 2 (168.00), given this balance and trade password. */
    private static String buyerWithOrder(String balance, String tradePassword) {
        // Only the account is set up here; each caller places its order itself with placeOrder.
        String mobile = newAccount();
        addAddress(mobile, "赵六");
        SERVER.setBalance(mobile, balance);
        // A null trade password is passed by the tests that need an account with no password set.
        SERVER.setTradePassword(mobile, tradePassword);
        return mobile;
    }

    /** The pay screen of a just-placed order, once it knows the balance and whether a password is set. */
    private static ShoppingCartActivity payScreen(String orderReply) {
        // The placement reply is passed unchanged as the "json" extra, and the screen takes the
        // order from it.
        ShoppingCartActivity pay = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("json", orderReply)).setup().get();
        waitUntil("the balance", () -> !"0".equals(field(pay, "user_yue")));
        return pay;
    }

    /**
     * getDeclaredField looks only at the object's runtime class, so the field must be declared on
     * the activity itself, not on a superclass. Reflection errors are rethrown unchecked so
     * waitUntil lambdas can call this.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void choose(ShoppingCartActivity pay, int method) {
        ListView methods = (ListView) pay.findViewById(R.id.payMethod);
        // The method index is used as both position and row id, so the list sees an ordinary tap
        // on that entry.
        methods.performItemClick(methods.getAdapter().getView(method, null, methods), method, method);
    }

    static void typeTradePassword(String password) {
        // The newest dialog is taken to be the password panel, and its first focusable EditText
        // gets the text. No confirm button is pressed: callers observe the payment result right
        // after setText. If no EditText is found, get() throws.
        Dialog panel = ShadowDialog.getLatestDialog();
        EditText field = (EditText) ((android.view.ViewGroup) panel.getWindow().getDecorView()
                .findViewById(android.R.id.content)).getFocusables(android.view.View.FOCUS_FORWARD).stream()
                .filter(v -> v instanceof EditText).findFirst().get();
        field.setText(password);
    }

    @Test
    public void balancePaymentReachesTheSuccessPageAndPaysTheOrder() {
        String mobile = buyerWithOrder("500.00", "112233");
        String order = placeOrder(mobile, "2");
        ShoppingCartActivity pay = payScreen(order);
        assertEquals("168.00", ((TextView) pay.findViewById(R.id.te_pay_money)).getText().toString());

        choose(pay, 0);
        typeTradePassword("112233");
        Intent success = started(ZhifuSuccessActivity.class);
        assertEquals(4, SERVER.orderStatus(orderSn(order)));

        ZhifuSuccessActivity page = Robolectric.buildActivity(ZhifuSuccessActivity.class, success).setup().get();
        assertEquals("恭喜您支付成功！", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("168.00", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(orderSn(order), ((TextView) page.findViewById(R.id.tv_order_sn)).getText().toString());
        page.findViewById(R.id.rl_goShangcheng).performClick();
        assertEquals("4", started(WaitSendShopActivity.class).getStringExtra("type"));
    }

    @Test
    public void balancePaymentRefusals() {
        // no trade password: the popup leads to setting one
        String mobile = buyerWithOrder("500.00", null);
        String order = placeOrder(mobile, "2");
        choose(payScreen(order), 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        started(SetPasswordActivity.class);

        // a wrong trade password
        SERVER.setTradePassword(mobile, "112233");
        ShoppingCartActivity pay = payScreen(order);
        // The wait makes sure the method is chosen only after the new screen has read that a
        // password now exists.
        waitUntil("the password flag", () -> (Boolean) field(pay, "ispwd"));
        choose(pay, 0);
        typeTradePassword("000000");
        waitUntil("the refusal", () -> ShadowToast.showedToast("交易密码错误"));

        // a short balance
        SERVER.setBalance(mobile, "100.00");
        choose(payScreen(order), 0);
        assertEquals("你的余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SERVER.orderStatus(orderSn(order)));
    }

    @Test
    public void errorStatusesOfTheBalanceLookupAndOfTheBalancePaymentAreFailures() {
        String mobile = buyerWithOrder("500.00", "112233");
        String order = placeOrder(mobile, "2");
        SERVER.failPath("user/is_erpassword", 500);
        // This first screen exists only to show that a 500 from the balance lookup produces the
        // network-error toast.
        Robolectric.buildActivity(ShoppingCartActivity.class, new Intent().putExtra("json", order)).setup();
        waitUntil("the lookup's failure", () -> ShadowToast.showedToast("网络请求异常..."));

        SERVER.failPath("order/pay_bonus", 500);
        ShoppingCartActivity pay = payScreen(order);
        waitUntil("the password flag", () -> (Boolean) field(pay, "ispwd"));
        choose(pay, 0);
        // The lookup failure already showed the same toast text, so toasts are cleared first or
        // showedToast would match the old one.
        ShadowToast.reset();
        typeTradePassword("112233");
        waitUntil("the payment's failure", () -> ShadowToast.showedToast("网络请求异常..."));
        assertEquals(1, SERVER.orderStatus(orderSn(order)));
    }

    @Test
    public void weChatPaymentIsAnsweredUnpaid() {
        // Installing a package under the WeChat name makes it appear present to the package
        // manager. With no balance or password, the gateway's reply is expected to say the order
        // is unpaid.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        String mobile = buyerWithOrder("0.00", null);
        String order = placeOrder(mobile, "2");
        choose(payScreen(order), 1);
        waitUntil("the gateway's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("订单未支付"));
        assertEquals(1, SERVER.orderStatus(orderSn(order)));
    }

    @Test
    public void activatingAnotherAccountPlacesAnOrderThatTheGatewayLeavesUnpaid() {
        String other = newAccount();
        // A second account is created after the one to activate, so "other" is not the most
        // recently created account.
        newAccount();
        UseeCentenThreeTwoActivity activate = Robolectric.buildActivity(UseeCentenThreeTwoActivity.class).setup().get();
        ((EditText) activate.findViewById(R.id.ed_user_number)).setText(other);
        activate.findViewById(R.id.btn_submit).performClick();
        Intent intent = started(PaymentActivity.class);
        // The activation order is priced 20.00. After the Ali button is pressed, the server must
        // still hold it at status 1 under the order number carried in the intent.
        assertEquals("20.00", intent.getStringExtra("order_price"));

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        assertEquals("激活账号：" + other, ((TextView) payment.findViewById(R.id.tv_payment_phone)).getText().toString());
        payment.findViewById(R.id.btn_payment_ali).performClick();
        TextView state = (TextView) payment.findViewById(R.id.tv_payment_state);
        waitUntil("the gateway's answer", () -> state.getText().toString().startsWith("支付状态：未支付（"));
        assertEquals(1, SERVER.orderStatus(intent.getStringExtra("order_sn")));
    }
}
