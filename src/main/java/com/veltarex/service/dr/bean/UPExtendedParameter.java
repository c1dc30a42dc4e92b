/*
 * A single lazily created instance requests the extended parameter configuration from
 * data/extend/paramsconfig and passes the reply to a GsonCallBack typed for
 * ExtendedParameterListBean.
 */
package com.veltarex.service.dr.bean;

import android.content.Context;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

public class UPExtendedParameter extends UP {
    private UPExtendedParameter(){}

    /**
     * The field is volatile so the double-checked locking in getInstance works: a thread that
     * reads a non-null reference sees a fully constructed object.
     */
    private static volatile UPExtendedParameter instance = null;

    public static UPExtendedParameter getInstance() {
        if (instance == null) {
            synchronized (UPExtendedParameter.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from each creating an instance.
                if (instance == null)
                    instance = new UPExtendedParameter();
            }
        }
        return instance;
    }
    /**
     * 获取扩展参数配置<br/>
     *
     * @param context
     * @param gcb
     */
    public void getUPExtendedParameterData(Context context, GsonCallBack<ExtendedParameterListBean> gcb){
        // The body combines base parameters built from the context with no extra parameters, which
        // is the null argument.
        send(getRequestData("data/extend/paramsconfig", getJsonContentParams(getBaseParams(context),null)), gcb);
    }
}
