/*
 * Sizes, fills and handles taps on one entry tile of the grid. The constructor fixes the tile
 * width to a quarter of the screen and derives the icon height from that width. onBind loads the
 * item's ico URL into the icon through the shared image loader and shows the item's name. A tap
 * maps the item's key to a screen and starts it.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.service.dr.bean.ExtendedParameterListBean;
import g.api.tools.adapter.ClickableViewHolder;

public class FindEntryViewHolder extends ClickableViewHolder<ExtendedParameterListBean.Data> {

    LinearLayout container;
    private ImageView icon;
    private TextView label;
    private DisplayImageOptions displayOptions;

    public FindEntryViewHolder(View view, DisplayImageOptions displayOptions) {
        super(view);
        this.displayOptions = displayOptions;
        container = (LinearLayout) view.findViewById(R.id.item_grid_ico_container);
        icon = (ImageView) view.findViewById(R.id.item_grid_ico_image);
        label = (TextView) view.findViewById(R.id.item_grid_ico_label);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.width = (int) (view.getContext().getResources().getDisplayMetrics().widthPixels / 4f);// a quarter of the screen width
        LinearLayout.LayoutParams lp2_icon = (LinearLayout.LayoutParams) icon.getLayoutParams();
        // Worked example: on a 1080-pixel-wide screen the tile is 270 px wide, and if m1 resolved
        // to 12 px the icon would be 270 - 48 = 222 px tall. The layout params are changed in
        // place, so no setLayoutParams call follows.
        lp2_icon.height = (int) (lp.width - view.getContext().getResources().getDimension(R.dimen.m1) * 4);// item width minus four m1 margins

    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public void onItemClick(View view, ExtendedParameterListBean.Data data) {
        Intent intent = new Intent();
        String key = data.key;
        // data.key must be non-null, since equals is called on it. Matching is exact and
        // case-sensitive. Any key not listed here falls through like the screenless ones.
        if (key.equals("type_same_city")) {
            intent.setClass(view.getContext(), FindCityActivity.class);
        } else if (key.equals("type_landmark"))
            intent.setClass(view.getContext(), FindLandMarkActivity.class);
        else if (key.equals("type_sharefriend"))
            intent.setClass(view.getContext(), FindXieYouActivity.class);
        else if (key.equals("type_interest"))
            intent.setClass(view.getContext(), FindInterestCircleActivity.class);
        else if (key.equals("type_public_good")) {
            // these entries have no screen
        } else if (key.equals("type_score_mall")) {
        } else if (key.equals("type_share_bazaar")) {
        }
        // an entry without a screen leaves the intent empty
        if (intent.getComponent() != null)
            view.getContext().startActivity(intent);
    }

    @Override
    protected void onBind(ExtendedParameterListBean.Data data) {
        // Reads this.data, which setData stored before bindData, rather than the data argument.
        // Universal Image Loader fills the icon asynchronously with the options given to the
        // constructor.
        ImageLoader.getInstance().displayImage(this.data.ico, icon, displayOptions);
        label.setText(this.data.name);
    }

}
