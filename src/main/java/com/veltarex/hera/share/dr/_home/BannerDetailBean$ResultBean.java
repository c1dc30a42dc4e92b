/*
 * Holds one banner article from home/bannerdetail. Its fields match ActivityDetailBean$ResultBean
 * one for one on top of WebShareBean, so a change to one shape may need the other.
 */
package com.veltarex.hera.share.dr._home;

import com.veltarex.hera.share.dr.bean.WebShareBean;

import java.io.Serializable;

public class BannerDetailBean$ResultBean extends WebShareBean implements Serializable {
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
