package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;

/**
 * Response of goods/detail for one goodsid; the item sits in result.
 */
public class DetailBean extends BaseBean {
    public DetailBean$ResultBean result;
}
