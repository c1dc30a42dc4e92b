/*
 * Renders one address row: the holder looks up its views once and binds an address bean and its
 * list position on each bindAddress call. The position is stored as a tag on each of the three
 * clickable views, so the single listener passed in at construction can tell which row was tapped.
 * Default-address rows get a different label and colour, and their default area stops taking
 * clicks.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.service.dr.dao.AddressResultBean;
import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class AddressItemHolder2 extends LayoutHolder {
    /**
     * These lookups run as field initialisers, so they happen right after the superclass
     * constructor returns.
     */
    private TextView unameView = (TextView) findView(R.id.uname);
    private TextView phoneView = (TextView) findView(R.id.addr_phone);
    private TextView regionView = (TextView) findView(R.id.addr_region);
    private TextView addressView = (TextView) findView(R.id.addr_address);
    private TextView defaultLabel = (TextView) findView(R.id.addr_default_label);
    private TextView setDefaultView = (TextView) findView(R.id.addr_set_default);
    private TextView deleteView = (TextView) findView(R.id.addr_delete);
    private ImageView checkView = (ImageView) findView(R.id.addr_check);
    private LinearLayout contentLayout = (LinearLayout) findView(R.id.addr_contact);
    private LinearLayout defaultLayout = (LinearLayout) findView(R.id.addr_default_layout);

    public AddressItemHolder2(Context context, View.OnClickListener listener) {
        super(context);
        // All three clickable views share one listener, which tells them apart by view id.
        defaultLayout.setOnClickListener(listener);
        setDefaultView.setOnClickListener(listener);
        deleteView.setOnClickListener(listener);

        // Each action text gets a state-dependent colour built from four values, with the two
        // middle slots sharing one value; createColorStateList decides which state each slot
        // belongs to.
        setDefaultView.setTextColor(GenericTypeUtils.createColorStateList(0xFF09BB07,
                0xFF808080,
                0xFF808080,
                0xFF09BB07
        ));
        deleteView.setTextColor(GenericTypeUtils.createColorStateList(0xFFFD6428,
                0xFF808080,
                0xFF808080,
                0xFFFD6428
        ));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_address2;
    }

    void bindAddress(AddressResultBean bean, int position) {
        // Tags are reset on every bind because recycled rows are rebound to new positions, and a
        // stale tag would make the listener act on the wrong address.
        defaultLayout.setTag(position);
        setDefaultView.setTag(position);
        deleteView.setTag(position);

        // The contact block is hidden only when both name and phone are null; if either one is
        // present, both texts are set, and a null one shows as empty.
        if (bean.getUname() == null && bean.getPhone() == null) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            unameView.setText(bean.getUname());
            phoneView.setText(bean.getPhone());
        }

        regionView.setText(bean.getRegion());
        addressView.setText(bean.getAdress());
        checkView.setSelected(bean.getIsdefault());

        // A default row shows the default-address label in the accent colour and makes the default
        // area non-clickable, so tapping it reaches no listener; other rows show the
        // set-as-default label and stay clickable.
        if (bean.getIsdefault()) {
            defaultLabel.setText("默认地址");
            defaultLabel.setTextColor(0xFF09BB07);
            defaultLayout.setClickable(false);
            checkView.setSelected(true);
        } else {
            defaultLabel.setText("设为默认");
            defaultLabel.setTextColor(0xFF808080);
            defaultLayout.setClickable(true);
            checkView.setSelected(false);
        }
    }
}
