/*
 * Robolectric tests that drive the goods publish form from the UI and then check what the backend
 * stored by calling its HTTP API directly. Each test opens a screen, fills or edits it, publishes,
 * and reads the saved goods, photos and server calls back. Screens are chained by following the
 * activity the current one started and by handing finished screens' results back through
 * callOnActivityResult. The main field must be set by startMain before openMeRow is used, and
 * runDataServices only runs data loads that were already requested.
 */
package com.veltarex.hera.share.ui._publish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr.dao.PublishDetailCacheBean;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.FragmentShellActivity19;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

public class PublishJobsTest extends AppTestBase {

    /**
     * Set by startMain, either in openPublish or at the top of a test; openMeRow reads it, so it
     * must be assigned before any openMeRow call.
     */
    MainActivity main;
    @Test
    public void publishGoodsWithPhotos() throws Exception {
        // insertPhotos gives these three photos red channels 0, 60 and 120, which the pixel check
        // at the end of this test tells apart.
        insertPhotos(3);
        PublishGoodsFragment f = openPublish();
        FragmentActivity page = f.getActivity();
        assertEquals(FragmentShellActivity19.class, page.getClass());
        type(page, R.id.publish_goods_common_edit, "旧台灯");
        f.detailEdit.getEditText().setText("九成新，可调光");
        pickPhotos(f, 3);
        assertEquals(3, f.photoGrid.getDatas().size());
        assertEquals("成色(必选)", f.levelTitleText.getText().toString());
        // Grid positions map to the values asserted later: usages 0 and 2 give "自用,收藏", level 1
        // gives "九成新", and interest 0 gives interestid "1".
        tick(f.goodsTypeGrid, 1);
        tick(f.usageGrid, 0);
        tick(f.usageGrid, 2);
        tick(f.levelGrid, 1);
        tick(f.interestGrid, 0);
        f.priceInput.getEditText().setText("20");
        // This toggle click is what the later isfree assertion depends on.
        f.charityToggle.getToggleButton().performClick();
        // The district shown comes from the coordinates openPublish put in as the last known
        // network location.
        assertEquals("成都市 青羊区", f.locationText.getText().toString());
        click(page, R.id.publish_goods_fragmetn_publish_button);
        waitFor("publish", page::isFinishing);

        // The success screen is a shell activity; the fragment class travels in the "fragname"
        // extra and the new goods id in the "fragargs" bundle.
        Intent succ = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishSuccFragment.class.getName(), succ.getStringExtra("fragname"));
        String id = succ.getBundleExtra("fragargs").getString("GOODS_ID");
        // Only the first 20 rows are fetched, so the new goods must be among them or find fails
        // the test.
        JsonObject row = find(api("goods/list", "{\"pageindex\":1,\"pagesize\":20}").getAsJsonObject("result").getAsJsonArray("data"), id);
        assertEquals("旧台灯", row.get("goodsname").getAsString());
        assertEquals(20, row.get("price").getAsInt());
        assertTrue(row.get("isfree").getAsBoolean());
        assertEquals("自用,收藏", row.get("usages").getAsString());
        assertEquals("九成新", row.get("newlevel").getAsString());
        assertEquals("1", row.get("interestid").getAsString());
        JsonObject detail = api("goods/detail", "{\"goodsid\":\"" + id + "\"}").getAsJsonObject("result");
        assertEquals("九成新，可调光", detail.get("description").getAsString());
        assertEquals("四川省,成都市,青羊区", detail.get("local_region").getAsString());
        JsonArray photos = detail.getAsJsonArray("photos");
        assertEquals(3, photos.size());
        // Rounding red/60 maps each photo back to its index despite JPEG noise: red 118 gives
        // 1.97, which rounds to 2. Comparing sets checks that all three photos were stored, in any
        // order.
        Set<Integer> served = new HashSet<>();
        for (JsonElement p : photos) {
            byte[] jpeg = get(p.getAsJsonObject().get("pathlarge").getAsString());
            Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // Width 40 matches the 40x30 bitmaps insertPhotos wrote.
            assertEquals(40, b.getWidth());
            served.add(Math.round(Color.red(b.getPixel(20, 15)) / 60f));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), served);
    }

    @Test
    public void priceAboveBoundIsCappedAndNoPhotoIsRefused() throws Exception {
        PublishGoodsFragment f = openPublish();
        int before = total();
        // A price of 1500 is replaced in the field by 999, and a toast explains the limit.
        f.priceInput.getEditText().setText("1500");
        assertEquals("999", f.priceInput.getEditText().getText().toString());
        assertEquals("蟹仔不能超过999", ShadowToast.getTextOfLatestToast());
        type(f.getActivity(), R.id.publish_goods_common_edit, "书架");
        tick(f.goodsTypeGrid, 0);
        tick(f.levelGrid, 0);
        // Name, type and level are filled in, but no photo was picked, so publishing must stop at
        // the photo check.
        click(f.getActivity(), R.id.publish_goods_fragmetn_publish_button);
        assertEquals("请选择宝贝图片", ShadowToast.getTextOfLatestToast());
        // After the refusal the button stays clickable, the page stays open, and the total count
        // is unchanged, so no goods were added.
        assertTrue(f.publishButton.isClickable());
        assertFalse(f.getActivity().isFinishing());
        assertEquals(before, total());
    }
    @Test
    public void draftSavedOnBackAndResumedFromDraftsTab() throws Exception {
        insertPhotos(2);
        PublishGoodsFragment f = openPublish();
        FragmentActivity page = f.getActivity();
        type(page, R.id.publish_goods_common_edit, "木椅");
        pickPhotos(f, 2);
        List<String> paths = f.photoGrid.getDatas();
        tick(f.goodsTypeGrid, 2);
        tick(f.levelGrid, 1);
        // Going back opens the "simple_dialog" dialog; confirming it saves the draft and closes
        // the page.
        page.onBackPressed();
        idleFor(0);
        press(dialog(page), "确定");
        assertTrue(page.isFinishing());
        destroy(page);

        // Drafts are read straight from the local DAO to check what was saved: exactly one row
        // holding the name and both photo paths.
        List<PublishDetailCacheBean> drafts = DaoHelper.loadAll(new DaoHelper(page).getDaoSession().getPublishDetailCacheBeanDao(),
                PublishDetailCacheBean.class);
        assertEquals(1, drafts.size());
        assertEquals("木椅", drafts.get(0).getGoodsname());
        assertEquals(paths.get(0), drafts.get(0).getPathlarge_0());
        assertEquals(paths.get(1), drafts.get(0).getPathlarge_1());

        // Menu row 5 opens a tabbed screen whose tab 0 lists drafts.
        FragmentActivity mine = openMeRow(5);
        ListView list = tabList(mine, R.id.viewpager, 0);
        // Waits until the adapter has more rows than its headers and footers, meaning at least one
        // draft has loaded.
        waitFor("drafts", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits just after the header views.
        clickRow(list, list.getHeaderViewsCount());
        FragmentActivity resumed = (FragmentActivity) follow(mine);
        // Idles 600 before reading the restored form, as openPublish does after opening a fresh
        // one.
        idleFor(600);
        PublishGoodsFragment r = (PublishGoodsFragment) resumed.getSupportFragmentManager().getFragments().get(0);
        assertEquals("木椅", r.goodsNameEdit.getText().toString());
        assertEquals(paths, r.photoGrid.getDatas());
        // Type and level are compared with the saved draft's values, so a restore that lost either
        // one fails here.
        assertEquals(drafts.get(0).getTypeid(), r.goodsTypeGrid.getSelectedDatas().get(0).getTypeid());
        assertEquals(drafts.get(0).getNewlevel(), r.levelGrid.getSelectedDatas().get(0).getName());
    }

    @Test
    public void editPublishedGoodsFromMyGoods() throws Exception {
        insertPhotos(2);
        main = startMain();
        runDataServices();
        login(main, "13800000001", "abc123");
        FragmentActivity mine = openMeRow(5);
        ListView list = tabList(mine, R.id.viewpager, 0);
        waitFor("off-shelf goods", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        clickRow(list, list.getHeaderViewsCount());
        FragmentActivity page = (FragmentActivity) follow(mine);
        UpdateGoodsFragment f = (UpdateGoodsFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The photo list is null until the published goods detail has loaded into the form.
        waitFor("publish detail", () -> f.photoGrid.getDatas() != null);
        assertEquals("三体全集", f.goodsNameEdit.getText().toString());
        assertEquals("全新", f.levelGrid.getSelectedDatas().get(0).getName());
        type(page, R.id.publish_goods_common_edit, "三体全集（精装）");
        // Deletes the first existing photo; the check at the end expects exactly one photodelete
        // call to the server.
        f.photoGrid.getChildAt(0).findViewById(com.veltarex.photo.R.id.delete_button).performClick();
        pickPhotos(f, 2);
        click(page, R.id.publish_goods_fragmetn_publish_button);
        waitFor("update", page::isFinishing);

        // Goods 2029 must be the row opened from the list, since it has to carry the new name
        // after the update.
        JsonObject d = api("goods/detail", "{\"goodsid\":\"2029\"}").getAsJsonObject("result");
        assertEquals("三体全集（精装）", d.get("goodsname").getAsString());
        assertEquals(2, d.get("status").getAsInt());
        JsonArray photos = d.getAsJsonArray("photos");
        assertEquals(3, photos.size());
        // The kept photo 157 stays first, and the third entry is one of the new 40-pixel-wide
        // uploads.
        assertEquals(157, photos.get(0).getAsJsonObject().get("photoid").getAsInt());
        byte[] added = get(photos.get(2).getAsJsonObject().get("pathlarge").getAsString());
        assertEquals(40, BitmapFactory.decodeByteArray(added, 0, added.length).getWidth());
        assertEquals(1, server.calls().stream().filter(c -> c.startsWith("my/goods/photodelete ")).count());
    }

    @Test
    public void republishReceivedGoodsFromOrder() throws Exception {
        setLocation(30.663, 104.072);
        main = startMain();
        runDataServices();
        login(main, "13800000002", "abc123");
        FragmentActivity orders = openMeRow(9);
        // Tab 1 of the orders screen lists finished orders.
        ListView list = tabList(orders, R.id.main_header_tab_viewpager, 1);
        waitFor("finished orders", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The row is built fresh from the adapter and its root layout is clicked, so the row's own
        // click listener runs instead of a list item click.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rv_order_item__layRoot).performClick();
        idleFor(0);
        Activity detail = follow(orders);
        ListView goods = (ListView) detail.findViewById(R.id.content_listview);
        waitFor("order detail", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rv_orderfrag_goods_item__txtTransmit).performClick();
        // The request code is read before following, so the republish screen's result can later be
        // handed back to the order detail.
        int give = shadowOf(detail).peekNextStartedActivityForResult().requestCode;
        FragmentActivity page = (FragmentActivity) follow(detail);
        TransmitGoodsFragment f = (TransmitGoodsFragment) page.getSupportFragmentManager().getFragments().get(0);
        waitFor("goods detail", () -> f.photoGrid.getDatas() != null);
        assertEquals("台灯", f.goodsNameEdit.getText().toString());
        assertEquals(3, f.photoGrid.getDatas().size());

        click(page, R.id.publish_goods_location);
        Activity picker = follow(page);
        // The picker's request code is needed to return the chosen address to the form.
        int pick = shadowOf(page).getNextStartedActivityForResult().requestCode;
        ListView here = (ListView) picker.findViewById(com.veltarex.service.R.id.select_address_new_location);
        // The first row after the headers is the current location; picking it must fill in the
        // district text.
        clickRow(here, here.getHeaderViewsCount());
        returnResult(picker, page, pick);
        assertEquals("成都市 青羊区", f.locationText.getText().toString());
        click(page, R.id.publish_goods_fragmetn_publish_button);
        waitFor("re-publish", page::isFinishing);
        // Returning the republish result to the order detail reloads it, and the transmit button
        // on the goods row is then hidden.
        returnResult(page, detail, give);
        waitFor("order reloaded", () -> goods.getAdapter().getView(0, null, goods)
                .findViewById(R.id.rv_orderfrag_goods_item__txtTransmit).getVisibility() == View.GONE);

        String add = null;
        // Keeps the last add call, so the body checked is the one this republish sent; oldgoodsid
        // links it to the received goods 2030.
        for (String c : server.calls()) if (c.startsWith("my/goods/add ")) add = c;
        JsonObject body = JsonParser.parseString(add.substring("my/goods/add ".length())).getAsJsonObject();
        assertEquals("2030", body.get("oldgoodsid").getAsString());
        // Row 0 of the goods list is taken as the republished copy, which must name user 1002 as
        // its source.
        JsonObject row = api("goods/list", "{\"pageindex\":1,\"pagesize\":50}").getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("台灯", row.get("goodsname").getAsString());
        assertEquals("1002", row.get("from_uid").getAsString());
        JsonObject copy = api("goods/detail", "{\"goodsid\":\"" + row.get("goodsid").getAsString() + "\"}").getAsJsonObject("result");
        assertEquals(3, copy.getAsJsonArray("photos").size());
        assertEquals("四川省,成都市,青羊区", copy.get("local_region").getAsString());
    }

    // ---- helpers ----

    PublishGoodsFragment openPublish() {
        // Publishing while logged out opens the login page; after logging in, main starts the
        // publish screen. Data loads are run only after the publish page has opened, so the loads
        // it requested are included.
        setLocation(30.663, 104.072);
        main = startMain();
        click(main, R.id.publish_button);
        Activity loginPage = follow(main);
        type(loginPage, com.veltarex.service.R.id.login_account_input, "13800000001");
        type(loginPage, com.veltarex.service.R.id.login_password_input, "abc123");
        click(loginPage, com.veltarex.service.R.id.login_button);
        waitStarted(main, PublishGoodsFragment.class);
        FragmentActivity page = (FragmentActivity) follow(main);
        runDataServices();
        idleFor(600);
        return (PublishGoodsFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /** Runs every dictionary load the app has asked for so far. */
    static void runDataServices() {
        // MobileDataService runs once for every start intent recorded for it, so a service started
        // twice runs twice.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (i.getComponent().getClassName().equals(MobileDataService.class.getName())) {
                runService(MobileDataService.class);
            }
        }
    }

    /** Me tab -> the menu row with that index; returns the screen it opens. */
    FragmentActivity openMeRow(int row) {
        // Tab 4 holds the menu; rows are found by an Integer tag equal to the row index.
        tab(main, 4);
        main.findViewById(R.id.menu_container).findViewWithTag(row).performClick();
        idleFor(0);
        return (FragmentActivity) follow(main);
    }

    /** Turns a tabbed screen to the tab at position and returns that page's list. */
    static ListView tabList(FragmentActivity tabs, int pager, int position) {
        ((ViewPager) tabs.findViewById(pager)).setCurrentItem(position);
        idleFor(0);
        // The tab fragment is matched by its "position" argument; the default of -1 means
        // fragments without that argument never match a real tab. The list may use either of two
        // ids, and the AssertionError is thrown when no fragment matches.
        for (Fragment tab : tabs.getSupportFragmentManager().getFragments()) {
            if (tab.getArguments() != null && tab.getArguments().getInt("position", -1) == position) {
                View v = tab.getView();
                View list = v.findViewById(R.id.list_view);
                return (ListView) (list != null ? list : v.findViewById(R.id.listView));
            }
        }
        throw new AssertionError("no tab " + position);
    }

    static int total() throws Exception {
        // Page size 1 keeps the reply small; only the "total" field is read.
        return api("goods/list", "{\"pageindex\":1,\"pagesize\":1}").getAsJsonObject("result").get("total").getAsInt();
    }

    static void setLocation(double lat, double lng) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // A current timestamp keeps the fix from looking stale to code that checks the location's
        // age.
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    /** Puts n small JPEG photos into the device's MediaStore. */
    static void insertPhotos(int n) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < n; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".jpg");
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            // The DATA column gives the file path MediaStore assigned; its parent directory is
            // created before the JPEG is written there.
            try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                File file = new File(c.getString(0));
                file.getParentFile().mkdirs();
                Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                // Photo i is a 40x30 image filled with red 60*i, so photos 0, 1 and 2 get red 0,
                // 60 and 120.
                bmp.eraseColor(Color.rgb(60 * i, 90, 200));
                try (OutputStream out = new FileOutputStream(file)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        }
    }

    /** Adds count photos from the first album through the grid's '+' cell. */
    static void pickPhotos(PublishGoodsFragment f, int count) {
        FragmentActivity page = f.getActivity();
        GridView grid = f.photoGrid;
        // The '+' cell is the adapter's last item.
        int plus = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, plus, plus);
        idleFor(0);
        // Item 1 of the chooser dialog leads to the album list; each request code is peeked before
        // following so the result can be routed back.
        ListView items = (ListView) find(dialog(page).getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, 1, 1);
        idleFor(0);
        int toList = shadowOf(page).peekNextStartedActivityForResult().requestCode;
        Activity list = follow(page);
        ((ListView) list.findViewById(com.veltarex.photo.R.id.album_listview)).performItemClick(null, 0, 0);
        idleFor(0);
        int toAlbum = shadowOf(list).peekNextStartedActivityForResult().requestCode;
        Activity album = follow(list);
        GridView photos = (GridView) album.findViewById(com.veltarex.photo.R.id.photo_album_grid);
        // Clicks the selection area of the first count cells; those cells must already be laid out
        // as children of the grid.
        for (int i = 0; i < count; i++) {
            photos.getChildAt(i).findViewById(com.veltarex.photo.R.id.adapter_photo_grid_container).performClick();
        }
        click(album, com.veltarex.photo.R.id.photo_album_done);
        // Results go back innermost first: the album list finishes only after it gets the album's
        // result, and returnResult requires it to be finishing before passing its result to the
        // form.
        returnResult(album, list, toAlbum);
        returnResult(list, page, toList);
    }

    /** Hands the result a finished page set back to the page that started it with requestCode. */
    static void returnResult(Activity done, Activity to, int requestCode) {
        // The result code and intent are those the finished page set; the page must already be
        // finishing.
        assertTrue(done.isFinishing());
        shadowOf(to).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idleFor(0);
    }

    static void clickRow(ListView list, int position) {
        // Uses the laid-out row if it is on screen and otherwise builds one from the adapter, so
        // rows outside the visible range can still be clicked.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idleFor(0);
    }

    static Dialog dialog(FragmentActivity page) {
        // The dialog must be showing under the "simple_dialog" tag when this is called.
        DialogFragment d = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("simple_dialog");
        return d.getDialog();
    }

    static void press(Dialog dialog, String text) {
        ArrayList<View> out = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case;
        // the first Button among them is clicked.
        dialog.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (v instanceof Button) {
                v.performClick();
                idleFor(0);
                return;
            }
        }
        fail("no button " + text);
    }

    /**
     * Depth-first search that returns the first view of the class, checking a parent before its
     * children, or null if none matches.
     */
    static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Ticks the cell at position in one of the form's choice grids. */
    static void tick(GridView grid, int position) {
        // A fresh cell view is built from the adapter and its text child clicked, so the selection
        // goes through the adapter's click handling.
        grid.getAdapter().getView(position, null, grid).findViewById(com.veltarex.service.R.id.text).performClick();
        idleFor(0);
    }

    static JsonObject find(JsonArray rows, String goodsid) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("goodsid").getAsString().equals(goodsid)) return e.getAsJsonObject();
        }
        // fail throws, so the null return is never reached.
        fail("goods " + goodsid + " not listed");
        return null;
    }

    static JsonObject api(String path, String body) throws Exception {
        // Every API call is a POST with a JSON body written as UTF-8, and the reply is parsed as a
        // JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.prod.example/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Reads 8 KB at a time until read returns -1 at end of stream, then closes the stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }
}
