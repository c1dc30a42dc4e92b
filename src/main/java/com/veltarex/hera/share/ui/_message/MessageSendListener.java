/*
 * Handles the chat input's send action. Empty text gets a prompt toast; otherwise the text is sent
 * through the activity if the network is available.
 */
package com.veltarex.hera.share.ui._message;

import com.veltarex.hera.share.ui.views.OnKeyValueListener;

import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.NetworkUtils;

class MessageSendListener implements OnKeyValueListener {
    final MessageChatActivity activity;

    MessageSendListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyValue(String value, Object param) {
        if (value.equals("")) {
            GenericTypeUtils.showToast(activity, "请输入内容");
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.sendInputContent(value);
                // The input is cleared only after sendInputContent, so the text stays in the box
                // when the network check fails.
                activity.inputView.getEdittext().setText("");
            } else {
                GenericTypeUtils.showToast(activity, "网络异常");
            }
        }
    }
}
