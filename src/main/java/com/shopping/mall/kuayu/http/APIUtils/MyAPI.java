/*
 * Declares the Retrofit endpoints the app calls. Every method is a form-encoded POST to a path
 * relative to the Retrofit base URL, and every one takes a HashMap whose entries become the form
 * fields. Each method returns an unexecuted Call<Object>, so nothing is sent until the caller runs
 * execute or enqueue. The shape of the response body depends on the converter set on the Retrofit
 * instance. The methods share no state and need no order of calls among themselves.
 */
package com.shopping.mall.kuayu.http.APIUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds an implementation of this interface at runtime through create. When the request
 * is built, a FieldMap that is null, or that holds a null key or a null value, makes the call fail
 * with IllegalArgumentException.
 */
public interface MyAPI {

    //create the gold_money 我的分红
    @FormUrlEncoded
    @POST("user/gold_money")
    Call<Object> show_mybouns(@FieldMap HashMap<String,Object> hashMap);

    /**
     * By default each map value is sent as its toString text, so numbers and booleans arrive as
     * plain strings.
     */
    @FormUrlEncoded
    @POST("user/get_rebate_log")
    Call<Object> show_distributemoney(@FieldMap HashMap<String,Object> hashMap);

    /**
     * A Call runs only once, and a second execute on the same object throws IllegalStateException.
     * To repeat a request, call clone() first.
     */
    @FormUrlEncoded
    @POST("cart/select_cart_all")
    Call<Object> postallcheck(@FieldMap HashMap<String,Object> hashMap);

    @FormUrlEncoded
    @POST("cart/add_order_chong")
    Call<Object> chongzhi_xiadan(@FieldMap HashMap<String, Object> stringStringHashMap);

    /**
     * signInNew, signList and isSign are three separate requests. Nothing here orders them, so any
     * sequence between them comes from the caller.
     */
    @FormUrlEncoded
    @POST("user/signInNew")
    Call<Object> post_sign(@FieldMap HashMap<String,Object> hashMap);
    @FormUrlEncoded
    @POST("user/signList")
    Call<Object> post_sign_redrod(@FieldMap HashMap<String,Object> hashMap);


    @FormUrlEncoded
    @POST("user/isSign")
    Call<Object> post_is_sign(@FieldMap HashMap<String,Object> hashMap);


    @FormUrlEncoded
    @POST("user/newTotal")
    Call<Object> post_isbadai_zige(@FieldMap HashMap<String,Object> hashMap);


    @FormUrlEncoded
    @POST("cart/add_cart")
    Call<Object> postaddCart(@FieldMap HashMap<String, Object> hashMap);


    @FormUrlEncoded
    @POST("user/reckonMoneey")
    Call<Object> post_showfenhong(@FieldMap HashMap<String,Object> hashMap);

    @FormUrlEncoded
    @POST("user/showTitle")
    Call<Object> is_tankaung(@FieldMap HashMap<String,Object> hashMap);

    @FormUrlEncoded
    @POST("user/get_userinfo_un")
    Call<Object> post_showwuxiaoScore(@FieldMap HashMap<String,Object> hashMap);

    @FormUrlEncoded
    @POST("index/get_ad_list")
    Call<Object> post_showguanggaopp(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("goods/get_goods_list")
    Call<Object> show_newProducts(@FieldMap HashMap<String, Object> hashMap);

    //update_tleader
    @FormUrlEncoded
    @POST("user/update_tleader")
    Call<Object> post_take_zige(@FieldMap HashMap<String, Object> hashMap);

    /**
     * The result is typed Object, so callers get whatever the converter produces and must cast or
     * re-parse it themselves.
     */
    @FormUrlEncoded
    @POST("user/get_addresses")
    Call<Object> post_showMyaddress(@FieldMap HashMap<String, Object> hashMap);

    //erji_pass
    @FormUrlEncoded
    @POST("user/erji_pass")
    Call<Object> post_jiaoyi_pwd(@FieldMap HashMap<String, Object> hashMap);

//create the balance pay
    @FormUrlEncoded
    @POST("order/pay_bonus")
    Call<Object> post_yuezhifu(@FieldMap HashMap<String, Object> hashMap);

    //create the pd_er_password
    @FormUrlEncoded
    @POST("order/pd_er_password")
    Call<Object> post_ispwdright(@FieldMap HashMap<String, Object> hashMap);

    //is_erpassword
    @FormUrlEncoded
    @POST("user/is_erpassword")
    Call<Object> post_is_erpwd(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("index/get_notice")
    Call<Object> postNoticeCall(@FieldMap HashMap<String, Object> hashMap);

    //create the send_sms
    @FormUrlEncoded
    @POST("user/send_sms")
    Call<Object> post_twoSendcode(@FieldMap HashMap<String, Object> hashMap);

    //create the forget_erpwd
    @FormUrlEncoded
    @POST("user/forget_erpwd")
    Call<Object> post_forgettwopwd(@FieldMap HashMap<String, Object> hashMap);


    /**
     * user/qiandao and user/signInNew are both declared as separate paths, and the caller decides
     * which one to use.
     */
    @FormUrlEncoded
    @POST("user/qiandao")
    Call<Object> post_qiandao(@FieldMap HashMap<String, Object> hashMap);


    @FormUrlEncoded
    @POST("index/get_videos")
    Call<Object> show_index_video(@FieldMap HashMap<String, Object> hashMap);

    //isVip
    @FormUrlEncoded
    @POST("user/isVip")
    Call<Object> post_isvip(@FieldMap HashMap<String, Object> hashMap);

    //share_goods
    @FormUrlEncoded
    @POST("user/share_goods")
    Call<Object> shareGoods(@FieldMap HashMap<String, Object> hashMap);

    //create the get_supplier_banner
    @FormUrlEncoded
    @POST("user/get_supplier_banner")
    Call<Object> getSupplierBanner(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("goods/get_seckill_list")
    Call<Object> show_Miaosha(@FieldMap HashMap<String, Object> hashMap);
    //create the get_group_list
    @FormUrlEncoded
    @POST("goods/getGroupList")
    Call<Object> show_Assemblelist(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("index/get_index_ad_list")
    Call<Object> post_guanggao(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("goods/vip_goods")
    Call<Object> show_vipproduct(@FieldMap HashMap<String, Object> hashMap);

    /**
     * This path starts with a capital letter. Retrofit sends it exactly as written, and the server
     * decides whether case matters.
     */
    @FormUrlEncoded
    @POST("Update/index")
    Call<Object> updata(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("server/service")
    Call<Object> service(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("user/eche")
    Call<Object> show_tidui(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("user/all_order")
    Call<Object> show_histroyorder(@FieldMap HashMap<String,Object> hashMap);

    @FormUrlEncoded
    @POST("goods/serchHot")
    Call<Object> show_hotlist(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("user/get_userinfo_new")
    Call<Object> show_mypersonalmsg(@FieldMap HashMap<String, Object> hashMap);

    @FormUrlEncoded
    @POST("user/is_coupon")
    Call<Object> show_myyouhui_quan(@FieldMap HashMap<String, Object> hashMap);

}
