package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;

/**
 * Response of goods/commentlist; the page of comments sits in result.
 */
public class CommentListBean extends BaseBean {
    public CommentListBean$ResultBean result;
}
