/*
 * Backend replacement: stands in for the shop's web pages, which the app shows in its WebViews:
 * web/qiandao?user_id=&token= (that user's sign-ins), web/choujiang (the lottery), web/kymoney (the
 * "KY money" registration page), web/goods?goods_id= (a shared product) and web/reg?re_code=
 * (an invitation). Plain HTML built from the state.
 */
package com.shopping.mall.kuayu.server;

import com.shopping.mall.kuayu.server.Store.Account;

import java.util.ArrayList;
import java.util.List;

class Pages {

    static String page(Store st, String name, MallServer.Req q) {
        // The user of user_id, when the token sent with it is that user's; else nobody.
        Account user = st.account(q.s("user_id"));
        if (user != null && !q.s("token").equals(user.token)) user = null;
        switch (name) {
            case "qiandao": return signIns(st, user);
            case "choujiang": return lottery(st, user);
            case "kymoney": return kyMoney(q, user);
            case "goods": return goods(st, q);
            case "reg": return html("邀请注册", "<p>邀请码：<b>" + esc(q.s("re_code")) + "</b></p><p>下载跨宇商城App，注册时填写邀请码即可加入。</p>");
            default: return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String signIns(Store st, Account a) {
        if (a == null) return html("每日签到", "<p>请先登录后再签到。</p>");
        List<Long> signs = new ArrayList<>(a.signs);
        signs.sort((x, y) -> Long.compare(y, x));
        boolean today = !signs.isEmpty() && Store.sameDay(signs.get(0), System.currentTimeMillis());
        StringBuilder b = new StringBuilder("<p id=\"user\">" + esc(a.name) + "（" + esc(a.mobile) + "）</p>")
                .append("<p id=\"status\">").append(today ? "今日已签到" : "今日未签到").append("</p>")
                .append("<p id=\"count\">累计签到 ").append(signs.size()).append(" 天，赠值积分 ").append(a.pay_points).append("</p><ul id=\"signs\">");
        for (Long t : signs) b.append("<li>").append(Store.time(t)).append(" 签到+1</li>");
        return html("每日签到", b.append("</ul>").toString());
    }

    private static String lottery(Store st, Account a) {
        StringBuilder b = new StringBuilder("<p>每日抽奖，好礼等你拿！</p><ol id=\"prizes\">");
        for (String id : st.search_hot) b.append("<li>").append(esc(st.goods(id).name)).append("</li>");
        b.append("</ol>");
        if (a != null) b.append("<p>").append(esc(a.name)).append("，您当前有赠值积分 ").append(a.pay_points).append("</p>");
        return html("幸运抽奖", b.toString());
    }

    /** The wallet page: that user's figures (user_id) and an invitation link. */
    private static String kyMoney(MallServer.Req q, Account a) {
        String code = a != null ? a.re_code : q.s("re_code");
        return html("跨宇钱包", "<p>开通跨宇钱包，注册积分、赠值积分、分销佣金一站管理。</p>"
                + (a == null ? "" : "<p id=\"money\">余额 ￥" + Store.money(a.user_money) + "，注册积分 " + a.amount_points
                + "，赠值积分 " + a.pay_points + "</p>")
                + "<p>邀请码：" + esc(code) + "</p><p><a href=\"" + q.url("web/reg?re_code=" + esc(code)) + "\">立即注册</a></p>");
    }

    private static String goods(Store st, MallServer.Req q) {
        Store.Goods g = st.goods(q.s("goods_id"));
        if (g == null) return null;
        return html(g.name, "<img src=\"" + q.url(ShopApi.goodsImg(g)) + "\" width=\"96\"/><p>￥" + Store.money(g.shop_price)
                + " <s>￥" + Store.money(g.market_price) + "</s></p>" + g.content.replace("{HOST}", q.base)
                + (q.s("re_code").isEmpty() ? "" : "<p>邀请码：" + esc(q.s("re_code")) + "</p>"));
    }
}
