/*
 * Wraps one search text; unlike most beans here it has a setter, so it can be built and changed in
 * code.
 */
package com.shopping.mall.kuayu.model.bean;

/**
 * One stored search text.
 */
public class SearchHistoryBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
