package com.veltarex.hera.share.dr._order;

import com.veltarex.service.util.BaseBean;

/**
 * Response for the goods list request; the page of goods items is in result.
 */
public class GoodsListBean extends BaseBean {

    public GoodsListBean$ResultBean result;
}
