/*
 * Holds the paged activity list response that UPActivity.getActivitylist passes to its callback:
 * result has a total and one page of Data, each extending WebBean with begin time, end time and
 * status.
 */
package com.veltarex.hera.share.dr._find;

import com.veltarex.hera.share.dr.bean.WebBean;
import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FindActivityListBean extends BaseBean implements Serializable {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public int total;
        public List<Data> data;
    }



    public static class Data extends WebBean implements Serializable {
        public long begintime;
        public long endtime;
        public int status;
    }
}
