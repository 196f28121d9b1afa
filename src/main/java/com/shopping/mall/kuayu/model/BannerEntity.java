/*
 * Plain data holder with public fields for a banner list and an operation block. The nested beans
 * repeat the id, pic, title, href, type and sharelink fields. Any field the parsed input lacks
 * stays null, or zero for the int fields.
 */
package com.shopping.mall.kuayu.model;

import java.util.List;

public class BannerEntity {

    public OperationBean operation;
    public List<BannerBean> banner;

    /**
     * Pairs one ActivityBean with a list of ListBean entries. Only ActivityBean also carries spic.
     */
    public static class OperationBean {

        public ActivityBean activity;
        public List<ListBean> list;

        public static class ActivityBean {

            public int id;
            public String pic;
            public String title;
            public String spic;
            public int type;
            public String href;
            public String sharelink;
        }

        public static class ListBean {

            public int id;
            public String pic;
            public String title;
            public String href;
            public int type;
            public String sharelink;
        }
    }

    public static class BannerBean {

        public int id;
        public String pic;
        public String title;
        public int type;
        public String href;
        public String sharelink;
    }
}
