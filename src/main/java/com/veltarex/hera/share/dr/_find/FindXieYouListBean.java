/*
 * Holds a paged member list from UPXieYou.getXieYoulist: each Data names a member by to_uid,
 * to_uname and to_uheader, with an isFoucs flag beside them.
 */
package com.veltarex.hera.share.dr._find;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FindXieYouListBean extends BaseBean implements Serializable {
    public ResultBean result;


    public static class ResultBean implements Serializable {
        public int total;
        public List<Data> data;
    }

    public static class Data implements Serializable{
        public String to_uid;
        public String to_uname;
        public String to_uheader;
        public boolean isFoucs;
    }


}
