/*
 * Holds the views of one row in the followed-landmark list and fills them from a landmark item.
 * bind shows the name's first character on a coloured square, along with the name, the address,
 * and a followed or unfollowed icon chosen from the item's flag. focusLandMark and unFocusLandMark
 * send the request for one item. They hand that item and this holder to callbacks, which update
 * the flag and the icon when the reply arrives.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.dr._find.UPLandMark;

import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.SafeJsonObject;

    class MyLandMarkListAdapter$ViewHolder extends LayoutHolder {

        final MyLandMarkListAdapter adapter;
        private TextView initialView;
        private TextView nameView;
        private TextView addressView;
        private RelativeLayout itemLayout;
        ImageView focusIcon;

        public MyLandMarkListAdapter$ViewHolder(MyLandMarkListAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;

            initialView = (TextView) findView(R.id.initial);
            nameView = (TextView) findView(R.id.name);
            addressView = (TextView) findView(R.id.address);
            itemLayout = (RelativeLayout) findView(R.id.detail_content);
            focusIcon = (ImageView) findView(R.id.focus_icon);

        }

        @Override
        protected int getLayoutId() {
            return R.layout.list_item_my_land_mark;
        }

        public void bind(final FindLandMarkListBean.Data item, final DisplayImageOptions imageOptions,int position,int length) {
            // A null item leaves the views showing whatever they held before.
            if (item == null)
                return;

            // name must be non-null and at least one character long, or substring throws.
            initialView.setText(item.name.substring(0, 1));
            // Background colour of the initial is derived from the first bytes of the name
            byte[] bytes = item.name.getBytes();
            int[] arrs = new int[3];
            for (int i = 0; i < 3 && i < bytes.length; i++) {
                if (bytes[i] != 0) {
                    // Example: byte 65 gives 65*15 = 975, and 975 % 256 = 207. Byte -28 gives -420
                    // % 256 = -164, which abs makes 164. Channels past the name's length, and
                    // channels for zero bytes, stay 0.
                    arrs[i] = Math.abs((bytes[i] * 15 % 256));
                } else {
                    continue;
                }
            }
            // An alpha of 128 makes the colour half transparent.
            initialView.setBackgroundColor(Color.argb(128, arrs[0], arrs[1],
                    arrs[2]));

            nameView.setText(item.name);
            addressView.setText(item.address);

            focusIcon
                    .setImageResource(item.isFoucs ? R.drawable.icon_focused : R.drawable.icon_focus);

            // Holders are reused across rows, so a new listener is made on each bind to tie the
            // click to the item now shown.
            itemLayout.setOnClickListener(new MyLandMarkListItemClickListener(this, item));
        }

        /**
         * Sends the full landmark details. The callback then updates this item and this holder's
         * icon.
         */
        public void focusLandMark(FindLandMarkListBean.Data landMark) {
            SafeJsonObject params = new SafeJsonObject();
            params.put("landmarkid", landMark.landmarkid);
            params.put("name", landMark.name);
            params.put("city", landMark.city);
            params.put("address", landMark.address);
            params.put("local_lng", landMark.local_lng);
            params.put("local_lat", landMark.local_lat);
            UPLandMark.getInstance().doFocusLandMark(adapter.activity, params,
                    new MyLandMarkListAdapter$ViewHolder$MyGsonCallBack_FocusLandMark(this, adapter.activity, landMark));
        }

        /**
         * Unfollow needs only the landmark id.
         */
        void unFocusLandMark(FindLandMarkListBean.Data landMark) {
            SafeJsonObject params = new SafeJsonObject();
            params.put("landmarkid", landMark.landmarkid);
            UPLandMark.getInstance().doUnFocusLandMark(adapter.activity, params,
                    new MyLandMarkListAdapter$ViewHolder$MyGsonCallBack_UnFocusLandMark(this, adapter.activity, landMark));
        }

    }
