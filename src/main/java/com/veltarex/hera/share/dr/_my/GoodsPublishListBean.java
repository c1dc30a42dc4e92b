/*
 * Holds a paged list of published goods in which ResultBean wraps a total and DataBean rows. Each
 * row pairs the goods fields with a numeric status, its name string and per-row action flags.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GoodsPublishListBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable{
        public int total;
        public List<DataBean> data;
    }

    public static class DataBean implements Serializable{
        public String statusname;
        public int status;
        public String goodsid;
        public String goodsname;
        public String typename;
        public String usages;
        public double local_lng;
        public double local_lat;
        public String local_region;
        public String newlevel;
        public String photo;
        public long publishtime;
        public boolean isfree;
        /**
         * The four can_ flags are independent booleans with no rule linking them, and each reads
         * false when unset.
         */
        public boolean can_up;
        public boolean can_down;
        public boolean can_delete;
        public boolean can_modify;
        public int price;
        public long updatetime;
    }
}
