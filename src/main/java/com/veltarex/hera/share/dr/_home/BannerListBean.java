/*
 * Holds the home/banner response as a bare list. Each entry adds a short title and a string
 * publish time to the fields of WebBean.
 */
package com.veltarex.hera.share.dr._home;

import com.veltarex.service.util.BaseBean;

import java.util.List;
import com.veltarex.hera.share.dr.bean.WebBean;
import java.io.Serializable;

public class BannerListBean extends BaseBean {

    public List<BannerListBean.ResultBean> result;

    public static class ResultBean extends WebBean implements Serializable {
        public String titleshort;
        public String publishtime;
    }
}
