/*
 * Holds a paged favourites list in which ResultBean pairs a total count with DataBean rows. Each
 * row carries its goods, owner and location fields flat, not grouped by owner as in CartListBean.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FavsListBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable{
        /**
         * Nothing ties total to data.size(); when unset, total reads 0 and data reads null.
         */
        public int total;
        public List<DataBean> data;
    }

    public static class DataBean implements Serializable{
        public String goodsid;
        public String goodsname;
        public String typename;
        public String typeid;
        public String from_uid;
        public String from_uname;
        public String from_uheader;
        public double local_lng;
        public double local_lat;
        public String local_region;
        public String newlevel;
        public String usages;
        public String photo;
        public long publishtime;
        public boolean isfree;
        public boolean can_buy;
        public int price;
    }
}
