/*
 * Holds a list of EarrinShouyiDataList entries together with summary strings and an account
 * object. All nine fields are public and each has a getter and setter that only reads or replaces
 * the field, so nothing here checks that the summary values agree with the list.
 */
package com.shopping.mall.kuayu.model.data;

import com.shopping.mall.kuayu.model.EarrinShouyiDataList;

import java.util.List;

public class EarrinShouyiData {
    public List<EarrinShouyiDataList> list;
    /**
     * first_num, second_num and third_num are strings, so numeric use needs parsing and a
     * non-numeric value would fail there.
     */
    public String first_num;
    public String second_num;
    public String third_num;
    /**
     * The three money fields and total_award are also strings; no rounding or format is applied
     * here.
     */
    public String wait_money;
    public String yet_money;
    public String have_money;
    public String total_award;
    /**
     * account is a separate object and stays null when it is never set.
     */
    public EarrinShouyiDataAccount account;

    public List<EarrinShouyiDataList> getList() {
        return list;
    }

    public void setList(List<EarrinShouyiDataList> list) {
        this.list = list;
    }

    public String getTotal_award() {
        return total_award;
    }

    public void setTotal_award(String total_award) {
        this.total_award = total_award;
    }

    public String getFirst_num() {
        return first_num;
    }

    public void setFirst_num(String first_num) {
        this.first_num = first_num;
    }

    public String getSecond_num() {
        return second_num;
    }

    public void setSecond_num(String second_num) {
        this.second_num = second_num;
    }

    public String getThird_num() {
        return third_num;
    }

    public void setThird_num(String third_num) {
        this.third_num = third_num;
    }

    public EarrinShouyiDataAccount getAccount() {
        return account;
    }

    public void setAccount(EarrinShouyiDataAccount account) {
        this.account = account;
    }

    public String getWait_money() {
        return wait_money;
    }

    public void setWait_money(String wait_money) {
        this.wait_money = wait_money;
    }

    public String getYet_money() {
        return yet_money;
    }

    public void setYet_money(String yet_money) {
        this.yet_money = yet_money;
    }

    public String getHave_money() {
        return have_money;
    }

    public void setHave_money(String have_money) {
        this.have_money = have_money;
    }

}
