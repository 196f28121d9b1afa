/*
 * Holds the address shown while confirming an order; all fields are text with getters only.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * The delivery address of an order being confirmed.
 */
public class ComfirmCartDataAddress {

    private String address_id;
    private String consignee;
    private String mobile;
    /**
     * Region names are stored separately, so a full address has to be joined, for example
     * province_name + city_name + district_name + address.
     */
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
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
}
