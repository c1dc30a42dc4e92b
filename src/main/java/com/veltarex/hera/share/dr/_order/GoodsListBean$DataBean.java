package com.veltarex.hera.share.dr._order;

import java.io.Serializable;

/**
 * One goods item in a list page; isfree marks a free item and orderisfree a free order.
 */
public class GoodsListBean$DataBean implements Serializable{
        public String goodsid;
        public String goodsname;
        public String photo;
        public String description;
        public String usage;
        public int price;
        public String newlevel;
        public boolean isfree;// 是否为：免费商品
        public boolean orderisfree;// 是否为：免费订单
        public long publishtime;
        public String typename;
        public String local_region;
    }
