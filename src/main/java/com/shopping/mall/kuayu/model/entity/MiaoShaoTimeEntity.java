/*
 * Describes one product with id, image, name, isscore, count and old and new prices, plus either a
 * begin and end time pair or a single proudTime. The constructor chosen decides which of those
 * time fields get filled; the others stay null until a setter fills them.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 秒杀时间类目类
 */
public class MiaoShaoTimeEntity {
    /**
     * proudId is an int, unlike the string ids of the other entity classes here, and reads 0 if
     * never set.
     */
    private int proudId;//商品ID
    private String miashaoBeginTime;//秒杀开始时间
    private String miashaoendTime;//秒杀结束时间
    private String proudImage;//商品图片
    private String proudName;//商品名称
    private String isscore;//积分
    /**
     * count is an int; both prices are strings, so comparing oldprice with nowprice needs parsing
     * first.
     */
    private int count;//数量
    private String proudTime;//商品时间
    private String oldprice;//商品老价格
    private String nowprice;//商品现在的价格

    /**
     * Fills the begin and end times and leaves proudTime null; the argument order differs from the
     * field order, with the two times after count and before the prices.
     */
    public MiaoShaoTimeEntity(int proudId, String proudImage,
                              String proudName, String isscore, int count,
                              String miashaoBeginTime, String miashaoendTime,
                              String oldprice, String nowprice) {
        this.proudId = proudId;
        this.proudImage = proudImage;
        this.proudName = proudName;
        this.isscore = isscore;
        this.count = count;
        this.miashaoBeginTime = miashaoBeginTime;
        this.miashaoendTime = miashaoendTime;
        this.oldprice = oldprice;
        this.nowprice = nowprice;

    }

    /**
     * Fills proudTime and leaves the begin and end times null. Both constructors share the first
     * five parameter types, so the argument count picks one: nine arguments select the begin and
     * end version, eight select this one.
     */
    public MiaoShaoTimeEntity(int proudId, String proudImage,
                              String proudName, String isscore, int count,
                              String proudTime,
                              String oldprice, String nowprice) {
        this.proudId = proudId;
        this.proudImage = proudImage;
        this.proudName = proudName;
        this.isscore = isscore;
        this.count = count;
        this.proudTime = proudTime;
        this.oldprice = oldprice;
        this.nowprice = nowprice;
    }

    public String getMiashaoBeginTime() {
        return miashaoBeginTime;
    }

    public void setMiashaoBeginTime(String miashaoBeginTime) {
        this.miashaoBeginTime = miashaoBeginTime;
    }

    public String getMiashaoendTime() {
        return miashaoendTime;
    }

    public void setMiashaoendTime(String miashaoendTime) {
        this.miashaoendTime = miashaoendTime;
    }

    public int getProudId() {
        return proudId;
    }

    public void setProudId(int proudId) {
        this.proudId = proudId;
    }

    public String getProudImage() {
        return proudImage;
    }

    public void setProudImage(String proudImage) {
        this.proudImage = proudImage;
    }

    public String getProudName() {
        return proudName;
    }

    public void setProudName(String proudName) {
        this.proudName = proudName;
    }

    public String getIsscore() {
        return isscore;
    }

    public void setIsscore(String isscore) {
        this.isscore = isscore;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProudTime() {
        return proudTime;
    }

    public void setProudTime(String proudTime) {
        this.proudTime = proudTime;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getNowprice() {
        return nowprice;
    }

    public void setNowprice(String nowprice) {
        this.nowprice = nowprice;
    }
}
