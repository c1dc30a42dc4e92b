/*
 * Wraps the home/bannerdetail response, with the article in result.
 */
package com.veltarex.hera.share.dr._home;

import com.veltarex.service.util.BaseBean;

public class BannerDetailBean extends BaseBean {

    public BannerDetailBean$ResultBean result;
}
