/*
 * Holds one hot-search item: its rank, id and name, set once by the constructor; goods_id has no
 * getter, so only rank and name can be read.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 热搜商品类
 */
public class HotlistEntity {
    private int gid;//排名，从1开始
    private String goods_id;//商品ID
    private String goods_name;//商品名称

    public HotlistEntity(int gid, String goods_id, String goods_name) {
        this.gid = gid;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
    }

    public int getGid() {
        return gid;
    }

    public String getGoods_name() {
        return goods_name;
    }
}
