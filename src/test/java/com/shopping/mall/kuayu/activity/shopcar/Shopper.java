package com.shopping.mall.kuayu.activity.shopcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static com.shopping.mall.kuayu.ScreenTest.SERVER;
import static com.shopping.mall.kuayu.ScreenTest.logIn;
import static org.junit.Assert.assertEquals;

/**
 * Helpers of the cart, payment and order tests: a fresh account per test (so no test shares a cart,
 * orders or addresses with another), and the backend's endpoints called as the other screens would.
 */
public final class Shopper {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Shopper() {
    }

    /** Posts a form to the backend and returns its JSON reply. */
    public static JsonObject post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            return new Gson().fromJson(buf.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a new account through the backend's SMS and registration endpoints and logs it in. */
    public static String newAccount() {
        String mobile = String.format("139%08d", NEXT.incrementAndGet() % 100000000);
        post("user/send_sms", "mobile", mobile, "s_type", "1");
        JsonObject reg = post("user/do_reg", "mobile", mobile, "password", "123456", "password2", "123456",
                "mobile_code", SERVER.lastSmsCode(mobile));
        assertEquals(reg.toString(), "0", reg.get("code").getAsString());
        logIn(mobile);
        return mobile;
    }

    /** Adds goods to the account's cart as the product page does. */
    public static void addToCart(String mobile, String goodsId, int num) {
        JsonObject r = post("cart/add_cart", "user_id", SERVER.userId(mobile), "goods_id", goodsId, "goods_num", "" + num);
        assertEquals(r.toString(), "0", r.get("code").getAsString());
    }

    /** Adds a delivery address (the first one becomes the default). */
    public static void addAddress(String mobile, String consignee) {
        JsonObject r = post("address/add_address", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile),
                "consignee", consignee, "mobile", "13912345678", "province", "110000", "city", "110100", "district", "110105",
                "address", "中山路1号", "zipcode", "315000");
        assertEquals(r.toString(), "0", r.get("code").getAsString());
    }

    /**
     * Places an order of these goods (one each) at the account's default address, as the order
     * confirmation does, and returns the backend's raw reply (the pay screen's "json").
     */
    public static String placeOrder(String mobile, String... goodsIds) {
        for (String id : goodsIds) {
            addToCart(mobile, id, 1);
        }
        String address = post("address/get_address", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("address_id").getAsString();
        JsonObject r = post("cart/add_order", "user_id", SERVER.userId(mobile), "address_id", address,
                "is_pay_points", "0", "user_money", "0", "bay_now", "0", "user_note", "");
        assertEquals(r.toString(), "0", r.get("code").getAsString());
        return r.toString();
    }

    /** Pays an order from the balance as the pay screen does (the account needs that trade password and balance). */
    public static void payOrder(String mobile, String orderSn, String tradePassword) {
        JsonObject r = post("order/pay_bonus", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile),
                "order_sn", orderSn, "password", tradePassword);
        assertEquals(r.toString(), "0", r.get("code").getAsString());
    }

    /** The order number in an order reply. */
    public static String orderSn(String reply) {
        return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("data").get("order_sn").getAsString();
    }

    /** The account's cart as the backend keeps it. */
    public static JsonObject cart(String mobile) {
        return post("cart/get_cart_list", "user_id", SERVER.userId(mobile)).getAsJsonObject("data");
    }

    /** The first view under root that is a TextView showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
