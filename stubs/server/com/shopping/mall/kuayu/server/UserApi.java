/*
 * Backend replacement: stands in for the shop's server (and its SMS gateway). The user side:
 * log in, register, SMS codes, profile and avatar, trade password, points, membership, team,
 * earnings, bonus, distribution rewards, withdrawals, daily sign-in and the app's notices.
 */
package com.shopping.mall.kuayu.server;

import com.shopping.mall.kuayu.server.MallServer.Req;
import com.shopping.mall.kuayu.server.Store.Account;
import com.shopping.mall.kuayu.server.Store.LogRow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.shopping.mall.kuayu.server.MallServer.fail;
import static com.shopping.mall.kuayu.server.MallServer.obj;
import static com.shopping.mall.kuayu.server.MallServer.ok;
import static com.shopping.mall.kuayu.server.MallServer.page;
import static com.shopping.mall.kuayu.server.MallServer.reply;
import static com.shopping.mall.kuayu.server.Store.money;
import static com.shopping.mall.kuayu.server.Store.time;

class UserApi {
    /** Points stop being given this many days after the last purchase. */
    static final int POINTS_DAYS = 10;

    private final MallServer server;
    private final Store st;

    UserApi(MallServer server, Store st) { this.server = server; this.st = st; }

    void register() {
        // NoHttp (string code)
        server.on("user/login", true, this::login);
        server.on("user/send_sms", true, this::sendSms);
        server.on("user/do_reg", true, this::register);
        server.on("user/get_user_info", true, q -> ok("", info(q, q.user())));
        server.on("user/edit_user_info", true, this::edit);
        server.on("user/set_spokesman", true, this::spokesman);
        server.on("user/change_points", true, this::changePoints);
        server.on("user/get_child_list", true, this::children);
        server.on("user/get_income_log", true, this::incomeLog);
        server.on("user/get_account_log", true, q -> logPage(q, "1".equals(q.s("type")) ? "amount_points" : "pay_points", false));
        server.on("user/get_account_log_xx", true, q -> logPage(q, "income", "1".equals(q.s("type"))));
        server.on("user/collect_list", true, this::collectList);
        server.on("user/withdraw", true, q -> withdraw(q, false));
        server.on("user/jiangjin_money", true, q -> withdraw(q, true));
        server.on("user/withdraw_log", true, this::withdrawLog);
        // MyAPI (numeric code)
        server.on("user/get_userinfo_new", false, q -> ok("", info(q, q.user())));
        server.on("user/get_userinfo_un", false, q -> ok("", obj("un_pay_points", "" + q.user().un_pay_points,
                "un_amount_points", "" + q.user().un_amount_points)));
        server.on("user/erji_pass", false, this::setTradePassword);
        server.on("user/forget_erpwd", false, this::resetTradePassword);
        server.on("user/gold_money", false, this::bonus);
        server.on("user/get_rebate_log", false, this::rebates);
        server.on("user/signInNew", false, this::signIn);
        server.on("user/isSign", false, q -> signedToday(q.user()) ? reply(1, "今日已签到") : ok("今日未签到"));
        server.on("user/signList", false, this::signList);
        server.on("user/qiandao", false, this::signPrompt);
        server.on("user/isVip", false, q -> q.user().isVip() ? ok("会员") : reply(1, "您还不是会员"));
        server.on("user/newTotal", false, q -> eligible(q.user()) ? ok("您可以领取8代外的分销资格") : reply(1, "暂不满足领取条件"));
        server.on("user/update_tleader", false, this::claimLeader);
        server.on("user/eche", false, q -> ok("", obj("eche", tier(q.user()))));
        server.on("user/reckonMoneey", false, this::dividend);
        server.on("user/showTitle", false, this::announcement);
        server.on("Update/index", false, this::update);
    }

    // ---- accounts ----

    private Map<String, Object> login(Req q) {
        if (q.s("mobile").isEmpty() || q.s("password").isEmpty()) throw fail("请输入手机号和密码");
        Account a = st.byMobile(q.s("mobile"));
        if (a == null || !a.password.equals(q.s("password"))) throw fail("手机号或密码错误");
        a.token = UUID.randomUUID().toString().replace("-", "");
        return ok("登录成功", obj("user_id", a.user_id, "token", a.token, "mobile", a.mobile, "name", a.name,
                "head_pic", q.url(avatar(a)), "re_code", a.re_code));
    }

    /** Stands in for the SMS gateway: keeps the code per mobile and prints it. s_type 1 register, 2 trade password. */
    private Map<String, Object> sendSms(Req q) {
        String mobile = q.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if ("1".equals(q.s("s_type")) && st.byMobile(mobile) != null) throw fail("该手机号已注册");
        if ("2".equals(q.s("s_type")) && st.byMobile(mobile) == null) throw fail("该手机号未注册");
        String code = st.randomDigits(6);
        st.sms.put(mobile, code);
        System.out.println("[mall-server] SMS to " + mobile + ": 验证码 " + code);
        return ok("验证码发送成功");
    }

    private boolean smsOk(Req q) {
        String code = st.sms.get(q.s("mobile"));
        return code != null && code.equals(q.s("mobile_code"));
    }

    private Map<String, Object> register(Req q) {
        String mobile = q.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (st.byMobile(mobile) != null) throw fail("该手机号已注册");
        if (q.s("password").length() < 6) throw fail("密码至少6位");
        if (!q.s("password").equals(q.s("password2"))) throw fail("两次输入的密码不一致");
        if (!smsOk(q)) throw fail("短信验证码错误");
        Account parent = null;
        if (!q.s("re_code").isEmpty()) {
            for (Account x : st.accounts) if (x.re_code.equalsIgnoreCase(q.s("re_code"))) parent = x;
            if (parent == null) throw fail("邀请码不存在");
        }
        Account a = new Account();
        a.user_id = st.newId();
        a.mobile = mobile;
        a.password = q.s("password");
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.name = "";
        a.sex = "1";
        a.parent_id = parent == null ? "0" : parent.user_id;
        a.re_code = "KY" + a.user_id;
        a.reg_time = a.last_buy = System.currentTimeMillis();
        st.accounts.add(a);
        st.sms.remove(mobile);
        return ok("注册成功");
    }

    static String avatar(Account a) { return a.head_pic != null ? a.head_pic : "img/avatar_" + a.user_id + ".png"; }

    private BigDecimal sum(Account a, String kind, boolean todayOnly) {
        BigDecimal s = BigDecimal.ZERO;
        for (LogRow l : a.logs)
            if (l.kind.equals(kind) && (!todayOnly || Store.sameDay(l.time, System.currentTimeMillis()))) s = s.add(l.amount);
        return s;
    }

    /** Whole days left (negative when past) until a time. */
    private static long daysLeft(long until) {
        return Math.floorDiv(until - System.currentTimeMillis() + Store.DAY - 1, Store.DAY);
    }

    private boolean boughtVipGoods(Account a) {
        for (Store.Order o : a.orders)
            if (o.status != 1) for (Store.Item i : o.items) {
                Store.Category c = st.category(st.goods(i.goods_id).cat_id);
                if (c != null && "592".equals(c.parent_id)) return true;
            }
        return false;
    }

    /** The GET_USER_INFO data. */
    private Map<String, Object> info(Req q, Account a) {
        Account parent = st.account(a.parent_id);
        long sinceBuy = (System.currentTimeMillis() - a.last_buy) / Store.DAY;
        return obj("user_id", a.user_id, "mobile", a.mobile, "name", a.name, "sex", a.sex, "head_pic", q.url(avatar(a)),
                "re_code", a.re_code, "leader_re_code", parent == null ? "" : parent.re_code,
                "re_url", q.url("web/reg?re_code=" + a.re_code), "reg_time", time(a.reg_time),
                "amount_points", "" + a.amount_points, "pay_points", "" + a.pay_points, "huzhu_points", "" + a.huzhu_points,
                "today_award", money(sum(a, "income", true)), "team_award", money(sum(a, "income", false)),
                "user_money", money(a.user_money), "rebate_d_money", money(a.user_money), "distribut_money", money(a.distribut_money),
                "gold_money", money(a.gold_money), "is_vip", a.isVip() ? "1" : "0",
                "is_expire", a.vip_until == 0 ? "-1" : "" + daysLeft(a.vip_until),
                "level_name", a.spokesman ? "代言人" : a.isVip() ? "VIP会员" : "",
                "is_points_expire", "" + (POINTS_DAYS - sinceBuy), "vip_goods", boughtVipGoods(a) ? "1" : "0",
                "address", s(a.address), "province", s(a.province), "city", s(a.city), "district", s(a.district),
                "province_name", s(a.province_name), "city_name", s(a.city_name), "district_name", s(a.district_name),
                "zipcode", s(a.zipcode), "bank_name", s(a.bank_name), "bank_account", s(a.bank_account),
                "bank_address", s(a.bank_address), "bname", s(a.bname), "weixin_account", s(a.weixin_account),
                "alipay_account", s(a.alipay_account), "alipay_name", s(a.alipay_name), "mobile_validated", 1,
                "is_trade_password", a.trade_password != null && !a.trade_password.isEmpty() ? "1" : "0");
    }

    private static String s(String v) { return v == null ? "" : v; }

    private static final String[] EDITABLE = {"name", "sex", "address", "province", "city", "district", "province_name", "city_name",
            "district_name", "zipcode", "bank_name", "bank_account", "bank_address", "bname", "weixin_account", "alipay_account", "alipay_name"};

    /** Stores the uploaded head_pic and/or the profile and receiving-account fields sent. */
    private Map<String, Object> edit(Req q) {
        Account a = q.user();
        boolean changed = false;
        byte[] pic = q.files.get("head_pic");
        if (pic != null && pic.length > 0) {
            a.head_pic = "img/upload_" + st.newId() + ".jpg";
            st.uploads.put(a.head_pic, pic);
            changed = true;
        }
        for (String f : EDITABLE) {
            if (!q.has(f)) continue;
            try {
                Account.class.getField(f).set(a, q.s(f));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            changed = true;
        }
        if (!changed) throw fail("没有要修改的内容");
        if (q.has("province") && !q.has("province_name")) {
            a.province_name = Store.regionName(a.province);
            a.city_name = Store.regionName(a.city);
            a.district_name = Store.regionName(a.district);
        }
        return ok(pic != null ? "头像修改成功" : "修改成功");
    }

    private Map<String, Object> setTradePassword(Req q) {
        Account a = q.user();
        newTradePassword(a, q);
        return ok("设置交易密码成功！");
    }

    private static void newTradePassword(Account a, Req q) {
        if (!q.s("password").matches("\\d{6}")) throw fail("交易密码为6位数字");
        if (!q.s("password").equals(q.s("que_password"))) throw fail("两次输入的密码不一致");
        a.trade_password = q.s("password");
    }

    private Map<String, Object> resetTradePassword(Req q) {
        Account a = q.user();
        if (!a.mobile.equals(q.s("mobile"))) throw fail("手机号与当前账号不一致");
        if (!smsOk(q)) throw fail("验证码错误");
        newTradePassword(a, q);
        st.sms.remove(a.mobile);
        return ok("修改交易密码成功！");
    }

    // ---- points and membership ----

    private Map<String, Object> spokesman(Req q) {
        Account a = q.user();
        if (a.amount_points < 100) throw fail("您的积分不足");
        a.amount_points -= 100;
        st.log(a, "amount_points", "成为代言人", BigDecimal.valueOf(-100));
        a.spokesman = true;
        a.vip_until = Math.max(a.vip_until, System.currentTimeMillis()) + 365 * Store.DAY;
        return ok("恭喜您成为代言人");
    }

    /** type 1: 注册积分 (amount_points) → 互助盒 (huzhu_points); type 2: 赠值积分 (pay_points) → 注册积分. Field points. */
    private Map<String, Object> changePoints(Req q) {
        Account a = q.user();
        int n = q.i("points", 0);
        if (n <= 0) throw fail("请输入正确的积分数量");
        if ("1".equals(q.s("type"))) {
            if (n > a.amount_points) throw fail("您的注册积分不足");
            a.amount_points -= n;
            a.huzhu_points += n;
            st.log(a, "amount_points", "转入互助盒", BigDecimal.valueOf(-n));
        } else if ("2".equals(q.s("type"))) {
            if (n > a.pay_points) throw fail("您的赠值积分不足");
            a.pay_points -= n;
            a.amount_points += n;
            st.log(a, "pay_points", "转为注册积分", BigDecimal.valueOf(-n));
            st.log(a, "amount_points", "赠值积分转入", BigDecimal.valueOf(n));
        } else {
            throw fail("转换类型不正确");
        }
        return ok("转换成功", obj("amount_points", "" + a.amount_points, "pay_points", "" + a.pay_points, "huzhu_points", "" + a.huzhu_points));
    }

    // ---- team ----

    /** -1 never a member, 0 membership expired, 1 member. */
    private static int limitStatus(Account a) { return a.vip_until == 0 ? -1 : a.isVip() ? 1 : 0; }

    /** The members of one level of the user's team: type "1", "2", "3" (first, second, third level). */
    private Map<String, Object> children(Req q) {
        Account a = q.user();
        List<Object> list = new ArrayList<>();
        for (Account c : st.team(a, 3).get(Math.max(1, Math.min(3, q.i("type", 1))) - 1))
            list.add(obj("user_id", c.user_id, "name", c.name, "mobile", c.mobile, "head_pic", q.url(avatar(c)),
                    "reg_time", time(c.reg_time), "re_code", c.re_code, "first_count", "" + st.children(c.user_id).size(),
                    "limit_status", limitStatus(c)));
        return ok("", obj("child_list", list));
    }

    /** 第一/二/三梯队 by the size of the three-level team, else 无. */
    private String tier(Account a) {
        int n = 0;
        for (List<Account> level : st.team(a, 3)) n += level.size();
        return n >= 20 ? "第一梯队" : n >= 8 ? "第二梯队" : n >= 3 ? "第三梯队" : "无";
    }

    /** The 8代外 qualification: a member with at least three direct members who has not claimed it. */
    private boolean eligible(Account a) { return a.isVip() && !a.tleader && st.children(a.user_id).size() >= 3; }

    private Map<String, Object> claimLeader(Req q) {
        Account a = q.user();
        if (!eligible(a)) throw fail(a.tleader ? "您已领取过该资格" : "暂不满足领取条件");
        a.tleader = true;
        return ok("领取成功");
    }

    /** Estimated dividend of tier t (1..3): a share (3%, 2%, 1%) of today's paid orders, split among that tier's members. */
    private Map<String, Object> dividend(Req q) {
        q.user();
        int t = Math.max(1, Math.min(3, q.i("t", 3)));
        String name = new String[]{"第一梯队", "第二梯队", "第三梯队"}[t - 1];
        BigDecimal pool = BigDecimal.ZERO;
        int members = 0;
        for (Account a : st.accounts) {
            if (tier(a).equals(name)) members++;
            for (Store.Order o : a.orders)
                if (o.status != 1 && o.status != 2 && Store.sameDay(o.pay_time, System.currentTimeMillis())) pool = pool.add(o.order_amount);
        }
        BigDecimal share = pool.multiply(new BigDecimal(new String[]{"0.03", "0.02", "0.01"}[t - 1]))
                .divide(BigDecimal.valueOf(Math.max(1, members)), 2, java.math.RoundingMode.HALF_UP);
        return ok("", money(share));
    }

    // ---- earnings, bonus, rewards ----

    private List<LogRow> logs(Account a, String kind, boolean todayOnly) {
        List<LogRow> list = new ArrayList<>();
        for (LogRow l : a.logs)
            if (l.kind.equals(kind) && (!todayOnly || Store.sameDay(l.time, System.currentTimeMillis()))) list.add(l);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    private static Map<String, Object> logRow(LogRow l) {
        String amount = l.kind.endsWith("points") ? Store.plain(l.amount) : money(l.amount);
        return obj("log_id", l.id, "desc", l.desc, "change_time", time(l.time), "points", amount, "money", amount);
    }

    /** The rewards still to be claimed (status 0, 待领取). */
    private static BigDecimal waiting(Account a) {
        BigDecimal s = BigDecimal.ZERO;
        for (Store.Rebate r : a.rebates) if (r.status == 0) s = s.add(r.money);
        return s;
    }

    private BigDecimal withdrawn(Account a) {
        BigDecimal s = BigDecimal.ZERO;
        for (Store.Withdrawal w : a.withdrawals) if ("balance".equals(w.kind)) s = s.add(w.money);
        return s;
    }

    /** The earnings page: income log page, team counts by level and the wallet figures. */
    private Map<String, Object> incomeLog(Req q) {
        Account a = q.user();
        List<Object> list = new ArrayList<>();
        for (LogRow l : page(logs(a, "income", false), q.page())) list.add(logRow(l));
        List<List<Account>> team = st.team(a, 3);
        String total = money(sum(a, "income", false));
        return ok("", obj("list", list, "first_num", "" + team.get(0).size(), "second_num", "" + team.get(1).size(),
                "third_num", "" + team.get(2).size(), "wait_money", money(waiting(a)), "yet_money", money(withdrawn(a)),
                "have_money", money(a.user_money), "total_award", total,
                "account", obj("keyong", money(a.user_money), "wan", money(waiting(a)), "money", total, "total", total,
                        "tixian", money(withdrawn(a)), "zidingyi", "1")));
    }

    private Map<String, Object> logPage(Req q, String kind, boolean todayOnly) {
        Account a = q.user();
        List<Object> list = new ArrayList<>();
        for (LogRow l : page(logs(a, kind, todayOnly), q.page())) list.add(logRow(l));
        return ok(list.isEmpty() ? "没有更多了" : "", obj("list", list));
    }

    private Map<String, Object> collectList(Req q) {
        Account a = q.user();
        List<Object> list = new ArrayList<>();
        for (int i = a.collect.size() - 1; i >= 0; i--) list.add(ShopApi.goodsRow(q, st.goods(a.collect.get(i))));
        return ok("", obj("goods", list));
    }

    private Map<String, Object> bonus(Req q) {
        Account a = q.user();
        List<LogRow> all = logs(a, "gold", false);
        List<Object> list = new ArrayList<>();
        for (LogRow l : page(all, q.page()))
            list.add(obj("log_id", l.id, "desc", l.desc, "gold_money", money(l.amount), "change_time", time(l.time), "type", l.amount.signum() < 0 ? 2 : 1));
        return ok("", obj("gold_money", money(a.gold_money), "count", all.size(), "list", list));
    }

    /** Distribution rewards (status 0 to collect: the order is not completed yet; 1 collected; 3 returned). */
    private Map<String, Object> rebates(Req q) {
        Account a = st.account(q.s("user_id"));
        if (a == null || !q.s("token").equals(a.token)) throw fail(MallServer.BAD_LOGIN, "count", 0, "data", obj("list", new ArrayList<>()));
        List<Store.Rebate> all = new ArrayList<>(a.rebates);
        all.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> list = new ArrayList<>();
        for (Store.Rebate r : page(all, q.page()))
            list.add(obj("id", r.id, "goods_name", r.goods_name, "order_sn", r.order_sn, "change_time", time(r.time), "desc", r.desc,
                    "money", money(r.money), "status", r.status));
        return reply(0, "", "count", all.size(), "data", obj("list", list));
    }

    // ---- withdrawals ----

    /** Withdraws money (yuan) from the balance (user/withdraw) or the bonus (user/jiangjin_money) to the w_type account. */
    private Map<String, Object> withdraw(Req q, boolean bonus) {
        Account a = q.user();
        String wType = q.s("w_type");
        if (!wType.matches("[123]")) throw fail("请选择提现方式");
        String account = Store.accountOf(a, wType);
        if (account == null || account.isEmpty()) throw fail("请先设置提现账户信息");
        if (q.s("money").isEmpty()) throw fail("请输入提现金额");
        BigDecimal money;
        try {
            money = new BigDecimal(q.s("money"));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        if (money.signum() <= 0 || money.scale() > 2) throw fail("请输入正确的提现金额");
        if (money.compareTo(bonus ? a.gold_money : a.user_money) > 0) throw fail(bonus ? "奖金余额不足" : "可提现余额不足");
        if (bonus) {
            a.gold_money = a.gold_money.subtract(money);
            st.log(a, "gold", "奖金提现", money.negate());
        } else {
            a.user_money = a.user_money.subtract(money);
        }
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = st.newId();
        w.kind = bonus ? "bonus" : "balance";
        w.w_type = wType;
        w.account = account;
        w.money = money;
        w.time = System.currentTimeMillis();
        a.withdrawals.add(w);
        return ok(bonus ? "奖金提现成功,系统正在处理中!" : "提现申请已提交，请等待审核");
    }

    /** A user's withdrawals, newest first, by type (status 0 under review, 1 paid out, 2 all), 10 a page. */
    private Map<String, Object> withdrawLog(Req q) {
        Account a = q.user();
        List<Store.Withdrawal> all = new ArrayList<>();
        for (Store.Withdrawal w : a.withdrawals) if ("2".equals(q.s("type")) || q.s("type").equals("" + w.status)) all.add(w);
        all.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> list = new ArrayList<>();
        for (Store.Withdrawal w : page(all, q.page()))
            list.add(obj("id", w.id, "money", money(w.money), "w_type", w.w_type, "status", "" + w.status,
                    "add_time", time(w.time), "desc", "bonus".equals(w.kind) ? "奖金提现" : "余额提现"));
        return ok("", obj("count", all.size(), "list", list));
    }

    // ---- daily sign-in ----

    private static boolean signedToday(Account a) {
        for (Long t : a.signs) if (Store.sameDay(t, System.currentTimeMillis())) return true;
        return false;
    }

    private Map<String, Object> signIn(Req q) {
        Account a = q.user();
        if (signedToday(a)) throw fail("今日你已签到过");
        a.signs.add(System.currentTimeMillis());
        a.pay_points += 1;
        st.log(a, "pay_points", "签到赠送", BigDecimal.ONE);
        return ok("签到成功");
    }

    private Map<String, Object> signList(Req q) {
        Account a = q.user();
        List<Long> all = new ArrayList<>(a.signs);
        all.sort((x, y) -> Long.compare(y, x));
        List<Object> list = new ArrayList<>();
        int n = all.size(), from = (q.page() - 1) * 10;
        for (Long t : page(all, q.page())) list.add(obj("id", "" + (n - from++), "time", time(t)));
        return reply(0, "", "total", n, "data", list);
    }

    /** code 1 asks the home tab to show the sign-in prompt: anyone not known to have signed in today. */
    private Map<String, Object> signPrompt(Req q) {
        Account a = st.account(q.s("user_id"));
        return a != null && signedToday(a) ? ok("今日已签到") : reply(1, "今日还未签到");
    }

    // ---- notices ----

    private Map<String, Object> announcement(Req q) {
        Store.Announcement n = st.announcement;
        return n.active ? ok(n.title, obj("title", n.title, "content", n.content)) : reply(1, "暂无公告");
    }

    /** code 1 with the new version when the app's banben is older than the server's. */
    private Map<String, Object> update(Req q) {
        boolean newer = compare(st.app_version, q.s("banben")) > 0;
        return reply(newer ? 1 : 0, newer ? "发现新版本" : "已是最新版本", "data", obj("benban", st.app_version, "rizhi", st.update_log));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try { return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0; } catch (NumberFormatException e) { return 0; }
    }
}
