/*
 * Holds one past order for display, copied from the constructor's seven Strings in field order and
 * exposed through getters only, so an entry cannot change once built.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 历史订单类
 */
public class HistryorderEntity {
    private String order_sn;//订单号
    private String shop_name;//店铺名称，商城自营为""
    private String original_img;//商品图片
    private String goods_name;//商品名称
    private String count_goods_num;//商品件数
    private String order_amount;//订单金额
    /**
     * Kept as the raw text given. DateUtils.StringToString can reformat it, accepting Unix
     * seconds, milliseconds or one of its date patterns, and returns it unchanged when unreadable.
     */
    private String add_time;//下单时间

    public HistryorderEntity(String order_sn, String shop_name, String original_img, String goods_name,
                             String count_goods_num, String order_amount, String add_time) {
        this.order_sn = order_sn;
        this.shop_name = shop_name;
        this.original_img = original_img;
        this.goods_name = goods_name;
        this.count_goods_num = count_goods_num;
        this.order_amount = order_amount;
        this.add_time = add_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCount_goods_num() {
        return count_goods_num;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getAdd_time() {
        return add_time;
    }
}
