/*
 * Extends Common with one LogBeanData payload, read and written through its getter and setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.LogBeanData;

public class LogBean extends Common {

    LogBeanData data;

    public LogBeanData getData() {
        return data;
    }

    public void setData(LogBeanData data) {
        this.data = data;
    }

}
