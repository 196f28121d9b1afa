package com.shopping.mall.kuayu.model.data;

/**
 * The login: who is logged in and the token for later requests.
 */
public class LogBeanData {

    private String user_id;
    private String token;
    private String mobile;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
