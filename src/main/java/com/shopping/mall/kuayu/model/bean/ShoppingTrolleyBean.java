/*
 * Builds a goods card in two steps. A Builder collects name, id, picture URL, price and struck
 * price through chained setters. build() then passes the Builder to the private constructor, so
 * the Builder is the only way to create a card. The class implements Serializable.
 */
package com.shopping.mall.kuayu.model.bean;

import java.io.Serializable;

/**
 * One goods card of the home page, built with its Builder.
 */
public class ShoppingTrolleyBean implements Serializable {

    private String name;
    private String mID;
    private String picUrl;
    private String price;
    private String delPrice;

    /**
     * Copies the builder's values at build time, so later changes to the same Builder do not
     * affect cards already built.
     */
    private ShoppingTrolleyBean(Builder builder) {
        name = builder.name;
        mID = builder.mID;
        picUrl = builder.picUrl;
        price = builder.price;
        delPrice = builder.delPrice;
    }

    public String getName() {
        return name;
    }

    public String getmID() {
        return mID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Values not set stay null. Each setter returns the Builder so calls chain, for example new
     * Builder().setName(n).setPrice(p).build().
     */
    public static class Builder {

        private String name;
        private String mID;
        private String picUrl;
        private String price;
        private String delPrice;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setmID(String mID) {
            this.mID = mID;
            return this;
        }

        public Builder setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setDelPrice(String delPrice) {
            this.delPrice = delPrice;
            return this;
        }

        /**
         * Each call creates a new card, so one Builder can produce several cards.
         */
        public ShoppingTrolleyBean build() {
            return new ShoppingTrolleyBean(this);
        }
    }
}
