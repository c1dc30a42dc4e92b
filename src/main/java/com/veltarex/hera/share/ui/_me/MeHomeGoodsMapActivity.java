/*
 * Shows goods on a Baidu map in two groups that can each be toggled, split by whether a bean's
 * from_uid equals the user id passed in the intent. onCreate reads that id and calls initViews.
 * initViews wires the title, back button and two tab views, builds the GoodsMarkerOverlay, and
 * only then calls configure to fetch the list. The success callback sorts each bean into ownGoods
 * or otherGoods, sets its coordinates and calls refreshMarkers; the tab clicks also call
 * refreshMarkers after flipping showOwnGoods or showOtherGoods. The overlay's map is paused,
 * resumed and destroyed from the matching activity lifecycle callbacks.
 */
package com.veltarex.hera.share.ui._me;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.DealGoodsListBean;
import com.veltarex.hera.share.dr._goods.DealGoodsListBean.DataBean;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;

import g.api.app.AbsBaseActivity;

import java.util.ArrayList;

/**
 * 我的主页 商品地图
 * 
 */
public class MeHomeGoodsMapActivity extends AbsBaseActivity implements View.OnClickListener {
    private GoodsMarkerOverlay mapHelper;
    private boolean showOwnGoods = true;
    private boolean showOtherGoods = true;
    private TextView ownGoodsTab;
    private TextView otherGoodsTab;
    View popupView;
    ImageView popupImage;
    ImageView popupBadge;


    String userId;
    boolean pendingLoad;
    boolean mapReady = false;
    ArrayList<DataBean> ownGoods = new ArrayList<>();
    ArrayList<DataBean> otherGoods = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be non-null before configure's request succeeds, because the success callback calls
        // userId.equals on it for every bean.
        userId = this.getIntent().getStringExtra("USER_ID");
        setContentView(R.layout.activity_request_publish_map);
        initViews();
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        UPGoods.getInstance().dealgoodslist(this, userId, true, true, new GsonCallBack<DealGoodsListBean>(this) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingDialogFragment.newInstance(), getSupportFragmentManager());
            }
            @Override
            protected void onDoSuccess(DealGoodsListBean t) {
                dismissLoading();
                for (DataBean bean : t.result) {
                    // Own goods are placed at their to_lat/to_lng and all others at
                    // local_lat/local_lng. The chosen pair is copied into latitude/longitude, so
                    // both lists carry their position in the same fields when refreshMarkers hands
                    // them to the overlay.
                    if (userId.equals(bean.from_uid)) {
                        bean.latitude = bean.to_lat;
                        bean.longitude = bean.to_lng;
                        ownGoods.add(bean);
                    } else {
                        bean.latitude = bean.local_lat;
                        bean.longitude = bean.local_lng;
                        otherGoods.add(bean);
                    }
                }
                refreshMarkers();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
        // mapHelper is assigned in initViews; the check skips the call while it is unset.
        if (mapHelper != null) {
            mapHelper.pauseMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);
        if (mapHelper != null) {
            mapHelper.resumeMap();
        }
    }

    @Override
    protected void onDestroy() {
        if (mapHelper != null) {
            mapHelper.destroyMap();
        }
        super.onDestroy();
    }


    private void initViews() {
        ((TextView) findViewById(R.id.pub_tv_title)).setText("宝贝地图");
        findViewById(R.id.pub_tv_back).setOnClickListener(new GoodsMapBackListener(this));

        popupView = LayoutInflater.from(this).inflate(R.layout.map_marker_popup, null);
        popupImage = (ImageView) popupView.findViewById(R.id.iv_map_info_image);
        popupBadge = (ImageView) popupView.findViewById(R.id.iv_map_info_image_circle);

        ownGoodsTab = (TextView) findViewById(R.id.tv_show_own_goods);
        otherGoodsTab = (TextView) findViewById(R.id.tv_show_other_goods);
        ownGoodsTab.setOnClickListener(this);
        otherGoodsTab.setOnClickListener(this);

        MapView mapView = (MapView) findViewById(R.id.mv_map);
        mapHelper = new GoodsMarkerOverlay(this, mapView, 5F, 28.70d, 104.35d);
        mapHelper.getBaiduMap().setMyLocationEnabled(true);

        // Called last because refreshMarkers, reached from the success callback, recolors
        // ownGoodsTab and otherGoodsTab and loads markers into mapHelper, and all of these are set
        // above.
        configure(false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_own_goods:
                // The tab stays unclickable until the runnable posted at the end of onClick runs
                // about 1000 ms later, so rapid taps cannot flip the flag repeatedly while markers
                // reload.
                v.setClickable(false);
                showOwnGoods = !showOwnGoods;
                refreshMarkers();
                break;
            case R.id.tv_show_other_goods:
                v.setClickable(false);
                showOtherGoods = !showOtherGoods;
                refreshMarkers();
                break;
        }

        // re-enable the clicked view after a short delay
        new Handler().postDelayed(new ViewEnableRunnable(this, v), 1000);
    }

    /**
     * Rebuilds the marker list from scratch on each call, so hiding a group drops its markers. A
     * tab gets its group color only when the group is shown and non-empty, otherwise 0xff808080.
     * For example, showOwnGoods true with three own goods and showOtherGoods false gives three
     * markers, with ownGoodsTab in 0xfffd6428 and otherGoodsTab in 0xff808080.
     */
    final void refreshMarkers() {
        ArrayList<DataBean> markers = new ArrayList<>();
        if (showOwnGoods) {
            if (ownGoods != null && ownGoods.size() > 0) {
                ownGoodsTab.setTextColor(0xfffd6428);
            } else {
                ownGoodsTab.setTextColor(0xff808080);
            }
            markers.addAll(ownGoods);
        } else {
            ownGoodsTab.setTextColor(0xff808080);
        }
        if (showOtherGoods) {
            if (otherGoods != null && otherGoods.size() > 0) {
                otherGoodsTab.setTextColor(0xff09bb07);
            } else {
                otherGoodsTab.setTextColor(0xff808080);
            }
            markers.addAll(otherGoods);
        } else {
            otherGoodsTab.setTextColor(0xff808080);
        }
        if (mapHelper != null) {
            mapHelper.startLoading(markers, true, 0);
        }
    }
}
