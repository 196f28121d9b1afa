/*
 * These constants are the keys used in request.add(...) calls, so each request spells its fields
 * the same way. Renaming a constant leaves the wire format alone, but changing its string changes
 * the field the server receives. WithdrawRecordFragment uses user_id, token, type and p from here.
 */
package com.shopping.mall.kuayu.app;

/**
 * Names of the form fields that the requests send; each value is its own name.
 * key is appended last to every signed string before MD5 (the server does not check signs).
 */
public class PostData {
    public static final String key = "key";
    public static final String sign = "sign";
    /**
     * When a request is built, user_id and token are read from the USER_ID and TOKEN entries of
     * SharePreferencesUtil, as in WithdrawRecordFragment.load.
     */
    public static final String user_id = "user_id";
    public static final String token = "token";
    public static final String mobile = "mobile";
    public static final String mobile_code = "mobile_code";
    public static final String password = "password";
    public static final String password2 = "password2";
    public static final String re_code = "re_code";
    public static final String s_type = "s_type";
    public static final String user_name = "user_name";
    public static final String name = "name";
    public static final String head_pic = "head_pic";
    /**
     * type is shared across endpoints. For withdraw_log it selects the record state: 0, 1 or 2.
     */
    public static final String type = "type";
    /**
     * p is the page number: WithdrawRecordFragment sends 1 on refresh and page + 1 on load-more.
     */
    public static final String p = "p";
    public static final String cate_id = "cate_id";
    public static final String keyword = "keyword";
    public static final String sort = "sort";
    public static final String sort_asc = "sort_asc";
    public static final String sales = "sales";
    public static final String price = "price";
    public static final String cdate = "cdate";
    public static final String asc = "asc";
    public static final String desc = "desc";
    public static final String supplier_id = "supplier_id";
    public static final String goods_id = "goods_id";
    public static final String goods_num = "goods_num";
    public static final String goods_spec = "goods_spec";
    public static final String cart_id = "cart_id";
    public static final String cart_select = "cart_select";
    public static final String device_type = "device_type";
    public static final String address_id = "address_id";
    public static final String is_pay_points = "is_pay_points";
    public static final String user_note = "user_note";
    public static final String order_sn = "order_sn";
    public static final String consignee = "consignee";
    public static final String province = "province";
    public static final String city = "city";
    public static final String district = "district";
    public static final String address = "address";
    public static final String zipcode = "zipcode";
    public static final String money = "money";
    public static final String w_type = "w_type";
    /**
     * There are two separate pairs of coordinate names, lat/lng and latitude/longitude. They are
     * distinct strings, so swapping one pair for the other changes the fields sent.
     */
    public static final String lat = "lat";
    public static final String lng = "lng";
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String p_description = "p_description";
}
