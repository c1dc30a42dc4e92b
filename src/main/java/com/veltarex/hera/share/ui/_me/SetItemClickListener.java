/*
 * Routes taps on settings entries by the index stored as text in each view's tag. Entries 2, 10
 * and 12 open the notification, feedback and about screens with their menu label as title. Entry 8
 * opens a help page in a web view, 4 starts the clear-cache flow, and any other index shows a
 * not-supported message.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.ui.WebActivity;

class SetItemClickListener implements View.OnClickListener {

    final SetFragment fragment;

    SetItemClickListener(SetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        switch (position) {
            case 2:
            case 10:
            case 12:
                // intent is always assigned below, because this block is reached only for 2, 10 or
                // 12 and each has its own branch.
                Intent intent = null;
                if (position == 2) {
                    intent = new Intent(v.getContext(), SetNotificationActivity.class);
                } else if (position == 10) {
                    intent = new Intent(v.getContext(), SetSuggestActivity.class);
                } else if (position == 12) {
                    intent = new Intent(v.getContext(), SetAboutActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 标题
                intent.putExtra("TITLE", SetFragment.menuLabels[position]);
                fragment.startActivity(intent);
                break;
            case 4:
                // 清除缓存
                TextView cacheLabel = (TextView) v.findViewById(R.id.main_base_item_extra);
                if (null != cacheLabel) {
                    // The subscriber is created with SetFragment's class name as its key; its
                    // onSucc shows the loading dialog and runs ClearCacheTask. The dialog only
                    // asks the question and reports back to the fragment with request code 9522.
                    new ClearCacheSubscriber(this, SetFragment.class.getName(), true, cacheLabel);
                    SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                            .setMessage("缓存数据有助于节约流量和提升加载速度，是否要清除缓存？").setCancelableOnTouchOutside(true)
                            .setCancelable(true).setTargetFragment(fragment, 9522)
                            .setPositiveButtonText("确定").setNegativeButtonText("取消").show();
                }
                break;
            case 8:
                Intent aboutIntent = new Intent(v.getContext(), WebActivity.class);
                aboutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // WEB标题
                aboutIntent.putExtra("TITLE", SetFragment.menuLabels[position]);
                // WEB网址
                aboutIntent.putExtra("URL", H5Path.getHelpItem(v.getContext()).url);
                fragment.startActivity(aboutIntent);
                break;
            default:
                AppDialog.showNotSupported(v.getContext());
                break;
        }
    }
}
