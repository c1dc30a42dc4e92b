/*
 * Static helpers for the cached login and common user data, the login and login-refresh flows, and
 * image loading options. Login data is stored under one DataCache key with the time it was saved;
 * validity compares that time against its lifetime. loginWithEvent posts SUCC, WAIT or FAIL on a
 * GEvent depending on whether the cache is valid, can be refreshed, or is missing. The two nested
 * callbacks save refreshed login data and common data as responses arrive.
 */
package com.veltarex.service.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.dr._mobile.UPMobile;
import com.veltarex.service.dr._my.InfoCommonBean;
import com.veltarex.service.dr._my.InfoCommonBean.ResultBean;
import com.veltarex.service.ui.LoginActivity;
import com.veltarex.service.ui.LoginFragment;
import com.veltarex.service.ui.PersonalLoveInfoFragment;

import g.api.app.FragmentShellActivity;
import g.api.tools.cache.DataCache;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GEventStatus;
import g.api.tools.ghttp.HttpCallback;

import java.util.Calendar;

public class ServiceUtil {

    public static void saveLoginData(Context contxt, LoginResultBean bean) {
        if (contxt == null || bean == null) {
            return;
        }
        DataCache mgr = DataCache.get(contxt);
        // Stamping the save time here is what isLoginValid later measures against timelife.
        bean.timelogin = Calendar.getInstance().getTimeInMillis();
        mgr.put("USER_LOGIN_DATA", bean);
    }

    public static void clearLoginData(Context contxt) {
        if (contxt == null) {
            return;
        }
        DataCache mgr = DataCache.get(contxt);
        mgr.remove("USER_LOGIN_DATA");
    }

    /**
     * Never returns null: with nothing cached, an empty bean is returned, so callers cannot tell
     * "not logged in" from this alone.
     */
    public static LoginResultBean getLoginData(Context contxt) {
        LoginResultBean bean = readLoginData(contxt);
        if (bean == null) {
            bean = new LoginResultBean();
        }
        return bean;
    }

    private static LoginResultBean readLoginData(Context contxt) {
        if (contxt == null) {
            return null;
        }
        DataCache mgr = DataCache.get(contxt);
        // The cast assumes this key only ever holds a LoginResultBean, which saveLoginData
        // ensures.
        LoginResultBean bean = (LoginResultBean) mgr
                .getAsObject("USER_LOGIN_DATA");
        return bean;
    }
    
    /**
     * True only when login data is cached, even if it has expired.
     */
    public static boolean hasLoginData(Context contxt) {
        LoginResultBean data = readLoginData(contxt);
        if (data != null) {
            return true;
        }
        return false;
    }

    private static boolean isLoginValid(Context contxt) {
        if (contxt == null) {
            return false;
        }

        boolean flag = false;
        LoginResultBean bean = readLoginData(contxt);
        if (bean != null) {
            // timelife is given in seconds
            if (Calendar.getInstance().getTimeInMillis() - bean.timelogin < 1000L * bean.timelife) {
                flag = true;
            }
        }
        return flag;
    }

    public static void saveCommonData(Context contxt, ResultBean bean) {
        if (contxt == null || bean == null) {
            return;
        }
        DataCache mgr = DataCache.get(contxt);
        mgr.put("USER_COMMON_DATA", bean);
    }

    public static void clearCommonData(Context contxt) {
        if (contxt == null) {
            return;
        }
        DataCache mgr = DataCache.get(contxt);
        mgr.remove("USER_COMMON_DATA");
    }

    private static ResultBean readCommonData(Context contxt) {
        if (contxt == null) {
            return null;
        }
        DataCache mgr = DataCache.get(contxt);
        ResultBean bean = (ResultBean) mgr
                .getAsObject("USER_COMMON_DATA");
        return bean;
    }

    /**
     * True only when common data is cached; getCommonData below substitutes an empty bean when it
     * is not.
     */
    public static boolean hasCommonData(Context contxt) {
        ResultBean data = readCommonData(contxt);
        if (data != null) {
            return true;
        }
        return false;
    }

    public static ResultBean getCommonData(Context contxt) {
        ResultBean bean = readCommonData(contxt);
        if (bean == null) {
            bean = new ResultBean();
        }
        return bean;
    }

    /**
     * Returns the cached login state; when none is cached, the login page is opened as a side
     * effect and false is returned.
     */
    public static boolean ensureLoggedIn(final Context context) {
        boolean loginState = hasLoginData(context);
        if (!loginState) {
            startLogin(context);
        }
        return loginState;
    }

    /**
     * 带事件的登陆
     */
    public static boolean loginWithEvent(final Context context,
            final GEvent event) {
        // Returns true only when a cached login is still within its lifetime; refresh and
        // login-page paths report later through the event.
        boolean isLogin = false;
        if (hasLoginData(context)) {
            if (isLoginValid(context)) {
                event.postWithType(GEventStatus.SUCC);
                isLogin = true;
            } else {
                // WAIT is posted before the refresh starts and again from onStart.
                event.postWithType(GEventStatus.WAIT);
                refreshLogin(context, new AutoLoginGsonCallBack(context) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        event.postWithType(GEventStatus.WAIT);
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean t) {
                        super.onDoSuccess(t);
                        event.postWithType(GEventStatus.SUCC);
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        super.onFailure(strMsg);
                        event.postWithType(GEventStatus.FAIL);
                    }
                });
            }
        } else {
            // The event travels to the login page in the bundle, so the login screen can post its
            // outcome.
            openLoginPage(context, event);
        }
        return isLogin;

    }

    /**
     * Opens the login page without an event, so no one is told of its result.
     */
    public static void startLogin(Context mContext) {
        openLoginPage(mContext, null);
    }

    public static void openLoginPage(Context mContext, GEvent event) {
        Bundle bundle = new Bundle();
        if (event != null)
            bundle.putSerializable("EVENT", event);
        // No activity is started or animated when the intent comes back null.
        Intent intent = LoginActivity.createIntent2(mContext, LoginFragment.class, bundle);
        if (intent != null) {
            mContext.startActivity(intent);
            if (mContext instanceof Activity) {
                ((Activity) mContext).overridePendingTransition(
                        R.anim.slide_in_from_right, R.anim.no_anim);
            }
        }
    }

    /**
     * Uses the fragment constructor, so a loading dialog is shown and the fragment's activity is
     * finished after a successful refresh.
     */
    public static void autoLogin(Fragment fragment) {
        refreshLogin(fragment.getActivity(), new AutoLoginGsonCallBack(
                fragment));
    }

    public static void refreshLogin(Context context,
            AutoLoginGsonCallBack callBack) {
        // Nothing is sent when no login data is cached, so the callback is never called in that
        // case.
        if (hasLoginData(context)) {
            LoginResultBean msdata = getLoginData(context);
            UPMember.getInstance().loginrefresh(msdata.utoken,
                    msdata.reftoken, callBack);
        }
    }

    public static void displayImage2(ImageView img, String imageUrl,
            int roundPixels, boolean cache) {
        if (imageUrl != null) {
            // The placeholder is fully transparent, and URLs ending in ".png" get ARGB_8888 to
            // keep alpha, while others use RGB_565; a null URL leaves the view untouched.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(new ColorDrawable(0x00000000))
                    .showImageOnFail(R.drawable.default_avatar)
                    .cacheInMemory(cache).cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(roundPixels))
                    .bitmapConfig(
                            imageUrl.endsWith(".png") ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(imageUrl, img, options);
        }
    }

    public static String formatRegion(String regionID) {
        if (regionID == null) {
            return null;
        }
        String regionName = regionID;
        // "a,b,c" becomes "a b c"; any other number of parts, such as "a,b", is returned
        // unchanged.
        String[] ids = regionID.split(",");
        if (ids.length == 3) {
            regionName = String.format("%s %s %s", ids[0], ids[1], ids[2]);
        }
        return regionName;
    }
    
    /**
     * Removes the administrative suffixes listed below.
     */
    public static String shortenRegionName(String region) {
        if (region == null) {
            return null;
        }
        
        region = region.replaceAll("省", "");
        region = region.replaceAll("市", "");
        region = region.replaceAll("自治区", "");
        region = region.replaceAll("特别行政区", "");
        // After the suffixes are removed, a name of four or more characters is cut to its first
        // two, while a three-character name is kept whole.
        if (region.length() >= 4) {
            region = region.substring(0, 2);
        }
        
        return region;
    }

    public static void openPersonalInfo(Context context, String userid) {
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", userid);
        Intent i = FragmentShellActivity.createIntent(context,
                PersonalLoveInfoFragment.class, bundle);
        // Nothing is started when the shell returns no intent.
        if (i != null) {
            context.startActivity(i);
        }
    }

    public static DisplayImageOptions buildDisplayOptions(int defaultImgId,
            BitmapDisplayer displayer, boolean isCache) {
        // Uses RGB_565, so images that need transparency should use the alpha variant.
        return buildDisplayOptionsWithAlpha(defaultImgId, displayer, isCache,
                false);
    }

    public static DisplayImageOptions buildDisplayOptionsWithAlpha(
            int defaultImgId, BitmapDisplayer displayer, boolean isCache,
            boolean hasAlpha) {
        DisplayImageOptions.Builder dn = new DisplayImageOptions.Builder();
        // -1 means no placeholder; any other id is used for loading, failure and empty URI.
        if (defaultImgId != -1) {
            dn.showImageOnLoading(defaultImgId);
            dn.showImageOnFail(defaultImgId);
            dn.showImageForEmptyUri(defaultImgId);
        }
        dn.cacheInMemory(isCache).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(hasAlpha ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        if (displayer != null) {
            dn.displayer(displayer);
        }
        return dn.build();
    }

    /**
     * Login-refresh callback that saves the new login data on success. With a fragment it also
     * shows a loading dialog and finishes the fragment's activity on success; holdCallBack carries
     * a request to be resent by callers such as BaseBean.
     */
    public static class AutoLoginGsonCallBack extends
            GsonCallBack<JsonElementBean> {

        private Fragment fragment;
        /**
         * The original request callback, kept so a caller's success override can resend it after
         * refresh.
         */
        protected HttpCallback holdCallBack;

        public AutoLoginGsonCallBack(Fragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }

        public AutoLoginGsonCallBack(Context context) {
            // Without a fragment, no loading dialog is shown and no activity is finished.
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (fragment != null) {
                showLoading(LoadingDialogFragment.newInstanceWithMessage("正在更新数据"),
                        fragment.getFragmentManager());
            }
        }

        @Override
        protected void onDoSuccess(JsonElementBean t) {

            dismissLoading();
            // The raw result is parsed into a login bean, and the save stamps its login time.
            LoginResultBean loginResult = new Gson().fromJson(t.result,
                    LoginResultBean.class);
            ServiceUtil.saveLoginData(context, loginResult);
            // The device is registered again once the refreshed login data is saved.
            UPMobile.getInstance().device_register(context, null);
            App.setUserInfoDirty(true);
            // The activity is finished only when the fragment is still attached to one.
            if (fragment != null && fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }

        public HttpCallback getHoldCallBack() {
            return holdCallBack;
        }

        public void setHoldCallBack(HttpCallback holdCallBack) {
            this.holdCallBack = holdCallBack;
        }

    }

    /**
     * Callback that caches the common user info from a successful response and clears the dirty
     * flag.
     */
    public static class CommonGsonCallBack extends GsonCallBack<InfoCommonBean> {

        public CommonGsonCallBack(Context context) {
            super(context);
        }

        @Override
        protected void onDoSuccess(InfoCommonBean t) {
            // A null result leaves both the cache and the dirty flag unchanged.
            if (t.result != null) {
                ServiceUtil.saveCommonData(this.context, t.result);
                App.setUserInfoDirty(false);
            }
        }
    }

}
