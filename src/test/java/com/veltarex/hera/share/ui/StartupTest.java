/*
 * Robolectric tests of what happens from launch onwards: the logo and guide screens, and the
 * startup work that caches server data and fills the local dictionaries. They also cover the main
 * screen's tabs and back key, the update dialog, and where push notification clicks and WeChat
 * requests lead. Each test drives activities through the AppTestBase helpers, which idle the
 * paused main looper and wait in real time for server replies. Screens are checked by their
 * visible text, gathered by texts and listTexts.
 */
package com.veltarex.hera.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui._basket.BasketFragment;
import com.veltarex.hera.share.ui._basket.GoodsDetailScanActivity;
import com.veltarex.hera.share.ui._find.FindFragment;
import com.veltarex.hera.share.ui._home.HomeADWebActivity;
import com.veltarex.hera.share.ui._home.HomeFragment;
import com.veltarex.hera.share.ui._me.MeFragment;
import com.veltarex.hera.share.ui._me.OrderDetailActivity;
import com.veltarex.hera.share.ui._message.MessageFragment;
import com.veltarex.hera.share.wxapi.WXEntryActivity;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._data.ShareUrlBean;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.bean.ExtendedParameterListBean;
import com.veltarex.service.ui.LoginActivity;
import com.veltarex.service.util.DaoHelper;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import g.api.tools.cache.DataCache;
import g.api.tools.storage.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class StartupTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsGuideThenMain() {
        // Unlike startMain, this stores no app_version, and the guide that follows shows the
        // launch is taken as a first run; 3100 ms of idling matches startMain's wait for the logo
        // screen.
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        idleFor(3100);
        assertTrue(logo.isFinishing());
        Activity guide = follow(logo);
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Of the three guide pages, only the last shows the start button, so none shows on the
        // first page.
        assertNull(visibleStartButton(pager));
        // Jumping without animation and idling once lets page 2 be built before the button is
        // looked for.
        pager.setCurrentItem(2, false);
        idleFor(0);
        View start = visibleStartButton(pager);
        assertEquals("立即体验", ((TextView) start).getText().toString());
        start.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class, follow(guide).getClass());

        // A second launch in the same process goes straight to MainActivity, so the guide appears
        // only once.
        Activity second = Robolectric.buildActivity(LogoActivity.class).setup().get();
        idleFor(3100);
        assertEquals(MainActivity.class, follow(second).getClass());
    }

    @Test
    public void splashCachesParamsLocatesRegistersPushAndLoadsDictionaries() {
        // A network fix is put in place before startup, so the location the app records can be
        // checked below.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Logging in first, through a plain activity, means the startup work runs with login data
        // already stored.
        login(Robolectric.buildActivity(Activity.class).setup().get(), "13800000001", "abc123");

        startMain();
        // runService fails unless startup started MobileDataService, and runs it until it stops
        // itself; the share urls are then awaited in real time.
        runService(MobileDataService.class);
        waitFor("share urls", () -> DataCache.get(app).getAsObject("SHARE_URL_DATA") != null);

        ExtendedParameterListBean.ResultBean params =
                (ExtendedParameterListBean.ResultBean) DataCache.get(app).getAsObject("extended_param_dis");
        // Expected values are read from the seed resource rather than written out, so they follow
        // any change to it.
        JsonObject seedData = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject config = seedData.getAsJsonObject("paramsconfig");
        assertEquals(config.getAsJsonArray("discoveryconfig").size(), params.discoveryconfig.size());
        assertEquals(config.getAsJsonObject("goodsconfig").get("goods_scoremax").getAsString(), params.goodsconfig.goods_scoremax);
        assertEquals(30.2741, App.getLocation().latitude, 1e-6);
        // The push channel id saved in the bindcache preferences must equal what the server
        // reports for 1001, which shows the app sent it there.
        String channel = app.getSharedPreferences("bindcache", Context.MODE_PRIVATE).getString("channel_id", null);
        assertNotNull(channel);
        assertEquals(channel, server.deviceOf("1001"));
        DaoHelper dao = new DaoHelper(app);
        assertEquals(seedData.getAsJsonArray("express").size(), DaoHelper.count(dao.getDao(DataType.EXPRESS)));
        assertEquals(seedData.getAsJsonArray("interests").size(), DaoHelper.count(dao.getDao(DataType.INTEREST)));
        // The stored REGION version must equal the seed's, so the region data was loaded at that
        // version.
        assertEquals(seedData.getAsJsonObject("dataversions").get("REGION").getAsString(),
                new PreferenceHelper(app).getString("REGION_version_value", null));
        ShareUrlBean.ResultBean urls = (ShareUrlBean.ResultBean) DataCache.get(app).getAsObject("SHARE_URL_DATA");
        assertTrue(urls.help.url, urls.help.url.endsWith("share?p=help"));
    }

    @Test
    public void mainTabsShowTheirScreensAndAskLoginForMessagesAndBasket() {
        MainActivity main = startMain();
        // Waits until the tab content holds the first string and no longer holds the second.
        waitFor("home feed", () -> {
            String home = texts(main.findViewById(android.R.id.tabcontent));
            return home.contains("蟹仔") && !home.contains("正在刷新");
        });
        // Prints every visible text in the window, for reading in the test output.
        System.out.println("Main screen: " + texts(main.getWindow().getDecorView()));
        assertShown(main, 0, HomeFragment.class);

        tab(main, 2);
        Fragment find = assertShown(main, 2, FindFragment.class);
        RecyclerView tiles = find.getView().findViewById(R.id.find_fragment_recyclerview);
        ExtendedParameterListBean.ResultBean params =
                (ExtendedParameterListBean.ResultBean) DataCache.get(app).getAsObject("extended_param_dis");
        // A non-empty discovery config is required so that the tile count below checks something.
        assertTrue(params.discoveryconfig.size() > 0);
        assertEquals(params.discoveryconfig.size(), tiles.getAdapter().getItemCount());

        // While logged out, tabs 1 and 3 open the login page; after it closes, the previous tab
        // stays shown and no fragment tagged 3 has been created.
        tab(main, 1);
        closeLoginPage(main);
        assertShown(main, 2, FindFragment.class);
        tab(main, 3);
        closeLoginPage(main);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("3"));

        // The Me tab opens without login; after logging in from main, tabs 1 and 3 show
        // MessageFragment and BasketFragment.
        tab(main, 4);
        assertShown(main, 4, MeFragment.class);
        login(main, "13800000001", "abc123");
        tab(main, 1);
        assertShown(main, 1, MessageFragment.class);
        tab(main, 3);
        assertShown(main, 3, BasketFragment.class);

        // The first back press only shows a toast and leaves main open; the second finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersDownloadAndForcedUpdateCloses() {
        MainActivity main = startMain();
        // The first dialog names version 1.1, and its update button opens the download address
        // through ACTION_VIEW while main stays open.
        View dialog = updateDialog(main);
        assertTrue(texts(dialog).contains("发现飞蟹新版本V1.1"));
        viewWithText(dialog, "立即更新").performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://h5.prod.example/?p=download&v=1.1", browser.getDataString());
        assertFalse(main.isFinishing());

        // After the server's versions change, closing the dialog finishes the activity: a forced
        // update cannot be skipped.
        server.setVersion("1.2", "1.1");
        MainActivity again = startMain();
        dialog = updateDialog(again);
        viewWithText(dialog, "关闭").performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void pushClickOpensGoodsOrderOrWebPage() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");

        // Each push goes through main: the click broadcast restarts MainActivity, which then
        // starts the screen that func names.
        Activity goods = openPush(main, "{\"func\":\"share_goods_detail\",\"goodsid\":\"2001\"}");
        assertEquals(GoodsDetailScanActivity.class, goods.getClass());
        // Goods rows are read through the list adapter, so rows that are not laid out are
        // included.
        waitFor("goods detail", () -> listTexts(goods, R.id.swipe_list).contains("蓝牙耳机"));

        Activity order = openPush(main, "{\"func\":\"share_order_sale\",\"orderid\":\"D9001\"}");
        assertEquals(OrderDetailActivity.class, order.getClass());
        waitFor("order detail", () -> texts(order.getWindow().getDecorView()).contains("SF1000000001"));

        Activity web = openPush(main, "{\"func\":\"url_local\",\"title\":\"活动\",\"url\":\"http://h5.prod.example/?p=event\"}");
        assertEquals(HomeADWebActivity.class, web.getClass());
        WebView page = web.findViewById(R.id.common_web_view);
        // url_local loads the pushed url in the app's own WebView, while url_black below leaves
        // the app through ACTION_VIEW.
        assertEquals("http://h5.prod.example/?p=event", shadowOf(page).getLastLoadedUrl());

        Intent outside = shadowOf(pushToMain(main, "{\"func\":\"url_black\",\"url\":\"http://www.example/a\"}")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://www.example/a", outside.getDataString());
    }

    @Test
    public void weChatRequestReturnsToLauncher() {
        // A get-message request finishes the WeChat entry screen and starts the logo screen.
        Intent req = new Intent(app, WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_GET_MESSAGE);
        Activity wx = Robolectric.buildActivity(WXEntryActivity.class, req).setup().get();
        assertTrue(wx.isFinishing());
        assertEquals(LogoActivity.class, follow(wx).getClass());

        // The same intent is reused with the request type replaced; a show-message request toasts
        // its extra info text.
        req.putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_SHOW_MESSAGE)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信");
        Robolectric.buildActivity(WXEntryActivity.class, req).setup();
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the notification of a push carrying this custom content; returns the screen it leads to. */
    private Activity openPush(Activity running, String customContent) {
        // follow reads the start made by the MainActivity that pushToMain returned.
        return follow(pushToMain(running, customContent));
    }

    private Activity pushToMain(Activity running, String customContent) {
        // setPackage limits the broadcast to this app's receivers; idleFor(0) then lets the
        // receiver run and start MainActivity from the running screen.
        app.sendBroadcast(new Intent(PushConstants.ACTION_NOTIFICATION_CLICK).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_TITLE, "飞蟹").putExtra(PushConstants.EXTRA_CUSTOM_CONTENT, customContent));
        idleFor(0);
        Activity main = follow(running);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    private static View updateDialog(MainActivity main) {
        // Moves the paused clock 3 s, then waits in real time for the dialog fragment because
        // replies arrive on other threads; a last idle lets the dialog show before its window is
        // read.
        idleFor(3000);
        waitFor("update dialog", () -> main.getSupportFragmentManager()
                .findFragmentByTag("com.veltarex.service.ui.CheckAppVersionFragment") != null);
        idleFor(0);
        return ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("com.veltarex.service.ui.CheckAppVersionFragment")).getDialog().getWindow().getDecorView();
    }

    private static void closeLoginPage(MainActivity main) {
        Activity login = follow(main);
        assertEquals(LoginActivity.class, login.getClass());
        // destroy then runs the finished page's lifecycle to its end, as Android would.
        login.finish();
        destroy(login);
    }

    private static Fragment assertShown(MainActivity main, int position, Class<? extends Fragment> cls) {
        // Checks the fragment in the tab content, that its tag is the tab index as text, and that
        // the tab view at that index is selected.
        Fragment f = main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        assertEquals(cls, f.getClass());
        assertEquals(String.valueOf(position), f.getTag());
        assertTrue(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(position).isSelected());
        return f;
    }

    private static View visibleStartButton(ViewPager pager) {
        View shown = null;
        // Only pages the pager has built are its children; at most one may show the button, and
        // null means none does.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start);
            if (start.getVisibility() == View.VISIBLE) {
                assertNull(shown);
                shown = start;
            }
        }
        return shown;
    }

    private static View viewWithText(View v, String text) {
        // Searches depth-first and returns the first TextView whose text equals the string
        // exactly; contentEquals works on the CharSequence directly.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String listTexts(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row with no convertView, so rows off screen are included.
            collect(list.getAdapter().getView(i, null, list), sb);
        }
        return sb.toString();
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden or gone view is skipped with its whole subtree; each non-empty text is followed
        // by " | ".
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
