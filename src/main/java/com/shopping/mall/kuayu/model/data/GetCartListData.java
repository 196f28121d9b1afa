/*
 * Pairs a list of cart entries with one total-price object; both fields are package-private and
 * reached from other packages only through the accessors.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * 我的购物车列表类目类
 */
public class GetCartListData {

    List<GetCartListDataCartList> cartList;
    /**
     * total_price is held on its own and is not recomputed here from cartList.
     */
    GetCartListDataTotalPrice total_price;

    public List<GetCartListDataCartList> getCartList() {
        return cartList;
    }

    public void setCartList(List<GetCartListDataCartList> cartList) {
        this.cartList = cartList;
    }

    public GetCartListDataTotalPrice getTotal_price() {
        return total_price;
    }

    public void setTotal_price(GetCartListDataTotalPrice total_price) {
        this.total_price = total_price;
    }
}
