package com.shopping.mall.kuayu.model;

/**
 * A spec choice of the product details screen; declared there but never filled.
 */
public class CheboxModel {
}
