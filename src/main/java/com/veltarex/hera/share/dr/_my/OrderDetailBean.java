/*
 * Describes one order by extending the order list row with an express-payment flag and a nested
 * comment, so every list field is present on the detail.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;

public class OrderDetailBean extends BaseBean {

    public ResultBean result;

    /**
     * Its parent DataBean is Serializable, so this result serializes along with its CommentBean.
     */
    public static class ResultBean extends OrderListBean.DataBean{

        public boolean payexpress;
        public CommentBean comment;
    }

    public static class CommentBean implements Serializable{

        public long writetime;
        public int rating;
        public String content;
    }

}
