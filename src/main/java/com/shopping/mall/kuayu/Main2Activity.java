package com.shopping.mall.kuayu;

/**
 * The main screen again, under the name ShopCarBuyActivity opens after an order is placed: the
 * same four tabs as MainActivity.
 */
public class Main2Activity extends MainActivity {
}
