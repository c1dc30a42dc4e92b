/*
 * Parsed response of the goods list request: a result holding a total count and one list of goods
 * entries, each with id, name, photo, description, usage, price, condition level, free flags,
 * publish time, type name and region.
 */
package com.veltarex.hera.share.dr._order;

import com.veltarex.service.util.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GoodsListBean extends BaseBean {

    /**
     * Read result for null before reaching data, since the response object is filled from the
     * server's reply.
     */
    public GoodsListBean.ResultBean result;

    public static class DataBean implements Serializable{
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

    public static class ResultBean implements Serializable{
            public int total;
            public List<GoodsListBean.DataBean> data;
        }
}
