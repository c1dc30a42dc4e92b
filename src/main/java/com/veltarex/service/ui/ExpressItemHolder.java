/*
 * Holds the views of one express-company row and binds an ExpressDataBean into them for
 * ExpressAdapter. One outside listener handles both the call button and the container, and the
 * call button's tag carries the phone number for that listener. Name, phone and logo are rewritten
 * only when bindIfChanged returns true for the item's company code and the logo view.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.service.R;
import com.veltarex.service.dr.dao.ExpressDataBean;

import g.api.tools.adapter.LayoutHolder;

class ExpressItemHolder extends LayoutHolder {

    final ExpressAdapter parent;
    private LinearLayout container = (LinearLayout) findView(R.id.express_item_container);
    private TextView pinyinText = (TextView) findView(R.id.common_pinyin);
    private TextView nameText = (TextView) findView(R.id.express_item_name);
    private TextView phoneText = (TextView) findView(R.id.express_item_phone);
    private ImageView logoImage = (ImageView) findView(R.id.express_item_logo);
    private ImageView callButton = (ImageView) findView(R.id.express_item_call_button);
    private LinearLayout lastItemDivider = (LinearLayout) findView(R.id.express_item_bottom_divider);

    public ExpressItemHolder(ExpressAdapter parent, Context context, View.OnClickListener listener) {
        super(context);
        this.parent = parent;
        callButton.setOnClickListener(listener);
        container.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_express;
    }

    public void bind(ExpressDataBean item, DisplayImageOptions options, boolean visible, int position, int count) {
        // The container is shown only on the first row of a section; a gone view takes no clicks,
        // so only those rows offer it as a click target.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        pinyinText.setText(item.getPinyin());
        if (bindIfChanged(item.getExpcode(), logoImage)) {
            nameText.setText(item.getExpname());
            phoneText.setText(item.getExpphone());
            ImageLoader.getInstance().displayImage(item.getLogo(), logoImage, options);
        }
        // This is set on every bind, outside the change check, so a recycled button always carries
        // the current item's number.
        callButton.setTag(item.getExpphone());

        lastItemDivider.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);
    }

}
