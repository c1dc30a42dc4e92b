/*
 * Holds a paged list of interest entries (id, name, ico and sort) that reaches
 * UPSharingCircle.getSharingCirclelist's callback, with total alongside the page in data.
 */
package com.veltarex.hera.share.dr._find;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FindSharingCircleListBean extends BaseBean implements Serializable {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public int total;
        public List<Data> data;
    }

    public static class Data implements Serializable{
        public String interestid;
        public String interestname;
        public String ico;
        public int sort;
    }


}
