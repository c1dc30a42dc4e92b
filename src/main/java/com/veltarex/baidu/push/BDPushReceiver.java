/*
 * Sends the push service's broadcasts, by action, to abstract hooks that a subclass implements:
 * bind, message, notification arrived and notification clicked. Only a bind that reports error
 * code 0 stores the channel id and reaches sendBDPushCodes. Each other known action goes to its
 * hook with the broadcast's extras, and unknown actions are ignored.
 */
package com.veltarex.baidu.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushConstants;

/**
 * Base of the app's push receiver: turns the push service's broadcasts into the four hooks. A
 * successful bind also keeps the channel id in "bindcache", where device registration reads it.
 */
public abstract class BDPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PushConstants.ACTION_BIND.equals(action)) {
            // A missing error code reads as -1, so only an explicit 0 counts as success; a failed
            // bind calls no hook.
            if (intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, -1) == 0) {
                String channelId = intent.getStringExtra(PushConstants.EXTRA_CHANNEL_ID);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so readers of bindcache already see the channel id when sendBDPushCodes
                // runs.
                context.getSharedPreferences("bindcache", Context.MODE_PRIVATE).edit()
                        .putString("channel_id", channelId).apply();
                sendBDPushCodes(context, intent.getStringExtra(PushConstants.EXTRA_APP_ID),
                        intent.getStringExtra(PushConstants.EXTRA_USER_ID), channelId);
            }
        } else if (PushConstants.ACTION_MESSAGE.equals(action)) {
            // The message text and the custom content go into the hook's title and description
            // parameters, in that order.
            handPushFromMessage(context, intent.getStringExtra(PushConstants.EXTRA_MESSAGE),
                    intent.getStringExtra(PushConstants.EXTRA_CUSTOM_CONTENT));
        } else if (PushConstants.ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            // The arrival and click hooks get the same three extras in the same order: title,
            // description and custom content.
            handPushFromNotificationArrived(context, intent.getStringExtra(PushConstants.EXTRA_TITLE),
                    intent.getStringExtra(PushConstants.EXTRA_DESCRIPTION),
                    intent.getStringExtra(PushConstants.EXTRA_CUSTOM_CONTENT));
        } else if (PushConstants.ACTION_NOTIFICATION_CLICK.equals(action)) {
            handPushFromNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_TITLE),
                    intent.getStringExtra(PushConstants.EXTRA_DESCRIPTION),
                    intent.getStringExtra(PushConstants.EXTRA_CUSTOM_CONTENT));
        }
    }

    protected abstract void sendBDPushCodes(Context context, String appid, String userId, String channelId);

    protected abstract void handPushFromMessage(Context context, String title, String description);

    protected abstract void handPushFromNotificationArrived(Context context, String title, String description, String customContentString);

    protected abstract void handPushFromNotificationClicked(Context context, String title, String description, String customContentString);
}
