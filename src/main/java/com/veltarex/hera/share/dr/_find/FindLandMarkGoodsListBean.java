/*
 * Holds the paged goods list response that UPLandMark.getLandMarkGoodslist passes to its callback.
 * result pairs a total with one page of DataBean entries, each describing one goods item and the
 * user who posted it.
 */
package com.veltarex.hera.share.dr._find;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FindLandMarkGoodsListBean extends BaseBean implements Serializable {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public int total;
        public List<DataBean> data;

    }

    public static class DataBean implements Serializable {



        public String from_uid;
        public String from_uname;
        public String from_uheader;


        public String goodsid;
        public String photo;
        public int weight = 1;
        public int price = 10;
        public String description;
        public String newlevel;
        public String local_region;
        public int count_praise;
        public boolean can_fav = true;
        public boolean is_fav = false;
        public boolean is_praise = true;
        public int status;
        public String statusname;
        public String goodsname;
        public String typeid;
        public long publishtime;
        public String usages;
        public String typename;
        public boolean is_trade;
        public boolean is_cart;
        public boolean isfree = false;
        /**
         * -360 lies outside every valid longitude and latitude, so a coordinate still at this
         * default can be told apart from one that was set.
         */
        public double local_lng = -360;
        public double local_lat = -360;
    }
}
