/*
 * Layout holder for a system message row in a chat, binding a MessageDataBean to a time line and a
 * content text; the same holder is bound again when the row is reused.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.service.dr.dao.MessageDataBean;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.ValueUtils;

/**
 * Row of a system message in a chat: its time, when shown, above the centred text.
 */
class MessageDataItemView extends LayoutHolder {
    private final TextView timeView, contentView;

    MessageDataItemView(Context context) {
        super(context);
        timeView = (TextView) findView(R.id.message_data_time);
        contentView = (TextView) findView(R.id.message_data_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_message_data_item;
    }

    void bind(MessageDataBean bean) {
        if (ValueUtils.unboxBoolean(bean.getIs_show_time())) {
            timeView.setVisibility(View.VISIBLE);
            // The send time and two patterns, a short "HH:mm" and a full "yyyy-MM-dd HH:mm", go to
            // GenericTypeUtils.formatTime, which picks between them.
            timeView.setText(GenericTypeUtils.formatTime(bean.getSendtime().longValue(), "HH:mm", "yyyy-MM-dd HH:mm"));
        } else {
            // GONE rather than INVISIBLE lets the content take the freed space; visibility is set
            // in both branches because a reused row may still hold the previous state.
            timeView.setVisibility(View.GONE);
        }
        contentView.setText(bean.getMsg());
    }
}
