/*
 * Row holder for received messages, type 2 in MessageAdapter. All binding comes from
 * MessageViewHolder; this class only supplies the incoming row layout.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;

import com.veltarex.hera.share.R;

class OtherMessageHolder extends MessageViewHolder {
    final MessageAdapter adapter;

    OtherMessageHolder(MessageAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_message_chat_item_other;
    }
}
