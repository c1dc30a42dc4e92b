/*
 * Holds the h5 share pages sent by the server. result has one ItemBean per use, each with title,
 * text and url. Both nested types are Serializable, so they can be put in an Intent or Bundle.
 */
package com.veltarex.service.dr._data;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;

/**
 * The h5 pages the app shares or opens, one item per use.
 */
public class ShareUrlBean extends BaseBean {
    /**
     * Stays null until it is filled. Any use whose field is unset is also left null.
     */
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public ItemBean help;
        public ItemBean help_score;
        public ItemBean my_goods;
        public ItemBean other_goods;
        public ItemBean send_order;
        public ItemBean receive_order;
        public ItemBean invite;
        public ItemBean app_download;
    }

    public static class ItemBean implements Serializable {
        public String title;
        public String content;
        public String url;
    }
}
