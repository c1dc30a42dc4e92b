/*
 * Holds the report type list from goods/tipoff/typelist as id and name pairs, while
 * UPGoods.tipoff_add takes a list of type ids.
 */
package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;

import java.util.List;
import java.io.Serializable;

public class TipoffBean extends BaseBean {

    public List<TipoffBean.ResultBean> result;

    public static class ResultBean implements Serializable {
        public String typeid;
        public String typename;
    }
}
