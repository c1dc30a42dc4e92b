/*
 * Shows a fixed location passed in through arguments ("lat", "lng", "region", "address", "title")
 * on a Baidu map, with a popup holding the region and address texts. onCreate reads the arguments
 * and inflates the popup view. onCreateView centres the map at zoom 18 and shows the popup at that
 * coordinate. The pause, resume and destroy callbacks forward the lifecycle to the MapView and
 * report fragment timing to Analytics.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.veltarex.analytics.Analytics;
import com.veltarex.baidu.BaiduUtils;
import com.veltarex.service.R;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class DataShowRegionMapFragment extends AbsBaseFragment {
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * -360 is kept for both coordinates when no arguments or keys are supplied; the same value is
     * then used for centring and for the popup anchor.
     */
    private double latitude = -360;
    private double longitude = -360;
    private String region;
    private String address;
    private String title;
    private View infoView;
    private TextView regionText;
    private TextView addressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            latitude = args.getDouble("lat", -360);
            longitude = args.getDouble("lng", -360);
            region = args.getString("region");
            address = args.getString("address");
            title = args.getString("title");
        }
        infoView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_map_region, null);
        regionText = (TextView) infoView.findViewById(R.id.region);
        addressText = (TextView) infoView.findViewById(R.id.street);
        // The pin drawn inside the popup is made visible here, so the marker is part of the info
        // window bitmap.
        infoView.findViewById(R.id.map_pin).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
        // mapView is null until onCreateView has run, hence the checks in each lifecycle callback.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onFragmentStart(this);
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_map_info, container, false);
        initViews(v);
        return GenericTypeUtils.wrapView(v);
    }

    private void initViews(View v) {
        TextView title = (TextView) v.findViewById(R.id.topbar_title);
        title.setText(this.title);
        v.findViewById(R.id.topbar_back).setOnClickListener(new CloseActivityClickListener(this));
        mapView = (MapView) v.findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        BaiduUtils.disableMapGestures(baiduMap);
        // Centres the map on the passed coordinates at zoom level 18.
        BaiduUtils.animateToStatus(baiduMap, 18.0F, latitude, longitude);
        baiduMap.setMyLocationEnabled(true);
        showInfoWindow(region, address, latitude, longitude);
    }

    /**
     * The popup texts are set before fromView renders infoView, because the bitmap captures the
     * view's current contents.
     */
    private void showInfoWindow(String region, String address, double lat,
            double lng) {
        regionText.setText(region);
        addressText.setText(address);
        InfoWindow infoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(infoView), new LatLng(lat,
                        lng), -GenericTypeUtils.dp2px(getActivity(), 0.0F), null);
        baiduMap.showInfoWindow(infoWindow);
    }
}
