/*
 * Holds a paged comment list response: result pairs a total count with one page of DataBean
 * entries, each carrying an id, the text, a write time and two sets of user id, name and header
 * fields.
 */
package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;
import java.io.Serializable;
import java.util.List;

public class CommentListBean extends BaseBean {
    public CommentListBean.ResultBean result;

    public static class DataBean implements Serializable {
        public int id;
        public String uid;
        public String uname;
        public String uheader;
        public String content;
        public String puid;
        public String puname;
        public String puheader;
        public long writetime;
    }

    public static class ResultBean implements Serializable {
        public int total;
        public List<CommentListBean.DataBean> data;
    }
}
