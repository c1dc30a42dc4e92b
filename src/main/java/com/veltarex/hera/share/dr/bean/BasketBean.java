/*
 * Serializable row for the basket list, pairing a user's id, name and header with one cart entry
 * and a selection flag that the list can toggle.
 */
package com.veltarex.hera.share.dr.bean;

import com.veltarex.hera.share.dr._my.CartListBean;

import java.io.Serializable;

public class BasketBean implements Serializable {

    public BasketBean(String from_uid, String from_uname, String from_uheader) {
        super();
        this.from_uid = from_uid;
        this.from_uname = from_uname;
        this.from_uheader = from_uheader;
    }

    public BasketBean(String from_uid, String from_uname, String from_uheader,
                      CartListBean.DataBean comment) {
        super();
        this.from_uid = from_uid;
        this.from_uname = from_uname;
        this.from_uheader = from_uheader;
        this.data = comment;
    }

    public BasketBean() {
        super();
    }

    public String from_uid;
    public String from_uname;
    public String from_uheader;
    /**
     * Every constructor leaves the row unselected.
     */
    public boolean isSelected = false;
    /**
     * Stays null when built with the three-argument or no-argument constructor; only the
     * four-argument one sets it.
     */
    public CartListBean.DataBean data = null;
}
