/*
 * Holds the views of one search result row and binds a landmark to them: the name's first
 * character on a tinted square, the name, the address, and a focus icon whose click goes to
 * SearchLandMarkListItemClickListener. focusLandMark and unfocusLandMark send the server request
 * for a given item and pass this holder to the reply callbacks, which then update the item and
 * this holder's icon.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.dr._find.UPLandMark;

import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.SafeJsonObject;

class SearchLandMarkListAdapter$ViewHolder extends LayoutHolder {

    private TextView initialText;
    private TextView nameText;
    private TextView addressText;
    ImageView focusIcon;

    /**
     * Gives access to the activity, which is used as the context for requests and toasts, and is
     * notified by the reply callbacks.
     */
    final SearchLandMarkListAdapter adapter;

    public SearchLandMarkListAdapter$ViewHolder(SearchLandMarkListAdapter _adapter, Context context) {
        super(context);
        this.adapter = _adapter;

        initialText = (TextView) findView(R.id.search_landmark_item_icon_text);
        nameText = (TextView) findView(R.id.search_landmark_item_name);
        addressText = (TextView) findView(R.id.search_landmark_item_address);
        focusIcon = (ImageView) findView(R.id.search_landmark_item_focus_icon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_search_landmark_list_item;
    }

    public void bindData(FindLandMarkListBean.Data data, DisplayImageOptions imageOptions, int index, int count) {
        if (data == null) {
            return;
        }

        // Requires a non-null, non-empty name, because substring(0, 1) throws on an empty string.
        initialText.setText(data.name.substring(0, 1));

        // background colour derived from the first bytes of the name
        byte[] arr = data.name.getBytes();
        // Bytes use the platform default charset, and each of the first three bytes becomes a
        // channel as abs(b * 15 % 256). For example, byte 65 gives 975 % 256 = 207. Missing bytes
        // leave a channel at 0, so a one-byte name is tinted in red only.
        int[] c_arr = new int[3];
        for (int i = 0; i < 3 && i < arr.length; i++) {
            c_arr[i] = Math.abs(arr[i] * 15 % 256);
            if (arr[i] == 0) {
            }
        }
        initialText.setBackgroundColor(Color.argb(128, c_arr[0], c_arr[1], c_arr[2]));

        nameText.setText(data.name);
        addressText.setText(data.address);
        focusIcon.setImageResource(
                data.isFoucs ? R.drawable.find_icon_focus : R.drawable.find_icon_unfocus);
        // A new listener is attached on every bind, so a recycled row acts on the item it shows
        // now.
        focusIcon.setOnClickListener(new SearchLandMarkListItemClickListener(this, data));

    }

    public void focusLandMark(final FindLandMarkListBean.Data data) {
        SafeJsonObject args = new SafeJsonObject();
        args.put("landmarkid", data.landmarkid);
        args.put("name", data.name);
        args.put("city", data.city);
        args.put("address", data.address);
        args.put("local_lng", data.local_lng);
        args.put("local_lat", data.local_lat);
        UPLandMark.getInstance().doFocusLandMark(adapter.activity, args,
                new SearchLandMarkListAdapter$ViewHolder$MyGsonCallBack_FocusLandMark(this, adapter.activity, data));
    }

    void unfocusLandMark(final FindLandMarkListBean.Data data) {
        SafeJsonObject args = new SafeJsonObject();
        args.put("landmarkid", data.landmarkid);
        UPLandMark.getInstance().doUnFocusLandMark(adapter.activity, args,
                new SearchLandMarkListAdapter$ViewHolder$MyGsonCallBack_UnFocusLandMark(this, adapter.activity, data));
    }

}
