package com.shopping.mall.kuayu.model.data;

/**
 * One order of the order lists; shop_name is "" for the mall's own goods, amounts in yuan,
 * payables "1" while the order awaits payment, title_stus the status as text.
 */
public class OrderDataList {

    public String order_sn;
    private String shop_name;
    private String shop_type;
    private String original_img;
    private String goods_name;
    private String count_goods_num;
    private String order_amount;
    private String add_time;
    private String payables;
    private String title_stus;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_type() {
        return shop_type;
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

    public String getPayables() {
        return payables;
    }

    public String getTitle_stus() {
        return title_stus;
    }
}
