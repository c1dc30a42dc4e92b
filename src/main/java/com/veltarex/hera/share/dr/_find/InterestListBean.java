/*
 * Holds a paged interest list response in which each Data entry extends InterestResultBean with an
 * isFoucs flag, and result pairs the total with one page of such entries.
 */
package com.veltarex.hera.share.dr._find;

import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class InterestListBean extends BaseBean implements Serializable{
    public ResultBean result;

    public static class ResultBean implements Serializable{
        public int total;
        public List<Data> data;
    }

    public static class Data  extends InterestResultBean implements Serializable{
        public boolean isFoucs;
    }
}
