/*
 * Runnable that reloads the chat's messages through loadMessages, skipping the call once the
 * activity is finishing.
 */
package com.veltarex.hera.share.ui._message;

class MessageReloadTask implements Runnable {
    final MessageChatActivity activity;

    MessageReloadTask(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.loadMessages();
        }
    }

}
