/*
 * Row holder for messages sent by this user, type 1 in MessageAdapter. Binding comes from
 * MessageViewHolder; this class only supplies the outgoing row layout.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;

import com.veltarex.hera.share.R;

class SelfMessageHolder extends MessageViewHolder {
    final MessageAdapter adapter;

    SelfMessageHolder(MessageAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_message_chat_item_self;
    }
}
