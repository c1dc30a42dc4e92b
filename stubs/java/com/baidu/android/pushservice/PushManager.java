// Stand-in for Baidu push's PushManager: startWork binds this install and sends the app's receiver the PushConstants.ACTION_BIND broadcast.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public class PushManager {
    private static final Random RANDOM = new Random();

    /** The channel and user ids are made once per install and kept; the app id follows from the API key. */
    public static void startWork(Context context, int loginType, String apiKey) {
        Intent bind = new Intent(PushConstants.ACTION_BIND).setPackage(context.getPackageName());
        if (apiKey == null || apiKey.isEmpty()) {
            bind.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NO_API_KEY);
        } else {
            SharedPreferences ids = context.getSharedPreferences("baidu_pushservice", Context.MODE_PRIVATE);
            if (!ids.contains(PushConstants.EXTRA_CHANNEL_ID)) {
                ids.edit()
                        .putString(PushConstants.EXTRA_CHANNEL_ID, randomDigits(1000000000000000000L))
                        .putString(PushConstants.EXTRA_USER_ID, randomDigits(100000000000000000L))
                        .apply();
            }
            bind.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
            bind.putExtra(PushConstants.EXTRA_APP_ID, Integer.toString(apiKey.hashCode() & Integer.MAX_VALUE));
            bind.putExtra(PushConstants.EXTRA_USER_ID, ids.getString(PushConstants.EXTRA_USER_ID, null));
            bind.putExtra(PushConstants.EXTRA_CHANNEL_ID, ids.getString(PushConstants.EXTRA_CHANNEL_ID, null));
        }
        context.sendBroadcast(bind);
    }

    /** A random number with as many digits as low. */
    private static String randomDigits(long low) {
        return Long.toString(low + (RANDOM.nextLong() & Long.MAX_VALUE) % (8 * low));
    }
}
