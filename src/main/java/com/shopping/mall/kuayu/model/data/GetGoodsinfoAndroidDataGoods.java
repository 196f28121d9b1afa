/*
 * Holds the goods shown on the details page: name, main picture and further pictures, prices,
 * stock, supplier and the HTML description, all as text.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * The goods of the details page; prices and postage in yuan, supplier_name "" for the mall's own goods, goods_content HTML.
 */
public class GetGoodsinfoAndroidDataGoods {

    private String goods_name;
    private String original_img;
    private List<GetGoodsinfoAndroidDataGoodsGoodsImagesList> goods_images_list;
    private String shop_price;
    private String market_price;
    /**
     * sales_sum and store_count are strings here, unlike the ints in the list beans, so they need
     * parsing before any comparison.
     */
    private String sales_sum;
    private String postage;
    private String store_count;
    private String max_exchange_integral;
    private String supplier_id;
    /**
     * An empty string marks the mall's own goods; null is a separate value that the field can also
     * hold.
     */
    private String supplier_name;
    /**
     * The description is HTML markup, so it needs a web view or HTML parser to display as
     * formatted text.
     */
    private String goods_content;

    public String getGoods_name() {
        return goods_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public List<GetGoodsinfoAndroidDataGoodsGoodsImagesList> getGoods_images_list() {
        return goods_images_list;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public String getPostage() {
        return postage;
    }

    public String getStore_count() {
        return store_count;
    }

    public String getMax_exchange_integral() {
        return max_exchange_integral;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getGoods_content() {
        return goods_content;
    }
}
