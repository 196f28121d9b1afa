/*
 * Backend replacement: stands in for the shop's server. The shop side: catalogue (home feed,
 * categories, goods lists and details, zones, flash sale, group buy, search, suppliers, ads),
 * cart, checkout, orders and their states, balance payment and delivery addresses.
 */
package com.shopping.mall.kuayu.server;

import com.shopping.mall.kuayu.server.MallServer.Req;
import com.shopping.mall.kuayu.server.Store.Account;
import com.shopping.mall.kuayu.server.Store.Address;
import com.shopping.mall.kuayu.server.Store.CartRow;
import com.shopping.mall.kuayu.server.Store.Goods;
import com.shopping.mall.kuayu.server.Store.Item;
import com.shopping.mall.kuayu.server.Store.Order;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.shopping.mall.kuayu.server.MallServer.fail;
import static com.shopping.mall.kuayu.server.MallServer.obj;
import static com.shopping.mall.kuayu.server.MallServer.ok;
import static com.shopping.mall.kuayu.server.MallServer.page;
import static com.shopping.mall.kuayu.server.MallServer.reply;
import static com.shopping.mall.kuayu.server.Store.money;
import static com.shopping.mall.kuayu.server.Store.plain;
import static com.shopping.mall.kuayu.server.Store.time;

class ShopApi {
    /** Unpaid orders are void after this long. */
    static final long UNPAID_LIFE = 30 * Store.MIN;
    static final BigDecimal COUPON = new BigDecimal("99");
    static final String COUPON_GOODS = "8";

    private final MallServer server;
    private final Store st;

    ShopApi(MallServer server, Store st) { this.server = server; this.st = st; }

    void register() {
        // catalogue (NoHttp: string code)
        server.on("index/get_index_ad", true, q -> ok("", ads(q, 1)));
        server.on("index/get_index_four_ad", true, q -> ok("", ads(q, 2)));
        server.on("index/get_index_cate", true, this::indexCate);
        server.on("index/get_index_recommend", true, this::recommend);
        server.on("goods/get_cate_list", true, this::cateList);
        server.on("goods/get_goods_list", true, this::goodsList);
        server.on("goods/get_goods_info_android", true, this::goodsInfo);
        server.on("goods/collect_goods", true, this::collect);
        server.on("supplier/get_near_suppliers", true, this::nearSuppliers);
        server.on("supplier/add_supplier", true, this::addSupplier);
        // catalogue (MyAPI: numeric code)
        server.on("index/get_notice", false, this::notices);
        server.on("index/get_videos", false, this::videos);
        server.on("index/get_index_ad_list", false, q -> ok("", ads(q, q.i("ad_id", 3))));
        server.on("index/get_ad_list", false, this::adGoods);
        server.on("goods/vip_goods", false, this::vipGoods);
        server.on("goods/serchHot", false, this::hot);
        server.on("goods/get_seckill_list", false, this::seckill);
        server.on("goods/getGroupList", false, this::groups);
        server.on("user/get_supplier_banner", false, this::supplierBanner);
        server.on("user/share_goods", false, this::share);
        server.on("server/service", false, this::service);
        // cart and checkout
        server.on("cart/add_cart", true, this::addCart);
        server.on("cart/get_cart_num", true, this::cartNum);
        server.on("cart/get_cart_list", true, this::cartList);
        server.on("cart/del_cart", true, this::delCart);
        server.on("cart/select_cart_all", false, this::selectAll);
        server.on("cart/right_buy", true, this::rightBuy);
        server.on("cart/comfirm_cart", true, q -> confirm(q, false));
        server.on("cart/right_comfirm_cart", true, q -> confirm(q, true));
        server.on("cart/add_order", true, this::addOrder);
        server.on("cart/add_order_chong", false, this::activationOrder);
        server.on("user/is_coupon", false, this::coupon);
        // orders and paying from the balance
        server.on("order/user_order_list", true, this::orderList);
        server.on("user/all_order", false, this::allOrders);
        server.on("order/send_refund_money", true, this::refund);
        server.on("user/is_erpassword", false, this::hasTradePassword);
        server.on("order/pd_er_password", false, this::checkTradePassword);
        server.on("order/pay_bonus", false, this::payFromBalance);
        // delivery addresses
        server.on("address/get_address", true, q -> ok("", addresses(q, q.user())));
        server.on("user/get_addresses", false, this::addressesForBuy);
        server.on("address/add_address", true, q -> saveAddress(q, null));
        server.on("address/edit_address", true, q -> saveAddress(q, q.s("address_id")));
        server.on("address/del_address", true, this::delAddress);
        server.on("address/set_default", true, this::setDefault);
        // the shop's staff (for a standalone run; tests call MallServer.shipOrder/completeOrder)
        server.on("admin/ship_order", true, q -> move(st, q.s("order_sn"), 4, 3) ? ok("已发货") : reply(1, "订单不是待发货状态"));
        server.on("admin/complete_order", true, q -> move(st, q.s("order_sn"), 3, 5) ? ok("已完成") : reply(1, "订单不是待收货状态"));
    }

    // ---- catalogue ----

    static String goodsImg(Goods g) { return "img/goods_" + g.id + ".png"; }

    static Map<String, Object> goodsRow(Req q, Goods g) {
        BigDecimal ex = BigDecimal.valueOf(g.max_exchange_integral);
        return obj("goods_id", g.id, "goods_name", g.name, "cat_id", g.cat_id, "supplier_id", g.supplier_id,
                "market_price", money(g.market_price), "shop_price", money(g.shop_price),
                "sales_sum", "" + g.sales_sum, "store_count", "" + g.store_count, "original_img", q.url(goodsImg(g)),
                "exchange_integral", "" + g.max_exchange_integral, "exchange_price", money(g.shop_price.subtract(ex)),
                "max_exchange_integral", "" + g.max_exchange_integral,
                "discount", g.shop_price.multiply(BigDecimal.TEN).divide(g.market_price, 1, RoundingMode.HALF_UP).toPlainString() + "折",
                "is_hot", "" + g.is_hot, "is_new", "" + g.is_new);
    }

    private List<Object> ads(Req q, int position) {
        List<Object> list = new ArrayList<>();
        for (Store.Ad ad : st.ads)
            if (ad.position == position)
                list.add(obj("ad_id", ad.id, "title", ad.title, "image", q.url("img/ad_" + ad.id + ".png"), "ad_link", q.url(ad.link)));
        return list;
    }

    private Map<String, Object> indexCate(Req q) {
        List<Object> list = new ArrayList<>();
        for (Store.Category c : st.categories)
            if ("0".equals(c.parent_id)) list.add(obj("id", c.id, "name", c.name, "image", q.url("img/cate_" + c.id + ".png")));
        return ok("", list);
    }

    private Map<String, Object> recommend(Req q) {
        List<Object> list = new ArrayList<>();
        for (Store.Section s : st.recommend) {
            List<Object> goods = new ArrayList<>();
            for (String id : s.goods) goods.add(goodsRow(q, st.goods(id)));
            list.add(obj("id", s.id, "title", s.title, "image", q.url("img/section_" + s.id + ".png"), "goods", goods));
        }
        return ok("", list);
    }

    private Map<String, Object> cateList(Req q) {
        List<Object> list = new ArrayList<>();
        for (Store.Category c : st.categories) {
            if (!"0".equals(c.parent_id)) continue;
            List<Object> menu = new ArrayList<>();
            for (Store.Category sub : st.categories)
                if (c.id.equals(sub.parent_id))
                    menu.add(obj("id", sub.id, "name", sub.name, "parent_id", c.id, "image", q.url("img/cate_" + sub.id + ".png")));
            list.add(obj("id", c.id, "cate_name", c.name, "image", q.url("img/cate_" + c.id + ".png"), "tmenu", menu));
        }
        return ok("", list);
    }

    private boolean inCategory(Goods g, String cateId) {
        Store.Category c = st.category(g.cat_id);
        return g.cat_id.equals(cateId) || (c != null && cateId.equals(c.parent_id));
    }

    /** Goods matching the request's filters (cate_id, keyword, supplier_id, is_hot, is_new) in the asked order. */
    private List<Goods> find(Req q) {
        List<Goods> list = new ArrayList<>();
        String kw = q.s("keyword").toLowerCase();
        for (Goods g : st.goods) {
            if (!q.s("cate_id").isEmpty() && !inCategory(g, q.s("cate_id"))) continue;
            if (!kw.isEmpty() && !g.name.toLowerCase().contains(kw)) continue;
            if (!q.s("supplier_id").isEmpty() && !q.s("supplier_id").equals(g.supplier_id)) continue;
            if ("1".equals(q.s("is_hot")) && g.is_hot != 1) continue;
            if ("1".equals(q.s("is_new")) && g.is_new != 1) continue;
            list.add(g);
        }
        Comparator<Goods> by;
        String sort = q.s("sort");
        if ("sales".equals(sort)) by = Comparator.comparingInt(g -> g.sales_sum);
        else if ("price".equals(sort)) by = Comparator.comparing(g -> g.shop_price);
        else if ("cdate".equals(sort)) by = Comparator.comparingLong(g -> g.add_time);
        else by = Comparator.comparingInt(g -> g.sort);
        list.sort("asc".equals(q.s("sort_asc")) ? by : by.reversed());
        return list;
    }

    private List<Object> rows(Req q, List<Goods> goods) {
        List<Object> rows = new ArrayList<>();
        for (Goods g : page(goods, q.page())) rows.add(goodsRow(q, g));
        return rows;
    }

    private Map<String, Object> goodsList(Req q) {
        List<Goods> all = find(q);
        List<Object> rows = rows(q, all);
        return reply(0, rows.isEmpty() ? "没有更多了" : "", "count", all.size(), "data", obj("goods_list", rows));
    }

    private Map<String, Object> vipGoods(Req q) {
        List<Goods> all = new ArrayList<>();
        for (Goods g : st.goods) if (inCategory(g, "592")) all.add(g);
        all.sort(Comparator.comparingInt((Goods g) -> g.sort).reversed());
        return ok("", obj("count", all.size(), "goods_list", rows(q, all)));
    }

    private Map<String, Object> goodsInfo(Req q) {
        Goods g = st.goods(q.s("goods_id"));
        if (g == null) throw fail("该商品不存在或已下架");
        Account a = st.account(q.s("user_id"));
        List<Object> images = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, g.images); i++) images.add(obj("image_url", q.url("img/goods_" + g.id + "_" + i + ".png")));
        Store.Supplier s = st.supplier(g.supplier_id);
        Map<String, Object> goods = obj("goods_id", g.id, "goods_name", g.name, "cat_id", g.cat_id,
                "shop_price", money(g.shop_price), "market_price", money(g.market_price), "sales_sum", "" + g.sales_sum,
                "postage", money(g.postage), "store_count", "" + g.store_count, "original_img", q.url(goodsImg(g)),
                "goods_images_list", images, "max_exchange_integral", "" + g.max_exchange_integral,
                "supplier_id", g.supplier_id, "supplier_name", s == null ? "" : s.name,
                "goods_content", g.content.replace("{HOST}", q.base),
                "is_collect", a != null && a.collect.contains(g.id) ? "1" : "0");
        List<Object> filter = new ArrayList<>();
        for (Store.SpecGroup sg : g.specs) {
            List<Object> items = new ArrayList<>();
            for (Store.SpecItem it : sg.items) items.add(obj("item", it.item, "spec_id", sg.id, "item_id", it.id));
            filter.add(obj("spec", sg.spec, "list", items));
        }
        List<Object> prices = new ArrayList<>();
        for (Store.SpecPrice p : g.spec_prices)
            prices.add(obj("key", p.key, "key_name", Store.specName(g, p.key), "price", money(p.price), "store_count", "" + p.store_count));
        return ok("", obj("goods", goods, "filter_spec", filter, "spec_goods_price", prices));
    }

    /** Favourite on / off. */
    private Map<String, Object> collect(Req q) {
        Account a = q.user();
        Goods g = st.goods(q.s("goods_id"));
        if (g == null) throw fail("该商品不存在或已下架");
        if (a.collect.remove(g.id)) return ok("已取消收藏");
        a.collect.add(g.id);
        return ok("收藏成功");
    }

    private Map<String, Object> notices(Req q) {
        List<Object> list = new ArrayList<>();
        List<Store.Notice> all = new ArrayList<>(st.notices);
        all.sort(Comparator.comparingLong((Store.Notice n) -> n.time).reversed());
        for (Store.Notice n : all) list.add(obj("id", n.id, "title", n.title, "content", n.content, "add_time", time(n.time)));
        return ok("", list);
    }

    private Map<String, Object> videos(Req q) {
        List<Object> list = new ArrayList<>();
        for (Store.Video v : st.videos)
            list.add(obj("id", v.id, "title", v.name, "content", v.content, "add_time", time(v.time),
                    "image", q.url("img/video_" + v.id + ".png"), "video_url", q.url("video/" + v.id + ".mp4")));
        return ok("", list);
    }

    /** Goods of one ad: its supplier's goods, or the goods it lists. */
    private Map<String, Object> adGoods(Req q) {
        Store.Ad ad = null;
        for (Store.Ad x : st.ads) if (x.id.equals(q.s("ad_id"))) ad = x;
        if (ad == null) throw fail("广告不存在", "data", obj("shop_name", "", "goods_list", new ArrayList<>()));
        List<Goods> all = new ArrayList<>();
        for (Goods g : st.goods)
            if (ad.supplier_id != null ? ad.supplier_id.equals(g.supplier_id) : ad.goods.contains(g.id)) all.add(g);
        Store.Supplier s = ad.supplier_id == null ? null : st.supplier(ad.supplier_id);
        return reply(0, "", "count", all.size(), "data", obj("shop_name", s == null ? ad.title : s.name, "goods_list", rows(q, all)));
    }

    private Map<String, Object> hot(Req q) {
        List<Object> list = new ArrayList<>();
        for (String id : st.search_hot) list.add(obj("goods_id", id, "goods_name", st.goods(id).name));
        return ok("", list);
    }

    private Map<String, Object> info(Req q, Goods g, BigDecimal price, int stock, int sales) {
        return obj("goods_id", g.id, "goods_name", g.name, "original_img", q.url(goodsImg(g)), "store_count", "" + stock,
                "sales_sum", "" + sales, "shop_price", money(price), "market_price", money(g.market_price));
    }

    private Map<String, Object> seckill(Req q) {
        List<Store.Seckill> all = new ArrayList<>(st.seckill);
        all.sort(Comparator.comparingLong(k -> k.start));
        List<Object> list = new ArrayList<>();
        for (Store.Seckill k : page(all, q.page())) {
            Goods g = st.goods(k.goods_id);
            list.add(obj("id", k.id, "goods_id", g.id, "number", new java.text.SimpleDateFormat("H").format(k.start),
                    "start_time", time(k.start), "end_time", time(k.end), "info", info(q, g, k.price, k.stock, g.sales_sum)));
        }
        return reply(0, "", "count", all.size(), "data", list);
    }

    private Map<String, Object> groups(Req q) {
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (Store.Group gr : page(st.groups, q.page())) {
            Goods g = st.goods(gr.goods_id);
            list.add(obj("id", gr.id, "goods_id", g.id, "start_time", Store.date(now + gr.start_days * Store.DAY),
                    "end_time", Store.date(now + gr.end_days * Store.DAY), "info", info(q, g, gr.price, gr.size, gr.joined)));
        }
        return reply(0, "", "count", st.groups.size(), "data", list);
    }

    private Map<String, Object> supplierBanner(Req q) {
        Store.Supplier s = st.supplier(q.s("supplier_id"));
        List<Object> list = new ArrayList<>();
        for (int i = 1; s != null && i <= s.banners; i++) list.add(obj("image_url", q.url("img/supplier_" + s.id + "_" + i + ".png")));
        return ok("", obj("list", list));
    }

    private Map<String, Object> share(Req q) {
        Goods g = st.goods(q.s("goods_id"));
        if (g == null) throw fail("该商品不存在或已下架");
        Account a = st.account(q.s("user_id"));
        return ok("", obj("url", q.url("web/goods?goods_id=" + g.id + (a == null ? "" : "&re_code=" + a.re_code)),
                "title", g.name, "image", q.url(goodsImg(g))));
    }

    private Map<String, Object> service(Req q) {
        List<Object> list = new ArrayList<>();
        for (Store.Staff s : st.service) list.add(obj("id", s.id, "name", s.name, "level", s.level, "phone", s.phone));
        return ok("", list);
    }

    private Map<String, Object> nearSuppliers(Req q) {
        double lat, lng;
        try {
            lat = Double.parseDouble(q.s("lat"));
            lng = Double.parseDouble(q.s("lng"));
        } catch (NumberFormatException e) {
            lat = lng = Double.NaN;
        }
        List<Object[]> all = new ArrayList<>();
        for (Store.Supplier s : st.suppliers) if (s.status == 1) all.add(new Object[]{s, Double.isNaN(lat) ? 0 : km(lat, lng, s.lat, s.lng)});
        all.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        List<Object> list = new ArrayList<>();
        for (Object[] o : page(all, q.page())) {
            Store.Supplier s = (Store.Supplier) o[0];
            list.add(obj("supplier_id", s.id, "name", s.name, "head_pic", q.url("img/supplier_" + s.id + ".png"),
                    "p_description", s.p_description, "address", s.address, "distance", String.format("%.1f", (Double) o[1])));
        }
        return ok("", obj("list", list));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** An application to open a shop; staff review it before it is listed (status 0). */
    private Map<String, Object> addSupplier(Req q) {
        Account a = q.user();
        if (q.s("name").isEmpty()) throw fail("请填写店铺名称");
        if (!q.s("user_name").matches("1\\d{10}")) throw fail("请填写正确的联系电话");
        if (q.s("p_description").isEmpty()) throw fail("请填写店铺简介");
        if (q.s("address").isEmpty()) throw fail("请填写店铺地址");
        for (Store.Supplier s : st.suppliers) if (a.user_id.equals(s.user_id)) throw fail("您已提交过开店申请，请等待审核");
        Store.Supplier s = new Store.Supplier();
        s.id = st.newId();
        s.user_id = a.user_id;
        s.name = q.s("name");
        s.mobile = q.s("user_name");
        s.p_description = q.s("p_description");
        s.address = q.s("address");
        try {
            s.lat = Double.parseDouble(q.s("latitude"));
            s.lng = Double.parseDouble(q.s("longitude"));
        } catch (NumberFormatException ignored) {
            // no location: stays at 0,0
        }
        st.suppliers.add(s);
        return ok("申请成功，请等待审核");
    }

    // ---- cart ----

    private Goods goodsOrFail(String id) {
        Goods g = st.goods(id);
        if (g == null) throw fail("该商品不存在或已下架");
        return g;
    }

    /** The spec key to use: the one sent (must exist), else the first spec combination in stock. */
    private static String specKey(Goods g, String sent) {
        if (g.spec_prices.isEmpty()) return "";
        if (!sent.isEmpty()) {
            if (Store.specPrice(g, sent) == null) throw fail("请选择商品的规格属性");
            return sent;
        }
        for (Store.SpecPrice p : g.spec_prices) if (p.store_count > 0) return p.key;
        return g.spec_prices.get(0).key;
    }

    private static int count(Req q) {
        int n = q.i("goods_num", -1);
        if (n < 1) throw fail("请选择商品数量");
        return n;
    }

    private Map<String, Object> addCart(Req q) {
        Account a = q.user();
        Goods g = goodsOrFail(q.s("goods_id"));
        if (COUPON_GOODS.equals(g.id)) throw fail("该商品暂不能加入购物车！");
        String key = specKey(g, q.s("goods_spec"));
        int num = count(q);
        CartRow row = null;
        for (CartRow r : a.cart) if (r.goods_id.equals(g.id) && r.spec_key.equals(key)) row = r;
        if ((row == null ? 0 : row.num) + num > Store.stock(g, key)) throw fail("库存不足");
        if (row == null) {
            row = new CartRow();
            row.id = st.newId();
            row.goods_id = g.id;
            row.spec_key = key;
            a.cart.add(row);
        }
        row.num += num;
        return ok("加入购物车成功");
    }

    private Map<String, Object> cartNum(Req q) {
        int n = 0;
        for (CartRow r : q.user().cart) n += r.num;
        return ok("", obj("cart_num", "" + n));
    }

    private CartRow row(Account a, String id) {
        for (CartRow r : a.cart) if (r.id.equals(id)) return r;
        throw fail("购物车中没有该商品");
    }

    /**
     * The cart list; with cart_id it first stores that row's goods_num and cart_select. Totals are
     * over the selected rows: total_fee at shop prices, cut_fee = total_fee minus the market-price
     * total (zero or negative), so that the cart's 原价 = ConsUtils.subMath(total_fee, cut_fee).
     */
    private Map<String, Object> cartList(Req q) {
        Account a = q.user();
        if (!q.s("cart_id").isEmpty()) {
            CartRow r = row(a, q.s("cart_id"));
            if (q.has("goods_num")) {
                int n = count(q);
                if (n > Store.stock(st.goods(r.goods_id), r.spec_key)) throw fail("库存不足");
                r.num = n;
            }
            if (q.has("cart_select")) r.selected = "1".equals(q.s("cart_select"));
        }
        List<Object> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, cut = BigDecimal.ZERO;
        boolean all = !a.cart.isEmpty();
        for (CartRow r : a.cart) {
            Goods g = st.goods(r.goods_id);
            BigDecimal price = Store.unitPrice(g, r.spec_key), n = BigDecimal.valueOf(r.num);
            list.add(obj("id", r.id, "goods_id", g.id, "goods_name", g.name, "goods_num", "" + r.num, "goods_price", money(price),
                    "market_price", money(g.market_price), "original_img", q.url(goodsImg(g)), "spec_key", r.spec_key,
                    "spec_key_name", Store.specName(g, r.spec_key), "store_count", "" + Store.stock(g, r.spec_key),
                    "selected", r.selected ? "1" : "0"));
            if (r.selected) {
                total = total.add(price.multiply(n));
                cut = cut.add(price.subtract(g.market_price.max(price)).multiply(n));
            }
            all &= r.selected;
        }
        return ok("", obj("cartList", list, "total_price", obj("total_fee", money(total), "cut_fee", money(cut)),
                "select_all", all ? "1" : "0"));
    }

    private Map<String, Object> delCart(Req q) {
        Account a = q.user();
        a.cart.remove(row(a, q.s("cart_id")));
        return ok("删除成功");
    }

    /** Selects every row when any is unselected, otherwise unselects them all. */
    private Map<String, Object> selectAll(Req q) {
        Account a = q.user();
        boolean any = false;
        for (CartRow r : a.cart) any |= !r.selected;
        for (CartRow r : a.cart) r.selected = any;
        return ok(any ? "已全选" : "已取消全选");
    }

    /** Keeps the "buy now" item that right_comfirm_cart and add_order (bay_now=1) use. */
    private Map<String, Object> rightBuy(Req q) {
        Account a = q.user();
        Goods g = goodsOrFail(q.s("goods_id"));
        String key = specKey(g, q.s("goods_spec"));
        int num = count(q);
        if (num > Store.stock(g, key)) throw fail("库存不足");
        CartRow r = new CartRow();
        r.id = st.newId();
        r.goods_id = g.id;
        r.spec_key = key;
        r.num = num;
        a.buy_now = r;
        return ok("");
    }

    private Map<String, Object> coupon(Req q) {
        Account a = q.user();
        return ok("", obj("lx_coupon", a.lx_coupon, "status_coupon", a.status_coupon, "user_money", money(a.user_money)));
    }

    // ---- checkout ----

    /** What an order of these rows would cost and the most each deduction can take. */
    private class Checkout {
        final List<CartRow> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int points1, points2, points3;

        Checkout(Account a, boolean buyNow) {
            if (buyNow) { if (a.buy_now != null) rows.add(a.buy_now); }
            else for (CartRow r : a.cart) if (r.selected) rows.add(r);
            int integral = 0;
            for (CartRow r : rows) {
                Goods g = st.goods(r.goods_id);
                total = total.add(Store.unitPrice(g, r.spec_key).multiply(BigDecimal.valueOf(r.num))).add(g.postage);
                integral += g.max_exchange_integral * r.num;
            }
            int tenth = total.divide(BigDecimal.TEN, 0, RoundingMode.DOWN).intValue();
            points1 = Math.min(a.pay_points, integral);
            points2 = Math.min(a.amount_points, tenth);
            points3 = Math.min(a.distribut_money.intValue(), tenth);
        }
    }

    private Map<String, Object> addressRow(Address d) {
        return obj("address_id", d.address_id, "consignee", d.consignee, "mobile", d.mobile, "province", d.province, "city", d.city,
                "district", d.district, "province_name", d.province_name, "city_name", d.city_name, "district_name", d.district_name,
                "address", d.address, "zipcode", d.zipcode, "is_default", d.is_default);
    }

    private static Address defaultAddress(Account a) {
        for (Address d : a.addresses) if ("1".equals(d.is_default)) return d;
        return a.addresses.isEmpty() ? null : a.addresses.get(0);
    }

    /** The selected cart rows (or the buy-now item) with the default address and the possible deductions. */
    private Map<String, Object> confirm(Req q, boolean buyNow) {
        Account a = q.user();
        Checkout c = new Checkout(a, buyNow);
        if (c.rows.isEmpty()) throw fail(buyNow ? "请重新选择要购买的商品" : "请先在购物车中选择商品");
        List<Object> list = new ArrayList<>();
        for (CartRow r : c.rows) {
            Goods g = st.goods(r.goods_id);
            Store.Supplier s = st.supplier(g.supplier_id);
            BigDecimal fee = Store.unitPrice(g, r.spec_key).multiply(BigDecimal.valueOf(r.num));
            list.add(obj("goods_id", g.id, "supplier_name", s == null ? "跨宇商城自营" : s.name, "original_img", q.url(goodsImg(g)),
                    "goods_name", g.name, "spec_key_name", Store.specName(g, r.spec_key), "goods_price", money(Store.unitPrice(g, r.spec_key)),
                    "goods_num", "" + r.num, "postage", money(g.postage), "goods_fee", money(fee), "goods_total", money(fee.add(g.postage))));
        }
        Address d = defaultAddress(a);
        Map<String, Object> address = d != null ? addressRow(d) : obj("address_id", "", "consignee", "", "mobile", "", "province_name", "",
                "city_name", "", "district_name", "", "address", "请先添加收货地址");
        Map<String, Object> points = obj("total_exchange_points", "" + c.points1, "taotal_exchage_price", "" + c.points1,
                "total_price2", "" + c.points2, "exchange_points2", "" + c.points2, "total_price3", "" + c.points3, "exchange_points3", "" + c.points3);
        return ok("", obj("address", address, "cartinfo", obj("total_price", plain(c.total), "exchange_points", points, "cartList", list),
                "user_money", money(a.user_money)));
    }

    /**
     * Turns the selected cart rows (bay_now=0) or the buy-now item (bay_now=1) into an unpaid order,
     * taking the deductions asked for: is_pay_points digits 1 (pay_points), 2 (amount_points),
     * 3 (commission), user_money (an amount of the balance) and coupon=1 (99 off product 8).
     * Answers payables in fen; an order left with nothing to pay is paid at once.
     */
    private Map<String, Object> addOrder(Req q) {
        Account a = q.user();
        boolean buyNow = "1".equals(q.s("bay_now"));
        Checkout c = new Checkout(a, buyNow);
        if (c.rows.isEmpty()) throw fail("请先选择要购买的商品");
        Address address = null;
        for (Address d : a.addresses) if (d.address_id.equals(q.s("address_id"))) address = d;
        if (address == null) throw fail("请先选择收货地址");
        for (CartRow r : c.rows)
            if (r.num > Store.stock(st.goods(r.goods_id), r.spec_key)) throw fail(st.goods(r.goods_id).name + " 库存不足");
        String pp = q.s("is_pay_points");
        Order o = new Order();
        o.points1 = pp.contains("1") ? c.points1 : 0;
        o.points2 = pp.contains("2") ? c.points2 : 0;
        o.points3 = BigDecimal.valueOf(pp.contains("3") ? c.points3 : 0);
        try {
            o.money_used = new BigDecimal(q.s("user_money").isEmpty() ? "0" : q.s("user_money"));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的金额格式");
        }
        if (o.money_used.signum() < 0) throw fail("请输入正确的金额格式");
        if (o.money_used.compareTo(a.user_money) > 0) throw fail("您的余额不足");
        if ("1".equals(q.s("coupon"))) {
            if (!buyNow || !COUPON_GOODS.equals(c.rows.get(0).goods_id) || a.lx_coupon != 1 || a.status_coupon != 0)
                throw fail("优惠券不可用");
            o.coupon = COUPON;
        }
        o.goods_amount = c.total;
        o.order_amount = c.total.subtract(BigDecimal.valueOf(o.points1 + o.points2)).subtract(o.points3).subtract(o.money_used).subtract(o.coupon);
        if (o.order_amount.signum() < 0) throw fail("抵扣金额不能大于订单金额");
        // take the deductions
        a.pay_points -= o.points1;
        a.amount_points -= o.points2;
        a.distribut_money = a.distribut_money.subtract(o.points3);
        a.user_money = a.user_money.subtract(o.money_used);
        if (o.points1 > 0) st.log(a, "pay_points", "购物抵扣", BigDecimal.valueOf(-o.points1));
        if (o.points2 > 0) st.log(a, "amount_points", "购物抵扣", BigDecimal.valueOf(-o.points2));
        if (o.coupon.signum() > 0) a.status_coupon = 1;
        for (CartRow r : c.rows) {
            Goods g = st.goods(r.goods_id);
            Item i = new Item();
            i.goods_id = g.id;
            i.spec_key = r.spec_key;
            i.num = r.num;
            i.price = Store.unitPrice(g, r.spec_key);
            o.items.add(i);
            stock(g, r.spec_key, -r.num);
        }
        if (buyNow) a.buy_now = null;
        else a.cart.removeAll(c.rows);
        o.order_sn = st.newSn(System.currentTimeMillis());
        o.user_id = a.user_id;
        o.address = address;
        o.note = q.s("user_note");
        o.add_time = System.currentTimeMillis();
        o.shop_name = st.shopName(st.goods(o.items.get(0).goods_id));
        a.orders.add(o);
        if (o.order_amount.signum() == 0) paid(st, o);
        return ok("提交成功", obj("payables", fen(o.order_amount), "order_sn", o.order_sn, "shop_name", o.shop_name,
                "shop_type", shopType(o), "order_amount", money(o.order_amount), "add_time", time(o.add_time)));
    }

    /** Changes a goods' (and its spec's) stock and its sales count. */
    private static void stock(Goods g, String key, int delta) {
        Store.SpecPrice p = Store.specPrice(g, key);
        if (p != null) p.store_count += delta;
        g.store_count += delta;
        g.sales_sum -= delta;
    }

    static String fen(BigDecimal yuan) { return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString(); }

    private String shopType(Order o) {
        if ("activation".equals(o.kind)) return "账号激活";
        Store.Category c = st.category(st.goods(o.items.get(0).goods_id).cat_id);
        return c == null ? "" : c.name;
    }

    /** An order that activates another account (cart/add_order_chong); paying it makes that account a member. */
    private Map<String, Object> activationOrder(Req q) {
        Account a = q.user();
        Account target = st.byMobile(q.s("mobile"));
        if (target == null) throw fail("该账号不存在，请确认手机号");
        BigDecimal price;
        try {
            price = new BigDecimal(q.s("money"));
        } catch (NumberFormatException e) {
            throw fail("金额不正确");
        }
        if (price.signum() <= 0) throw fail("金额不正确");
        Order o = new Order();
        o.kind = "activation";
        o.target_mobile = target.mobile;
        o.order_sn = st.newSn(System.currentTimeMillis());
        o.user_id = a.user_id;
        o.goods_amount = o.order_amount = price;
        o.add_time = System.currentTimeMillis();
        o.shop_name = "跨宇商城";
        a.orders.add(o);
        return ok("下单成功", obj("payables", money(price), "order_sn", o.order_sn, "time", time(o.add_time), "mobile", target.mobile));
    }

    // ---- order states ----

    /** Voids unpaid orders older than 30 minutes, giving their deductions and stock back (they stay listed as 已作废). */
    static void sweep(Store st) {
        long now = System.currentTimeMillis();
        for (Account a : st.accounts)
            for (Order o : a.orders) {
                if (o.status != 1 || o.voided || now - o.add_time < UNPAID_LIFE) continue;
                o.voided = true;
                a.pay_points += o.points1;
                a.amount_points += o.points2;
                a.distribut_money = a.distribut_money.add(o.points3);
                a.user_money = a.user_money.add(o.money_used);
                if (o.coupon.signum() > 0) a.status_coupon = 0;
                for (Item i : o.items) stock(st.goods(i.goods_id), i.spec_key, i.num);
            }
    }

    /** An order is paid: to ship (an activation is done at once); the buyer's parent gets a reward to collect. */
    static void paid(Store st, Order o) {
        Account a = st.account(o.user_id);
        o.status = 4;
        o.pay_time = a.last_buy = System.currentTimeMillis();
        if ("activation".equals(o.kind)) {
            Account t = st.byMobile(o.target_mobile);
            t.vip_until = Math.max(t.vip_until, o.pay_time) + 365 * Store.DAY;
            o.status = 5;
            return;
        }
        Account parent = st.account(a.parent_id);
        if (parent == null) return;
        Store.Rebate r = new Store.Rebate();
        r.id = st.newId();
        r.order_sn = o.order_sn;
        r.goods_name = st.goods(o.items.get(0).goods_id).name;
        r.money = o.goods_amount.multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP);
        r.desc = (a.name == null || a.name.isEmpty() ? a.mobile : a.name) + "购买商品分销奖励";
        r.time = o.pay_time;
        parent.rebates.add(r);
    }

    /** Moves an order from one status to the next; completing credits the parent's reward, refunding returns it. */
    static boolean move(Store st, String sn, int from, int to) {
        Order o = st.order(sn);
        if (o == null || o.status != from) return false;
        o.status = to;
        for (Account p : st.accounts)
            for (Store.Rebate r : p.rebates) {
                if (!sn.equals(r.order_sn) || r.status != 0) continue;
                if (to == 5) {
                    r.status = 1;
                    p.distribut_money = p.distribut_money.add(r.money);
                    st.log(p, "income", r.desc, r.money);
                } else if (to == 2) {
                    r.status = 3;
                }
            }
        return true;
    }

    static String statusText(Order o) {
        switch (o.status) {
            case 1: return o.voided ? "已作废" : "待付款";
            case 4: return "待发货";
            case 2: return "退款中";
            case 3: return "待收货";
            case 5: return "已完成";
            default: return "";
        }
    }

    private Map<String, Object> orderRow(Req q, Order o) {
        boolean act = "activation".equals(o.kind);
        StringBuilder names = new StringBuilder(act ? "激活账号：" + o.target_mobile : "");
        int n = act ? 1 : 0;
        for (Item i : o.items) {
            names.append(names.length() == 0 ? "" : "，").append(st.goods(i.goods_id).name);
            n += i.num;
        }
        String img = act ? "img/activation.png" : goodsImg(st.goods(o.items.get(0).goods_id));
        return obj("order_id", o.order_sn, "order_sn", o.order_sn, "original_img", q.url(img), "shop_name", o.shop_name,
                "shop_type", shopType(o), "goods_name", names.toString(), "count_goods_num", "" + n,
                "goods_amount", money(o.goods_amount), "order_amount", money(o.order_amount), "payables", fen(o.order_amount),
                "add_time", time(o.add_time), "order_status", "" + o.status, "pay_status", o.status == 1 ? "0" : "1",
                "title_stus", statusText(o), "user_note", o.note == null ? "" : o.note);
    }

    private List<Object> orders(Req q, Account a, String type) {
        List<Order> all = new ArrayList<>(a.orders);
        all.sort(Comparator.comparingLong((Order o) -> o.add_time).reversed());
        List<Object> list = new ArrayList<>();
        for (Order o : all) if (type.isEmpty() || "0".equals(type) || type.equals("" + o.status)) list.add(orderRow(q, o));
        return list;
    }

    /** A user's orders of one status (type 1 unpaid, 4 to ship, 2 refunding, 3 to receive, 5 completed), newest first. */
    private Map<String, Object> orderList(Req q) {
        List<Object> list = orders(q, q.user(), q.s("type"));
        return ok("", obj("order_list", q.has("p") || q.has("page") ? page(list, q.page()) : list, "count", list.size()));
    }

    /** All of a user's orders (or those of a type), newest first; paged when p/page is sent. */
    private Map<String, Object> allOrders(Req q) {
        List<Object> list = orders(q, q.user(), q.s("type"));
        return reply(0, "", "count", list.size(), "data", q.has("p") || q.has("page") ? page(list, q.page()) : list);
    }

    private Order own(Account a, String sn) {
        for (Order o : a.orders) if (o.order_sn.equals(sn)) return o;
        throw fail("订单不存在");
    }

    /** A paid order not yet shipped asks for its money back: refunding, for the staff to review. */
    private Map<String, Object> refund(Req q) {
        Order o = own(q.user(), q.s("order_sn"));
        if (!move(st, o.order_sn, 4, 2)) throw fail("该订单不能申请退款");
        return ok("退款申请已提交，请等待后台审核");
    }

    /** code 0 when a trade password is set, 1 when not; date is the balance. */
    private Map<String, Object> hasTradePassword(Req q) {
        Account a = st.account(q.s("user_id"));
        if (a == null || !q.s("token").equals(a.token)) throw fail(MallServer.BAD_LOGIN, "date", "0.00");
        boolean set = a.trade_password != null && !a.trade_password.isEmpty();
        return reply(set ? 0 : 1, set ? "已设置交易密码" : "您还没有设置交易密码", "date", money(a.user_money));
    }

    /** Checks the trade password (field password); order/pay_bonus then accepts payment for 10 minutes. */
    private Map<String, Object> checkTradePassword(Req q) {
        Account a = q.user();
        if (a.trade_password == null || a.trade_password.isEmpty()) throw fail("请先设置交易密码");
        if (!a.trade_password.equals(q.s("password"))) {
            a.pwd_checked = 0;
            throw fail("交易密码错误");
        }
        a.pwd_checked = System.currentTimeMillis();
        return ok("密码正确");
    }

    /**
     * Pays an unpaid order from the balance. The trade password must have been checked by
     * order/pd_er_password in the last 10 minutes (or be sent here as password).
     */
    private Map<String, Object> payFromBalance(Req q) {
        Account a = q.user();
        Order o = own(a, q.s("order_sn"));
        if (a.trade_password == null || a.trade_password.isEmpty()) throw fail("请先设置交易密码");
        boolean checked = q.has("password") ? a.trade_password.equals(q.s("password"))
                : System.currentTimeMillis() - a.pwd_checked < 10 * Store.MIN;
        if (!checked) throw fail(q.has("password") ? "交易密码错误" : "请先输入交易密码");
        if (o.status != 1) throw fail("该订单已支付");
        if (o.voided) throw fail("订单已超时作废，请重新下单");
        if (o.order_amount.compareTo(a.user_money) > 0) throw fail("你的余额不足！");
        a.user_money = a.user_money.subtract(o.order_amount);
        a.pwd_checked = 0;
        paid(st, o);
        return ok("余额支付成功");
    }

    // ---- addresses ----

    private List<Object> addresses(Req q, Account a) {
        List<Object> list = new ArrayList<>();
        for (Address d : a.addresses) list.add(addressRow(d));
        return list;
    }

    private Map<String, Object> addressesForBuy(Req q) {
        Account a = st.account(q.s("user_id"));
        if (a == null || (q.has("token") && !q.s("token").equals(a.token))) throw fail(MallServer.BAD_LOGIN, "data", new ArrayList<>());
        return ok("", addresses(q, a));
    }

    private Address ownAddress(Account a, String id) {
        for (Address d : a.addresses) if (d.address_id.equals(id)) return d;
        throw fail("收货地址不存在");
    }

    private Map<String, Object> saveAddress(Req q, String id) {
        Account a = q.user();
        Address d = id == null ? new Address() : ownAddress(a, id);
        if (q.s("province").isEmpty() || q.s("city").isEmpty()) throw fail("所在地区不能为空");
        if (q.s("consignee").isEmpty()) throw fail("收货人不能为空");
        if (!q.s("mobile").matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        if (q.s("address").isEmpty()) throw fail("详细地址不能为空");
        d.consignee = q.s("consignee");
        d.mobile = q.s("mobile");
        d.province = q.s("province");
        d.city = q.s("city");
        d.district = q.s("district");
        d.province_name = q.has("province_name") ? q.s("province_name") : Store.regionName(d.province);
        d.city_name = q.has("city_name") ? q.s("city_name") : Store.regionName(d.city);
        d.district_name = q.has("district_name") ? q.s("district_name") : Store.regionName(d.district);
        d.address = q.s("address");
        d.zipcode = q.s("zipcode");
        if (id == null) {
            d.address_id = st.newId();
            d.is_default = a.addresses.isEmpty() ? "1" : "0";
            a.addresses.add(d);
        }
        if ("1".equals(q.s("is_default"))) makeDefault(a, d);
        return ok(id == null ? "添加收货地址成功" : "修改收货地址成功");
    }

    private static void makeDefault(Account a, Address d) {
        for (Address x : a.addresses) x.is_default = x == d ? "1" : "0";
    }

    private Map<String, Object> delAddress(Req q) {
        Account a = q.user();
        Address d = ownAddress(a, q.s("address_id"));
        a.addresses.remove(d);
        if ("1".equals(d.is_default) && !a.addresses.isEmpty()) makeDefault(a, a.addresses.get(0));
        return ok("删除收货地址成功");
    }

    private Map<String, Object> setDefault(Req q) {
        Account a = q.user();
        makeDefault(a, ownAddress(a, q.s("address_id")));
        return ok("设置默认地址成功");
    }
}
