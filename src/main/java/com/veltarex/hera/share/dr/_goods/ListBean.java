/*
 * Holds the paged goods list response from goods/list. Result pairs a total with one page of
 * entries, each with goods fields, a numeric status and its name, coordinates, seller fields and
 * per-user trade, favourite, buy and cart flags.
 */
package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;
import java.io.Serializable;
import java.util.List;

public class ListBean extends BaseBean{
    public ListBean.ResultBean result;

    /**
     * Unlike DetailBean.ResultBean, entries carry no photo list and no counters, and can_buy is
     * their only can_ flag.
     */
    public static class DataBean implements Serializable {
        public String goodsid;
        public String typeid;
        public String typename;
        public String goodsname;
        public String usages;
        public String newlevel;
        public int price;
        public String photo;
        public int status;
        public String statusname;
        public String local_region;
        public double local_lng;
        public double local_lat;
        public long publishtime;
        public boolean isfree;
        public int weight;

        public String from_uid;
        public String from_uname;
        public String from_uheader;
        public boolean is_trade;
        public boolean is_fav;
        public boolean can_buy;
        public boolean is_cart;
    }

    public static class ResultBean implements Serializable {
        public int total;
        public List<ListBean.DataBean> data;
    }
}
