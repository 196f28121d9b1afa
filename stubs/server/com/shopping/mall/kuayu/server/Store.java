/*
 * Backend replacement: stands in for the shop's server. This file holds its in-memory state
 * (catalogue and accounts), loaded with Gson from stubs/data/mall-seed.json. Times in the seed
 * are relative to the load (minutes_ago, start_minutes, days); money is in yuan.
 */
package com.shopping.mall.kuayu.server;

import com.google.gson.Gson;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

    public static class Category { public String id, name, parent_id; public int sort; }

    public static class Supplier {
        public String id, name, p_description, address, mobile, user_id;
        public double lat, lng;
        public int banners, status;
    }

    public static class SpecItem { public String id, item; }

    public static class SpecGroup { public String id, spec; public List<SpecItem> items = new ArrayList<>(); }

    public static class SpecPrice { public String key; public BigDecimal price; public int store_count; }

    public static class Goods {
        public String id, name, cat_id, supplier_id, content;
        public BigDecimal shop_price, market_price, postage;
        public int store_count, sales_sum, is_hot, is_new, sort, max_exchange_integral, images;
        public long minutes_ago, add_time;
        public List<SpecGroup> specs = new ArrayList<>();
        public List<SpecPrice> spec_prices = new ArrayList<>();
    }

    public static class Ad { public String id, title, link, supplier_id; public int position; public List<String> goods = new ArrayList<>(); }

    public static class Notice { public String id, title, content; public long minutes_ago, time; }

    public static class Video { public String id, name, content; public long minutes_ago, time; }

    public static class Staff { public String id, name, level, phone; }

    /** A flash-sale slot: starts start_minutes from the load and lasts minutes. */
    public static class Seckill { public String id, goods_id; public BigDecimal price; public int stock, start_minutes, minutes; public long start, end; }

    /** A group-buy entry: runs from start_days to end_days (dates) relative to the load. */
    public static class Group { public String id, goods_id; public BigDecimal price; public int size, joined, start_days, end_days; }

    public static class Section { public String id, title; public List<String> goods = new ArrayList<>(); }

    public static class Announcement { public boolean active; public String title, content; }

    public static class Address {
        public String address_id, consignee, mobile, province, city, district, province_name, city_name, district_name, address, zipcode,
                is_default;
    }

    public static class CartRow { public String id, goods_id, spec_key; public int num; public boolean selected = true; }

    public static class Item { public String goods_id, spec_key; public int num; public BigDecimal price; }

    /** An order. status: 1 unpaid, 4 to ship (paid), 2 refunding, 3 to receive, 5 completed. */
    public static class Order {
        public String order_sn, user_id, kind = "goods", target_mobile, note, shop_name;
        public List<Item> items = new ArrayList<>();
        public Address address;
        public BigDecimal goods_amount = BigDecimal.ZERO, money_used = BigDecimal.ZERO, coupon = BigDecimal.ZERO, order_amount = BigDecimal.ZERO;
        public int points1, points2, status = 1;
        public BigDecimal points3 = BigDecimal.ZERO;
        public long minutes_ago, add_time, pay_time;
        public boolean voided;
    }

    /** One change of a figure: kind income (earnings), amount_points, pay_points or gold (bonus). */
    public static class LogRow { public String id, kind, desc; public BigDecimal amount; public long minutes_ago, time; }

    /** A distribution reward: status 0 to collect, 1 collected, 3 returned. */
    public static class Rebate { public String id, goods_name, order_sn, desc; public BigDecimal money; public int status; public long minutes_ago, time; }

    /** A withdrawal: kind balance (user/withdraw) or bonus (user/jiangjin_money); status 0 in review, 1 paid. */
    public static class Withdrawal { public String id, kind, w_type, account; public BigDecimal money; public int status; public long minutes_ago, time; }

    public static class Account {
        public String user_id, mobile, password, token, name, sex, parent_id, re_code, trade_password, head_pic;
        public String bank_name, bank_account, bank_address, bname, weixin_account, alipay_account, alipay_name;
        public String province, city, district, province_name, city_name, district_name, address, zipcode;
        public BigDecimal user_money = BigDecimal.ZERO, gold_money = BigDecimal.ZERO, distribut_money = BigDecimal.ZERO;
        public int amount_points, pay_points, un_amount_points, un_pay_points, huzhu_points, lx_coupon, status_coupon;
        public Integer vip_days, last_buy_days_ago;
        public boolean spokesman, tleader;
        public long minutes_ago, reg_time, vip_until, last_buy;
        /** Time of the last successful order/pd_er_password; order/pay_bonus needs one within 10 minutes. */
        public long pwd_checked;
        public List<Integer> sign_days_ago = new ArrayList<>();
        public List<Long> signs = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        public List<String> collect = new ArrayList<>();
        public List<CartRow> cart = new ArrayList<>();
        public CartRow buy_now;
        public List<Order> orders = new ArrayList<>();
        public List<LogRow> logs = new ArrayList<>();
        public List<Rebate> rebates = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();

        public boolean isVip() { return vip_until > System.currentTimeMillis(); }
    }

    public String app_version, update_log;
    public Announcement announcement = new Announcement();
    public List<Category> categories = new ArrayList<>();
    public List<Supplier> suppliers = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Staff> service = new ArrayList<>();
    public List<Seckill> seckill = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<String> search_hot = new ArrayList<>();
    public List<Section> recommend = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    /** Last SMS code sent to each mobile. */
    public transient Map<String, String> sms = new LinkedHashMap<>();
    /** Uploaded avatars by path ("img/upload_N.jpg"). */
    public transient Map<String, byte[]> uploads = new LinkedHashMap<>();
    private transient int nextId = 1000;
    private transient final Random random = new Random();

    static final long MIN = 60_000L, DAY = 1440 * MIN;

    public static Store load(Reader seed) {
        Store s = new Gson().fromJson(seed, Store.class);
        s.sms = new LinkedHashMap<>();
        s.uploads = new LinkedHashMap<>();
        s.init();
        return s;
    }

    /** Turns the seed's relative times into absolute ones and computes the seeded orders. */
    private void init() {
        long now = System.currentTimeMillis();
        for (Goods g : goods) g.add_time = now - g.minutes_ago * MIN;
        for (Notice n : notices) n.time = now - n.minutes_ago * MIN;
        for (Video v : videos) v.time = now - v.minutes_ago * MIN;
        for (Seckill k : seckill) { k.start = now + k.start_minutes * MIN; k.end = k.start + k.minutes * MIN; }
        for (Account a : accounts) {
            a.reg_time = now - a.minutes_ago * MIN;
            a.vip_until = a.vip_days == null ? 0 : now + a.vip_days * DAY;
            a.last_buy = now - (a.last_buy_days_ago == null ? 0 : a.last_buy_days_ago) * DAY;
            for (Integer d : a.sign_days_ago) a.signs.add(now - d * DAY);
            for (Address ad : a.addresses) ad.address_id = newId();
            for (LogRow l : a.logs) { l.id = newId(); l.time = now - l.minutes_ago * MIN; }
            for (Rebate r : a.rebates) { r.id = newId(); r.time = now - r.minutes_ago * MIN; }
            for (Withdrawal w : a.withdrawals) { w.id = newId(); w.time = now - w.minutes_ago * MIN; w.account = accountOf(a, w.w_type); }
            for (Order o : a.orders) {
                o.order_sn = newSn(now - o.minutes_ago * MIN);
                o.user_id = a.user_id;
                o.add_time = o.pay_time = now - o.minutes_ago * MIN;
                o.address = a.addresses.isEmpty() ? null : a.addresses.get(0);
                for (Item i : o.items) {
                    i.price = goods(i.goods_id).shop_price;
                    o.goods_amount = o.goods_amount.add(i.price.multiply(BigDecimal.valueOf(i.num)));
                }
                o.order_amount = o.goods_amount;
                o.shop_name = shopName(goods(o.items.get(0).goods_id));
            }
        }
    }

    public synchronized String newId() { return String.valueOf(++nextId); }

    public synchronized String newSn(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + String.format("%04d", ++nextId % 10000);
    }

    public String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---- look-ups ----

    public Account account(String userId) {
        for (Account a : accounts) if (a.user_id.equals(userId)) return a;
        return null;
    }

    public Account byMobile(String mobile) {
        for (Account a : accounts) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    public Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    public Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    public Supplier supplier(String id) {
        for (Supplier s : suppliers) if (s.id.equals(id)) return s;
        return null;
    }

    public Order order(String sn) {
        for (Account a : accounts) for (Order o : a.orders) if (o.order_sn.equals(sn)) return o;
        return null;
    }

    public List<Account> children(String userId) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) if (userId.equals(a.parent_id)) list.add(a);
        return list;
    }

    /** Members of a user's team by level (0 = direct members). */
    public List<List<Account>> team(Account a, int levels) {
        List<List<Account>> out = new ArrayList<>();
        List<Account> level = children(a.user_id);
        for (int i = 0; i < levels; i++) {
            out.add(level);
            List<Account> next = new ArrayList<>();
            for (Account c : level) next.addAll(children(c.user_id));
            level = next;
        }
        return out;
    }

    /** The price entry of a spec key, or null. */
    public static SpecPrice specPrice(Goods g, String key) {
        for (SpecPrice p : g.spec_prices) if (p.key.equals(key)) return p;
        return null;
    }

    /** "颜色:红 尺码:L" for a spec key. */
    public static String specName(Goods g, String key) {
        if (key == null || key.isEmpty()) return "";
        StringBuilder b = new StringBuilder();
        for (String id : key.split("_"))
            for (SpecGroup sg : g.specs)
                for (SpecItem it : sg.items)
                    if (it.id.equals(id)) b.append(b.length() == 0 ? "" : " ").append(sg.spec).append(':').append(it.item);
        return b.toString();
    }

    public static BigDecimal unitPrice(Goods g, String key) {
        SpecPrice p = specPrice(g, key);
        return p != null ? p.price : g.shop_price;
    }

    public static int stock(Goods g, String key) {
        SpecPrice p = specPrice(g, key);
        return p != null ? p.store_count : g.store_count;
    }

    public String shopName(Goods g) {
        Supplier s = supplier(g.supplier_id);
        return s == null ? "跨宇商城自营" : s.name;
    }

    public static String accountOf(Account a, String wType) {
        return "1".equals(wType) ? a.bank_account : "2".equals(wType) ? a.alipay_account : "3".equals(wType) ? a.weixin_account : null;
    }

    /** Adds a row to an account's log of one figure. */
    public void log(Account a, String kind, String desc, BigDecimal amount) {
        LogRow l = new LogRow();
        l.id = newId();
        l.kind = kind;
        l.desc = desc;
        l.amount = amount;
        l.time = System.currentTimeMillis();
        a.logs.add(l);
    }

    private static Map<String, String> regions;

    /**
     * The name of a region id. The address screen sends only ids from its picker table
     * (the app's assets/province.json: [{id, name, city:[{id, name, area:[{id, name}]}]}]);
     * the server reads the same table. Unknown ids give "".
     */
    public static synchronized String regionName(String id) {
        if (regions == null) {
            regions = new java.util.HashMap<>();
            java.io.File f = new java.io.File("src/main/assets/province.json");
            if (f.exists()) {
                try (Reader r = new java.io.InputStreamReader(new java.io.FileInputStream(f), java.nio.charset.StandardCharsets.UTF_8)) {
                    collect(com.google.gson.JsonParser.parseReader(r), regions);
                } catch (java.io.IOException | RuntimeException e) {
                    System.out.println("[mall-server] region table unreadable: " + e);
                }
            }
        }
        String name = regions.get(id);
        return name == null ? "" : name;
    }

    private static void collect(com.google.gson.JsonElement e, Map<String, String> into) {
        if (e.isJsonArray()) for (com.google.gson.JsonElement x : e.getAsJsonArray()) collect(x, into);
        if (!e.isJsonObject()) return;
        com.google.gson.JsonObject o = e.getAsJsonObject();
        if (o.has("id") && o.has("name")) into.put(o.get("id").getAsString(), o.get("name").getAsString());
        for (Map.Entry<String, com.google.gson.JsonElement> kv : o.entrySet()) collect(kv.getValue(), into);
    }

    // ---- formatting ----

    public static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    /** Plain number text without trailing zeros: "198", "198.5". */
    public static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    public static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    public static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    public static boolean sameDay(long a, long b) { return date(a).equals(date(b)); }
}
