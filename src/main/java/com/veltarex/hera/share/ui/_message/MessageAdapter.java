/*
 * Adapts chat messages to ListView rows of three kinds. getItemViewType sorts each message into
 * system (0), sent by this user (1) or received (2). getView then builds or reuses the matching
 * row object, keeps it in the row view's tag, and binds the message to it. Type 1 rows also show
 * send progress or failure, and types 1 and 2 share one avatar image setting.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.dao.MessageDataBean;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.ListBaseAdapter;
import g.api.tools.ghttp.ValueUtils;

import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends ListBaseAdapter<MessageDataBean> {

    /**
     * Built once in the constructor from 25dp converted to pixels, then passed to every chat row's
     * bindData for the avatar.
     */
    private DisplayImageOptions displayOptions;

    @Override
    public List getItems() {
        // Routes through getItems2, so callers get an empty list instead of null.
        return getItems2();
    }

    public MessageAdapter(Context context) {
        super(context);
        displayOptions = AppDialog.getRoundedImageOptions(GenericTypeUtils
                .dp2px(context, 25.0F));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag cast is sound because ListView hands back only a recycled view of the type that
        // getItemViewType reported, so each row kind receives its own row object.
        switch (getItemViewType(position)) {
            case 0: {
                MessageDataItemView itemView;
                if (convertView == null) {
                    itemView = new MessageDataItemView(context);
                    convertView = itemView.getContentView();
                    convertView.setTag(itemView);
                } else {
                    itemView = (MessageDataItemView) convertView.getTag();
                }
                itemView.bind(getItem(position));
            }
            break;
            case 1: {
                MessageViewHolder holder;
                if (convertView == null) {
                    holder = new SelfMessageHolder(this, context);
                    convertView = holder.getContentView();
                    convertView.setTag(holder);
                } else {
                    holder = (MessageViewHolder) convertView.getTag();
                }
                holder.bindData(getItem(position), displayOptions);
                holder.bindStatus(getItem(position));
            }
            break;
            case 2: {
                MessageViewHolder holder;
                if (convertView == null) {
                    holder = new OtherMessageHolder(this, context);
                    convertView = holder.getContentView();
                    convertView.setTag(holder);
                } else {
                    holder = (MessageViewHolder) convertView.getTag();
                }
                holder.bindData(getItem(position), displayOptions);
            }
            break;
        }
        return convertView;
    }

    public LinkedList<MessageDataBean> getItems2() {
        // When items is null, a new empty list is returned but not stored, so anything added to it
        // does not reach the adapter.
        return items == null ? new LinkedList<MessageDataBean>()
                : (LinkedList<MessageDataBean>) items;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        MessageDataBean bean = getItem(position);
        // The system flag is checked first, so a message marked both system and from me still gets
        // type 0.
        return ValueUtils.unboxBoolean(bean.getSystem()) ? 0
                : ValueUtils.unboxBoolean(bean.getFromme()) ? 1 : 2;
    }
}
