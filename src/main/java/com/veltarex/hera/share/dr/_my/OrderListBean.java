/*
 * Holds a paged order list in which ResultBean wraps a total and DataBean rows. Each row describes
 * one order through seller, buyer, recipient and express fields, timestamps, action flags and its
 * goods as ItemBean entries. OrderDetailBean builds its detail result on DataBean, so a field
 * added here also appears on the detail.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable{

        public int total;
        public List<DataBean> data;
    }

    public static class DataBean implements Serializable{

        public String cancelstatusname;
        public String statusname;
        /**
         * status and cancelstatus are int codes, each paired with a name string field, and both
         * read 0 when unset.
         */
        public int status;
        public int cancelstatus;
        public String from_uid;
        public String from_uname;
        public String from_uheader;
        public String orderid;
        public int buy_becomplaincount;
        public int buy_bereportcount;
        public int buy_refusedgoodscount;
        public String to_region;
        public String to_adress;
        public double to_lng;
        public double to_lat;
        public String to_uname;
        public String to_phone;
        public String touser_message;
        public String expsn;
        public String expname;
        public String expcode;
        public String to_zipcode;
        public String sale_rejectreason;
        public boolean needexpress;
        /**
         * The four time fields are longs that default to 0, so a 0 cannot be told apart from an
         * unset value.
         */
        public long timecreate;
        public long timeship;
        public long timereceive;
        public long timecomment;
        public String buy_uid;
        public String buy_uname;
        public String buy_uheader;
        /**
         * These can_ flags are separate booleans with no rule tying them together, and each reads
         * false unless set.
         */
        public boolean can_cancel;
        public boolean can_requestcancel;
        public boolean can_agreecancel;
        public boolean can_rejectcancel;
        public boolean can_reject;
        public boolean can_ship;
        public boolean can_updateexpress;
        public boolean can_confirm;
        public boolean can_affirm;
        public boolean can_complain;
        public boolean can_comment;
        public boolean can_delete;

        public List<ItemBean> details;

        public String buy_cancelreason;
        public boolean isfree;

    }

    public static class ItemBean implements Serializable{
        public String goodsname;
        public String description;
        public String goodsid;
        public String typename;
        public String photo;
        public String usage;
        public String newlevel;
        public int price;
        public long publishtime;
        public String local_region;
        public boolean isfree;
        public boolean can_transmit;
    }

    /**
     * Has the same three fields as OrderDetailBean.CommentBean but is declared as a separate type.
     */
    public static class OrderCommentBean implements Serializable{
        public long writetime;
        public int rating;
        public String content;
    }

}
