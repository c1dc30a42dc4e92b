package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;

import java.util.List;

/**
 * Response of goods/tipoff/typelist: the report types a user can pick.
 */
public class TipoffBean extends BaseBean {

    public List<TipoffBean$ResultBean> result;
}
