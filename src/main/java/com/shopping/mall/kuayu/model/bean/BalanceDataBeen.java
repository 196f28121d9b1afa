package com.shopping.mall.kuayu.model.bean;

/**
 * Answer of user/is_erpassword: code 0 when a trade password is set, and the balance in yuan
 * under "date" (sic) either way.
 */
public class BalanceDataBeen {

    private int code;
    private String date;

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }
}
