/*
 * Describes one supplier entry with an int id, picture, name, description, address and distance,
 * all private behind getters and setters.
 */
package com.shopping.mall.kuayu.model.data;

public class FactoryList {
    /**
     * supplier_id is a primitive int, so it reads 0 when never set, not null.
     */
    private int supplier_id;
    private String head_pic;
    private String name;
    private String p_description;
    private String address;
    /**
     * distance is a String, so ordering entries by it needs parsing; a plain string sort would put
     * "10" before "9".
     */
    private String distance;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP_description() {
        return p_description;
    }

    public void setP_description(String p_description) {
        this.p_description = p_description;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
