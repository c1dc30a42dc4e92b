/*
 * Handles taps on the goods map. A tap on an empty map area hides the open info window, clears the
 * activity's selection flag and swaps the marker icon. Taps on map points of interest are not
 * consumed.
 */
package com.veltarex.hera.share.ui._me;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.veltarex.hera.share.R;

class GoodsMapClickListener implements OnMapClickListener {
    final GoodsMarkerOverlay      overlay;
    final MeHomeGoodsMapActivity activity;

    GoodsMapClickListener(GoodsMarkerOverlay overlay, MeHomeGoodsMapActivity activity) {
        this.overlay = overlay;
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        overlay.getBaiduMap().hideInfoWindow();
        overlay.activity.mapReady = false;
        // pendingLoad, as left by the overlay's latest getMarkerView call, decides whether the
        // badge view or the image view gets its icon.
        if (overlay.activity.pendingLoad) {
            overlay.activity.popupBadge
                    .setImageResource(R.drawable.ic_map_selected);
        } else {
            overlay.activity.popupImage
                    .setImageResource(R.drawable.ic_map_buy_selected);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
