package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;

import java.util.List;

/**
 * Response of goods/dealgoodslist. result is the bare list, with no total.
 */
public class DealGoodsListBean extends BaseBean {
    public List<DealGoodsListBean$DataBean> result;
}
