/*
 * Holds one staff row. The constructor takes all four values and only getters follow, so nothing
 * changes them after construction.
 */
package com.shopping.mall.kuayu.model.bean;

/**
 * One member of the service staff as the list shows it.
 */
public class ServiceBean {

    private String id;
    private String name;
    private String professional;
    private String phone;

    /**
     * All four parameters are strings in the order id, name, professional, phone, so swapping two
     * still compiles.
     */
    public ServiceBean(String id, String name, String professional, String phone) {
        this.id = id;
        this.name = name;
        this.professional = professional;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfessional() {
        return professional;
    }

    public String getPhone() {
        return phone;
    }
}
