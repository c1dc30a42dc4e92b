/*
 * Exercises the settings screen reached from the Me tab under Robolectric, with the fake `server`
 * from `AppTestBase` answering the app's requests. `settings()` starts `MainActivity`, logs in
 * when given an account, switches to tab index 4, clicks menu row tag 23 and checks the followed
 * activity shows `SetFragment`. `row`, `tap` and `open` find rows of that screen by integer tag
 * and follow what they start. `sent` replays `server.calls()` to check request bodies. The tests
 * cover the notification switches, clearing the cache, help, feedback and the about page.
 */
package com.veltarex.hera.share.ui._me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.GuideActivity;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui.views.MyToggleView;
import com.veltarex.service.ui.CheckAppVersionFragment;
import com.veltarex.service.ui.ToAppStoreFragment;
import com.veltarex.service.ui.WebActivity;
import com.veltarex.service.ui.views.MyDetailEditView;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.tools.PwdCipher;
import g.api.tools.cache.DataCache;
import g.api.tools.storage.PreferenceHelper;
import g.api.views.buttonview.ToggleButton;
import g.api.views.gridview.AddGridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The settings reached from Me -> 设置. */
public class SettingsJobsTest extends AppTestBase {


    /**
     * Set by each `settings()` call so the started `MainActivity` stays reachable from the test.
     */
    MainActivity main;

    /** Starts the app, logs in when an account is given and opens Me -> 设置. */
    private Activity settings(String account) {
        main = startMain();
        // A null account skips login, so the settings screen opens logged out.
        if (account != null) {
            login(main, account, "abc123");
        }
        tab(main, 4);
        main.findViewById(R.id.menu_container).findViewWithTag(23).performClick();
        // Runs the main looper's pending work so the click's `startActivity` is recorded before
        // `follow` reads it.
        idleFor(0);
        Activity set = follow(main);
        assertTrue(MeJobsTest.shown(set) instanceof SetFragment);
        return set;
    }

    private static View row(Activity screen, int tag) {
        // The lookup is inside `main_base_list_item_container`, so tags only need to be unique
        // among that screen's rows; an unknown tag gives null and the click then throws.
        return screen.findViewById(R.id.main_base_list_item_container).findViewWithTag(tag);
    }

    /** Taps the menu row with that tag and shows what it started. */
    private static Activity open(Activity screen, int tag) {
        tap(screen, tag);
        return follow(screen);
    }

    private static void tap(Activity screen, int tag) {
        row(screen, tag).performClick();
        idleFor(0);
    }

    /** The bodies sent to a path, oldest first. */
    private List<String> sent(String path) {
        List<String> out = new ArrayList<>();
        for (String c : server.calls()) {
            if (c.startsWith(path + " ")) {
                out.add(c.substring(path.length() + 1));
            }
        }
        return out;
    }

    @Test
    public void notificationSwitchesStoreSoundAndSendPushFlags() throws Exception {
        Activity set = settings("13800000001");
        SetNotificationActivity n = (SetNotificationActivity) open(set, 2);
        ToggleButton order = toggle(n, R.id.mtv_order), comment = toggle(n, R.id.mtv_comment), sound = toggle(n, R.id.mtv_msg_sound);
        assertTrue(order.isToggleOn() && comment.isToggleOn() && sound.isToggleOn());

        sound.performClick();
        // The sound switch is written to preferences at once; the read defaults to true, so false
        // proves the click stored it.
        assertFalse(new PreferenceHelper(app()).getBoolean("RECEIVE_MSG_PLAY_SOUND", true));
        order.performClick();
        assertFalse(order.isToggleOn());
        // The order and comment flags are not sent while the screen is open; they go out only
        // after it closes.
        assertTrue(sent("member/update").isEmpty());

        click(n, R.id.img_back);
        assertTrue(n.isFinishing());
        close(n);
        // The upload runs asynchronously after `close`, so the test polls the stored login data
        // until `push_order` turns false.
        waitFor("push flags saved", () -> !ServiceUtil.getLoginData(app()).ext.push_order);
        String body = sent("member/update").get(0);
        // The flags travel as the strings "false" and "true", not JSON booleans.
        assertTrue(body, body.contains("\"push_order\":\"false\"") && body.contains("\"push_comment\":\"true\""));
        assertTrue(ServiceUtil.getLoginData(app()).ext.push_comment);
        // Logging in again through the API shows the server kept the new flag, not just the local
        // copy.
        JsonObject relogin = MeJobsTest.api(null, "member/login", "{\"id\":\"13800000001\",\"pwd\":\""
                + PwdCipher.encrypt("abc123") + "\"}").getAsJsonObject();
        assertFalse(relogin.getAsJsonObject("ext").get("push_order").getAsBoolean());

        // A fresh screen reads the stored state: order stays off and the sound switch stays off.
        SetNotificationActivity again = (SetNotificationActivity) open(set, 2);
        assertFalse(toggle(again, R.id.mtv_order).isToggleOn());
        assertFalse(toggle(again, R.id.mtv_msg_sound).isToggleOn());
    }

    /**
     * `MyToggleView` wraps the `ToggleButton` whose state the tests read and click.
     */
    static ToggleButton toggle(Activity a, int id) {
        return ((MyToggleView) a.findViewById(id)).getToggleButton();
    }

    @Test
    public void clearCacheShowsSizeAndEmptiesTheFolder() throws Exception {
        File dir = GenericTypeUtils.getCacheDir(app());
        File junk = new File(dir, "junk.bin");
        // 300 * 1024 zero bytes make the cache at least 300 KB, so the size row must show a KB or
        // MB figure before clearing.
        Files.write(junk.toPath(), new byte[300 * 1024]);
        Activity set = settings(null);
        TextView size = (TextView) row(set, 4).findViewById(R.id.main_base_item_extra);
        // The size is filled in asynchronously, so the test waits until the text ends in a unit.
        waitFor("cache size", () -> size.getText().toString().endsWith("KB") || size.getText().toString().endsWith("MB"));
        String before = size.getText().toString();

        tap(set, 4);
        MeJobsTest.dialog("确定");
        waitToast("清除完成");
        assertFalse(junk.exists());
        assertNotEquals(before, size.getText().toString());
        // After clearing, the row reads "0B", so the file itself is gone, not just hidden.
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void helpOpensTheHelpPage() {
        Activity set = settings(null);
        // Waits until the server's share URLs are cached under `SHARE_URL_DATA`, so the first open
        // uses them.
        waitFor("share urls", () -> DataCache.get(app()).getAsObject("SHARE_URL_DATA") != null);
        Activity web = open(set, 8);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("帮助", web.getIntent().getStringExtra("TITLE"));
        String url = "http://h5.prod.example/?p=help&version=1.0";
        assertEquals(url, web.getIntent().getStringExtra("URL"));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.common_web_view)).getLastLoadedUrl());
        // the bundled URLs, used until the server's arrive, give the same page
        DataCache.get(app()).remove("SHARE_URL_DATA");
        destroy(web);
        assertEquals(url, open(set, 8).getIntent().getStringExtra("URL"));
    }

    @Test
    public void feedbackWithPhotoReachesTheServer() throws Exception {
        Activity set = settings("13800000001");
        Activity form = open(set, 10);
        assertEquals(SetSuggestActivity.class, form.getClass());
        MeJobsTest.albumImage(form);
        GridView grid = (GridView) form.findViewById(R.id.grid_pic);
        // The last grid cell is the add-photo cell, so its position is count minus one.
        int plus = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, plus, plus);
        MeJobsTest.dialog(1);
        MeJobsTest.pickFromAlbum(form);
        // One picked photo plus the add cell give a count of 2.
        assertEquals(2, grid.getAdapter().getCount());

        ((MyDetailEditView) form.findViewById(R.id.edit)).getEditText().setText("希望增加夜间模式");
        type(form, R.id.edt_contact, "xx@mail.example");
        click(form, R.id.btn_done);
        waitFor("sent", form::isFinishing);
        assertEquals("非常感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject held = JsonParser.parseString(server.lastSuggestion()).getAsJsonObject();
        // The stored suggestion carries the logged-in user's uid, a type of 5 and exactly one
        // photo.
        assertEquals("1001", held.get("uid").getAsString());
        assertEquals(5, held.get("type").getAsInt());
        assertEquals("希望增加夜间模式", held.get("content").getAsString());
        assertEquals("xx@mail.example", held.get("contact").getAsString());
        assertEquals(1, held.getAsJsonArray("photos").size());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Activity form = open(settings(null), 10);
        type(form, R.id.edt_contact, "13800000009");
        click(form, R.id.btn_done);
        assertEquals("您没有填写任何意见", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Content is empty and only a contact is typed, so the screen stays open; idling 500 ms
        // gives any stray request time to show before checking nothing was sent.
        idleFor(500);
        assertTrue(sent("store/suggest/submit").isEmpty());
        assertNull(server.lastSuggestion());
    }

    @Test
    public void aboutRatesShowsGuideLicenceAndChecksVersion() {
        // The server reports 1.0 as latest, the same as the installed V1.0, so the later version
        // check finds nothing newer.
        server.setVersion("1.0", "0.9");
        Activity about = open(settings(null), 12);
        assertEquals(SetAboutActivity.class, about.getClass());
        assertEquals(app().getString(R.string.app_name) + "V1.0", ((TextView) about.findViewById(R.id.set_about_version)).getText().toString());

        tap(about, 1);
        // With no store able to open market links, rating only shows a toast.
        assertEquals("未找到可进行评分的应用市场", ShadowToast.getTextOfLatestToast());
        ComponentName store = installStore("com.xiaomi.market");
        installStore("com.example.otherstore");
        tap(about, 1);
        ToAppStoreFragment chooser = null;
        for (Fragment f : ((FragmentActivity) about).getSupportFragmentManager().getFragments()) {
            // Keeps the last `ToAppStoreFragment` found among the shown fragments.
            chooser = f instanceof ToAppStoreFragment ? (ToAppStoreFragment) f : chooser;
        }
        assertNotNull(chooser);
        AddGridView stores = (AddGridView) chooser.getDialog().findViewById(R.id.gridview);
        assertEquals(1, stores.getAdapter().getCount());
        stores.performItemClick(null, 0, 0);
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(store, market.getComponent());
        assertEquals("market://details?id=" + app().getPackageName(), market.getDataString());

        Activity guide = open(about, 3);
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        idleFor(0);
        // The pager keeps neighbouring pages as children, so only the start button that is
        // visible, on page 2, is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        assertTrue(guide.isFinishing());
        // Reached from About, the guide just finishes and starts nothing after it.
        assertNull(shadowOf(guide).getNextStartedActivity());

        Activity licence = open(about, 5);
        assertEquals("软件许可及服务协议", licence.getIntent().getStringExtra("TITLE"));
        assertEquals("file:///android_asset/html/userAgreement.html?type=file",
                shadowOf((WebView) licence.findViewById(R.id.common_web_view)).getLastLoadedUrl());

        tap(about, 7);
        waitToast("已经是最新版本");
        server.setVersion("1.3", "0.9");
        tap(about, 7);
        String tag = CheckAppVersionFragment.class.getName();
        waitFor("update dialog", () -> ((FragmentActivity) about).getSupportFragmentManager().findFragmentByTag(tag) != null);
        idleFor(0);
        // the screen is rotated while the dialog shows: the recreated dialog still names the version
        FragmentActivity turned = (FragmentActivity) recreate(about);
        View dialog = ((CheckAppVersionFragment) turned.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
        assertNotNull(MeJobsTest.find(dialog, "发现飞蟹新版本V1.3"));
        assertNotNull(MeJobsTest.find(dialog, "修复已知问题，提升稳定性"));
        MeJobsTest.find(dialog, "取消").performClick();
        idleFor(0);
        // Cancel removes the dialog fragment but leaves the About screen open.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(tag));
        assertFalse(turned.isFinishing());
    }

    /** Installs a store app whose activity opens market:// links. */
    static ComponentName installStore(String pkg) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        pm.installPackage(info);
        ComponentName c = new ComponentName(pkg, pkg + ".DetailActivity");
        pm.addActivityIfNotPresent(c);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        pm.addIntentFilterForActivity(c, filter);
        return c;
    }
}
