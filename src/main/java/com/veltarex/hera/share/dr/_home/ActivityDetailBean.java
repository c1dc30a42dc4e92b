/*
 * Wraps the activity/detail response, with the article in result.
 */
package com.veltarex.hera.share.dr._home;

import com.veltarex.service.util.BaseBean;

public class ActivityDetailBean extends BaseBean {
    public ActivityDetailBean$ResultBean result;
}
