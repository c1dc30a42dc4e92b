/*
 * On any broadcast it receives, asks the chat service to connect when login data exists and the
 * network is available, and to disconnect otherwise.
 */
package com.veltarex.service.bg.schat.conn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.ghttp.NetworkUtils;

public class ConnReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Context ctx = context;
        if(ServiceUtil.hasLoginData(ctx)&&NetworkUtils.isNetworkAvailable(ctx)){
            ChatUtils.connChatService(ctx, true);
        } else{
            ChatUtils.connChatService(ctx, false);
        }
    }
}
