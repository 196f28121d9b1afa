package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetCartNumData;

/**
 * Reply of GET_CART_NUM: the number of goods in the user's cart.
 */
public class GetCartNum extends Common {

    GetCartNumData data;

    public GetCartNumData getData() {
        return data;
    }
}
