/*
 * Exercises the home tab and the screens it opens under Robolectric: the goods feed with paging
 * and pull-to-refresh, banner web pages and sharing, type and keyword search with sort, region,
 * price and use filters, swipe quick actions, latest deals, city picking and a notification
 * toggle. home() starts the app in touch mode, runs the data service and waits until the feed and
 * type grid have items; most tests build on it. Server traffic is checked through the recorded
 * call strings, each a path followed by its JSON body, using the prefix counting and last-match
 * helpers. Results from screens started for a result are handed back by hand, since the tests
 * drive each step themselves.
 */
package com.veltarex.hera.share.ui._home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.hera.share.App;
import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailOverActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailScanActivity;
import com.veltarex.hera.share.ui._me.SetNotificationActivity;
import com.veltarex.hera.share.ui.views.MyToggleView;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.ui.LoginActivity;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.cache.DataCache;
import g.api.views.buttonview.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;


public class HomeJobsTest extends AppTestBase {

    /** Starts the app in touch mode, runs the dictionary downloads and waits for the home feed. */
    private HomeFragment home() {
        // Touch mode is set before the activity starts so its views are created in that mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity main = startMain();
        // The service is run twice, once for each dictionary download named above.
        runService(MobileDataService.class);
        runService(MobileDataService.class);
        DataCache.get(main).putString("is_show_left_slide_arrow", "false");
        HomeFragment f = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // Both the goods list and the type grid must have items before tests touch them.
        waitFor("home feed", () -> f.adapter.getCount() > 0 && f.headerView.gridAdapter.getItemCount() > 0);
        idleFor(100);
        return f;
    }

    /**
     * Counts recorded calls starting with prefix; a prefix that includes the start of the body,
     * such as "goods/list {\"isfree\":false", counts only those requests.
     */
    private int calls(String prefix) {
        int n = 0;
        for (String c : server.calls()) if (c.startsWith(prefix)) n++;
        return n;
    }

    /**
     * Returns null when no recorded call matches.
     */
    private String lastCall(String prefix) {
        String last = null;
        for (String c : server.calls()) if (c.startsWith(prefix)) last = c;
        return last;
    }

    /**
     * Sends a down, ten moves spaced 10 ms apart along a straight line, and an up at 120 ms; e.g.
     * y 0 to 30 moves through 3, 6, … 30.
     */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int s = 1; s <= 10; s++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * s / 10, y0 + (y1 - y0) * s / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Window coordinates of both views are compared, then half of v's height is added to reach its
     * vertical middle.
     */
    private static int yIn(View v, View frame) {
        int[] a = new int[2], b = new int[2];
        v.getLocationInWindow(a);
        frame.getLocationInWindow(b);
        return a[1] - b[1] + v.getHeight() / 2;
    }

    private static Intent peek(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }

    private static void search(Activity s, String keyword) {
        type(s, R.id.et_search, keyword);
        ((XEditText) s.findViewById(R.id.et_search)).getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The list id is built from the level, so level 2 looks up lv_list_2; position is an adapter
     * position turned into a child index.
     */
    private static void clickItem(View list, int level, int position) {
        ListView lv = (ListView) list.findViewById(list.getResources().getIdentifier("lv_list_" + level, "id", list.getContext().getPackageName()));
        idleFor(0);
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
        idleFor(0);
    }

    /**
     * Each name is followed by a comma, trailing one included, matching the expected strings.
     */
    private static String names(SearchGoodsActivity s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.adapter.getCount(); i++) b.append(s.adapter.getItem(i).goodsname).append(',');
        return b.toString();
    }

    private static String tags(SearchGoodsActivity s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.flowView.flowLayout.getChildCount(); i++) {
            b.append(((TextView) s.flowView.flowLayout.getChildAt(i).findViewById(R.id.text)).getText()).append(',');
        }
        return b.toString();
    }

    private static void logIn(Activity page, String account) {
        type(page, R.id.login_account_input, account);
        type(page, R.id.login_password_input, "abc123");
        click(page, R.id.login_button);
        // Waits until login data is stored, then closes the login page.
        waitFor("login", () -> ServiceUtil.hasLoginData(page));
        idleFor(100);
        destroy(page);
    }

    @Test
    public void feedLoadsPagesPullsToRefreshAndOpensGoods() {
        HomeFragment f = home();
        MainActivity main = (MainActivity) f.getActivity();
        assertEquals(5, f.headerView.viewPager.getAdapter().getCount());
        assertEquals(4, f.headerView.recommendAdapter.getItemCount());
        assertEquals(2, f.headerView.overGoodsAdapter.getItemCount());
        assertEquals(7, f.headerView.gridAdapter.getItemCount());
        assertEquals("数码", f.headerView.gridAdapter.getItem(0).getTypename());
        // Adapter items are lists of goods, so this is a row count, not a goods count.
        assertEquals(10, f.adapter.getCount());
        // totalCount is the server's total, larger than what the first page shows.
        assertEquals(24, f.totalCount);

        // Reaching the last row loads the next page, and the request must ask for pageindex 2.
        f.listView.setSelection(f.listView.getCount() - 1);
        waitFor("page 2", () -> f.adapter.getCount() == 12);
        assertTrue(lastCall("goods/list").contains("\"isfree\":false,\"pageindex\":\"2\""));
        f.listView.setSelection(f.listView.getCount() - 1);
        idleFor(500);
        // A second scroll to the end sends no third request.
        assertEquals(2, calls("goods/list {\"isfree\":false"));

        click(main, R.id.top_button);
        // The drag starts at the middle of the row holding the more link, found in refresh layout
        // coordinates.
        View label = (View) f.headerView.findViewById(R.id.over_goods_more).getParent();
        int y = yIn(label, f.refreshLayout);
        // A 30 px pull hides the title bar only while dragging and does not refresh: pageIndex
        // stays 2.
        drag(f.refreshLayout, 100, y, 100, y + 30);
        assertEquals(View.GONE, f.titleBar.getVisibility());
        idleFor(500);
        assertEquals(View.VISIBLE, f.titleBar.getVisibility());
        assertEquals(2, f.pageIndex);
        // A 400 px pull refreshes, resetting pageIndex to 1 and reloading banners for a second
        // call.
        drag(f.refreshLayout, 100, y, 100, y + 400);
        assertEquals(1, f.pageIndex);
        waitFor("refreshed", () -> f.adapter.getCount() == 10 && calls("home/banner") == 2);
        assertEquals(View.GONE, f.titleBar.getVisibility());
        idleFor(500);
        assertEquals(View.VISIBLE, f.titleBar.getVisibility());

        f.listView.setSelection(1);
        idleFor(100);
        // List position 1 is the first row after the header.
        ViewGroup row = (ViewGroup) f.listView.getChildAt(1 - f.listView.getFirstVisiblePosition());
        row.getChildAt(0).performClick();
        Intent detail = peek(main);
        assertEquals(GoodsDetailScanActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens for the first goods item of the first row.
        assertEquals(f.adapter.getItem(0).get(0).goodsid, detail.getStringExtra("GOODS_ID"));
    }

    private static WebView web(Activity a) {
        return (WebView) a.findViewById(R.id.common_web_view);
    }

    private HomeADWebActivity openBanner(HomeFragment f, int page) {
        // The page is set without animation; its image is found by a tag equal to the page index.
        f.headerView.viewPager.setCurrentItem(page, false);
        idleFor(100);
        View image = f.headerView.viewPager.findViewWithTag(page);
        image.performClick();
        return (HomeADWebActivity) follow(f.getActivity());
    }

    @Test
    public void bannerArticleShowsHtmlOrUrlAndShares() {
        HomeFragment f = home();
        login(f.getActivity(), "13800000001", "abc123");
        HomeADWebActivity html = openBanner(f, 1);
        waitFor("html banner", () -> "闲置交换季".contentEquals(html.titleView.getText()));
        // Banner 1 is shown as HTML data rather than a URL.
        assertTrue(shadowOf(web(html)).getLastLoadDataWithBaseURL().data.contains("闲置交换季开始啦"));
        destroy(html);

        HomeADWebActivity url = openBanner(f, 2);
        waitFor("url banner", () -> "爱心捐".contentEquals(url.titleView.getText()));
        String reftoken = ServiceUtil.getLoginData(url).reftoken;
        // Banner 2 loads a URL carrying the logged-in user's reftoken.
        assertTrue(shadowOf(web(url)).getLastLoadedUrl(), shadowOf(web(url)).getLastLoadedUrl().endsWith("?p=banner&id=2&reftoken=" + reftoken));

        url.rightImageView.performClick();
        idleFor(0);
        ListView menu = (ListView) url.menuPopup.getContentView().findViewById(R.id.options_lv);
        // Option 0 opens sharing; the item view is built from the adapter since the popup may not
        // be laid out.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        idleFor(0);
        View share = url.getSupportFragmentManager().findFragmentByTag(com.veltarex.ssdk.share.ShareFragment.class.getName()).getView();
        share.findViewById(R.id.ll_0).performClick();
        // One share records two server calls, one for the share and one for score.
        waitFor("share recorded", () -> calls("shareinto/add") == 1 && calls("my/score/sharesendscore") == 1);
        assertTrue(lastCall("my/score/sharesendscore"), lastCall("my/score/sharesendscore").contains("\"platform\":\"wx\""));
        assertTrue(lastCall("shareinto/add"), lastCall("shareinto/add").contains("\"bizid\":\"2\"") && lastCall("shareinto/add").contains("activity"));
    }

    @Test
    public void typeTileSortAndRegionFilterGoods() {
        HomeFragment f = home();
        ((ViewGroup) f.headerView.findViewById(R.id.grid_view)).getChildAt(2).performClick();
        SearchGoodsPreActivity s = (SearchGoodsPreActivity) follow(f.getActivity());
        waitFor("type results", () -> s.adapter.getCount() > 0);
        assertTrue(lastCall("goods/list").contains("\"typeid\":\"3\""));
        assertEquals("三体全集,唐诗三百首,英语词典,编程入门,", names(s));
        assertEquals("图书,", tags(s));

        click(s, R.id.ll_control_0);
        // Item 1 of the sort panel's first level sorts by price, cheapest first.
        clickItem(s.findViewById(R.id.dsv_sort), 0, 1);
        waitFor("by price", () -> s.adapter.getItem(0).price == 14);
        assertEquals("编程入门,三体全集,英语词典,唐诗三百首,", names(s));

        click(s, R.id.ll_control_2);
        View region = s.findViewById(R.id.dsv_region);
        // One pick at each of the three region levels narrows to one district.
        clickItem(region, 0, 1);
        clickItem(region, 1, 1);
        clickItem(region, 2, 1);
        waitFor("in region", () -> s.adapter.getCount() == 1);
        assertTrue(lastCall("goods/list").contains("\"region\":\"广东省,深圳市,南山区\""));
        assertEquals("英语词典,", names(s));
        // The tag strip lists the active sort, region and type.
        assertEquals("按蟹仔排序,南山区,图书,", tags(s));
    }

    @Test
    public void searchKeywordAndFilterPanelWithTags() {
        HomeFragment f = home();
        click(f.getActivity(), R.id.search_button);
        SearchGoodsActivity s = (SearchGoodsActivity) follow(f.getActivity());
        search(s, "");
        waitFor("all goods", () -> s.adapter.getCount() == 20);
        // An empty keyword leaves the keyword field out of the request.
        assertFalse(lastCall("goods/list").contains("keyword"));
        // a load-more without a network fails; tapping the footer asks for that page again
        System.setProperty("http.proxyPort", "1");
        loadMoreFooter(s.listView).performClick();
        waitToast("网络繁忙");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        loadMoreFooter(s.listView).performClick();
        waitFor("second page", () -> s.adapter.getCount() > 20);
        assertTrue(lastCall("goods/list").contains("\"pageindex\":\"2\""));
        search(s, "盆栽");
        waitFor("keyword", () -> s.adapter.getCount() == 2);
        assertEquals("多肉盆栽,多肉盆栽,", names(s));

        search(s, "");
        waitFor("all again", () -> s.adapter.getCount() == 20);
        click(s, R.id.ll_control_3);
        ((ViewGroup) s.findViewById(R.id.love)).getChildAt(1).findViewById(R.id.text).performClick();
        type(s, R.id.price_min, "20");
        type(s, R.id.price_max, "30");
        // The click on reset is what sends the filtered query here.
        click(s, R.id.reset);
        waitFor("filtered", () -> s.adapter.getCount() == 3);
        assertTrue(lastCall("goods/list"), lastCall("goods/list").contains("\"isfree\":false") && lastCall("goods/list").contains("\"pricebegin\":20,\"priceend\":30"));
        assertEquals("台灯,手工皂,机械键盘,", names(s));
        assertEquals("非爱心捐,20以上,30以下,", tags(s));

        // Tag child 2 is the upper price tag; tapping a tag removes that filter.
        s.flowView.flowLayout.getChildAt(2).performClick();
        waitFor("max removed", () -> s.adapter.getCount() > 3);
        assertFalse(lastCall("goods/list").contains("priceend"));
        assertEquals("非爱心捐,20以上,", tags(s));

        // two uses picked, then both tags removed one after the other: the query follows the tags
        click(s, R.id.ll_control_3);
        ((ViewGroup) s.findViewById(R.id.usages)).getChildAt(0).findViewById(R.id.text).performClick();
        ((ViewGroup) s.findViewById(R.id.usages)).getChildAt(1).findViewById(R.id.text).performClick();
        click(s, R.id.reset);
        waitFor("uses", () -> lastCall("goods/list").contains("\"usages\":\"自用,送礼,\""));
        assertEquals("非爱心捐,自用,送礼,20以上,", tags(s));
        // After the first use tag is removed the next one moves to index 1, so the same index is
        // tapped twice.
        s.flowView.flowLayout.getChildAt(1).performClick();
        waitFor("one use", () -> lastCall("goods/list").contains("\"usages\":\"送礼,\""));
        s.flowView.flowLayout.getChildAt(1).performClick();
        waitFor("no use", () -> lastCall("goods/list").contains("\"usages\":\"\""));
        assertEquals("非爱心捐,20以上,", tags(s));
    }

    /** Swipes the row at this adapter position open and taps its menu item. */
    private static void swipeMenu(SearchGoodsActivity s, int position, int index) {
        ListView list = s.listView;
        // The row is scrolled into view before its child index is computed.
        list.setSelection(position + list.getHeaderViewsCount());
        idleFor(100);
        ViewGroup row = (ViewGroup) list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        int y = row.getTop() + row.getHeight() / 2;
        // Drags from near the right edge to near the left along the row's middle to open its menu.
        drag(list, list.getWidth() - 10, y, 10, y);
        idleFor(400);
        ((ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
        idleFor(0);
    }

    /**
     * Returns the first row whose ownership by uid equals own; a missing row fails the test.
     */
    private static int find(SearchGoodsActivity s, String uid, boolean own) {
        for (int i = 0; i < s.adapter.getCount(); i++) if (uid.equals(s.adapter.getItem(i).from_uid) == own) return i;
        throw new AssertionError("no row");
    }

    @Test
    public void quickActionsAskLoginThenFavouriteBasketAndBuy() {
        HomeFragment f = home();
        click(f.getActivity(), R.id.search_button);
        SearchGoodsActivity s = (SearchGoodsActivity) follow(f.getActivity());
        search(s, "");
        waitFor("list", () -> s.adapter.getCount() == 20);
        idleFor(100);
        // Menu items 2, 1, 0 in turn each open login; the last login page is kept for logIn below.
        for (int item = 2; item >= 0; item--) {
            swipeMenu(s, 0, item);
            assertEquals(LoginActivity.class.getName(), peek(s).getComponent().getClassName());
            if (item > 0) destroy(follow(s));
        }
        // No favourite, basket or order call may be sent while logged out.
        assertEquals(0, calls("goods/fav") + calls("my/cart") + calls("my/order"));
        logIn(follow(s), "13800000001");

        ListBean.DataBean before = s.adapter.getItem(0);
        search(s, "");
        // Reference inequality shows the list was rebuilt with new beans after login.
        waitFor("list as 1001", () -> s.adapter.getCount() == 20 && s.adapter.getItem(0) != before);
        idleFor(100);
        int other = find(s, "1001", false);
        ListBean.DataBean g = s.adapter.getItem(other);
        swipeMenu(s, other, 0);
        waitFor("favourite", () -> g.is_fav);
        assertTrue(lastCall("goods/fav"), lastCall("goods/fav").contains(g.goodsid));
        swipeMenu(s, other, 1);
        waitFor("in basket", () -> g.is_cart);
        // A second basket tap removes the goods again.
        swipeMenu(s, other, 1);
        waitFor("out of basket", () -> !g.is_cart);
        assertTrue(lastCall("my/cart/del").contains(g.goodsid));
        search(s, "");
        waitFor("reloaded", () -> calls("goods/list") == 5 && s.adapter.getItem(other) != g);
        // After a reload the favourite is kept and the basket state stays cleared.
        assertTrue(s.adapter.getItem(other).is_fav);
        assertFalse(s.adapter.getItem(other).is_cart);

        int own = find(s, "1001", true);
        swipeMenu(s, own, 0);
        assertEquals("不能收藏自己的物品哦", ShadowToast.getTextOfLatestToast());
        // The own-goods refusal happens without a server call, so the count stays 1.
        assertEquals(1, calls("goods/fav"));

        swipeMenu(s, other, 2);
        waitStarted(s, GoodsBuyActivity.class);
        Intent buy = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(GoodsBuyActivity.class.getName(), buy.getComponent().getClassName());
        // Buying first requests an order preview for the goods.
        assertTrue(lastCall("my/order/preview").contains(g.goodsid));
    }

    @Test
    public void latestDealsListOpensOverDetail() {
        HomeFragment f = home();
        f.headerView.findViewById(R.id.over_goods_more).performClick();
        Activity shell = follow(f.getActivity());
        // The deals fragment fills the shell activity's content view.
        GoodsOverListFragment deals = (GoodsOverListFragment) ((FragmentActivity) shell).getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor("deals", () -> deals.adapter.getCount() > 0);
        assertEquals(2, deals.adapter.getCount());
        assertEquals("order/goodslist {\"pageindex\":\"1\",\"pagesize\":\"20\"}", lastCall("order/goodslist"));
        // Position 1 is the first item after one header, i.e. adapter item 0.
        deals.listView.performItemClick(null, 1, 1);
        Intent detail = peek(shell);
        assertEquals(GoodsDetailOverActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(deals.adapter.getItem(0).goodsid, detail.getStringExtra("GOODS_ID"));

        f.headerView.findViewById(R.id.recommend_more).performClick();
        SearchGoodsPreActivity love = (SearchGoodsPreActivity) follow(f.getActivity());
        waitFor("love donations", () -> love.adapter.getCount() == 4);
        // The donations list requests isfree true.
        assertTrue(lastCall("goods/list").contains("\"isfree\":true"));
        assertEquals("爱心捐,", tags(love));
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    private static void returnResult(Activity to, ShadowActivity.IntentForResult request, Activity from) {
        // The request code comes from the original start so the caller can match the result.
        shadowOf(to).callOnActivityResult(request.requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idleFor(0);
    }

    @Test
    public void cityPickFromMyAddressesAndMap() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9925);
        here.setLongitude(116.3165);
        here.setTime(System.currentTimeMillis());
        // Set as last known before home() so the app resolves the district at start.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        HomeFragment f = home();
        MainActivity main = (MainActivity) f.getActivity();
        TextView city = (TextView) main.findViewById(R.id.city_view);
        assertEquals("海淀区", App.getLocation().district);
        login(main, "13800000001", "abc123");

        click(main, R.id.city_layout);
        Activity picker = follow(main);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ListView loc = (ListView) picker.findViewById(R.id.select_address_new_location);
        assertEquals("北京市海淀区颐和园路5号", ((com.veltarex.baidu.location.BDLocData) loc.getAdapter().getItem(1)).address);
        ListView mine = (ListView) picker.findViewById(R.id.select_address_new_common_address);
        waitFor("my addresses", () -> mine.getAdapter() != null);
        idleFor(100);
        // Child and position 1 pick the saved address, whose result moves the city to Nanshan.
        mine.performItemClick(mine.getChildAt(1), 1, 1);
        returnResult(main, request, picker);
        assertEquals("南山区", city.getText().toString());
        assertEquals(22.54, App.getSelectedLocation().latitude, 1e-6);
        destroy(picker);

        click(main, R.id.city_layout);
        picker = follow(main);
        request = shadowOf(main).getNextStartedActivityForResult();
        picker.findViewById(R.id.app_title_right_image).performClick();
        Activity map = follow(picker);
        // Each pass idles 200 ms and presses confirm until the map screen finishes.
        waitFor("address at the pin", () -> {
            idleFor(200);
            click(map, R.id.topbar_right);
            return map.isFinishing();
        });
        // Results pass back in two steps: map to picker, then picker to main.
        returnResult(picker, shadowOf(picker).getNextStartedActivityForResult(), map);
        returnResult(main, request, picker);
        assertEquals("海淀区", city.getText().toString());
        assertEquals("北京市", App.getSelectedLocation().city);
        // Loose tolerance, as the pin's location is compared to the fix only roughly.
        assertEquals(39.9925, App.getSelectedLocation().latitude, 1e-3);
    }

    @Test
    public void toggleClickVetoKeepsState() {
        // setup takes the activity through create, start and resume.
        ActivityController<SetNotificationActivity> shown = Robolectric.buildActivity(SetNotificationActivity.class).setup();
        SetNotificationActivity a = shown.get();
        ToggleButton order = ((MyToggleView) a.findViewById(R.id.mtv_order)).getToggleButton();
        assertFalse(order.isToggleOn());
        order.performClick();
        // Without login the click leaves the toggle off and opens login.
        assertFalse(order.isToggleOn());
        Intent login = peek(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        destroy(follow(a));
        shown.destroy();
    }
}
