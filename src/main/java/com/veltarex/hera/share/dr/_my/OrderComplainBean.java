/*
 * Holds a list of typeid and typename pairs directly under result, with no total or paging.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderComplainBean extends BaseBean {

    public List<ResultBean> result;

    public static class ResultBean implements Serializable{

        public String typeid;
        public String typename;
    }
}
