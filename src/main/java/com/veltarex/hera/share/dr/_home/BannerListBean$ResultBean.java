package com.veltarex.hera.share.dr._home;

import com.veltarex.hera.share.dr.bean.WebBean;

import java.io.Serializable;

/**
 * Banner list entry. Adds titleshort and publishtime to what WebBean declares.
 */
public class BannerListBean$ResultBean extends WebBean implements Serializable {
    public String titleshort;
    public String publishtime;
}
