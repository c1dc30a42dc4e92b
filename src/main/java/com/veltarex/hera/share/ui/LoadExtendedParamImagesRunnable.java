/*
 * Fetches the icon of each discoveryconfig entry and stores each bitmap in the callback's activity
 * store. Each key ends in the entry's list index, so the first entry is stored under
 * extended_param_dis_image_0, the second under extended_param_dis_image_1, and so on.
 */
package com.veltarex.hera.share.ui;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.service.dr.bean.ExtendedParameterListBean;

class LoadExtendedParamImagesRunnable implements Runnable {

    final MyGsonCallBack_ExtendedParameter callback;
    final ExtendedParameterListBean bean;

    LoadExtendedParamImagesRunnable(
            MyGsonCallBack_ExtendedParameter callback, ExtendedParameterListBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        int len = bean.result.discoveryconfig.size();
        for (int i = 0; i < len; i++) {
            ExtendedParameterListBean.Data d = bean.result.discoveryconfig.get(i);
            // loadImageSync blocks the calling thread until the image has loaded or failed.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(d.ico);
            callback.activity.store.put("extended_param_dis_image_" + i, bitmap);
        }
    }

}
