package com.veltarex.hera.share.dr._goods;

import java.io.Serializable;
import java.util.List;

/**
 * One page for the pageindex and pagesize sent. data stays null if the response omits it.
 */
public class CommentListBean$ResultBean implements Serializable {
    public int total;
    public List<CommentListBean$DataBean> data;
}
