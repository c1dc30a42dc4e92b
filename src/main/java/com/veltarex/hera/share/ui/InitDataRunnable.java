/*
 * Startup work that runs against a LogoActivity. It takes the application context and then, in
 * order, sets up location, starts default push, checks mobile data for five data types and
 * initialises the H5 paths.
 */
package com.veltarex.hera.share.ui;

import android.content.Context;

import com.veltarex.baidu.BaiduUtils;
import com.veltarex.hera.share.App;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.dr._mobile.DataType;

class InitDataRunnable extends FlagRunnable {

    final LogoActivity activity;

    InitDataRunnable(LogoActivity action, boolean flag) {
        super(flag);
        this.activity = action;
    }

    @Override
    public void run() {
        Context context = activity.getApplicationContext();
        App.initLocation(context, null);
        BaiduUtils.startPushDefault(context);
        // The flag inherited from FlagRunnable is passed to the data check unchanged.
        MobileDataService.check(context, flag,
                new DataType[]{DataType.GOODSTYPE, DataType.FEATURE, DataType.EXPRESS, DataType.REGION,
                        DataType.INTEREST});
        H5Path.init(context);
    }
}
