/*
 * Lets the user pick a location by moving the map under a pin fixed at the middle of the map area,
 * then shows the reverse-geocoded address for that spot in an info window. onCreate reads optional
 * "lat", "lng" and "isloc" arguments and computes the screen centre. initViews then wires the map,
 * the geocoder and a location lookup. Each drawn frame converts that screen point to centerLatLng.
 * When a map move finishes, startGeoTask launches a CountdownTask unless the searching flag is
 * already set, and onGetReverseGeoCodeResult later fills the popup anchored at centerLatLng.
 * addressFound ties the pin-lift animation to the next map move after an address was shown.
 */
package com.veltarex.service.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapDrawFrameCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.veltarex.analytics.Analytics;
import com.veltarex.baidu.BaiduUtils;
import com.veltarex.baidu.location.LocationUpdater;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.R;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Implements the frame callback to keep centerLatLng current, and the geocoder listener to receive
 * address lookups.
 */
public class DataSelectRegionMapFragment extends AbsBaseFragment implements
        OnMapDrawFrameCallback, OnGetGeoCoderResultListener {

    private MapView mapView;
    BaiduMap baiduMap;
    MapStatus mapStatus;

    /**
     * Pixel centre of the area below the status bar and a 45dp top bar. For example, on a
     * 1080x1920 screen with a 72px status bar and dp_45 resolving to 135px, height is 1920-72-135
     * = 1713, giving (540, 856).
     */
    private Point screenCenter;
    /**
     * Rewritten on every drawn frame and used as the anchor of the address info window; it stays
     * null until the projection first becomes available.
     */
    LatLng centerLatLng;

    GeoCoder geoCoder;
    ReverseGeoCodeResult geoResult;
    /**
     * Holds at most one task, because startGeoTask cancels and replaces any previous one.
     */
    private CountdownTask geoTask;

    /**
     * Gate for startGeoTask: while it is true, new geocode requests are dropped. The shown code
     * only ever sets it to true.
     */
    boolean searching;
    /**
     * Becomes true after a successful reverse geocode and is cleared at the start of the next map
     * move, so the pin lifts once per shown address.
     */
    boolean addressFound = false;

    private View infoView;
    private TextView regionText;
    private TextView streetText;

    int mapPadding = 10;
    private TranslateAnimation pinUpAnimation;
    TranslateAnimation pinDownAnimation;

    /**
     * Lifts the pin when the user starts moving the map after an address was shown, and requests a
     * new lookup when the movement ends.
     */
    private OnMapStatusChangeListener statusChangeListener = new OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus status) {
            // Status changes without a target are ignored, leaving addressFound as it was.
            if (status.target == null) {
                return;
            }
            if (addressFound) {
                addressFound = false;
                animatePin(status);
            }
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // Called after every finished move; startGeoTask itself filters out requests made
            // while a search is still running.
            startGeoTask();
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
        }
    };

    private ImageView pinImage;

    // -360 marks a coordinate that was not passed in
    double initLat = -360;
    double initLng = -360;
    boolean locateOnStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or missing keys keep the -360 markers and false.
        Bundle args = getArguments();
        if (args != null) {
            initLat = args.getDouble("lat", -360);
            initLng = args.getDouble("lng", -360);
            locateOnStart = args.getBoolean("isloc", false);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        height -= GenericTypeUtils.getStatusBarHeight(getActivity());
        height -= (int) getResources().getDimension(R.dimen.dp_45);
        screenCenter = new Point(width / 2, height / 2);
        // Inflated once with no parent; every info window renders this same view to a bitmap, so
        // its texts must be set before each fromView call.
        infoView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_map_region, null);
        regionText = (TextView) infoView.findViewById(R.id.region);
        streetText = (TextView) infoView.findViewById(R.id.street);
        mRegionDao = new DaoHelper(getActivity()).getDao(DataType.REGION);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
        // mapView is still null if the fragment pauses or resumes before onCreateView has run.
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
        // Releases the geocoder together with the map so no further results are delivered.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_map, container, false);
        initViews(v);
        return GenericTypeUtils.wrapView(v);
    }

    private void initViews(View v) {
        TextView title = (TextView) v.findViewById(R.id.topbar_title);
        title.setText("选择地址");
        v.findViewById(R.id.topbar_back).setOnClickListener(new CloseMapClickListener(this));
        TextView ok = (TextView) v.findViewById(R.id.topbar_right);
        ok.setText("确定");
        ok.setTextColor(GenericTypeUtils.createColorStateList(
                0xFF09BB07, 0xFF000000, 0xFF000000, 0xFF09BB07));
        ok.setOnClickListener(new RegionConfirmClickListener(this));
        pinImage = (ImageView) v.findViewById(R.id.map_pin);
        initAnimations(pinImage);
        mapView = (MapView) v.findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        BaiduUtils.disableMapGestures(baiduMap);
        // Requests zoom level 18 with the -360 marker for both coordinates and keeps the returned
        // status in mapStatus.
        mapStatus = BaiduUtils.animateToStatus(baiduMap, 18.0F,
                -360.0, -360.0);
        baiduMap.setOnMapDrawFrameCallback(this);
        baiduMap.setOnMapStatusChangeListener(statusChangeListener);
        baiduMap.setMyLocationEnabled(true);
        // If the view is recreated, the earlier geocoder is destroyed first so only one instance
        // delivers results to this fragment.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        startLocation();
    }

    private void startLocation() {
        LoadingDialogFragment loading = LoadingDialogFragment
                .newInstanceWithMessage("正在定位");
        // The "locating" dialog is shown only when either coordinate argument is missing. It is
        // handed to MapLocationCallback either way.
        if (initLat == -360 || initLng == -360) {
            loading.showDialog(getFragmentManager());
        }
        LocationUpdater loc = new LocationUpdater(getActivity(),
                new MapLocationCallback(this, loading));
        loc.start();
    }

    @Override
    public void onMapDrawFrame(GL10 arg0, MapStatus status) {
        Projection proj = baiduMap.getProjection();
        // Before the map is ready there is no projection; the frame is then skipped and
        // centerLatLng keeps its previous value.
        if (baiduMap.getProjection() != null) {
            centerLatLng = proj.fromScreenLocation(screenCenter);
        }
    }

    final void startGeoTask() {
        if (!searching) {
            searching = true;
            // Any earlier task is cancelled before a new one is created, so only the latest lookup
            // runs.
            if (geoTask != null) {
                geoTask.cancel(true);
                geoTask = null;
            }
            geoTask = new CountdownTask(this);
            geoTask.execute();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
        // do nothing
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
        // The result can arrive after the fragment is detached, and both the toast and dp2px need
        // an activity.
        if (getActivity() == null) {
            return;
        }
        // A null result or any error code shows a "no result found" toast and leaves addressFound
        // and geoResult unchanged.
        if (res != null && res.error == ERRORNO.NO_ERROR) {
            addressFound = true;
            geoResult = res;
            AddressComponent comp = res.getAddressDetail();
            // The first line reads province,city,district separated by commas; the second line
            // concatenates street and street number without a separator.
            regionText.setText(comp.province + "," + comp.city + ","
                    + comp.district);
            streetText.setText(comp.street + comp.streetNumber);
            // The popup is anchored at the current map centre and lifted by 32dp, converted to
            // pixels, so it sits above the pin.
            InfoWindow infoWindow = new InfoWindow(
                    BitmapDescriptorFactory.fromView(infoView), centerLatLng,
                    -GenericTypeUtils.dp2px(getActivity(), 32.0F), null);
            baiduMap.showInfoWindow(infoWindow);
        } else {
            GenericTypeUtils.showToast(getActivity(), "抱歉，未能找到结果");
        }
    }

    void animatePin(MapStatus status) {
        pinImage.startAnimation(pinUpAnimation);
    }

    final boolean isAttached() {
        return getActivity() != null;
    }

    private void initAnimations(View targetView) {
        // Lift height is 25dp in pixels. At a density of 3 that is 75px: the up animation moves
        // the pin from 0 to -75 over 300ms and fillAfter keeps it raised, and the down animation
        // returns it from -75 to 0.
        int distance = GenericTypeUtils.dp2px(targetView.getContext(), 25.0F);
        pinUpAnimation = new TranslateAnimation(0, 0, 0, -distance);
        pinUpAnimation.setDuration(300);
        pinUpAnimation.setFillAfter(true);

        pinDownAnimation = new TranslateAnimation(0, 0, -distance, 0);
        pinDownAnimation.setDuration(300);
        pinDownAnimation.setFillAfter(true);
        // After the pin rises, a RestartAnimationListener takes over; after it lands, a
        // ReverseGeoCodeAnimationListener takes over.
        pinUpAnimation.setAnimationListener(new RestartAnimationListener(this,
                targetView));
        pinDownAnimation
                .setAnimationListener(new ReverseGeoCodeAnimationListener(
                        this));
    }

    /**
     * Region DAO keyed by String, created in onCreate.
     */
    AbstractDao<RegionResultBean, String> mRegionDao;
}
