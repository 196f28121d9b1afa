/*
 * Plain stand-in for the BeeCloud payment SDK (cn.beecloud), a payment gateway this project does not
 * rebuild. It never takes money: every payment request answers unpaid, and the bills it records stay
 * unpaid. Only the members this app calls.
 *
 * BCBillOrder: one bill (payment attempt) as recorded by the gateway.
 */
package cn.beecloud.entity;

import java.util.Map;

public class BCBillOrder {

    private final String id;
    private final String billNum;
    private final Integer totalFee;
    private final String channel;
    private final String subChannel;
    private final Long createdTime;
    private final Map<String, String> optional;
    private final Boolean payResult;
    private final String messageDetail;

    public BCBillOrder(String id, String billNum, Integer totalFee, String channel, String subChannel,
                       Long createdTime, Map<String, String> optional, Boolean payResult, String messageDetail) {
        this.id = id;
        this.billNum = billNum;
        this.totalFee = totalFee;
        this.channel = channel;
        this.subChannel = subChannel;
        this.createdTime = createdTime;
        this.optional = optional;
        this.payResult = payResult;
        this.messageDetail = messageDetail;
    }

    public String getId() {
        return id;
    }

    /** The merchant's order number. */
    public String getBillNum() {
        return billNum;
    }

    /** In fen. */
    public Integer getTotalFee() {
        return totalFee;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public Boolean getPayResult() {
        return payResult;
    }

    /** The channel's trade number; null, as no bill here is ever paid. */
    public String getTradeNum() {
        return null;
    }

    public Boolean getRevertResult() {
        return Boolean.FALSE;
    }

    public Boolean getRefundResult() {
        return Boolean.FALSE;
    }

    /** Milliseconds since 1970. */
    public Long getCreatedTime() {
        return createdTime;
    }

    public Map<String, String> getOptional() {
        return optional;
    }

    public String getMessageDetail() {
        return messageDetail;
    }
}
