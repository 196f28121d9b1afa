/*
 * Stores one money record with id, product name, order id, time, a description, an amount string
 * and an int status, all set at once by the constructor and changeable later through setters.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 奖励金额类
 */
public class DistributeMoneyEntity {
    private String bounId;//金额ID
    private String productName;//商品名称
    private String orderId;//购买订单号
    private String orderTime;//购买时间
    private String bounContent;//奖励归属说明
    /**
     * The amount is text, so totals across records need each value parsed first.
     */
    private String money;//金额
    /**
     * The status field and its accessors all keep the staus spelling.
     */
    private int staus;//状态

    /**
     * Takes all seven values in field order and checks none of them, so null or empty strings are
     * kept as passed; there is no no-argument constructor.
     */
    public DistributeMoneyEntity(String bounId, String productName, String orderId, String orderTime, String bounContent, String money, int staus) {
        this.bounId = bounId;
        this.productName = productName;
        this.orderId = orderId;
        this.orderTime = orderTime;
        this.bounContent = bounContent;
        this.money = money;
        this.staus = staus;
    }

    public String getBounId() {
        return bounId;
    }

    public void setBounId(String bounId) {
        this.bounId = bounId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getBounContent() {
        return bounContent;
    }

    public void setBounContent(String bounContent) {
        this.bounContent = bounContent;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }
}
