/*
 * Runs when an option in the activity's share menu is tapped. The option at the tapped position
 * supplies the text, and the menu is dismissed before a toast confirms the copy.
 */
package com.veltarex.hera.share.ui._me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import g.api.tools.GenericTypeUtils;

/**
 * Copies the chosen option's "copy" text to the clipboard.
 */
class MeFriendCopyItemClickListener implements AdapterView.OnItemClickListener {
    final MeFriendActivity activity;

    MeFriendCopyItemClickListener(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = activity.shareMenuDialog.getOption(position).getExtras().getString("copy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the label "copy" and replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", text));
        activity.shareMenuDialog.dismiss();
        GenericTypeUtils.showToast(activity, "已复制");
    }
}
