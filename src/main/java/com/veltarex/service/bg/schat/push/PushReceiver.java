/*
 * Passes push-service callbacks into the app. On registration the channel id goes to UPMobile's
 * device registration, while plain messages and arrival notices are ignored. On a notification
 * click, the custom-content JSON is parsed into a MsgItemExt, handed to ChatUtils.savePushData,
 * and MainActivity is started.
 */
package com.veltarex.service.bg.schat.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.veltarex.baidu.push.BDPushReceiver;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.bg.schat.receive.ReceiveBean;
import com.veltarex.service.dr._mobile.UPMobile;

import g.api.app.AbsBaseApplication;

public class PushReceiver extends BDPushReceiver {

    @Override
    protected void sendBDPushCodes(Context context, String appid, String userId, String channelId) {
        UPMobile.getInstance().device_register(context, channelId);
    }

    @Override
    protected void handPushFromMessage(Context context, String title, String description) {
    }

    @Override
    protected void handPushFromNotificationArrived(Context context, String title, String description, String customContentString) {
    }

    @Override
    protected void handPushFromNotificationClicked(Context context, String title, String description, String customContentString) {
        if (AbsBaseApplication.debugMode) {
            Log.e("baidu-push->>>>", customContentString);
        }
        // Any failure, whether a malformed or empty payload, a save error or an activity start
        // error, is printed and swallowed, so the app is then simply not opened.
        try {
            ReceiveBean.MsgItemExt ext = new Gson().fromJson(customContentString, ReceiveBean.MsgItemExt.class);
            ChatUtils.savePushData(context, ext);
            Intent i = new Intent(context, MainActivity.class);
            // Starting an activity from a context that is not an activity, such as a broadcast
            // receiver's, requires FLAG_ACTIVITY_NEW_TASK or Android throws.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
