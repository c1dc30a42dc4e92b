package com.veltarex.hera.share.dr._goods;

import java.io.Serializable;
import java.util.List;

/**
 * One page for the pageindex and pagesize sent. data may be null.
 */
public class ListBean$ResultBean implements Serializable {
    public int total;
    public List<ListBean$DataBean> data;
}
