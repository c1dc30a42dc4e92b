/*
 * Binds one tracking entry into a timeline row. The first row shows the marker icon, the first
 * label and the alternate text colour. The last row hides the connecting line and shows the last
 * label, and every other row uses the plain style.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.service.dr._store.ExpressQueryBean;

import g.api.tools.adapter.LayoutHolder;

class ExpressQueryViewHolder extends LayoutHolder {

    private ImageView markerIcon = findView(R.id.itemIcon);
    private TextView contextView = findView(R.id.itemStatus);
    private TextView timeView = findView(R.id.itemTime);
    private TextView lineView = findView(R.id.lineTop);
    private TextView firstLabel;
    private TextView lastLabel;

    public ExpressQueryViewHolder(Context context) {
        super(context);
        // This only sets the starting state; bind sets the line's visibility again on every call.
        lineView.setVisibility(View.VISIBLE);
        firstLabel = findView(R.id.labelFirst);
        lastLabel = findView(R.id.labelLast);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inc_item_order_expback;
    }

    public void bind(ExpressQueryBean.DataBean data, int position, int count) {
        if (position == 0) {
            markerIcon.setVisibility(View.VISIBLE);
            contextView.setTextColor(0xff09bb07);
            timeView.setTextColor(0xff09bb07);
        } else {
            markerIcon.setVisibility(View.GONE);
            contextView.setTextColor(0xff808080);
            timeView.setTextColor(0xff808080);
        }
        firstLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // With a single entry (count 1), position 0 is both first and last. It gets the marker and
        // both labels, and the line is hidden.
        if (position == count - 1) {
            lineView.setVisibility(View.GONE);
            lastLabel.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            lastLabel.setVisibility(View.GONE);
        }
        contextView.setText(data.context);
        timeView.setText(data.time);
    }
}
