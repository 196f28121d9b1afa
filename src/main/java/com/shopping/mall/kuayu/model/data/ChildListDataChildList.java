/*
 * Holds one team member's row: ids, contact and registration data as text, plus limit_status as an
 * int.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One member of the user's team. limit_status: -1 not activated, 0 not re-invested, 1 activated.
 */
public class ChildListDataChildList {

    private String user_id;
    private String name;
    private String mobile;
    private String head_pic;
    private String reg_time;
    private String re_code;
    private String first_count;
    /**
     * The field is public and is also readable through its getter. An unset value is 0, which the
     * codes above read as not re-invested rather than missing.
     */
    public int limit_status;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getRe_code() {
        return re_code;
    }

    public String getFirst_count() {
        return first_count;
    }

    public int getLimit_status() {
        return limit_status;
    }
}
