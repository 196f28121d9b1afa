/*
 * Holds one group-buy offer, set once by the constructor and read through getters; there are no
 * setters, and the group id has no getter. Counts are ints, while prices and dates stay text.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 拼团商品类
 */
public class AssembleEntity {
    private String pid;//商品ID
    private String pImage;//商品图片
    private String pName;//商品名称
    private int assembleNumberSum;//库存
    private int assembleNumber;//已参团人数
    private String nowPrice;//拼团价
    private String oldPrice;//原价
    /**
     * Dates as yyyy-MM-dd.
     */
    private String beginTime;
    /**
     * Same yyyy-MM-dd form as beginTime. Because the text is fixed-width and ordered year, month,
     * day, plain String compareTo orders these values like dates, and DateUtils can parse them
     * with DateStyle.YYYY_MM_DD.
     */
    private String endTime;
    private String id;//拼团ID

    /**
     * Parameters follow field order; the two ints come fourth and fifth, stock before joined
     * count.
     */
    public AssembleEntity(String pid, String pImage, String pName, int assembleNumberSum, int assembleNumber,
                          String nowPrice, String oldPrice, String beginTime, String endTime, String id) {
        this.pid = pid;
        this.pImage = pImage;
        this.pName = pName;
        this.assembleNumberSum = assembleNumberSum;
        this.assembleNumber = assembleNumber;
        this.nowPrice = nowPrice;
        this.oldPrice = oldPrice;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public String getpImage() {
        return pImage;
    }

    public String getpName() {
        return pName;
    }

    public int getAssembleNumberSum() {
        return assembleNumberSum;
    }

    public int getAssembleNumber() {
        return assembleNumber;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
