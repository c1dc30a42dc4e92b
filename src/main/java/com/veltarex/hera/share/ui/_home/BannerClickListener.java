/*
 * Opens the banner web activity for a tapped banner. It passes the adapter's item and a marker
 * showing that the launch came from the banner.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;

    BannerClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
		public void onClick(View view) {
        // BannerItemView.bind stores the position as the tag, and toString then parseInt turn it
        // back into an index.
        int position = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(view.getContext(), HomeADWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("web_view", "from_banner");
        intent.putExtra("to_towebview_object", adapter.getItem(position));
        view.getContext().startActivity(intent);
    }
}
