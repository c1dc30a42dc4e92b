/*
 * Handles taps in the publish screen's option popup by matching the tapped option's label text:
 * delete asks for confirmation, edit may first ask to take the goods down, and share uses the
 * logged-in user's uid.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.ServiceUtil;

class PublishMenuItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsDetailPublishActivity activity;

    PublishMenuItemClickListener(GoodsDetailPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionItem item = activity.sharePopup.getOption(position);
        // Labels are matched as literal strings, so the popup's option texts must match these
        // exactly.
        if ("删除".equals(item.getLabel())) {
            AppDialog.showConfirmDialog(null, activity, 9527, "是否要删除宝贝？");
        } else if ("编辑".equals(item.getLabel())) {
            // When the goods can still be taken down, editing first asks to do that, with a
            // different code from the delete prompt; otherwise the editor opens at once with
            // false.
            if (activity.publishDetail != null && activity.publishDetail.can_down) {
                AppDialog.showConfirmDialog(null, activity, 9528, "修改宝贝之前，需要先下架，确定下架吗？");
            } else {
                activity.openEditor(false);
            }
        } else if ("分享".equals(item.getLabel())) {
            activity.share(ServiceUtil.getLoginData(activity).uid);
        }
    }
}
