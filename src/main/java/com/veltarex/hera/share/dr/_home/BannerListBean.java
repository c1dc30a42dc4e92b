package com.veltarex.hera.share.dr._home;

import com.veltarex.service.util.BaseBean;

import java.util.List;

/**
 * Response of home/banner. result is the bare list of banners.
 */
public class BannerListBean extends BaseBean {

    public List<BannerListBean$ResultBean> result;

}
