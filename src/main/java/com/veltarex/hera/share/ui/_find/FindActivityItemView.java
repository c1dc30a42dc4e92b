/*
 * Binds one list row for activity data: a picture loaded through the shared ImageLoader, an
 * optional title, an optional begin~end time range and a status image. The constructor looks up
 * the row's child views once, from the layout that getLayoutId names. bind then fills those views
 * for one data item, using the display options the caller passes in. Visibility is set explicitly
 * for each part, so a reused row does not keep the previous item's state, except when data is null
 * and nothing is touched.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindActivityListBean;

class FindActivityItemView extends LayoutHolder {

    private ImageView imageView;
    private TextView titleView;
    private TextView timeView;
    private ImageView statusView;

    private RelativeLayout timeLayout;

    final FindActivityListAdapter adapter;

    public FindActivityItemView(FindActivityListAdapter adapter, Context context) {
        super(context);
        this.adapter=adapter;
        imageView = (ImageView) findView(R.id.imageview_findactivity_listitem_picture);
        statusView = (ImageView) findView(R.id.imageview_findactivity_listitem_status);
        titleView = (TextView) findView(R.id.textview_findactivity_listitem_title);
        timeView = (TextView) findView(R.id.textview_findactivity_listitem_time);
        timeLayout = (RelativeLayout) findView(R.id.relativelayout_findactivity_listitem_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_find_activity_list_item;
    }

    /**
     * Sizes the picture from the screen width minus a margin on each side, then decides title,
     * time and status visibility independently of each other.
     */
    public void bind(final FindActivityListBean.Data data,
            DisplayImageOptions options, int position, int count) {
        if (data != null) {
            // Example: a 1080 px screen with a 24 px margin dimension gives 1080 - 48 = 1032 px
            // wide, and 1032 * 333 / 750 = 458.2, cast down to 458 px high.
            float imageWidth = GenericTypeUtils.getScreenWidth(context)
                    - (context.getResources().getDimension(
                            R.dimen.dimen_adapter_margin) * 2);
            imageView.setMaxWidth((int) imageWidth);
            // the picture keeps a 750:333 aspect ratio
            imageView
                    .setMaxHeight((int) ((imageWidth * 333.0F) / 750.0F));
            ImageLoader.getInstance().displayImage(data.titleimg, imageView,
                    options);
            // The whole time row hides only when there is neither a title nor a full time range;
            // e.g. title "A" with begintime 0 keeps the row visible but hides just the time text
            // below.
            if (TextUtils.isEmpty(data.title)
                    && (data.begintime == 0 || data.endtime == 0)) {
                timeLayout.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(data.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.title);
            }

            // Both timestamps must be non-zero; either one at 0 hides the range instead of
            // printing a half-empty one.
            if ((data.begintime == 0 || data.endtime == 0)) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(GenericTypeUtils.formatTime(
                        data.begintime, null, "yyyy-MM-dd HH:mm")
                        + "~"
                        + GenericTypeUtils.formatTime(
                                data.endtime, null, "yyyy-MM-dd HH:mm"));
            }
            // Only status 3 shows the status image, and the drawable is set only in that case; any
            // other status just hides the view.
            statusView.setVisibility(data.status == 3 ? View.VISIBLE
                    : View.GONE);
            if (data.status == 3) {
                statusView.setImageResource(R.drawable.shape_find_activitylist_activty_item_canceled);
            }
        }

    }

}
