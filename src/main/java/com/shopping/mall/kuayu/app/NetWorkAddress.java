/*
 * Every endpoint URL is built by appending a controller/action path to HOST. The paths fall into
 * groups: user, index and goods, supplier, cart, order, address, and points/withdrawal. These are
 * not compile-time constants, so they are computed once, when the class is first loaded. The
 * kuayu.host property must therefore be set before any code touches this class; setting it later
 * changes nothing. HOST must end in "/", because the paths are appended with no separator.
 */
package com.shopping.mall.kuayu.app;

/**
 * Server addresses. HOST is the one setting for the backend's base address (read by
 * http.APIUtils.RetrofitFactory too); the system property "kuayu.host" overrides it.
 * The other constants are the full URLs of the form-POST endpoints that NoHttp requests.
 */
public class NetWorkAddress {

    /**
     * For example, with the property set to a base ending in "/", LOGIN is that base followed by
     * user/login. A base without the final slash runs the two parts together.
     */
    public static final String HOST = System.getProperty("kuayu.host", "http://127.0.0.1:8080/");

    public static final String LOGIN = HOST + "user/login";
    public static final String DO_REG = HOST + "user/do_reg";
    public static final String SEND_SMS = HOST + "user/send_sms";
    public static final String GET_USER_INFO = HOST + "user/get_user_info";
    public static final String EDIT_USER_INFO = HOST + "user/edit_user_info";
    public static final String SET_SPOkESMAN = HOST + "user/set_spokesman";
    public static final String GET_CHILD_LIST = HOST + "user/get_child_list";
    public static final String GET_INCOME_LOG = HOST + "user/get_income_log";
    public static final String USER_GET_ACCOUNT_LOG = HOST + "user/get_account_log";
    public static final String USER_GET_ACCOUNT_LOG_XX = HOST + "user/get_account_log_xx";
    public static final String USER_COLLECT_LIST = HOST + "user/collect_list";
    public static final String WITH_DRAW = HOST + "user/withdraw";
    public static final String jiangjin_MONEY = HOST + "user/jiangjin_money";

    public static final String GET_INDEX_AD = HOST + "index/get_index_ad";
    public static final String GET_INDEX_CATE = HOST + "index/get_index_cate";
    public static final String GET_INDEX_FOUR_AD = HOST + "index/get_index_four_ad";
    public static final String GET_INDEX_RECOMMEND = HOST + "index/get_index_recommend";
    public static final String GET_ICREATE_LIST = HOST + "goods/get_cate_list";
    public static final String GET_GOODS_LIST = HOST + "goods/get_goods_list";
    public static final String GET_GOODS_INFO_ANDROID = HOST + "goods/get_goods_info_android";
    public static final String COLLECT_GOODS = HOST + "goods/collect_goods";
    public static final String GET_NEAR_SUPPLIERS = HOST + "supplier/get_near_suppliers";
    public static final String ADD_SUPPLIER = HOST + "supplier/add_supplier";

    /**
     * ADD_ORDER lives under cart/ rather than order/, so checkout changes touch this group, not
     * the order group.
     */
    public static final String ADD_CART = HOST + "cart/add_cart";
    public static final String GET_CART_NUM = HOST + "cart/get_cart_num";
    public static final String GET_CART_LIST = HOST + "cart/get_cart_list";
    public static final String DEL_CART = HOST + "cart/del_cart";
    public static final String COMFIRM_CART = HOST + "cart/comfirm_cart";
    public static final String RIGHT_COMFIRM_CART = HOST + "cart/right_comfirm_cart";
    public static final String RIGHTBUY2 = HOST + "cart/right_buy";
    public static final String ADD_ORDER = HOST + "cart/add_order";

    public static final String USER_ORDER_LIST = HOST + "order/user_order_list";
    public static final String SEND_REFUND_MONEY = HOST + "order/send_refund_money";

    public static final String GET_ADDRESS = HOST + "address/get_address";
    public static final String ADD_ADDRESS = HOST + "address/add_address";
    public static final String EDIT_ADDRESS = HOST + "address/edit_address";
    public static final String DEL_ADDRESS = HOST + "address/del_address";
    public static final String SET_DEFAULT = HOST + "address/set_default";

    public static final String CHANGE_POINTS = HOST + "user/change_points";
    /**
     * WithdrawRecordFragment reads WITHDRAW_LOG. It posts user_id, token, type and the page number
     * p, and expects data.count and data.list back.
     */
    public static final String WITHDRAW_LOG = HOST + "user/withdraw_log";
}
