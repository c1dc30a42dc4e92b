/*
 * Draws goods on a Baidu map as markers and shows an info window for the selected one. Every
 * marker view comes from one popupView owned by the activity, which is reconfigured for each item.
 * The activity's mapReady and pendingLoad fields carry selection state between getMarkerView,
 * onMarkerSelected and the map click listener. The info window view is inflated once and rebound
 * only when the selected goods changes.
 */
package com.veltarex.hera.share.ui._me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.baidu.map.MarkerMapController;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.DealGoodsListBean.DataBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.ui.views.BaseViewItemTime;

import g.api.tools.GenericTypeUtils;

class GoodsMarkerOverlay extends MarkerMapController<DataBean> {
    final MeHomeGoodsMapActivity activity;

    public GoodsMarkerOverlay(MeHomeGoodsMapActivity activity, MapView mapView, float defaultZoomLevel,
                              double centerLatitude, double centerLongitude) {
        super(mapView, defaultZoomLevel, centerLatitude, centerLongitude);
        this.activity = activity;
        // Inflated once with no parent and reused for every info window; its tag records which
        // goods it currently shows.
        this.infoView = LayoutInflater.from(activity).inflate(
                R.layout.view_map_info, null);
        getBaiduMap().setOnMapClickListener(new GoodsMapClickListener(this, activity));
    }

    private View infoView;

    @Override
    protected View getMarkerView(DataBean data, int position) {
        // Items posted by the viewed user show the badge view and hide the image view, and other
        // items do the reverse. INVISIBLE keeps the hidden view's space.
        activity.pendingLoad = data.from_uid.equals(activity.userId);
        activity.popupImage.setVisibility(activity.pendingLoad ? View.INVISIBLE
                : View.VISIBLE);
        activity.popupBadge
                .setVisibility(activity.pendingLoad ? View.VISIBLE
                        : View.INVISIBLE);
        // mapReady is true while a marker is selected, and then the selected background is
        // applied. Otherwise the backgrounds go back to the layout's.
        activity.popupBadge.setBackgroundResource(R.color.pic_placeholder);
        activity.popupImage.setBackgroundResource(0);
        if (activity.mapReady) {
            if (activity.pendingLoad) {
                activity.popupBadge
                        .setBackgroundResource(R.drawable.bg_map_selected);
            } else {
                activity.popupImage
                        .setBackgroundResource(R.drawable.bg_map_buy_selected);
            }
        }
        // The same popupView is returned for every marker, so its state reflects only the data of
        // this latest call.
        return activity.popupView;
    }

    @Override
    protected void onMarkerSelected(DataBean data) {
        activity.mapReady = true;
        bindInfoWindow(data);
        // pendingLoad here is the value left by the most recent getMarkerView call, not one
        // computed from the selected data.
        if (activity.mapReady) {
            if (activity.pendingLoad) {
                activity.popupBadge
                        .setImageResource(R.drawable.ic_map_default);
            } else {
                activity.popupImage
                        .setImageResource(R.drawable.ic_map_buy_default);
            }
        }
    }

    private void bindInfoWindow(final DataBean data) {
        // Views are rebound only when the tag differs from data.goodsid, so selecting the same
        // goods again skips reloading its image and texts.
        if (infoView.getTag() == null
                || !infoView.getTag().toString().equals(data.goodsid)) {
            infoView.setTag(data.goodsid);
            // The click listener is replaced together with the texts, so a tap on the window acts
            // on the goods it shows.
            infoView.setOnClickListener(new MePriceGoodsClickListener(this,
                    data));
            ImageView iconView = (ImageView) infoView
                    .findViewById(R.id.img);
            TextView titleView = (TextView) infoView
                    .findViewById(R.id.tv_goods_name);
            TextView priceView = (TextView) infoView
                    .findViewById(R.id.tv_price);
            BaseViewItemTime timeView = (BaseViewItemTime) infoView
                    .findViewById(R.id.tv_time);
            TextView locationView = (TextView) infoView
                    .findViewById(R.id.tv_location);
            timeView.setImageVisible(false);
            ImageLoader.getInstance().displayImage(data.photo, iconView,
                    AppDialog.getImageOptions());
            titleView.setText(data.goodsname);
            priceView.setText(data.price + "蟹仔");
            timeView.setText(GenericTypeUtils.formatTime(
                    data.publishtime, null, "yyyy-MM-dd"));
            locationView.setText(AppDialog.formatRegion(data.local_region,
                    true, true,
                    true));
        }
        // A window is shown on every call, anchored at the goods coordinates with a y offset of
        // −35 dp, e.g. −70 px at density 2.
        InfoWindow infoWindow = new InfoWindow(infoView, new LatLng(
                data.latitude, data.longitude), -GenericTypeUtils.dp2px(
                activity, 35.0F));
        getBaiduMap().showInfoWindow(infoWindow);
    }
}
