/*
 * Holds a paged score list in which ResultBean wraps a total and DataBean rows. Each row has a
 * type name, two int score values, a description, an image url and a creation time.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ScoreListBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable{

        public int total;
        public List<DataBean> data;
    }

    public static class DataBean implements Serializable{
        public String typename;
        public int score;
        public int scorecurrent;
        public String description;
        public String imgurl;
        public long createtime;
    }
}
