/*
 * Plain stand-in for the BeeCloud payment SDK (cn.beecloud), a payment gateway this project does not
 * rebuild. It never takes money: every payment request answers unpaid, and the bills it records stay
 * unpaid. Only the members this app calls.
 *
 * BCQueryBillResult: the answer to a bill query by id. resultCode 0 means found.
 */
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCQueryBillResult implements BCResult {

    private final Integer resultCode;
    private final String resultMsg;
    private final String errDetail;
    private final BCBillOrder bill;

    public BCQueryBillResult(Integer resultCode, String resultMsg, String errDetail, BCBillOrder bill) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.errDetail = errDetail;
        this.bill = bill;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getErrDetail() {
        return errDetail;
    }

    /** The bill found, or null. */
    public BCBillOrder getBill() {
        return bill;
    }
}
