/*
 * Serializable row for a purchase view: user id, name and header, plus either an order preview
 * item or a plain comment text, and a selection flag. Each constructor sets at most one of data
 * and comment and leaves the other null.
 */
package com.veltarex.hera.share.dr.bean;

import com.veltarex.hera.share.dr._my.OrderPreviewBean;

import java.io.Serializable;

public class GoodsBuyBean implements Serializable {

    public GoodsBuyBean(String from_uid, String from_uname, String from_uheader) {
        super();
        this.from_uid = from_uid;
        this.from_uname = from_uname;
        this.from_uheader = from_uheader;
    }

    public GoodsBuyBean(String from_uid, String from_uname, String from_uheader,
                        OrderPreviewBean.ItemBean comment) {
        super();
        this.from_uid = from_uid;
        this.from_uname = from_uname;
        this.from_uheader = from_uheader;
        this.data = comment;
    }

    /**
     * Chosen over the item overload by the static type of the fourth argument; passing a bare null
     * there is ambiguous and does not compile.
     */
    public GoodsBuyBean(String from_uid, String from_uname, String from_uheader,
                        String Comment) {
        super();
        this.from_uid = from_uid;
        this.from_uname = from_uname;
        this.from_uheader = from_uheader;
        this.comment = Comment;
    }

    public GoodsBuyBean() {
        super();
    }

    public String from_uid;
    public String from_uname;
    public String from_uheader;
    public boolean isSelected = false;
    public OrderPreviewBean.ItemBean data = null;
    public String comment;
}
