/*
 * Opens the product details screen under Robolectric for goods from the test backend. It checks
 * the shown data, the cart badge, spec choice in the purchase popup, adding to the backend's cart,
 * the buy-now path through login and address, favourites and the shop link. The helpers open a
 * product, find or tap a view by its text, read a TextView by id and lay out the popup so its
 * lists have rows. Tests that change a backend account put the changed lists back, mostly in
 * finally blocks. Some tests send a second intent to the same activity to check that per-goods
 * state is replaced.
 */
package com.shopping.mall.kuayu.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.LogActivity;
import com.shopping.mall.kuayu.activity.shopcar.ShopCarBuyActivity;
import com.shopping.mall.kuayu.activity.usercenter.GoodsReceiptActivity;
import com.shopping.mall.kuayu.activity.usercenter.UserCenterCollectionActivity;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsActivityTest extends ScreenTest {

    /**
     * The id extra is the only thing the screen is given to pick the goods it loads.
     */
    static Intent product(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("id", id);
    }

    /** Opens the details of a product as the product lists do, once its details have arrived. */
    static ProductDetailsActivity open(String id) {
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, product(id)).setup().get();
        // A non-null getGoodsinfoAndroid marks that the details reply has been applied; without
        // this wait the tests would read an empty page.
        waitUntil("the details of goods " + id, () -> details.getGoodsinfoAndroid != null);
        return details;
    }

    /** Taps the tag or row showing this text under the view. */
    static void tap(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no " + text, found);
        // Some tags take their click on the containing row, so the parent is tapped when it is
        // clickable and the text itself otherwise.
        View parent = (View) found.getParent();
        (parent.isClickable() ? parent : found).performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string, or null when none does; contentEquals compares characters, so styled text
     * still matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with a ClassCastException if the id names a view that is not a TextView, and with a
     * NullPointerException if no view has that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsOfTwoProductsShowTheirOwnDataAndTheCartCount() {
        logIn("13800000004");
        // A cart row for goods 2 with 3 units is put straight into the backend account, so the
        // badge must show the backend's cart count even though goods 1 is on screen.
        Store.CartRow row = new Store.CartRow();
        row.id = SERVER.store().newId();
        row.goods_id = "2";
        row.spec_key = "";
        row.num = 3;
        account("13800000004").cart.add(row);
        ActivityController<ProductDetailsActivity> controller =
                Robolectric.buildActivity(ProductDetailsActivity.class, product("1")).setup();
        ProductDetailsActivity details = controller.get();
        waitUntil("the details", () -> details.getGoodsinfoAndroid != null);
        View page = details.getWindow().getDecorView();
        assertEquals("VIP尊享礼盒", text(page, R.id.te_produce_name));
        assertEquals("399.00", text(page, R.id.te_produce_news_ptice));
        assertEquals("￥499.00", text(page, R.id.te_produce_old_ptice));
        assertEquals("已有120人付款", text(page, R.id.te_sale_num));
        assertEquals("增值积分可抵扣20元", text(page, R.id.te_produce_dream_num));
        assertEquals("店铺名：示例百货", text(page, R.id.te_shop_name));
        assertEquals("共有2种规格供您选择", text(page, R.id.tv_guigeNum));
        // The description is loaded into the web view as data, and it must begin with the product
        // name as a heading.
        assertTrue(shadowOf(details.recharge_rul_web_view).getLastLoadData().data.startsWith("<h3>VIP尊享礼盒</h3>"));
        waitUntil("the cart badge", () -> details.badgeViewPolicy != null && details.badgeViewPolicy.getParent() != null
                && "3".contentEquals(details.badgeViewPolicy.getText()));
        // The row is taken out again so later tests using the same account see the cart as before.
        account("13800000004").cart.remove(row);

        // Clearing the field makes the next wait pass only when the second goods' details arrive,
        // not on the first goods' stale ones.
        details.getGoodsinfoAndroid = null;
        // newIntent reuses this activity. With isUserShop set, the cart button's label changes and
        // tapping it only shows a toast.
        controller.newIntent(product("8").putExtra("isUserShop", true));
        waitUntil("the other goods", () -> details.getGoodsinfoAndroid != null);
        assertEquals("家用净水机", text(page, R.id.te_produce_name));
        assertEquals("优惠券可抵扣99元", text(page, R.id.te_produce_dream_num));
        assertEquals("店铺名：慈溪家电厂", text(page, R.id.te_shop_name));
        assertEquals("暂不支持", text(page, R.id.btn_user_shop_car));
        details.findViewById(R.id.btn_user_shop_car).performClick();
        assertEquals("该商品暂不能加入购物车！", ShadowToast.getTextOfLatestToast());
    }

    static Store.Account account(String mobile) {
        return SERVER.store().account(SERVER.userId(mobile));
    }

    /** The purchase popup's view with this id. */
    static View popup(ProductDetailsActivity details, int id) {
        // RecyclerView creates its rows only during layout, so the popup content is measured and
        // laid out at a fixed 480×800 on each call before the lookup; the rows then reflect the
        // latest choice.
        View content = details.popupWindow.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        return content.findViewById(id);
    }

    @Test
    public void choosingASpecSetsPriceStockAndChoice() {
        ProductDetailsActivity details = open("25");
        View page = details.getWindow().getDecorView();
        // The colour is first tapped among the spec tags on the page itself, before the popup is
        // opened.
        tap(details.findViewById(R.id.recy_type_name), "黑色");
        details.findViewById(R.id.rl_guige).performClick();
        // findViewById returns the view itself when its own id matches, so text() can read
        // straight from the view popup() returned.
        assertEquals("库存48件", text(popup(details, R.id.tv_kucun), R.id.tv_kucun));
        View list = popup(details, R.id.rv_guige1);
        tap(list, "米色");
        tap(list, "XL");
        // getRootView gives the popup's root, so these reads search the whole popup rather than
        // just the spec list.
        assertEquals("￥209.00", text(list.getRootView(), R.id.tv_price));
        assertEquals("库存8件", text(list.getRootView(), R.id.tv_kucun));
        assertTrue(text(list.getRootView(), R.id.tv_xz).endsWith("您已选择”XL“，“22_25”"));
        // The bottom bar takes the chosen spec's price, 209.00, as its label.
        assertEquals("209.00元", text(page, R.id.btn_bottomm_1));
    }

    @Test
    public void addToCartNeedsASpecThenPutsTheGoodsInTheBackendsCart() {
        logIn("13800000005");
        List<Store.CartRow> cart = account("13800000005").cart;
        ProductDetailsActivity details = open("13");
        details.findViewById(R.id.btn_user_shop_car).performClick();
        View add = popup(details, R.id.btn_popup_add);
        // Adding with no spec chosen must be refused with a toast and no request.
        add.performClick();
        assertEquals("请选择商品的规格属性", ShadowToast.getTextOfLatestToast());

        View list = popup(details, R.id.rv_guige1);
        tap(list, "蓝色");
        // One tap on the plus button takes the count to the 2 asserted below.
        popup(details, R.id.tv_jia).performClick();
        add.performClick();
        // The popup closes once the add has gone through, so its closing is the sign that the
        // backend's cart has the row.
        waitUntil("the goods in the cart", () -> !details.popupWindow.isShowing());
        Store.CartRow row = cart.get(cart.size() - 1);
        // The row is removed before the asserts, so a failed assert does not leave it in the
        // account.
        cart.remove(row);
        assertEquals("13", row.goods_id);
        assertEquals("15", row.spec_key);
        assertEquals(2, row.num);
    }

    @Test
    public void buyNowAsksToLogInThenForAnAddressThenOpensTheCheckout() {
        // An empty USER_ID leaves the app with no logged-in user, so the first confirm must ask
        // for login.
        SharePreferencesUtil.putStr(RuntimeEnvironment.getApplication(), "USER_ID", "");
        ProductDetailsActivity details = open("2");
        details.findViewById(R.id.btn_rightbuy).performClick();
        popup(details, R.id.btn_queding).performClick();
        assertEquals("请先登录后再购买！", ShadowToast.getTextOfLatestToast());
        started(LogActivity.class);

        logIn("13800000008");
        List<Store.Address> addresses = new ArrayList<>(account("13800000008").addresses);
        // The addresses are copied and cleared so the app finds none and offers the address
        // dialog; the finally block puts them back even when the test fails.
        account("13800000008").addresses.clear();
        try {
            popup(details, R.id.btn_queding).performClick();
            waitUntil("the address dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Confirming the dialog must lead to the receipt-address screen.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            started(GoodsReceiptActivity.class);
        } finally {
            account("13800000008").addresses.addAll(addresses);
        }

        logIn("13800000001");
        // This account is let through to checkout, whose intent carries right set to go and the
        // goods id.
        popup(details, R.id.btn_queding).performClick();
        Intent checkout = started(ShopCarBuyActivity.class);
        assertEquals("go", checkout.getStringExtra("right"));
        assertEquals("2", checkout.getStringExtra("goods_id"));
        // Building the checkout from that intent checks that it loads goods 2 by name.
        ShopCarBuyActivity buy = Robolectric.buildActivity(ShopCarBuyActivity.class, checkout).setup().get();
        waitUntil("the goods to pay for", () -> shows(buy.getWindow().getDecorView(), "有机五常大米礼盒"));
    }

    @Test
    public void favouriteShowsInTheCollectionWhichOpensAndAddsTheGoods() {
        logIn("13800000007");
        Store.Account account = account("13800000007");
        ProductDetailsActivity details = open("14");
        details.findViewById(R.id.re_shou_cang).performClick();
        waitUntil("the favourite", () -> ShadowToast.showedToast("收藏成功"));
        try {
            UserCenterCollectionActivity collection = Robolectric.buildActivity(UserCenterCollectionActivity.class).setup().get();
            RecyclerView list = (RecyclerView) collection.findViewById(R.id.recy_listview);
            waitUntil("the collected goods", () -> listShows(list, "不锈钢保温杯"));
            tap(list, "不锈钢保温杯");
            assertEquals("14", started(ProductDetailsActivity.class).getStringExtra("id"));
            // The count before the tap gives the index the new cart row must take.
            int rows = account.cart.size();
            list.findViewById(R.id.iv_addCart).performClick();
            waitUntil("the cart row", () -> account.cart.size() > rows);
            assertEquals("14", account.cart.get(rows).goods_id);
        } finally {
            // Cleanup drops the favourite and empties the whole cart of this account, whether or
            // not the asserts passed.
            account.collect.remove("14");
            account.cart.clear();
        }
    }

    @Test
    public void theStoreOpensUnderTheBareShopName() {
        ProductDetailsActivity details = open("25");
        details.findViewById(R.id.re_content_shop).performClick();
        Intent store = started(UserShopSotreActivity.class);
        // The store intent carries the bare supplier name, without the label prefix the details
        // page shows before it.
        assertEquals("义乌潮品工厂", store.getStringExtra("Supplier_name"));
        UserShopSotreActivity shop = Robolectric.buildActivity(UserShopSotreActivity.class, store).setup().get();
        assertEquals("义乌潮品工厂", text(shop.getWindow().getDecorView(), R.id.te_sendmessage_title));
    }
    @Test
    public void tapsBeforeTheDetailsHaveArrivedDoNothing() {
        // The details request answers 500, so getGoodsinfoAndroid stays null for the whole test.
        SERVER.failPath("goods/get_goods_info_android", 500);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, product("25")).setup().get();
        waitForLoads(details);
        // The share action is read by reflection; waiting for it means the share button opens its
        // dialog, whose first item is tapped below.
        waitUntil("the share link", () -> ReflectionHelpers.getField(details, "mShareAction") != null);
        details.findViewById(R.id.re_content_shop).performClick();
        details.findViewById(R.id.btn_rightbuy).performClick();
        details.findViewById(R.id.btn_user_shop_car).performClick();
        details.findViewById(R.id.rl_canshu).performClick();
        details.findViewById(R.id.btn_view_top_send).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // No popup was built and no screen was started by any of the taps above.
        assertNull(details.popupWindow);
        assertNull(details.popupWindow3);
        assertNull(nextStarted());
    }

    @Test
    public void goodsTakenOffTheShelvesShowTheBackendsMessage() {
        // Goods 999 does not exist in the backend, whose message must appear as a toast.
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, product("999")).setup().get();
        waitForLoads(details);
        assertTrue(ShadowToast.showedToast("该商品不存在或已下架"));
    }

    @Test
    public void aNewProductAfterThePopupShowsItsOwnSpecGroupsAndAsksForItsOwnSpec() {
        ActivityController<ProductDetailsActivity> controller =
                Robolectric.buildActivity(ProductDetailsActivity.class, product("25")).setup();
        ProductDetailsActivity details = controller.get();
        RecyclerView specs = (RecyclerView) details.findViewById(R.id.recy_type_name);
        // Goods 25 has two spec groups, goods 1 one and goods 2 none, so the number of laid-out
        // group rows shows which goods is bound.
        waitUntil("two spec groups", () -> specs.getChildCount() == 2);
        details.findViewById(R.id.rl_guige).performClick();
        View list = popup(details, R.id.rv_guige1);
        tap(list, "米色");
        tap(list, "XL");
        controller.newIntent(product("1"));
        waitUntil("one spec group", () -> specs.getChildCount() == 1);
        // the spec chosen for the other goods is not taken for these
        details.findViewById(R.id.btn_user_shop_car).performClick();
        popup(details, R.id.btn_popup_add).performClick();
        assertEquals("请选择商品的规格属性", ShadowToast.getTextOfLatestToast());
        // A third goods with no spec groups must empty the list.
        controller.newIntent(product("2"));
        waitUntil("no spec group", () -> specs.getChildCount() == 0);
    }
}
