/*
 * Holds the views of one saved-address row and fills them from an AddressResultBean, so
 * AddressListAdapter can reuse one holder per recycled row. The select button gets the adapter's
 * click listener once in the constructor, and each bind stores the row position in the button's
 * tag so that listener can tell which item was tapped. The contact block, default check, selection
 * mark, top label and bottom divider all have their visibility set again on every bind, because a
 * reused row keeps whatever state its previous item left.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.service.R;
import com.veltarex.service.dr.dao.AddressResultBean;

import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.ValueUtils;

class AddressItemHolder extends LayoutHolder {

    /**
     * These initializers run after the LayoutHolder constructor returns and before the constructor
     * body, so selectButton already exists when the listener is attached there.
     */
    private LinearLayout contactLayout = (LinearLayout) findView(R.id.address_item_contact_layout);
    private TextView nameText = (TextView) findView(R.id.address_item_name);
    private TextView phoneText = (TextView) findView(R.id.address_item_phone);
    private TextView regionText = (TextView) findView(R.id.address_item_region);
    private TextView firstItemLabel = (TextView) findView(R.id.address_item_label);
    private TextView lastItemDivider = (TextView) findView(R.id.address_item_bottom_divider);

    private ImageView selectedMark = (ImageView) findView(R.id.address_item_selected_mark);
    private ImageView defaultCheck = (ImageView) findView(R.id.address_item_default_check);
    private ImageView selectButton = (ImageView) findView(R.id.address_item_select_button);

    public AddressItemHolder(Context context, View.OnClickListener listener) {
        super(context);
        selectButton.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_address;
    }

    public void bind(AddressResultBean item, AddressResultBean selectedAddress, int position, int count,
            boolean hideUserInfo) {
        // The tag holds the position as an Integer; AddressListAdapter.onClick turns it back into
        // an int through toString and parseInt.
        selectButton.setTag(position);
        if (hideUserInfo) {
            contactLayout.setVisibility(View.GONE);
        } else if (item.getUname() == null && item.getPhone() == null) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.VISIBLE);
            nameText.setText(item.getUname());
            phoneText.setText(item.getPhone());
        }
        regionText.setText(item.getRegion() + "," + item.getAdress());
        defaultCheck.setSelected(ValueUtils.unboxBoolean(item.getIsdefault()));
        if (ValueUtils.unboxBoolean(item.getIsdefault())) {
            defaultCheck.setVisibility(View.VISIBLE);
        } else {
            defaultCheck.setVisibility(View.GONE);
        }
        // A row counts as selected when its unboxed address id equals that of the selected
        // address; with no selected address, no row is marked.
        if (selectedAddress != null
                && ValueUtils.unboxInt(selectedAddress.getAddressid()) == ValueUtils
                        .unboxInt(item.getAddressid())) {
            selectedMark.setVisibility(View.VISIBLE);
        } else {
            selectedMark.setVisibility(View.GONE);
        }
        firstItemLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // With count 5, only position 0 shows the top label and only position 4 shows the bottom
        // divider.
        lastItemDivider.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);
    }

}
