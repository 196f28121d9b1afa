package com.shopping.mall.kuayu.model.data;

/**
 * The account part of the income log reply; no part of it is read.
 */
public class EarrinShouyiDataAccount {
}
