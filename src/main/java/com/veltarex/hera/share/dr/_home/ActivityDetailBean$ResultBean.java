/*
 * Holds one activity article from activity/detail. It adds a news id, titles, a title image,
 * author, top and reply flags, a hit count and content to WebShareBean, and publishtime stays a
 * string.
 */
package com.veltarex.hera.share.dr._home;

import com.veltarex.hera.share.dr.bean.WebShareBean;

import java.io.Serializable;

public class ActivityDetailBean$ResultBean extends WebShareBean implements Serializable {
    public int newsid;
    public String typeid;
    public String title;
    public String titleshort;
    public String titleimg;
    public String author;
    public boolean istop;
    public int hitcount;
    public String publishtime;
    public boolean canreply;
    public String content;
}
