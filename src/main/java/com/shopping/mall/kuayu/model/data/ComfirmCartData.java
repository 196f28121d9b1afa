/*
 * Groups an address and a cartinfo object; address is public while cartinfo is package-private, so
 * code in other packages reaches cartinfo only through getCartinfo and setCartinfo.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * 立即购买整体类
 */
public class ComfirmCartData {

    public ComfirmCartDataAddress address;
    ComfirmCartDataCartinfo cartinfo;


    public ComfirmCartDataAddress getAddress() {
        return address;
    }

    public void setAddress(ComfirmCartDataAddress address) {
        this.address = address;
    }

    public ComfirmCartDataCartinfo getCartinfo() {
        return cartinfo;
    }

    public void setCartinfo(ComfirmCartDataCartinfo cartinfo) {
        this.cartinfo = cartinfo;
    }

}
