/*
 * Base for the self and other chat rows. It finds the shared avatar, text, time, progress and fail
 * views in the layout chosen by the subclass and binds a message to them. The adapter calls
 * bindData for both row kinds and bindStatus only for rows sent by this user. Tapping the avatar
 * opens the user home for the uid stored in its tag.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.dao.MessageDataBean;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.ValueUtils;

abstract class MessageViewHolder extends LayoutHolder implements View.OnClickListener {
    private ImageView avatarView;
    private TextView contentView2, timeView;
    private ProgressBar progressBar;
    private ImageView failIcon;

    public MessageViewHolder(Context context) {
        super(context);
        this.avatarView = (ImageView) findView(R.id.iv_avatar);
        this.contentView2 = (TextView) findView(R.id.content2);
        this.timeView = (TextView) findView(R.id.time);
        this.progressBar = (ProgressBar) findView(R.id.progressBar);
        this.failIcon = (ImageView) findView(R.id.failImageView);
        this.avatarView.setOnClickListener(this);
    }

    public void bindData(MessageDataBean bean, DisplayImageOptions displayOptions) {
        // The time line appears only for messages flagged is_show_time, and sendtime is read only
        // in that case.
        if (ValueUtils.unboxBoolean(bean.getIs_show_time())) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(GenericTypeUtils
                    .formatTime(bean.getSendtime().longValue(),
                            "HH:mm", "yyyy-MM-dd HH:mm"));
        } else {
            timeView.setVisibility(View.GONE);
        }
        // The image load and the uid tag update happen only when bindIfChanged returns true;
        // otherwise the tag keeps the uid from the last load.
        if (bindIfChanged(bean.getFrom_uheader(), avatarView)) {
            ImageLoader.getInstance().displayImage(bean.getFrom_uheader(),
                    avatarView, displayOptions);
            avatarView.setTag(bean.getFrom_uid());
        }
        contentView2.setText(bean.getMsg());
    }

    public void bindStatus(MessageDataBean bean) {
        // There are three states: local and failed shows the fail icon, local and not failed shows
        // the spinner, and a non-local message shows neither.
        if (ValueUtils.unboxBoolean(bean.getIs_local())) {
            if (ValueUtils.unboxBoolean(bean.getIs_local_send_fail())) {
                progressBar.setVisibility(View.GONE);
                failIcon.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                failIcon.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            failIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // An avatar that was never loaded has no tag, so the tap does nothing.
                if (v.getTag() != null) {
                    AppDialog.openUserHome(v.getContext(), v.getTag().toString());
                }
                break;
        }
    }
}
