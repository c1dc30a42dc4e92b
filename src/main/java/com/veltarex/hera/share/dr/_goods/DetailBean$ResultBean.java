package com.veltarex.hera.share.dr._goods;

import java.io.Serializable;
import java.util.List;

public class DetailBean$ResultBean implements Serializable {
    public String goodsid;
    public String typeid;
    public String interestid;
    public String typename;
    public String goodsname;
    public String description;
    public String usages;
    public String newlevel;
    public String local_region;
    public int rating;
    /**
     * These initial values hold for objects built here and for keys the response leaves out, since
     * Gson can use the no-arg constructor.
     */
    public int weight = 1;// default
    public int price = 10;
    public String photo;

    public int count_hit;
    public int count_comment;
    public int count_fav;
    public int count_praise;
    public int count_bereport;
    public int count_becompaint;
    public int count_publish;
    public int count_refusedgoods;
    public int count_buy;
    public int count_seal;

    public boolean can_comment = true;
    public boolean can_fav = true;
    public boolean can_praise = true;
    public boolean can_buy = false;
    public boolean can_modify = false;
    public boolean can_delete = false;
    public boolean can_transmit = false;

    public boolean is_fav = false;
    /**
     * is_praise starts true, unlike is_fav.
     */
    public boolean is_praise = true;
    public boolean is_focussale;

    public long publishtime;
    public List<DetailBean$PhotosBean> photos;

    public boolean isfree = false;
    public String from_uid;
    public String from_uname;
    public String from_uheader;
    /**
     * -360 lies outside any valid longitude or latitude, so it marks a position that was never
     * set.
     */
    public double local_lng = -360;
    public double local_lat = -360;
}
