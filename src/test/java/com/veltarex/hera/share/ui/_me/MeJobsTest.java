/*
 * Robolectric tests drive the app's Me tab end to end. Each test logs a seeded account in, opens a
 * screen from the Me tab's menu or user row, and works its views. It then checks both the views
 * and the server's data through direct HTTP calls. The helpers chain screens: follow gives the
 * next screen started, forResult and back hand a child's result to its parent the way the
 * framework would, and dialog, option, swipe and pick reach into dialogs, popups, list rows and
 * spinners. The field main is set by me, so me must run before row or personalSet. After a save,
 * checks read the app's cached login, whose token api also sends.
 */
package com.veltarex.hera.share.ui._me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr._my.ScoreListBean;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._publish.PublishGoodsFragment;
import com.veltarex.hera.share.ui._publish.UpdateGoodsFragment;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailScanActivity;
import com.veltarex.hera.share.ui._home.SearchGoodsPreActivity;
import com.veltarex.hera.share.ui._message.MessageChatActivity;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.service.R;
import com.veltarex.service.RelationOptions;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr.bean.UserBean;
import com.veltarex.service.dr.dao.PublishDetailCacheBean;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.ui.views.MyDetailEditView;

import com.veltarex.service.util.ServiceUtil;

import g.api.tools.cache.DataCache;
import g.api.tools.GenericTypeUtils;
import g.api.tools.PwdCipher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import standin.server.StandInServer;

public class MeJobsTest extends AppTestBase {

    /**
     * Set by me and read by row and personalSet to follow the screens they open, so any test using
     * those helpers calls me first.
     */
    MainActivity main;

    /** Starts the app, logs in and shows the Me tab. */
    private MeFragment me(String account) {
        main = startMain();
        // the user has swiped a list row before, so no endless arrow hint runs
        DataCache.get(main).putString("is_show_left_slide_arrow", "false");
        // abc123 is the password of every seeded account used here; otherPhone and accountSecurity
        // rely on it too.
        login(main, account, "abc123");
        tab(main, 4);
        // The Me tab is tab 4 and its fragment is looked up by the tag "4", so the cast holds only
        // if tab(main, 4) added it under that tag.
        return (MeFragment) main.getSupportFragmentManager().findFragmentByTag("4");
    }

    /** Taps the Me tab's menu row with that index and shows what it opened. */
    private Activity row(MeFragment me, int index) {
        // Rows are matched by their Integer tag, not by child position, so the index passed in (7
        // for orders, 11 for favourites and so on) stays stable however the rows are laid out; an
        // untagged child has a null tag and never matches.
        ViewGroup menu = (ViewGroup) me.getView().findViewById(com.veltarex.hera.share.R.id.menu_container);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(menu.getChildAt(i).getTag())) {
                menu.getChildAt(i).performClick();
                // Idling lets the click's start request be recorded before follow looks for the
                // new screen.
                idleFor(0);
                return follow(main);
            }
        }
        // Reached only when no child carries that tag.
        throw new AssertionError("no row " + index);
    }

    /** Opens the personal settings from the Me tab's user row. */
    private Activity personalSet(MeFragment me) {
        me.getView().findViewById(com.veltarex.hera.share.R.id.user_info_layout).performClick();
        idleFor(0);
        return follow(main);
    }

    /**
     * The fragment placed directly in the screen's content container, or null if none; used for
     * single-fragment screens such as the favourites list.
     */
    static Fragment shown(Activity shell) {
        return ((FragmentActivity) shell).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The login data the app stored, or null before login; api sends its utoken, and tests read it
     * after saves to see what the app kept.
     */
    static LoginResultBean cached() {
        return ServiceUtil.getLoginData(RuntimeEnvironment.getApplication());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row that opens a screen for a result and shows that screen. */
    static Activity open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    /** The next screen started for a result (plain starts, recorded with code -1, are passed over). */
    static IntentForResult forResult(Activity a) {
        // A one-element array lets the lambda store its find, since a captured local must be
        // effectively final.
        IntentForResult[] next = {null};
        waitFor("a screen started for a result", () -> {
            // Drains recorded starts until one has a request code of 0 or more; entries with code
            // -1 (plain starts) are consumed and lost, and if the queue runs dry, waitFor retries
            // later.
            do next[0] = shadowOf(a).getNextStartedActivityForResult(); while (next[0] != null && next[0].requestCode < 0);
            return next[0] != null;
        });
        return next[0];
    }

    /** Hands what the finished child screen set as its result to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // Uses the request code the parent recorded, plus whatever the child passed to setResult;
        // since forResult consumes the parent's next entry, back must be called once per
        // result-started screen, in start order.
        shadowOf(parent).callOnActivityResult(forResult(parent).requestCode,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // The child is destroyed only after its result code and intent are read from its shadow.
        destroy(child);
        idleFor(0);
    }

    /** Taps save on a child screen, waits until it closes and hands its result back. */
    static void saved(Activity parent, Activity child, int save) {
        click(child, save);
        // The screen calls finish only after a save goes through, so a refused save makes this
        // wait fail instead of passing silently.
        waitFor("saved", child::isFinishing);
        back(parent, child);
    }

    /** Picks a list item, or presses the button with that text, in the latest open dialog that has it. */
    static void dialog(Object what) {
        // Idling first lets a dialog opened by the preceding tap be shown before the search.
        idleFor(0);
        View v = null;
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest dialog first, skipping ones already dismissed, and stops at the first
        // match.
        for (int i = shown.size() - 1; v == null && i >= 0; i--)
            if (shown.get(i).isShowing()) v = find(shown.get(i).getWindow().getDecorView(), what);
        assertNotNull("no " + what + " in a dialog", v);
        // An Integer picks that position in the first ListView found, e.g. dialog(1) taps the
        // list's second entry; a String presses the view whose text is exactly equal, e.g. a
        // confirm button.
        if (v instanceof ListView) {
            ((ListView) v).performItemClick(null, (Integer) what, 0);
        } else {
            v.performClick();
        }
        idleFor(0);
    }

    static View find(View v, Object what) {
        // With an Integer, the first ListView met is returned without checking that it holds that
        // many items.
        if (what instanceof Integer && v instanceof ListView) return v;
        if (what instanceof String && v instanceof TextView && what.equals(((TextView) v).getText().toString())) return v;
        // Depth-first search that never descends into AdapterViews, so text inside list rows
        // cannot be mistaken for a button; buttons match because Button extends TextView.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Puts an image into the device's MediaStore and gives its bytes. */
    static byte[] albumImage(Activity a) throws Exception {
        // Inserts a MediaStore row, reads back the file path it was given, and writes real PNG
        // bytes there, so the album picker finds a decodable photo; the bytes are returned so a
        // test can compare them with what the app uploaded.
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = a.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File img = new File(c.getString(0));
            // The path MediaStore assigns may point into a folder that does not exist yet.
            img.getParentFile().mkdirs();
            byte[] png = get("http://img.example/x/avatar.png");
            Files.write(img.toPath(), png);
            return png;
        }
    }

    /** In the album list the screen opened, picks the first album's first photo. */
    static void pickFromAlbum(Activity from) {
        // Two screens deep: the album list starts the photo grid, which returns the pick to the
        // album list, which returns it to the starting screen.
        Activity albums = follow(from);
        ((ListView) albums.findViewById(com.veltarex.photo.R.id.album_listview)).performItemClick(null, 0, 0);
        idleFor(0);
        Activity album = follow(albums);
        GridView grid = (GridView) album.findViewById(com.veltarex.photo.R.id.photo_album_grid);
        // Binds a fresh cell for position 0 through the adapter and taps its container, then
        // confirms with done.
        grid.getAdapter().getView(0, null, grid).findViewById(com.veltarex.photo.R.id.adapter_photo_grid_container).performClick();
        click(album, com.veltarex.photo.R.id.photo_album_done);
        // Results are handed back innermost first; the other order would pair each parent with the
        // wrong queued request.
        back(albums, album);
        back(from, albums);
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; with a 4096-byte
            // buffer it never returns 0.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** Posts to the stand-in server with the cached login's token and gives the reply's result. */
    static JsonElement api(String path, String body) throws Exception {
        // With no cached login, the request goes out without a token.
        return api(cached() == null ? null : cached().utoken, path, body);
    }

    static JsonElement api(String token, String path, String body) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST; the body is JSON in UTF-8, and
        // getInputStream throws if the server answers with an error status.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.prod.example/api/" + path).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("utoken", token);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // Gives the reply's "result" member, which may be an object or an array, or null when
            // the member is absent.
            return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject().get("result");
        }
    }

    @Test
    public void editPersonalInfo() throws Exception {
        Activity set = personalSet(me("hermit"));
        // Before any edit, the user code row shows that it is unset.
        assertEquals("未设置", text(set, R.id.person_set_ul_ucode_tip));

        // The photo must be in MediaStore before the picker opens so the album list has something
        // to show.
        byte[] png = albumImage(set);
        click(set, R.id.person_set_ul_head);
        // Position 1 of the head-photo chooser leads to the album picker that pickFromAlbum walks
        // through.
        dialog(1);
        // The old header URL is kept so the wait can tell when the upload has replaced it.
        String old = cached().header;
        pickFromAlbum(set);
        waitFor("new header", () -> !old.equals(cached().header));
        // Downloading the new header gives back exactly the bytes written to the album file, so
        // the image reached the server unchanged.
        assertArrayEquals(png, get(cached().header));

        // Each field is edited on its own child screen, saved, and its result handed back; the
        // save control's id differs by screen (base_menu_text or base_top_right_id).
        Activity ucode = open(set, R.id.person_set_ul_ucode);
        type(ucode, R.id.my_info_name_modify, "hermit_99");
        saved(set, ucode, R.id.base_menu_text);
        Activity nick = open(set, R.id.person_set_ul_nickname);
        type(nick, R.id.person_set_nickname_xetv_id, "山中客");
        saved(set, nick, R.id.base_top_right_id);
        Activity sex = open(set, R.id.person_set_ul_sex);
        click(sex, R.id.personal_sex_woman);
        saved(set, sex, R.id.base_menu_text);
        Activity sign = open(set, R.id.person_set_ul_sign);
        ((MyDetailEditView) sign.findViewById(R.id.my_info_sign_input)).getEditText().setText("云深不知处");
        saved(set, sign, R.id.base_menu_text);

        assertEquals("hermit_99", text(set, R.id.person_set_ul_ucode_tip));
        // Once a user code is set, its row loses its click listener, so it can be set only once.
        assertFalse(set.findViewById(R.id.person_set_ul_ucode).hasOnClickListeners());
        assertEquals("山中客", text(set, R.id.person_set_ul_nickname_tip));
        assertEquals("女", text(set, R.id.person_set_ul_sex_tip));
        assertEquals("云深不知处", text(set, R.id.person_set_ul_sign_tip));
        LoginResultBean l = cached();
        // Choosing woman is stored as sex 0 in the cached login, while the row shows the label.
        assertEquals("hermit_99 山中客 0 云深不知处", l.ucode + " " + l.unickname + " " + l.sex + " " + l.ext.sigin);
        // uid 1003 is queried; matching its header against the cached one ties the reply to this
        // account.
        JsonObject home = api("member/homeinfo", "{\"uid\":\"1003\"}").getAsJsonObject();
        assertEquals("山中客 0 云深不知处", home.get("unickname").getAsString() + " " + home.get("sex").getAsString() + " " + home.get("sign").getAsString());
        assertEquals(cached().header, home.get("header").getAsString());
    }

    /** The device's last known location. */
    static void standAt(double lat, double lng) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        // Sets the shadow LocationManager's last known network fix, fresh as of now; tests call
        // this before opening the map picker.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** Opens the map picker from that view and confirms the place under the pin once it is found. */
    static void pickOnMap(Activity from, int id) {
        Activity map = open(from, id);
        // Taps confirm every 200 ms for up to 50 rounds (about 10 s of idle time), until the
        // picker finishes once it has a place; if it never does, back still runs with whatever
        // result is set.
        for (int i = 0; i < 50 && !map.isFinishing(); i++) {
            idleFor(200);
            click(map, R.id.topbar_right);
        }
        back(from, map);
    }

    /** The address list's row at that position, bound as the list shows it. */
    static View addressRow(Activity list, int position) {
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // Builds a fresh row through the adapter, so taps on it reach the listeners the adapter
        // sets, not a row laid out on screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    static int addressCount(Activity list) {
        return ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount();
    }

    @Test
    public void manageAddresses() throws Exception {
        // Account 13800000001 starts with one saved address, which the wait below expects.
        Activity set = personalSet(me("13800000001"));
        click(set, R.id.person_set_ul_address);
        Activity list = follow(set);
        waitFor("addresses", () -> addressCount(list) == 1);

        // The map picker resolves these coordinates into the region and street checked below.
        standAt(30.6525, 104.0545);
        Activity add = open(list, R.id.right_text_button);
        type(add, R.id.address_edit_name, "王五");
        type(add, R.id.address_edit_phone, "13700000007");
        pickOnMap(add, R.id.address_edit_region);
        // Confirming on the map fills in the street address field.
        assertEquals("武侯祠大街231号", text(add, R.id.address_edit_address));
        saved(list, add, R.id.right_text_button);
        waitFor("added", () -> addressCount(list) == 2);
        // The new address lands at index 1 because the existing default stays first.
        AddressResultBean added = (AddressResultBean) ((ListView) list.findViewById(R.id.listview)).getAdapter().getItem(1);
        // The region is stored as province, city and district joined by commas, and the new
        // address is not the default.
        assertEquals("王五 四川省,成都市,武侯区 false", added.getUname() + " " + added.getRegion() + " " + added.getIsdefault());

        // On a row, this layout opens the edit screen, which is started for a result.
        addressRow(list, 1).findViewById(R.id.addr_default_layout).performClick();
        idleFor(0);
        Activity edit = follow(list);
        assertEquals("13700000007", text(edit, R.id.address_edit_phone));
        type(edit, R.id.address_edit_phone, "13700000008");
        saved(list, edit, R.id.right_text_button);

        // A non-default row offers the set-default action with this label.
        TextView setDefault = (TextView) addressRow(list, 1).findViewById(R.id.addr_set_default);
        assertEquals("默认", setDefault.getText().toString());
        setDefault.performClick();
        dialog("确定");
        // Once made default, the edited address moves to index 0 of the list.
        waitFor("new default", () -> "王五".equals(((AddressResultBean) ((ListView) list.findViewById(R.id.listview)).getAdapter().getItem(0)).getUname()));
        JsonArray held = api("member/AddressList", "{}").getAsJsonArray();
        // The server agrees: its first address carries the edited phone and the default flag.
        assertEquals("王五 13700000008 true", held.get(0).getAsJsonObject().get("uname").getAsString() + " "
                + held.get(0).getAsJsonObject().get("phone").getAsString() + " " + held.get(0).getAsJsonObject().get("isdefault").getAsBoolean());

        // Index 1 now holds the former default address.
        TextView delete = (TextView) addressRow(list, 1).findViewById(R.id.addr_delete);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        dialog("确定");
        waitFor("deleted", () -> addressCount(list) == 1);
        assertEquals(1, api("member/AddressList", "{}").getAsJsonArray().size());
    }

    // a harmless mistake: an address without a phone is refused before anything is sent
    @Test
    public void addressWithoutPhoneIsRefused() {
        Activity set = personalSet(me("13800000001"));
        click(set, R.id.person_set_ul_address);
        Activity list = follow(set);
        Activity add = open(list, R.id.right_text_button);
        type(add, R.id.address_edit_name, "王五");
        type(add, R.id.address_edit_address, "人民路1号");
        // The server's call log size before saving; an equal size afterwards proves no request
        // went out.
        int sent = server.calls().size();
        click(add, R.id.right_text_button);
        // 500 ms of idle time lets any request the tap might have started be logged.
        idleFor(500);
        assertEquals("请填写正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(sent, server.calls().size());
    }

    /** Waits until the app shows that toast. */
    static void toast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting stops a later wait for the same text from matching this toast; accountSecurity
        // waits for the same code-sent toast three times.
        ShadowToast.reset();
    }

    /** Taps row i of the account security screen. */
    static void safeRow(Activity safe, int i) {
        // Rows are read by child position; the test below shows 0 is the password, 1 the email, 2
        // the phone and 3 the security questions.
        ViewGroup rows = (ViewGroup) safe.findViewById(R.id.person_set_security_ll);
        rows.getChildAt(i).findViewById(R.id.account_linearlayoutArrow).performClick();
        idleFor(0);
    }

    /** On the re-verify screen, picks the option with that title. */
    static void verifyBy(Activity verify, String title) {
        // Options are matched by their menu_title text; an unmatched title fails the test.
        ViewGroup items = (ViewGroup) verify.findViewById(R.id.items_wrapper);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (title.equals(((TextView) items.getChildAt(i).findViewById(R.id.menu_title)).getText().toString())) {
                items.getChildAt(i).performClick();
                idleFor(0);
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    static String safeStatus(Activity safe, int i) {
        ViewGroup rows = (ViewGroup) safe.findViewById(R.id.person_set_security_ll);
        return ((TextView) rows.getChildAt(i).findViewById(R.id.account_stateTextview)).getText().toString();
    }

    @Test
    public void accountSecurity() throws Exception {
        Activity set = personalSet(me("13800000002"));
        Activity safe = open(set, R.id.person_set_ul_security);
        // At the start, the password and phone are set and the email and questions are not; the
        // phone row shows the number itself.
        assertEquals("已设置 未设置 13800000002 未设置", safeStatus(safe, 0) + " " + safeStatus(safe, 1) + " " + safeStatus(safe, 2) + " " + safeStatus(safe, 3));

        safeRow(safe, 0);
        Activity pwd = follow(safe);
        // The old password must match the one used to log in.
        type(pwd, R.id.pwd_old, "abc123");
        type(pwd, R.id.pwd_new, "xyz789");
        type(pwd, R.id.pwd_confirm, "xyz789");
        click(pwd, R.id.pwd_submit);
        waitFor("password changed", pwd::isFinishing);
        destroy(pwd);

        safeRow(safe, 1);
        Activity bind = follow(safe);
        type(bind, R.id.et_input, "abei@mail.example");
        click(bind, R.id.tv_submit);
        toast("验证码已发送，请注意查收");
        // lastTextCode gives the last code the server sent to that address.
        type(bind, R.id.et_randcode, StandInServer.lastTextCode("abei@mail.example"));
        click(bind, R.id.tv_submit);
        waitFor("email bound", bind::isFinishing);
        destroy(bind);
        assertEquals("abei@mail.example", cached().email);

        // Setting questions first requires re-verifying by phone; once the verify result is handed
        // back, the security screen starts the questions screen, which follow then picks up.
        safeRow(safe, 3);
        Activity verify = follow(safe);
        verifyBy(verify, "通过手机号验证");
        click(verify, R.id.btn_resend);
        toast("验证码已发送，请注意查收");
        type(verify, R.id.edit_verify_code, StandInServer.lastTextCode("13800000002"));
        click(verify, R.id.btn_submit);
        waitFor("verified", verify::isFinishing);
        back(safe, verify);
        Activity questions = follow(safe);
        // The question block appears only after its data has loaded.
        waitFor("questions", () -> questions.findViewById(R.id.ll_questions).getVisibility() == View.VISIBLE);
        // answers first, then the choices: the last pick enables submit
        for (int i = 0; i < 3; i++) {
            // The answer fields are found by their resource name, and their texts come from
            // RelationOptions.relationTypes.
            type(questions, questions.getResources().getIdentifier("et_answer_" + i, "id", questions.getPackageName()), RelationOptions.relationTypes[i]);
            pick(questions, "miv_y_" + i, 0);
        }
        for (int i = 0; i < 3; i++) {
            // The three x spinners get options 0, 1 and 2, so each question gets a different
            // choice.
            pick(questions, "miv_x_" + i, i);
        }
        assertTrue("submit disabled", questions.findViewById(R.id.tv_submit).isEnabled());
        click(questions, R.id.tv_submit);
        waitFor("questions set", questions::isFinishing);
        destroy(questions);
        assertTrue(cached().havequestion);

        safeRow(safe, 2);
        verify = follow(safe);
        verifyBy(verify, "通过安保问题验证");
        Activity v2 = verify;
        // The question title is empty until it loads.
        waitFor("question", () -> ((TextView) v2.findViewById(R.id.answer_security_item_title)).length() > 0);
        String asked = text(verify, R.id.answer_security_item_title);
        // Takes the characters after the first one, up to but not including the first 的; the check
        // passes only if that span equals the answer set above for the question asked.
        type(verify, R.id.answer_security_item_input, asked.substring(1, asked.indexOf('的')));
        click(verify, R.id.verify_security_next_button);
        waitFor("verified", v2::isFinishing);
        back(safe, verify);
        Activity change = follow(safe);
        type(change, R.id.et_input, "13900000022");
        // One button both sends the code and, once a code is typed, submits.
        click(change, R.id.bt_send_code);
        toast("验证码已发送，请注意查收");
        type(change, R.id.et_code, StandInServer.lastTextCode("13900000022"));
        click(change, R.id.bt_send_code);
        waitFor("phone changed", change::isFinishing);
        destroy(change);
        assertEquals("13900000022", cached().phone);

        // Returning to the security screen refreshes the statuses read below.
        returnTo(safe);
        assertEquals("已设置 abei@mail.example 13900000022 已设置", safeStatus(safe, 0) + " " + safeStatus(safe, 1) + " " + safeStatus(safe, 2) + " " + safeStatus(safe, 3));
        // The server accepts the new phone with the new password, each encrypted by PwdCipher as
        // the app does.
        assertNotNull(api("member/login", "{\"id\":\"13900000022\",\"pwd\":\"" + PwdCipher.encrypt("xyz789") + "\"}").getAsJsonObject().get("utoken"));
    }

    /** Picks option n in a MultiInputView's drop-down. */
    static void pick(Activity a, String id, int n) {
        View miv = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        Spinner spinner = (Spinner) miv.findViewById(R.id.memo);
        // Calls the spinner's listener directly with position n, so only the listener's reaction
        // is exercised; the spinner's own selection is not changed.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, n, n);
        idleFor(0);
    }

    @Test
    public void donationProfile() throws Exception {
        Activity set = personalSet(me("13800000001"));
        // The location must be set before the address field opens the map picker.
        standAt(30.6525, 104.0545);
        Activity love = open(set, R.id.person_set_ul_pv);
        // The save button shows only once the screen knows it is the user's own profile;
        // donationProfileSeenFromOrder checks it stays hidden for someone else.
        waitFor("own profile", () -> love.findViewById(R.id.right_text_button).getVisibility() == View.VISIBLE);
        type(love, R.id.love_info_name, "小蟹爱心站");
        type(love, R.id.love_info_description, "旧书旧衣");
        pickOnMap(love, R.id.love_info_address);
        // Another album photo is stored so the profile's photo grid picker has one to pick.
        albumImage(love);
        ((GridView) love.findViewById(R.id.love_info_photos)).performItemClick(null, 0, 0);
        // Grid cell 0 opens the photo chooser, whose position 1 leads to the album picker.
        dialog(1);
        pickFromAlbum(love);
        click(love, R.id.right_text_button);
        toast("保存成功");
        // uid 1001 is queried as this account's id.
        JsonObject info = api("extend/getinfo", "{\"uid\":\"1001\"}").getAsJsonObject();
        // The stored address joins the region with the street picked on the map.
        assertEquals("小蟹爱心站 旧书旧衣 四川省 成都市 武侯区武侯祠大街231号", info.get("name").getAsString() + " "
                + info.get("description").getAsString() + " " + info.get("address").getAsString());
        assertEquals(1, info.getAsJsonArray("photos").size());
        // The first photo's large-size URL must serve an image that BitmapFactory can decode.
        assertNotNull(BitmapFactory.decodeStream(new URL(info.getAsJsonArray("photos").get(0).getAsJsonObject().get("pathlarge").getAsString()).openStream()));
        assertTrue(api("my/info/common", "{}").getAsJsonObject().get("finish_extend").getAsBoolean());
    }

    /** Logs a seeded user in on the server, as another phone would, and gives the token. */
    static String otherPhone(String account) throws Exception {
        // Logs in without a token and reads the new utoken from the reply; the app's own session
        // is untouched.
        return api(null, "member/login", "{\"id\":\"" + account + "\",\"pwd\":\"" + PwdCipher.encrypt("abc123") + "\"}")
                .getAsJsonObject().get("utoken").getAsString();
    }

    // the seller of a free order sees the buyer's profile and its place on the map
    @Test
    public void donationProfileSeenFromOrder() throws Exception {
        String buyer = otherPhone("13800000002");
        // Saves the buyer's donation profile with coordinates that the map check at the end
        // expects.
        api(buyer, "my/extend/save", "{\"name\":\"阿贝书屋\",\"description\":\"收旧书\",\"address\":\"杭州文三路90号\",\"local_lat\":30.28,\"local_lng\":120.13}");
        // Orders goods 2004 with touser_isfree set, producing the free order that the seller sees.
        api(buyer, "my/order/buy", "{\"address\":{\"to_uname\":\"阿贝\",\"to_phone\":\"13800000002\",\"to_region\":\"浙江省,杭州市,西湖区\",\"to_adress\":\"文三路90号\"},"
                + "\"orderitem\":[{\"goodsitem\":[{\"goodsid\":\"2004\",\"touser_isfree\":true}]}]}");
        Activity orders = row(me("13800000001"), 7);
        // The orders screen's first fragment is the tab holding this order.
        OrderFragment tab = (OrderFragment) ((FragmentActivity) orders).getSupportFragmentManager().getFragments().get(0);
        // The adapter is null until the first load, so it is checked before its count.
        waitFor("free order", () -> tab.adapter != null && tab.adapter.getItemCount() == 1);
        // Tapping the order row's contact area opens the buyer's profile.
        tab.adapter.getView(0, null, tab.listView).findViewById(com.veltarex.hera.share.R.id.rv_orderfrag__layContactOuter).performClick();
        idleFor(0);
        Activity love = follow(orders);
        waitFor("buyer's profile", () -> "阿贝书屋".equals(text(love, R.id.love_info_name)));
        assertEquals(View.GONE, love.findViewById(R.id.right_text_button).getVisibility());
        // Someone else's profile is read-only: no save button, and the fields are disabled.
        assertFalse(love.findViewById(R.id.love_info_name).isEnabled());
        Activity map = open(love, R.id.love_info_address);
        assertEquals("爱心位置", text(map, R.id.topbar_title));
        // The map's info window and its position are read by reflection using the field names as
        // they stand; the position must equal the coordinates the buyer saved.
        Object window = ReflectionHelpers.getField(((MapView) map.findViewById(R.id.mapView)).getMap(), "infoWindow");
        LatLng at = ReflectionHelpers.getField(window, "position");
        assertEquals("30.28,120.13", at.latitude + "," + at.longitude);
    }

    /** Taps entry i of a popup option menu. */
    static void option(OptionPopupWindow menu, int i) {
        ListView options = (ListView) menu.getContentView().findViewById(com.veltarex.hera.share.R.id.options_lv);
        // Taps the option list entry at position i with no view.
        options.performItemClick(null, i, 0);
        idleFor(0);
    }

    /** Taps item index of the swipe menu of list row pos. */
    static void swipe(ListView list, int pos, int index) {
        // Row positions in the ListView's adapter count the header views, so pos is shifted past
        // them; the row is built fresh.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(pos + list.getHeaderViewsCount(), null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
        idleFor(0);
    }

    static int drawable(ImageView v) {
        // The resource id the drawable was inflated from, as recorded by Robolectric's shadow.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void userHomePage() throws Exception {
        Activity orders = row(me("13800000001"), 7);
        ((ViewPager) orders.findViewById(com.veltarex.hera.share.R.id.main_header_tab_viewpager)).setCurrentItem(1);
        idleFor(0);
        OrderFragment done = null;
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("position") == 1) done = (OrderFragment) f;
        // An effectively final copy so the lambdas can use it.
        OrderFragment over = done;
        waitFor("given order", () -> over.adapter != null && over.adapter.getItemCount() == 1);
        // Tapping the order row's user area opens that user's home page.
        over.adapter.getView(0, null, over.listView).findViewById(com.veltarex.hera.share.R.id.rv_orderfrag__layUserOuter).performClick();
        idleFor(0);
        MeHomeGoodsActivity home = (MeHomeGoodsActivity) follow(orders);
        waitFor("home info", () -> "阿贝".equals(home.nameText.getText().toString()) && home.adapter.getCount() > 0);
        assertEquals(com.veltarex.hera.share.R.drawable.sex_female_selected, drawable(home.sexIcon));
        assertEquals("爱读书", home.signText.getText().toString());
        // Every goods item listed on the home page belongs to uid 1002.
        for (int i = 0; i < home.adapter.getCount(); i++) assertEquals("1002", ((ListBean.DataBean) home.adapter.getItem(i)).from_uid);

        // The top-right button opens bottomMenu; its option 1 toggles following, and its label
        // shows the current state.
        click(home, com.veltarex.hera.share.R.id.iv_top_back_right);
        assertEquals("取消关注", home.bottomMenu.getOption(1).getLabel());
        option(home.bottomMenu, 1);
        waitFor("unfollowed", () -> "关注TA".equals(home.bottomMenu.getOption(1).getLabel()));
        assertFalse(api("member/homeinfo", "{\"uid\":\"1002\"}").getAsJsonObject().get("is_focus").getAsBoolean());
        option(home.bottomMenu, 1);
        waitFor("followed", () -> "取消关注".equals(home.bottomMenu.getOption(1).getLabel()));
        assertTrue(api("member/homeinfo", "{\"uid\":\"1002\"}").getAsJsonObject().get("is_focus").getAsBoolean());

        ListBean.DataBean first = (ListBean.DataBean) home.adapter.getItem(0);
        // Swipe items on a goods row: 0 adds it to favourites, 1 adds it to the basket, 2 starts
        // buying it.
        swipe(home.listView, 0, 0);
        toast("收藏成功");
        swipe(home.listView, 0, 1);
        toast("加入蟹篮成功");
        assertTrue(api("my/favs/list", "{}").toString().contains("\"goodsid\":\"" + first.goodsid + "\""));
        assertTrue(api("my/cart/list", "{}").toString().contains("\"goodsid\":\"" + first.goodsid + "\""));
        swipe(home.listView, 0, 2);
        // Buying starts GoodsBuyActivity for a result, with an OrderPreviewBean whose first goods
        // item is the row's goods.
        Intent buy = forResult(home).intent;
        assertEquals(GoodsBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(first.goodsid, ((OrderPreviewBean) buy.getSerializableExtra("GOODS_DATA")).result.list.get(0).goodsItem.get(0).goodsid);

        click(home, com.veltarex.hera.share.R.id.iv_top_right_action);
        // The search button starts a search within this seller's goods, passing the seller as a
        // UserBean.
        UserBean seller = (UserBean) shadowOf(home).getNextStartedActivity().getSerializableExtra(SearchGoodsPreActivity.USER_KEY);
        assertEquals("1002 阿贝", seller.getUid() + " " + seller.getUname());
        click(home, com.veltarex.hera.share.R.id.iv_top_back_right);
        // Option 0 of the menu opens a chat with uid 1002.
        option(home.bottomMenu, 0);
        assertEquals("1002", shadowOf(home).getNextStartedActivity().getStringExtra(MessageChatActivity.EXTRA_UID));

        click(home, com.veltarex.hera.share.R.id.iv_top_back_right);
        // Option 3 opens the user's card screen.
        option(home.bottomMenu, 3);
        MeHomeActivity card = (MeHomeActivity) follow(home);
        assertEquals("阿贝", text(card, com.veltarex.hera.share.R.id.name));
        assertEquals(com.veltarex.hera.share.R.drawable.sex_female_selected, drawable((ImageView) card.findViewById(com.veltarex.hera.share.R.id.sex)));
        assertEquals("0 1", text(card, com.veltarex.hera.share.R.id.seal_count) + " " + text(card, com.veltarex.hera.share.R.id.buy_count));
        ((ViewGroup) card.findViewById(com.veltarex.hera.share.R.id.grid_layout)).findViewWithTag(2).performClick();
        Activity map = follow(card);
        // The overlay list is fetched once and its size polled, so the wait relies on the map
        // filling that same list.
        List<?> markers = ReflectionHelpers.getField(((MapView) map.findViewById(com.veltarex.hera.share.R.id.mv_map)).getMap(), "overlays");
        waitFor("goods on the map", () -> markers.size() == 2);
    }

    /** Turns the tab screen's pager to that position and gives the fragment shown there. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F pagerTab(Activity tabs, int pager, int position) {
        ((ViewPager) tabs.findViewById(pager)).setCurrentItem(position);
        idleFor(0);
        // Tabs are picked by their "position" argument rather than fragment manager order, since
        // the pager may also create neighbouring fragments; the unchecked cast trusts the caller's
        // type.
        for (Fragment f : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("position") == position) return (F) f;
        throw new AssertionError("no tab " + position);
    }

    static String publishIds(MePublishFragment f) {
        StringBuilder b = new StringBuilder();
        // Joins goods ids in list order with spaces; a row with no goodsid adds the text "null",
        // and an unloaded adapter gives "", whose split(" ") still has length 1.
        for (int i = 0; f.adapter != null && i < f.adapter.getCount(); i++) b.append(f.adapter.getItem(i).goodsid).append(' ');
        return b.toString().trim();
    }

    static String serverIds(int status) throws Exception {
        StringBuilder b = new StringBuilder();
        // Lists the server's published goods with that status; the test below finds taken-down
        // goods under 1 and goods back on sale under 2.
        for (JsonElement e : api("my/goods/publishlist", "{\"status\":" + status + "}").getAsJsonObject().getAsJsonArray("data"))
            b.append(e.getAsJsonObject().get("goodsid").getAsString()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void myPublishedGoods() throws Exception {
        MeFragment me = me("13800000001");
        PublishDetailCacheBean draft = new PublishDetailCacheBean();
        draft.setGoodsname("旧风扇");
        draft.setPrice(8);
        draft.setSavetime(String.valueOf(System.currentTimeMillis()));
        // A local draft goes into the database before the screen opens, so the drafts tab lists it
        // alongside server goods.
        DaoHelper.insert(new DaoHelper(main).getDaoSession().getPublishDetailCacheBeanDao(), draft);
        Activity tabs = row(me, 5);
        // Tab 1 holds the goods on sale, and tab 0 the drafts.
        MePublishFragment published = pagerTab(tabs, com.veltarex.hera.share.R.id.viewpager, 1);
        waitFor("published", () -> publishIds(published).split(" ").length == 5);
        String first = published.adapter.getItem(0).goodsid, second = published.adapter.getItem(1).goodsid;

        // On a goods-on-sale row, swipe item 1 takes the goods down after a confirm.
        swipe(published.listView, 0, 1);
        dialog("确定");
        waitFor("off shelf", () -> !publishIds(published).contains(first));
        // Swipe item 2 takes the goods down and then opens UpdateGoodsFragment on its GOODS_ID.
        swipe(published.listView, 0, 2);
        dialog("确定");
        waitFor("off shelf to edit", () -> !publishIds(published).contains(second));
        Intent edit = shadowOf(tabs).getNextStartedActivity();
        assertEquals(UpdateGoodsFragment.class.getName(), edit.getStringExtra("fragname"));
        assertEquals(second, edit.getBundleExtra("fragargs").getString("GOODS_ID"));
        assertTrue(serverIds(1).contains(first) && serverIds(1).contains(second));

        MePublishFragment drafts = pagerTab(tabs, com.veltarex.hera.share.R.id.viewpager, 0);
        waitFor("drafts", () -> drafts.adapter != null && drafts.adapter.getCount() == 4);
        // The local draft comes first and has no goodsid.
        assertNull(drafts.adapter.getItem(0).goodsid);
        assertEquals("旧风扇", drafts.adapter.getItem(0).goodsname);
        // On the local draft, swipe item 1 resumes editing it in PublishGoodsFragment with the
        // cached bean.
        swipe(drafts.listView, 0, 1);
        Intent resume = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PublishGoodsFragment.class.getName(), resume.getStringExtra("fragname"));
        assertEquals("旧风扇", ((PublishDetailCacheBean) resume.getBundleExtra("fragargs").getSerializable("CACHE_PUBLISH_DETAIL_DATA")).getGoodsname());

        // Index of the last row, e.g. 4 ids give 3; that row is a server-side goods item.
        int at = publishIds(drafts).split(" ").length - 1;
        String onAgain = drafts.adapter.getItem(at).goodsid;
        // On a server-side row, the same swipe item 1 puts the goods back on sale.
        swipe(drafts.listView, at, 1);
        waitFor("on shelf", () -> !publishIds(drafts).contains(onAgain));
        assertTrue(serverIds(2).contains(onAgain));
        String gone = drafts.adapter.getItem(1).goodsid;
        // Swipe item 0 deletes a server-side goods item after a confirm, removing it from both
        // server lists.
        swipe(drafts.listView, 1, 0);
        dialog("确定");
        waitFor("deleted", () -> !publishIds(drafts).contains(gone));
        assertFalse(serverIds(1).contains(gone) || serverIds(2).contains(gone));
        // Deleting the local draft empties the draft table.
        swipe(drafts.listView, 0, 0);
        dialog("确定");
        assertEquals(0, new DaoHelper(main).getDaoSession().getPublishDetailCacheBeanDao().count());

        MePublishFragment given = pagerTab(tabs, com.veltarex.hera.share.R.id.viewpager, 3);
        // Tab 3 lists goods already given away.
        waitFor("given goods", () -> "2030".equals(publishIds(given)));
    }

    @Test
    public void myFavourites() throws Exception {
        MeFragment me = me("13800000001");
        tab(main, 3);
        TextView basket = (TextView) main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.top_title);
        // The basket's empty label is seen first, so the reload after adding can be told apart.
        waitFor("empty basket", () -> "蟹篮(0)".equals(basket.getText().toString()));
        tab(main, 4);
        Activity favs = row(me, 11);
        MeCollectFragment f = (MeCollectFragment) shown(favs);
        waitFor("favourites", () -> f.adapter.getCount() == 1);
        assertEquals("2003 三体全集", f.adapter.getItem(0).goodsid + " " + f.adapter.getItem(0).goodsname);
        // Item clicks count header views, so the first goods item sits after them; tapping it
        // opens GoodsDetailScanActivity.
        f.listView.performItemClick(null, f.listView.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(favs).getNextStartedActivity();
        assertEquals(GoodsDetailScanActivity.class.getName(), detail.getComponent().getClassName());

        swipe(f.listView, 0, 1);
        // The wait keys on the request appearing in the server log; the extra idle time gives the
        // add time to complete before checking.
        waitFor("in basket", () -> server.calls().toString().contains("my/cart/add"));
        idleFor(500);
        assertTrue(api("my/cart/list", "{}").toString().contains("\"goodsid\":\"2003\""));
        swipe(f.listView, 0, 0);
        dialog("确定");
        waitFor("removed", () -> f.adapter.getCount() == 0);
        assertEquals(0, api("my/favs/list", "{}").getAsJsonObject().get("total").getAsInt());
        destroy(favs);
        // Going back to the main screen and reopening the basket tab makes it load again, showing
        // one item.
        returnTo(main);
        tab(main, 3);
        waitFor("basket reloaded", () -> "蟹篮(1)".equals(basket.getText().toString()));
    }

    static String scores(MePriceFragment f) {
        StringBuilder b = new StringBuilder();
        // Joins each entry's score in list order with spaces.
        for (int i = 0; i < f.adapter.getCount(); i++) b.append(((ScoreListBean.DataBean) f.adapter.getItem(i)).score).append(' ');
        return b.toString().trim();
    }

    @Test
    public void favouritesLoadMoreRetriesTheFailedPage() throws Exception {
        MeFragment me = me("13800000001");
        // Marks goods 2001 to 2031 as favourites so the list spans more than one page.
        for (int id = 2001; id <= 2031; id++) api("goods/fav", "{\"goodsid\":\"" + id + "\",\"on\":\"true\"}");
        MeCollectFragment f = (MeCollectFragment) shown(row(me, 11));
        // The first page holds 20 entries.
        waitFor("first page", () -> f.adapter.getCount() == 20);
        // Setting the HTTP proxy port to 1 makes the next request fail to connect; the original
        // value is the test server's port.
        System.setProperty("http.proxyPort", "1");
        loadMoreFooter(f.listView).performClick();
        waitToast("网络繁忙");
        // Restores the proxy so the retry reaches the server.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        loadMoreFooter(f.listView).performClick();
        // After the retry, the list holds 24 entries, so the failed page was loaded rather than
        // skipped.
        waitFor("second page", () -> f.adapter.getCount() == 24);
    }

    @Test
    public void points() throws Exception {
        MeFragment me = me("13800000001");
        // The balance is 493 because the expected entries below sum to it: 500 + 56 - 63.
        waitFor("score", () -> "493蟹仔".equals(me.scoreView.getText().toString()));
        Activity tabs = row(me, 15);
        waitFor("balance", () -> "493".equals(text(tabs, com.veltarex.hera.share.R.id.pft_my_price_tv)));
        // Tab 0 lists every change, tab 1 only gains and tab 2 only spends.
        String[] expected = {"-63 56 500", "56 500", "-63"};
        for (int i = 0; i < 3; i++) {
            MePriceFragment tab = pagerTab(tabs, com.veltarex.hera.share.R.id.viewpic_tab, i);
            waitFor("scores " + i, () -> tab.adapter != null && tab.adapter.getCount() > 0);
            assertEquals(expected[i], scores(tab));
        }
        // The right-hand text opens the rules page, whose URL is fetched and checked for its
        // heading.
        click(tabs, com.veltarex.hera.share.R.id.pub_tv_right_txt);
        Intent rules = shadowOf(tabs).getNextStartedActivity();
        assertEquals("积蟹仔规则", rules.getStringExtra("TITLE"));
        assertTrue(new String(get(rules.getStringExtra("URL")), "UTF-8").contains("<h1>什么是蟹仔</h1>"));
    }

    /** The text of the QR code in that image file. */
    static String qr(File file) throws Exception {
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
        // Copies the ARGB pixels row by row with a stride of the width, for ZXing's luminance
        // source.
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        // HybridBinarizer turns the luminance into black and white; decode throws when no QR code
        // is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
    }

    static String clip(Activity a) {
        // Text of the first item of the primary clip.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void inviteFriends() throws Exception {
        Activity invite = row(me("13800000001"), 19);
        assertEquals("XX1001", text(invite, com.veltarex.hera.share.R.id.menu_value));
        File dir = GenericTypeUtils.getStorageDir(invite);
        // The invite screen saves its QR images under these names in the storage directory; this
        // one encodes the app's invite link.
        String link = qr(new File(dir, "IMG_2_CODE_APP_URL.jpg"));
        assertTrue(link, link.startsWith("http://h5.") && link.contains("code=XX1001"));
        assertTrue(new String(get(link), "UTF-8").contains("邀请码：XX1001"));

        click(invite, com.veltarex.hera.share.R.id.invite_qr_popup);
        // The popup is read from the screen's private field shareMenuDialog; option 0 copies the
        // link with a message and option 1 copies the code alone.
        OptionPopupWindow copy = (OptionPopupWindow) ReflectionHelpers.getField(invite, "shareMenuDialog");
        option(copy, 0);
        toast("已复制");
        assertTrue(clip(invite).contains("code=XX1001") && clip(invite).endsWith("注册时记得填写我的邀请码哦：XX1001"));
        click(invite, com.veltarex.hera.share.R.id.invite_qr_popup);
        option(copy, 1);
        assertEquals("XX1001", clip(invite));

        // The first share target in share_view is found by its resource name ll_0.
        invite.findViewById(com.veltarex.hera.share.R.id.share_view).findViewById(invite.getResources().getIdentifier("ll_0", "id", invite.getPackageName())).performClick();
        waitFor("shared", () -> server.calls().toString().contains("shareinto/add"));
        // Sharing earns 2 points: 493 becomes 495.
        waitFor("points for sharing", () -> {
            try {
                return api("my/info/common", "{}").getAsJsonObject().get("score").getAsInt() == 495;
            } catch (Exception e) {
                // The check can throw checked exceptions, which the lambda must wrap.
                throw new RuntimeException(e);
            }
        });

        click(invite, com.veltarex.hera.share.R.id.invite_copy_code_click);
        // Tapping the copy-code area opens a screen showing the user's own code and its QR image.
        Activity mine = follow(invite);
        assertEquals("我的邀请码(XX1001)", text(mine, com.veltarex.hera.share.R.id.invite_code_view));
        assertEquals("XX1001", qr(new File(dir, "IMG_2_CODE_MY_CODE.jpg")));
    }
}
