/*
 * Gathers static helpers used across screens: intent builders that pick a detail activity by type
 * and start it through one launcher that tolerates null, confirm dialogs, list spacer and
 * swipe-menu views, image-loader options, pull-to-refresh and load-more setup, and small text
 * formatters. Region and goods-name formatting work on plain strings. getDistance reads the last
 * fix held by App, so it returns empty text until App has located once. resolveFile prepares an
 * image for upload by decoding a downscaled copy into the cache folder.
 */
package com.veltarex.hera.share.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veltarex.baidu.BaiduUtils;
import com.veltarex.baidu.location.BDLocData;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr.bean.WebBean;
import com.veltarex.hera.share.dr.bean.WebShareBean$ShareBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailOrderActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailOverActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailPublishActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailScanActivity;
import com.veltarex.hera.share.ui._home.HomeADWebActivity;
import com.veltarex.hera.share.ui._me.MeHomeGoodsActivity;
import com.veltarex.hera.share.ui._me.OrderDetailActivity;
import com.veltarex.hera.share.ui._me.OrderFragment;
import com.veltarex.hera.share.ui._me.OrderSubExpFragment;
import com.veltarex.hera.share.ui._message.MessageChatActivity;
import com.veltarex.hera.share.ui.views.MyLoadMoreFooterView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.loadmoreview.LoadMoreListViewContainer;
import g.api.views.swipelistview.SwipeMenuItem;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's shared helpers: opening the common screens, confirm dialogs, list spacers, swipe menu
 * items, image options, refresh/load-more setup and region/distance texts.
 */
public final class AppDialog {

    /** Longest side, in pixels, of an image sent to the server. */
    private static final int UPLOAD_IMAGE_SIZE = 1280;

    /**
     * Private, so the class is only used through its static methods.
     */
    private AppDialog() {
    }

    /**
     * Intent of the detail screen of the given type, with the goods id under "GOODS_ID" and the
     * type under "goodsDetailType"; null when there is no goods id.
     */
    public static Intent getGoodsDetailIntent(Context context, GoodsDetailActivity.GoodsDetailType type,
                                              String goodsId, boolean newTask) {
        // A null or empty id gives null, which start then ignores, so openGoodsDetail does nothing
        // for it.
        if (TextUtils.isEmpty(goodsId)) {
            return null;
        }
        Class<?> cls;
        // PUBLISH, ORDER and OVER have their own screens; any other type falls back to the scan
        // screen.
        switch (type) {
            case PUBLISH:
                cls = GoodsDetailPublishActivity.class;
                break;
            case ORDER:
                cls = GoodsDetailOrderActivity.class;
                break;
            case OVER:
                cls = GoodsDetailOverActivity.class;
                break;
            default:
                cls = GoodsDetailScanActivity.class;
                break;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("goodsDetailType", type);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void openGoodsDetail(Context context, GoodsDetailActivity.GoodsDetailType type, String goodsId) {
        // newTask follows the context: a Service or the application context gets the flag, an
        // Activity does not.
        start(context, getGoodsDetailIntent(context, type, goodsId, !(context instanceof Activity)));
    }

    public static void openOrderDetail(Context context, OrderFragment.OrderType type, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_TYPE", type);
        intent.putExtra("ORDER_ID", orderId);
        start(context, intent);
    }

    public static void openUserHome(Context context, String uid) {
        Intent intent = new Intent(context, MeHomeGoodsActivity.class);
        // CLEAR_TOP closes the screens above an existing user-home screen in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("USER_ID", uid);
        start(context, intent);
    }

    public static void openExpress(Context context, String expcode, String expsn) {
        Bundle args = new Bundle();
        args.putString("expcode", expcode);
        args.putString("expsn", expsn);
        // The express fragment runs inside FragmentShellActivity, with the two codes as its
        // arguments.
        start(context, FragmentShellActivity.createIntent(context, OrderSubExpFragment.class, args));
    }

    /** Opens an outside link in the browser. */
    public static void openUrl(Context context, String url) {
        GenericTypeUtils.openUrl(context, url);
    }

    /**
     * Opens a page pushed in a message: the page bean and its share data go to the web screen that
     * reads "to_towebview_object" and "with_webshare_bean".
     */
    public static void openWebPage(Context context, WebBean page, WebShareBean$ShareBean share) {
        Intent intent = new Intent(context, HomeADWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("web_view", "from_meassage_chat");
        intent.putExtra("to_towebview_object", page);
        intent.putExtra("with_webshare_bean", share);
        start(context, intent);
    }

    /**
     * Opens the conversation with a user. func, goodsid and orderid tell what the chat is about
     * (the header bar of the chat shows it); they may be null.
     */
    public static void startChat(Context context, String uid, String uname, String uheader,
                                 String func, String goodsid, String orderid) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra(MessageChatActivity.EXTRA_UID, uid);
        intent.putExtra(MessageChatActivity.EXTRA_UNAME, uname);
        intent.putExtra(MessageChatActivity.EXTRA_UHEADER, uheader);
        intent.putExtra(MessageChatActivity.EXTRA_FUNC, func);
        intent.putExtra(MessageChatActivity.EXTRA_GOODSID, goodsid);
        intent.putExtra(MessageChatActivity.EXTRA_ORDERID, orderid);
        start(context, intent);
    }

    /**
     * Every opener goes through here; a null context or intent is skipped without an error.
     */
    private static void start(Context context, Intent intent) {
        if (context != null && intent != null) {
            context.startActivity(intent);
        }
    }

    public static void showNotSupported(Context context) {
        GenericTypeUtils.showToast(context, "暂不支持该功能");
    }

    public static void showConfirmDialog(Fragment target, FragmentActivity activity, int requestCode, String message) {
        showConfirmDialog(target, activity, requestCode, message, "确定", "取消");
    }

    /**
     * Confirm dialog whose buttons report requestCode to the target fragment, or, when target is
     * null, to the activity.
     */
    public static void showConfirmDialog(Fragment target, FragmentActivity activity, int requestCode,
                                         String message, String positive, String negative) {
        // Without a target, the activity supplies both the context and the fragment manager.
        Context context = target != null ? target.getActivity() : activity;
        FragmentManager fm = target != null ? target.getFragmentManager() : activity.getSupportFragmentManager();
        SimpleDialogFragment.createBuilder(context, fm).setMessage(message).setCancelable(true)
                .setCancelableOnTouchOutside(true).setTargetFragment(target, requestCode)
                .setPositiveButtonText(positive).setNegativeButtonText(negative).show();
    }

    /**
     * A plain view of the given colour and height for list headers, footers and rows.
     */
    public static View createSpaceView(Context context, int color, int height, boolean clickable, boolean focusable) {
        View view = new View(context);
        // AbsListView.LayoutParams is the params type that list views expect for their child
        // views, headers and footers.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setBackgroundColor(color);
        view.setClickable(clickable);
        view.setFocusable(focusable);
        return view;
    }

    public static SwipeMenuItem createMenuItem(Context context, String title, int color) {
        SwipeMenuItem item = new SwipeMenuItem(context);
        item.setBackground(new ColorDrawable(color));
        // 70 dp is converted to pixels for the device, e.g. 140 px at a density of 2.
        item.setWidth(GenericTypeUtils.dp2px(context, 70));
        item.setTitle(title);
        item.setTitleSize(15);
        item.setTitleColor(Color.WHITE);
        return item;
    }

    public static DisplayImageOptions getImageOptions() {
        return ServiceUtil.buildDisplayOptions(R.drawable.default_img, null, true);
    }

    public static DisplayImageOptions getRoundedImageOptions(int radius) {
        // radius goes to RoundedBitmapDisplayer, which rounds the corners of the shown bitmap.
        return ServiceUtil.buildDisplayOptions(R.drawable.default_img, new RoundedBitmapDisplayer(radius), true);
    }

    public static void initRefreshLayout(MyPTRRefreshLayout layout, Object host) {
        layout.initHeader();
    }

    public static void initLoadMoreContainer(LoadMoreListViewContainer container) {
        MyLoadMoreFooterView footer = new MyLoadMoreFooterView(container.getContext());
        // The footer is both the view and the UI handler, so the same view shows the load-more
        // states the container reports.
        container.setLoadMoreView(footer);
        container.setLoadMoreUIHandler(footer);
    }

    /**
     * Shows a failed refresh: the message in the layout's error state, and the refresh ended.
     */
    public static void showRefreshError(MyPTRRefreshLayout layout, String message, String hint) {
        // The message is set before switching to the error state so that the state has it to show;
        // refreshComplete then ends the pull.
        layout.setResultOtherError(message);
        layout.setResultState(MyPTRRefreshLayout.STATE_OTHER_ERROR);
        layout.refreshComplete();
    }

    /**
     * The parts of a "province,city,district" region that are asked for, joined by spaces.
     */
    public static String formatRegion(String region, boolean province, boolean city, boolean district) {
        if (region == null) {
            return "";
        }
        // split drops trailing empty parts, and parts past the third are never read because wanted
        // has only three slots.
        String[] parts = region.split(",");
        boolean[] wanted = {province, city, district};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length && i < wanted.length; i++) {
            // Unwanted and empty parts are skipped, e.g. "A,,C" with all three flags gives "A C",
            // and "A,B,C" with only city and district gives "B C".
            if (wanted[i] && parts[i].length() > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Distance from the current location to the point, e.g. "850m" or "3.2km"; empty when the
     * location is unknown.
     */
    public static String getDistance(double lat, double lng) {
        BDLocData here = App.getLocation();
        // A point at exactly 0,0 is taken as having no coordinates, so it also gives an empty
        // text.
        if (here == null || (lat == 0 && lng == 0)) {
            return "";
        }
        // Longitude comes before latitude in this call, for both points.
        double meters = BaiduUtils.distanceMeters(here.longitude, here.latitude, lng, lat);
        // Under 1000 m the metres are rounded, e.g. 849.6 gives "850m"; otherwise one decimal of
        // kilometres is shown, e.g. 3240 gives "3.2km".
        return meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000);
    }

    /**
     * Goods title preceded by its love-donation and condition badges.
     */
    public static void setGoodsName(TextView view, String name, String newlevel, boolean isfree) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (isfree) {
            // The donation badge comes first, then the condition badge, then the name, each badge
            // followed by a space.
            appendBadge(sb, "[爱心捐]", 0xFFFD6428);
        }
        if (!TextUtils.isEmpty(newlevel)) {
            appendBadge(sb, "[" + newlevel + "]", 0xFF3FA9F5);
        }
        if (name != null) {
            sb.append(name);
        }
        view.setText(sb);
    }

    private static void appendBadge(SpannableStringBuilder sb, String badge, int color) {
        int start = sb.length();
        sb.append(badge);
        // The colour span covers only the badge; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // afterwards, such as the space and the name, uncoloured.
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(' ');
    }

    /**
     * A local image scaled down to at most UPLOAD_IMAGE_SIZE pixels on its longest side and saved
     * as JPEG in the cache folder; the original file when it can't be decoded.
     */
    public static File resolveFile(Context context, String path) {
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // The sample size doubles until the longest side fits. For example, a 4000 px side gives
        // 2000 at 2 and 1000 at 4, so it stops at 4. If the size can't be read, longest is not
        // positive and the loop never runs.
        while (longest / options.inSampleSize > UPLOAD_IMAGE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap means the file could not be decoded, so the original file is returned
        // unchanged.
        if (bitmap == null) {
            return source;
        }
        // The cache name comes from the source file name, so a later image with the same name
        // overwrites this file.
        File target = new File(context.getCacheDir(), "upload_" + source.getName() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                // The copy is written as JPEG at quality 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                // The inner finally closes the stream even when compress throws.
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write also falls back to the original file.
            return source;
        } finally {
            // The bitmap is recycled whether or not the write succeeded, since only a file is
            // returned.
            bitmap.recycle();
        }
        return target;
    }
}
