/*
 * Builds one region-style row and fills it either from a located place or from a saved address;
 * LocationListAdapter and AddressAdapter each create one per row.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.baidu.location.BDLocData;
import com.veltarex.service.R;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.ValueUtils;

class AddressItemView extends LayoutHolder {
    final DataSelectAddressNewFragment fragment;

    private TextView titleText = (TextView) findView(R.id.region_item_name);
    private ImageView locationIcon = (ImageView) findView(R.id.region_item_icon);
    private TextView defaultMark = (TextView) findView(R.id.address_item_label);

    public AddressItemView(DataSelectAddressNewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_region;
    }

    public void bindLocation(BDLocData item) {
        // The province, city and district are joined with single spaces, and the label is always
        // hidden for location rows.
        titleText.setText(item.province + " " + item.city + " " + item.district);
        defaultMark.setVisibility(View.GONE);
    }

    public void bindAddress(AddressResultBean item, boolean showUserInfo) {
        String regionString = ServiceUtil.formatRegion(item.getRegion());
        // The address detail is appended in parentheses only when the id is not -1 and the detail
        // exists; a formatted region R with detail D becomes R(D).
        if (ValueUtils.unboxInt(item.getAddressid()) != -1 && item.getAdress() != null) {
            regionString += ("(" + item.getAdress() + ")");
        }
        titleText.setText(regionString);
        defaultMark.setVisibility(showUserInfo ? View.VISIBLE : View.GONE);
    }
}
