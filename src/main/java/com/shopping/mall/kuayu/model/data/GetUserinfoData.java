/*
 * Carries one user's profile to the screens that show it. Every value but mobile_validated is a
 * String read through a getter, and no member of the class writes those fields, so they keep
 * whatever the object was filled with. mobile_validated is the single int and the single field
 * with a setter, which stores the value as given without any check. No getter reformats or
 * converts, so parsing, number formatting and empty-value handling are left to each caller.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * The logged-in user's profile, points, earnings and payout accounts. Every value is text: sex
 * "1" for male; province, city and district are region ids, the *_name fields their names;
 * amounts in yuan; is_points_expire is the days left to spend before points stop, is_expire the
 * days left of the membership ("" when the user is no member); bname is the name of the payout
 * accounts' holder.
 */
public class GetUserinfoData {

    private String name;
    private String sex;
    private String head_pic;
    /**
     * Region ids; the readable names are the *_name fields, so display code reads those instead.
     */
    private String province;
    private String city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String zipcode;
    private String re_code;
    private String re_url;
    private String leader_re_code;
    private String level_name;
    private String amount_points;
    private String pay_points;
    /**
     * Days as text, so parse before comparing. is_expire below may be "", and Integer.parseInt("")
     * throws NumberFormatException, so test for empty first.
     */
    private String is_points_expire;
    private String is_expire;
    /**
     * Award and money fields are yuan as text. For arithmetic, BigDecimal keeps two decimals
     * exact, as ConsUtils.subMath does for subtraction while turning an empty value into 0.
     */
    private String today_award;
    private String team_award;
    private String rebate_d_money;
    private String distribut_money;
    private String vip_goods;
    private String bname;
    private String bank_name;
    private String bank_account;
    private String bank_address;
    private String alipay_name;
    private String alipay_account;
    private String weixin_account;
    /**
     * The only int field, 0 until setMobile_validated stores a value.
     */
    private int mobile_validated;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getRe_code() {
        return re_code;
    }

    public String getRe_url() {
        return re_url;
    }

    public String getLeader_re_code() {
        return leader_re_code;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getAmount_points() {
        return amount_points;
    }

    public String getPay_points() {
        return pay_points;
    }

    public String getIs_points_expire() {
        return is_points_expire;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public String getToday_award() {
        return today_award;
    }

    public String getTeam_award() {
        return team_award;
    }

    public String getRebate_d_money() {
        return rebate_d_money;
    }

    public String getDistribut_money() {
        return distribut_money;
    }

    public String getVip_goods() {
        return vip_goods;
    }

    public String getBname() {
        return bname;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_address() {
        return bank_address;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getWeixin_account() {
        return weixin_account;
    }

    public void setMobile_validated(int mobile_validated) {
        this.mobile_validated = mobile_validated;
    }
}
