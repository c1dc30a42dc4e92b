package com.veltarex.hera.share;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.veltarex.AppConfig;
import com.veltarex.analytics.Analytics;
import com.veltarex.baidu.BaiduUtils;
import com.veltarex.baidu.location.BDLocData;
import com.veltarex.baidu.location.LocationCallback;
import com.veltarex.baidu.location.LocationUpdater;

import g.api.app.AbsBaseApplication;

/**
 * The application: starts the app-wide services and holds the location and the flags that tell
 * one screen another has changed its data.
 */
public class App extends AbsBaseApplication {

    private static BDLocData location;
    private static BDLocData selectedLocation;

    /** Basket contents changed; BasketFragment reloads. */
    private static boolean cartChanged;
    private static boolean goodsOffShelf;
    private static boolean goodsOnShelf;
    /** One of my goods was edited; the publish list reloads. */
    private static boolean goodsUpdated;
    /** One of my goods was deleted; the publish list reloads. */
    private static boolean goodsPublished;
    private static boolean onOrderChanged;
    private static boolean overOrderChanged;
    /** The score and other common user data need loading again. */
    private static boolean userInfoDirty;
    private static boolean draftSaved;
    private static boolean meViewCreated;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this, debugMode);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        BaiduUtils.initMapSdk(this);
        Analytics.initAnalytics(this);
    }

    /**
     * Locates once; the fix is kept for getLocation and then handed to callback, if any.
     */
    public static void initLocation(Context context, final LocationCallback callback) {
        new LocationUpdater(context, new LocationCallback() {
            @Override
            public void onLocation(BDLocation l) {
                location = new BDLocData(l.getLatitude(), l.getLongitude(), l.getAddrStr(),
                        l.getProvince(), l.getCity(), l.getDistrict());
                if (callback != null) {
                    callback.onLocation(l);
                }
            }
        }).start();
    }

    /**
     * The last fix, or null before the first one.
     */
    public static BDLocData getLocation() {
        return location;
    }

    /**
     * The place the user picked on the home screen, or null.
     */
    public static BDLocData getSelectedLocation() {
        return selectedLocation;
    }

    public static void setSelectedLocation(Context context, BDLocData locData) {
        selectedLocation = locData;
    }

    public static boolean isCartChanged() {
        return cartChanged;
    }

    public static void setCartChanged(boolean changed) {
        cartChanged = changed;
    }

    public static boolean isGoodsOffShelf() {
        return goodsOffShelf;
    }

    public static void setGoodsOffShelf(boolean changed) {
        goodsOffShelf = changed;
    }

    public static boolean isGoodsOnShelf() {
        return goodsOnShelf;
    }

    public static void setGoodsOnShelf(boolean changed) {
        goodsOnShelf = changed;
    }

    public static boolean isGoodsUpdated() {
        return goodsUpdated;
    }

    public static void setGoodsUpdated(boolean changed) {
        goodsUpdated = changed;
    }

    public static boolean isGoodsPublished() {
        return goodsPublished;
    }

    public static void setGoodsPublished(boolean changed) {
        goodsPublished = changed;
    }

    public static boolean isOnOrderChanged() {
        return onOrderChanged;
    }

    public static void setOnOrderChanged(boolean changed) {
        onOrderChanged = changed;
    }

    public static boolean isOverOrderChanged() {
        return overOrderChanged;
    }

    public static void setOverOrderChanged(boolean changed) {
        overOrderChanged = changed;
    }

    /**
     * An order changed: both the unfinished and the finished order lists reload.
     */
    public static void setOrderListDirty(boolean dirty) {
        onOrderChanged = dirty;
        overOrderChanged = dirty;
    }

    public static boolean isUserInfoDirty() {
        return userInfoDirty;
    }

    public static void setUserInfoDirty(boolean dirty) {
        userInfoDirty = dirty;
    }

    /** Goods were favourited, edited or deleted: the basket showing them reloads. */
    public static void setGoodsChanged(boolean changed) {
        cartChanged = changed;
    }

    public static void setDraftSaved(boolean saved) {
        draftSaved = saved;
    }

    /** A fresh login: its score and other common data are loaded again. */
    public static void setLoggedIn(boolean in) {
        userInfoDirty = in;
    }

    public static void setMeViewCreated(boolean created) {
        meViewCreated = created;
    }
}
