/*
 * Supplies the chat connection settings: the socket host from app config, the fixed hub name
 * "webchat", and a query string built from the app key and the logged-in user's token.
 */
package com.veltarex.service.bg.schat;

import android.content.Context;

import com.veltarex.AppConfig;
import com.veltarex.service.util.ServiceUtil;

import java.net.URLEncoder;

public class ChatConstant {
    public static final String PUSH_CACHE_DATA = "PUSH_CACHE_DATA";

    public static String getSchatHost() {
        return AppConfig.getSocketUrl();
    }

    public static String getSchatQueryString(Context ctx) {
        String tmp = "";
        // If encoding or reading the login data throws, the exception is swallowed and the empty
        // string is returned.
        try {
            tmp = "accesskey=" + URLEncoder.encode(AppConfig.getAppKey(), "utf-8")
                    + "&utoken=" + URLEncoder.encode(ServiceUtil.getLoginData(ctx).utoken, "utf-8");
        } catch (Exception e) {
        }
        return tmp;
    }

    public static String getSchatHubName() {
        return "webchat";
    }
}
