/*
 * Holds a cart grouped by owner: result is a list of groups, each with the owner's uid, name and
 * header plus that owner's goods as DataBean rows. The classes have only public fields and no
 * logic.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CartListBean extends BaseBean {

    public List<ResultBean> result;

    public static class ResultBean implements Serializable {

        public String from_uid;
        public String from_uname;
        public String from_uheader;
        /**
         * Reference fields default to null, so goods is null rather than empty when unset and
         * loops over it need a null check.
         */
        public List<DataBean> goods;

    }

    public static class DataBean implements Serializable {

        public String typename;
        public String typeid;
        public String goodsname;
        public String goodsid;
        public int weight;
        public int price;
        public String photo;
        public String usages;
        public String newlevel;
        public int publishtime;
        public double local_lng;
        public double local_lat;
        public String local_region;
        public boolean isfree;
        public int cartcreatetime;
        public boolean can_buy;
    }
}
