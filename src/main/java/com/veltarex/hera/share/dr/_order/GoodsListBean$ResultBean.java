package com.veltarex.hera.share.dr._order;

import java.io.Serializable;
import java.util.List;

/**
 * Page payload: a total count plus the goods items of this page in data.
 */
public class GoodsListBean$ResultBean implements Serializable{
        public int total;
        public List<GoodsListBean$DataBean> data;
    }
