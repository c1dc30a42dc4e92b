/*
 * Holds the deal goods list response from goods/dealgoodslist. Its result is a bare list of
 * entries, not a total plus a page as in ListBean. Each entry extends BDMapZoomData and records
 * the goods details, the from and buy users with their times, and two coordinate pairs.
 */
package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;

import java.util.List;
import com.veltarex.baidu.map.BDMapZoomData;

public class DealGoodsListBean extends BaseBean {
    /**
     * A bare list with no total, matching UPGoods.dealgoodslist, which sends no page index or
     * size.
     */
    public List<DealGoodsListBean.DataBean> result;

    /**
     * Entry of goods/dealgoodslist. Field names must match the JSON keys: this type has usage, while
     * ListBean.DataBean and DetailBean.ResultBean have usages.
     */
    public static class DataBean extends BDMapZoomData {
        public String goodsid;
        public String typename;
        public String goodsname;
        public String description;
        public String usage;
        public String newlevel;
        public int price;
        public String photo;
        public String local_region;
        public double local_lng;
        public double local_lat;
        public boolean isfree;
        public String from_uid;
        public String from_uname;
        public String from_uheader;
        public double to_lng;
        public double to_lat;
        public long publishtime;
        public String buy_uid;
        public String buy_uname;
        public String buy_uheader;
        public long dealtime;
    }
}
