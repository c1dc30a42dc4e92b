package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;

/**
 * Response of goods/list; result holds one page and the total.
 */
public class ListBean extends BaseBean{
    public ListBean$ResultBean result;
}
