/*
 * Reports the result of sending a chat message. Start and success do nothing, and a failure shows
 * the given hint as a toast.
 */
package com.veltarex.hera.share.ui._message;

import com.veltarex.service.bg.schat.send.SendCallBack;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;

class MessageSendCallBack implements SendCallBack {
    final MessageChatActivity activity;

    MessageSendCallBack(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(boolean isSuccess, boolean fromReLogin, String hint) {
        if (!isSuccess) {
            GenericTypeUtils.showToast(activity, hint);
            // When fromReLogin is true, the login screen opens as well as the toast.
            if (fromReLogin) {
                ServiceUtil.startLogin(activity);
            }
        }
    }
}
