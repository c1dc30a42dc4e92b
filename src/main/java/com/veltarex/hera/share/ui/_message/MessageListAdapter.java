/*
 * List adapter for the conversation list. getView reuses a RowHolder stored in the row's tag and
 * binds it to the MessageUserBean at that position. The holder shows the other side of the last
 * message and caps the unread count for display.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.dao.MessageDataBean;
import com.veltarex.service.dr.dao.MessageUserBean;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;
import g.api.tools.adapter.ListBaseAdapter;
import g.api.tools.ghttp.ValueUtils;

/**
 * Rows of the conversation list: the other user, the last message, its time and the unread count.
 */
public class MessageListAdapter extends ListBaseAdapter<MessageUserBean> {

    /**
     * Built once for the adapter and shared by every row; the rounding is 25 dp converted to
     * pixels for this device.
     */
    private final DisplayImageOptions avatarOptions;

    public MessageListAdapter(Context context) {
        super(context);
        avatarOptions = AppDialog.getRoundedImageOptions(GenericTypeUtils.dp2px(context, 25));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A new row creates its holder and stores it as the view's tag, and a recycled row takes
        // the holder back from that tag, so views are looked up only once per row.
        if (convertView == null) {
            holder = new RowHolder(context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        // Each row is bound on every call, because a recycled holder still shows the previous
        // item.
        holder.bind(getItem(position), avatarOptions);
        return convertView;
    }

    private static class RowHolder extends LayoutHolder {
        private final ImageView avatarView;
        private final TextView nameView, contentView, timeView, unreadView;

        RowHolder(Context context) {
            super(context);
            avatarView = (ImageView) findView(R.id.message_item_avatar);
            nameView = (TextView) findView(R.id.message_item_name);
            contentView = (TextView) findView(R.id.message_item_content);
            timeView = (TextView) findView(R.id.message_item_time);
            unreadView = (TextView) findView(R.id.message_item_unread);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.list_message_item;
        }

        void bind(MessageUserBean user, DisplayImageOptions options) {
            MessageDataBean msg = user.getMsg();
            if (msg == null) {
                // read while the Receiver swaps the last message's local copy for the server's:
                // the row stays blank until the Receiver's own update rebinds it
                msg = new MessageDataBean();
                // The placeholder takes the conversation's send time, so the time line can still
                // be formatted when no message is attached.
                msg.setSendtime(user.getSendtime());
            }
            // For an own message the other user is the receiver, so the receiver's name and avatar
            // are shown; otherwise the sender's are shown.
            boolean mine = ValueUtils.unboxBoolean(msg.getFromme());
            nameView.setText(mine ? msg.getTo_unickename() : msg.getFrom_unickename());
            contentView.setText(msg.getMsg());
            timeView.setText(GenericTypeUtils.formatTime(msg.getSendtime().longValue(), "HH:mm", "MM-dd"));
            String header = mine ? msg.getTo_uheader() : msg.getFrom_uheader();
            // The image is requested only when bindIfChanged returns true for this header and
            // view.
            if (bindIfChanged(header, avatarView)) {
                ImageLoader.getInstance().displayImage(header, avatarView, options);
            }
            int unread = ValueUtils.unboxInt(user.getUnread_count());
            // Counts above 99 are capped, e.g. 150 shows "99+", while 99 shows "99".
            unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
