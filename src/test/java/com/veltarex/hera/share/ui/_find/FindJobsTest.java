/*
 * Exercises the Find tab of the main screen and the discovery screens it leads to under
 * Robolectric, checking list contents, tabs, toasts and recorded server calls against the test
 * server's fixed data. The private and static helpers turn gestures into view calls: they switch
 * to the tab, open a tile, feed a simulated GPS fix, bring list rows on screen to press them or
 * their swipe menus, pick popup options, and hand a finished screen's result back to its caller.
 * Each test starts the main activity, usually logs in, follows the chain of started activities and
 * checks the screen it lands on. Location must be set before startMain for the screens that read
 * it.
 */
package com.veltarex.hera.share.ui._find;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.hera.share.ui._home.SearchGoodsPreActivity;
import com.veltarex.hera.share.ui._me.MeHomeActivity;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.ui.LoginActivity;
import com.veltarex.service.ui.views.XEditText;

import g.api.views.swipelistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class FindJobsTest extends AppTestBase {

    /**
     * Tab child index 2 and fragment tag "2" are paired, so both must change together if the Find
     * tab moves.
     */
    private static FindFragment openFind(MainActivity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(android.R.id.tabs);
        tabs.getChildAt(2).performClick();
        // Lets the click's queued work run before the fragment is looked up by tag.
        idleFor(0);
        return (FindFragment) main.getSupportFragmentManager().findFragmentByTag("2");
    }

    /** Opens the Find tab and taps discovery tile i. */
    private static void tapTile(MainActivity main, int i) {
        // openFind runs on every call, so a tile can be tapped from whichever tab is showing.
        openFind(main);
        ViewGroup tiles = (ViewGroup) main.findViewById(R.id.find_fragment_recyclerview);
        // getChildAt indexes laid-out children, not adapter positions, so only tiles currently on
        // screen can be tapped.
        tiles.getChildAt(i).performClick();
        idleFor(0);
    }

    /** Puts the device at the given place, as its location provider would report it. */
    static void locateAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix goes through the location manager's shadow; tests call this before startMain so
        // screens that read the location at start see this place.
        shadowOf(lm).simulateLocation(fix);
    }

    /** Swipes list row pos (adapter position) open and taps item index of its menu. */
    static void swipeMenu(SwipeMenuListView list, int pos, int index) {
        // Converts an adapter position to a list position, e.g. pos 2 with one header view gives
        // 3.
        int at = pos + list.getHeaderViewsCount();
        list.setSelection(at);
        idleFor(100);
        // The row's menu is opened with handleLongClick rather than a drag; the 500 ms idle gives
        // it time to open before the button is looked up.
        list.handleLongClick(at);
        idleFor(500);
        // Subtracting the first visible position turns the list position into a child index; the
        // row's second child holds the menu buttons and index picks one.
        ViewGroup row = (ViewGroup) list.getChildAt(at - list.getFirstVisiblePosition());
        ((ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
        idleFor(0);
    }

    /** Taps option pos of a shown overflow menu. */
    static void pickOption(OptionPopupWindow menu, int pos) {
        assertTrue(menu.isShowing());
        ListView options = (ListView) menu.getContentView().findViewById(R.id.options_lv);
        // When the popup list has not laid that row out, a view is built from the adapter so
        // performItemClick still gets one.
        View item = options.getChildAt(pos) != null ? options.getChildAt(pos) : options.getAdapter().getView(pos, null, options);
        options.performItemClick(item, pos, 0);
        idleFor(0);
    }

    /** The row view of adapter position pos in a list with header views. */
    static View row(ListView list, int pos) {
        // setSelection scrolls the row into view so the child lookup below finds it; the
        // conversion is the same as in swipeMenu.
        int at = pos + list.getHeaderViewsCount();
        list.setSelection(at);
        idleFor(100);
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    /** Closes a screen with back and hands its result to the screen that started it for one. */
    static void back(Activity from, Activity to) {
        // receiveResult delivers from's result code and intent to the caller, matched by the
        // intent that started from.
        from.onBackPressed();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idleFor(0);
    }

    @Test
    public void discoverPageTilesAndHotActivities() {
        // The fifth tile maps to null in screens: its click must start no activity.
        MainActivity main = startMain();
        FindFragment find = openFind(main);
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.find_fragment_recyclerview);
        assertEquals(5, tiles.getAdapter().getItemCount());
        Class<?>[] screens = {FindCityActivity.class, FindLandMarkActivity.class, FindXieYouActivity.class,
                FindInterestCircleActivity.class, null};
        for (int i = 0; i < screens.length; i++) {
            // Scrolling first ensures a view holder exists, since findViewHolderForAdapterPosition
            // returns null for positions not laid out.
            tiles.scrollToPosition(i);
            idleFor(100);
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            idleFor(0);
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(),
                    started == null ? null : started.getComponent().getClassName());
        }

        // The hot activities load after the tab opens, so the count is waited for before it is
        // checked.
        waitFor("hot activities", () -> find.activityAdapter.getCount() > 0);
        assertEquals(2, find.activityAdapter.getCount()); // the paid ones; activity 13 is free
        assertEquals("读书会换书日", find.activityAdapter.getItem(0).title);
        // Position 0 opens the first activity; the web screen marks its source with the "web_view"
        // extra.
        find.listView.performItemClick(null, 0, 0);
        Activity web = follow(main);
        assertEquals("from_activity", web.getIntent().getStringExtra("web_view"));
        TextView title = (TextView) web.findViewById(com.veltarex.service.R.id.header_title);
        // The header title only changes once the activity detail has loaded.
        waitFor("activity detail", () -> "读书会换书日".equals(title.getText().toString()));
    }

    @Test
    public void sameCityGoods() {
        locateAt(23.1320, 113.2770); // by Beijing Road, Guangzhou
        MainActivity main = startMain();
        // Runs the data service once before login so the region data the city screen uses is
        // there.
        runService(MobileDataService.class);
        login(main, "13800000001", "abc123");
        tapTile(main, 0);
        FindCityActivity city = (FindCityActivity) follow(main);
        waitFor("city goods", () -> city.adapter.getCount() > 0);
        assertEquals("广东省", ((TextView) city.findViewById(R.id.findcity_region_text)).getText().toString());
        assertEquals(8, city.adapter.getCount());
        for (int i = 0; i < city.adapter.getCount(); i++) {
            // Every row must lie in the located city, checked by the region prefix.
            assertTrue(city.adapter.getItem(i).local_region.startsWith("广东省,广州市,"));
        }
        // rows: 2003 (favourite of 1001), 2004 (1001's own), 2011, 2012
        // scrolled away and back, the favourite's row offers to unfavourite, not a reused row's 收藏
        for (int dy : new int[]{100, -100}) {
            for (int i = 0; i < 20; i++) {
                city.listView.scrollListBy(dy);
            }
            idleFor(100);
        }
        // The first data row's child index is the header count minus the first visible position.
        ViewGroup first = (ViewGroup) city.listView.getChildAt(city.listView.getHeaderViewsCount() - city.listView.getFirstVisiblePosition());
        assertEquals("取消\n收藏", ((TextView) ((ViewGroup) first.getChildAt(1)).getChildAt(0)).getText().toString());
        // Menu item 0 toggles favourite; row 0 is already a favourite, so the call clears is_fav.
        swipeMenu(city.listView, 0, 0);
        waitFor("unfavourite", () -> !city.adapter.getItem(0).is_fav);
        // Row 1 belongs to the logged-in user, so favouriting is refused with a toast.
        swipeMenu(city.listView, 1, 0);
        assertEquals("不能收藏自己的物品哦", ShadowToast.getTextOfLatestToast());
        // Menu item 1 puts row 2 in the basket; item 2 on row 3 below starts buying.
        swipeMenu(city.listView, 2, 1);
        waitFor("basket", () -> city.adapter.getItem(2).is_cart);
        swipeMenu(city.listView, 3, 2);
        waitStarted(city, GoodsBuyActivity.class);
        // The buy screen is started for a result, so it is read from the for-result queue.
        Intent buy = shadowOf(city).getNextStartedActivityForResult().intent;
        assertEquals(GoodsBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("2012", ((OrderPreviewBean) buy.getSerializableExtra("GOODS_DATA")).result.list.get(0).goodsItem.get(0).goodsid);
        // A full reload must keep both changes, showing the server stored them.
        city.refreshLayout.autoRefresh();
        waitFor("reload", () -> city.adapter.getItem(2).is_cart && !city.adapter.getItem(0).is_fav);

        // search in the located city
        click(city, R.id.common_func_mid);
        SearchGoodsPreActivity search = (SearchGoodsPreActivity) follow(city);
        ListView found = (ListView) search.findViewById(R.id.ptr_list);
        // getCount includes header and footer views, so both are subtracted before comparing with
        // the eight goods.
        waitFor("search in city", () -> found.getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount() == 8);
        // Destroying the search screen returns control to the city screen for the next click.
        destroy(search);

        // pick a saved address in Shenzhen instead
        click(city, R.id.findcity_region_text);
        Activity picker = follow(city);
        ListView saved = (ListView) picker.findViewById(com.veltarex.service.R.id.select_address_new_common_address);
        waitFor("saved addresses", () -> saved.getAdapter() != null);
        // The first saved address is at the position just after the header views.
        saved.performItemClick(null, saved.getHeaderViewsCount(), 0);
        // The picker's result is handed over by hand; the city list then reloads for the chosen
        // place.
        shadowOf(city).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("Shenzhen goods", () -> city.adapter.getCount() > 0 && city.adapter.getItem(0).local_region.startsWith("广东省,深圳市,"));
        assertEquals(8, city.adapter.getCount());

        click(city, R.id.common_func_mid);
        // The search started from the city screen carries the picked region under CITY_KEY.
        RegionResultBean region = (RegionResultBean) shadowOf(city).getNextStartedActivity().getSerializableExtra(SearchGoodsPreActivity.CITY_KEY);
        assertEquals("广东省,深圳市,南山区", region.getFullname());
    }

    @Test
    public void landmarks() {
        locateAt(39.9900, 116.3150); // by Peking University
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        tapTile(main, 1);
        FindLandMarkActivity marks = (FindLandMarkActivity) follow(main);
        waitFor("landmark goods", () -> marks.goodsAdapter.getCount() > 0);
        // The single tab comes from the landmark the user follows, not from where the device is.
        assertEquals(1, marks.landMarkTabLayout.getTabCount());
        assertEquals("深圳湾公园", marks.landMarkTabLayout.getTabAt(0).getText().toString());
        assertEquals(4, marks.goodsAdapter.getCount()); // within 5 km of it: 2001, 2009, 2017, 2025

        click(marks, R.id.more_button);
        // Option 0 of the overflow menu opens the user's own landmark list.
        pickOption(marks.menuPopup, 0);
        MyLandMarkActivity mine = (MyLandMarkActivity) follow(marks);
        waitFor("my landmarks", () -> mine.adapter.getCount() == 1);
        // Tapping the row's detail area toggles its follow state, here off.
        row(mine.listView, 0).findViewById(R.id.detail_content).performClick();
        waitFor("unfollowed", () -> !mine.adapter.getItem(0).isFoucs);

        click(mine, R.id.right_button);
        SearchLandMarkActivity search = (SearchLandMarkActivity) follow(mine);
        type(search, R.id.actionbar_edittext, "大学");
        ((XEditText) search.findViewById(R.id.actionbar_edittext)).getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("in city", () -> search.adapter.getCount() == 2); // Peking and Tsinghua University
        search.refreshLayout.autoRefresh(); // a pull searches the typed keyword again
        idleFor(1000);
        ArrayList<View> loading = new ArrayList<>();
        // findViewsWithText collects views still showing the refreshing text; an empty list means
        // the pull has finished.
        search.refreshLayout.findViewsWithText(loading, "正在刷新", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("refresh stuck", loading.isEmpty());
        assertEquals(2, search.adapter.getCount());
        // The second tab narrows results by distance from the located place.
        click(search, R.id.find_landmark_tab_text_2);
        waitFor("nearby", () -> search.adapter.getCount() == 1); // Tsinghua is over 2 km away
        assertEquals("北京大学", search.adapter.getItem(0).name);
        row(search.listView, 0).findViewById(R.id.search_landmark_item_focus_icon).performClick();
        waitFor("followed", () -> search.adapter.getItem(0).isFoucs);

        // Going back passes the result, so each screen reloads to show the newly followed
        // landmark.
        back(search, mine);
        waitFor("my landmarks now", () -> mine.adapter.getCount() == 1 && "北京大学".equals(mine.adapter.getItem(0).name));
        back(mine, marks);
        waitFor("landmark tabs now", () -> "北京大学".equals(marks.landMarkTabLayout.getTabAt(0).getText().toString())
                && marks.goodsAdapter.getCount() == 3); // 2008, 2016, 2024 in Haidian
        assertEquals(1, marks.landMarkTabLayout.getTabCount());
    }

    @Test
    public void followedMembers() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        tapTile(main, 2);
        FindXieYouActivity friends = (FindXieYouActivity) follow(main);
        waitFor("friend goods", () -> friends.goodsAdapter.getCount() > 0);
        // One tab per followed member; this account follows one.
        assertEquals(1, friends.friendTabs.getTabCount());
        assertEquals("阿贝", friends.friendTabs.getTabAt(0).getText().toString());
        assertEquals(14, friends.goodsAdapter.getCount()); // 1002's goods on offer
        for (int i = 0; i < 14; i++) {
            assertEquals("1002", friends.goodsAdapter.getItem(i).from_uid);
        }

        click(friends, R.id.ab_more_btn);
        pickOption(friends.moreMenu, 0);
        MyXieYouActivity mine = (MyXieYouActivity) follow(friends);
        waitFor("my friends", () -> mine.adapter.getCount() == 1);
        View first = row(mine.dictionaryListView, 0);
        // The click position includes the header views, as the list reports it.
        mine.dictionaryListView.performItemClick(first, mine.dictionaryListView.getHeaderViewsCount(), 0);
        Activity home = follow(mine);
        assertEquals(MeHomeActivity.class, home.getClass());
        assertEquals("1002", home.getIntent().getStringExtra("USER_ID"));
        destroy(home);

        // Swipe menu item 0 unfollows; the state is read from the activity's items list.
        swipeMenu(mine.dictionaryListView, 0, 0);
        waitFor("unfollowed", () -> !mine.items.get(0).isFoucs);
        back(mine, friends);
        // With no followed members the tab strip is hidden and the goods list emptied.
        waitFor("no friends left", () -> friends.tabContainer.getVisibility() == View.GONE);
        assertEquals(0, friends.goodsAdapter.getCount());
    }

    @Test
    public void interestCircles() {
        MainActivity main = startMain();
        runService(MobileDataService.class);
        login(main, "13800000001", "abc123");
        tapTile(main, 3);
        FindInterestCircleActivity circles = (FindInterestCircleActivity) follow(main);
        waitFor("circle goods", () -> circles.adapter.getCount() > 0);
        assertEquals(2, circles.tabLayout.getTabCount());
        assertEquals("读书会", circles.tabLayout.getTabAt(0).getText().toString());
        assertEquals("萌宠", circles.tabLayout.getTabAt(1).getText().toString());
        assertEquals(9, circles.adapter.getCount()); // goods on offer in circle 1

        click(circles, R.id.global_menu_button);
        pickOption(circles.popupMenu, 0);
        MyInterestCircleActivity mine = (MyInterestCircleActivity) follow(circles);
        waitFor("all circles", () -> mine.adapter.getCount() == 5);
        // Expected follow flags of the five circles, in adapter order.
        boolean[] followed = {true, false, true, false, false};
        for (int i = 0; i < 5; i++) {
            assertEquals(followed[i], mine.adapter.getItem(i).isFoucs);
        }
        // The focus area on row 1 toggles following that circle.
        row(mine.listView, 1).findViewById(R.id.focus_layout).performClick();
        waitFor("followed 户外运动", () -> mine.adapter.getItem(1).isFoucs);
        swipeMenu(mine.listView, 0, 0);
        waitFor("left 读书会", () -> !mine.adapter.getItem(0).isFoucs);

        back(mine, circles);
        // The tabs are rebuilt from the follows, so the newly followed circle comes first and 萌宠
        // stays second.
        waitFor("circles now", () -> "户外运动".equals(circles.tabLayout.getTabAt(0).getText().toString()));
        assertEquals(2, circles.tabLayout.getTabCount());
        assertEquals("萌宠", circles.tabLayout.getTabAt(1).getText().toString());
        waitFor("circle 2 goods", () -> circles.adapter.getCount() == 8); // goods in circle 2
    }

    @Test
    public void interestCirclesBeforeTheDictionaryArrives() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        tapTile(main, 3);
        FindInterestCircleActivity circles = (FindInterestCircleActivity) follow(main);
        click(circles, R.id.global_menu_button);
        pickOption(circles.popupMenu, 0);
        MyInterestCircleActivity mine = (MyInterestCircleActivity) follow(circles);
        // Waits until a service start carrying an "EVENT" extra has been recorded.
        waitFor("dictionary asked for", () -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.hasExtra("EVENT")));
        // Keeps calling runService while any recorded service start names MobileDataService.
        while (shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(MobileDataService.class.getName()))) {
            runService(MobileDataService.class);
        }
        waitFor("all circles", () -> mine.adapter.getCount() == 5);
        // Row 4 is not followed yet, so menu item 0 follows it.
        swipeMenu(mine.listView, 4, 0);
        waitFor("followed 摄影", () -> mine.adapter.getItem(4).isFoucs);
    }

    @Test
    public void followListsAskForLogin() {
        MainActivity main = startMain();
        // Menu button ids in tile order 1 to 3; tile 0 is left out of the loop.
        int[] menuButtons = {R.id.more_button, R.id.ab_more_btn, R.id.global_menu_button};
        for (int tile = 1; tile <= 3; tile++) {
            tapTile(main, tile);
            Activity screen = follow(main);
            // Without login, each screen opens the login page at once.
            Activity page = follow(screen);
            assertEquals(LoginActivity.class, page.getClass());
            destroy(page);
            // the screen's menu entry to the user's own follows asks for login too, and opens nothing else
            click(screen, menuButtons[tile - 1]);
            // Chooses the popup field that belongs to the screen's type.
            pickOption(screen instanceof FindLandMarkActivity ? ((FindLandMarkActivity) screen).menuPopup
                    : screen instanceof FindXieYouActivity ? ((FindXieYouActivity) screen).moreMenu
                    : ((FindInterestCircleActivity) screen).popupMenu, 0);
            page = follow(screen);
            assertEquals(LoginActivity.class, page.getClass());
            // Nothing else may be queued besides the login page.
            assertNull("opened without login", shadowOf(screen).getNextStartedActivity());
            destroy(page);
            destroy(screen);
        }
        // No follow-list request may reach the server while logged out.
        for (String call : server.calls()) {
            assertFalse(call, call.startsWith("my/focus/"));
        }
    }

    @Test
    public void firstLandmarkFromTheEmptyList() {
        locateAt(39.9100, 116.4000); // by Tiananmen
        MainActivity main = startMain();
        login(main, "13800000002", "abc123"); // follows no landmark
        tapTile(main, 1);
        FindLandMarkActivity marks = (FindLandMarkActivity) follow(main);
        // With no followed landmark the tab container is hidden.
        waitFor("no landmarks", () -> marks.landMarkTabContainer.getVisibility() == View.GONE);
        // The no-data button leads straight to landmark search.
        marks.refreshLayout.getNoDataExButton().performClick();
        SearchLandMarkActivity search = (SearchLandMarkActivity) follow(marks);
        type(search, R.id.actionbar_edittext, "广场");
        ((XEditText) search.findViewById(R.id.actionbar_edittext)).getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("squares in Beijing", () -> search.adapter.getCount() == 1);
        row(search.listView, 0).findViewById(R.id.search_landmark_item_focus_icon).performClick();
        waitFor("followed", () -> search.adapter.getItem(0).isFoucs);
        back(search, marks);
        waitFor("landmark tab", () -> marks.landMarkTabLayout.getTabCount() == 1
                && "天安门广场".equals(marks.landMarkTabLayout.getTabAt(0).getText().toString()));
        // isShown also needs the container visible again, not just the tab layout.
        assertTrue("tab strip gone", marks.landMarkTabLayout.isShown());
    }
}
