/*
 * Holds a list of PanicBean entries. In each entry endtime is a long, type is an int and every
 * other field is a string.
 */
package com.shopping.mall.kuayu.model;

import java.util.List;

public class FineFareEntity {

    public List<PanicBean> panic;

    public static class PanicBean {

        public String id;
        public String pic;
        public String title;
        public String href;
        public int type;
        public long endtime;
        public String share;
    }
}
