/*
 * Holds an order preview in which ResultBean carries two time values and a list of DataBean
 * groups. Each group pairs one owner's uid, name and header with that owner's goods as ItemBean
 * entries, the same grouping CartListBean uses.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderPreviewBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable{
        public long createtime;
        public long locklongtime;
        public List<DataBean> list;
    }

    public static class DataBean implements Serializable{

        public String from_uid;
        public String from_uname;
        public String from_uheader;
        /**
         * Null when unset, as with the other list fields.
         */
        public List<ItemBean> goodsItem;
    }

    public static class ItemBean implements Serializable{

        public String goodsid;
        public String goodsname;
        public String typename;
        public String photo;
        public String newlevel;
        public String description;
        public int price;
        public long publishtime;
        public String local_region;
        public boolean isfree;
    }
}
