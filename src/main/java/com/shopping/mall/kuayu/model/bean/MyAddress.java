package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The user's addresses; only whether there are any is read.
 */
public class MyAddress {

    public List<Object> data;
}
