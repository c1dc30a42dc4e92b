/*
 * End-to-end order tests that drive the app's real screens under Robolectric against a recording
 * test server, switching between a seller and a buyer account. Helpers open started activities
 * from the intents queued on the main activity, wait for lists and dialogs, and hand sub-screen
 * results back to their hosts by hand. Each test signs in through as(), reaches an order list
 * through the Me tab, acts on rows or detail screens, and then checks the exact requests in
 * server.calls() and the point balances. Every activity opened here is recorded in opened so
 * closeAll() can tear it down after each test or when the user changes.
 */
package com.veltarex.hera.share.ui._me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.dr._my.OrderListBean.DataBean;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.service.ui.views.MyDetailEditView;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._my.InfoCommonBean;
import com.veltarex.service.dr._my.UPMy;
import com.veltarex.service.dr.dao.ExpressDataBean;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.share.ShareFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

public class OrderJobsTest extends AppTestBase {
    /**
     * Login phone strings for the two accounts; as() compares them with user to decide whether to
     * sign in again.
     */
    static final String SELLER = "13800000001", BUYER = "13800000002";
    /**
     * Controllers for every activity built by open(), in creation order, so they can be destroyed
     * newest first.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private MainActivity main;
    private OrderFragment sellerList;
    /**
     * Phone of the account currently signed in, or null before the first as() call.
     */
    private String user;

    @After
    public void closeAll() {
        // Walks backwards so activities started later are destroyed before the ones that started
        // them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // Failures during teardown are swallowed so one broken screen does not stop the
                // others from being destroyed or the list from being cleared.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent i) {
        // A null intent means the expected screen never started; failing here gives a clearer
        // message than a NullPointerException below.
        assertNotNull("nothing started", i);
        try {
            // The activity class is resolved from the intent's component name, and setup() takes
            // it through create, start and resume so it is ready for clicks.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
            opened.add(c);
            return (T) c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Robolectric queues started activities app-wide: skips to the one for that screen (class or fragment name). */
    private static boolean is(Intent i, String screen) {
        // Shell activities carry the hosted fragment's class name in the "fragname" extra, so that
        // name is matched when present. Matching on "." plus the simple name means
        // "OrderDetailActivity" matches the full class name but not a name that only ends in those
        // letters.
        String n = i.getStringExtra("fragname") != null ? i.getStringExtra("fragname") : i.getComponent().getClassName();
        return n.endsWith("." + screen);
    }

    private Intent started(String screen) {
        Intent i;
        // Drains the queue until the wanted screen appears; every unrelated intent polled on the
        // way is dropped and cannot be fetched again.
        do {
            i = shadowOf(main).getNextStartedActivity();
        } while (i != null && !is(i, screen));
        assertNotNull(screen + " not started", i);
        return i;
    }

    private <T extends Activity> T next(String screen) {
        return open(started(screen));
    }

    private IntentForResult forResult(String screen) {
        // One-element array so the lambda can store the intent it finds; waitFor retries until a
        // matching start-for-result shows up.
        IntentForResult[] r = {null};
        waitFor(screen, () -> {
            do {
                r[0] = shadowOf(main).getNextStartedActivityForResult();
            } while (r[0] != null && !is(r[0].intent, screen));
            return r[0] != null;
        });
        return r[0];
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F shown(Activity shell) {
        // Shell activities host a single fragment, so the first one in the manager is the screen
        // under test.
        return (F) ((FragmentActivity) shell).getSupportFragmentManager().getFragments().get(0);
    }

    /** Hands a finished sub screen's result back under the request code it was started with. */
    private void back(Activity host, IntentForResult started, Activity sub) {
        assertTrue(sub.isFinishing());
        // onActivityResult is protected, so it is called by reflection with the request code from
        // the original start plus the code and intent the finished sub screen set.
        ReflectionHelpers.callInstanceMethod(host, "onActivityResult", ClassParameter.from(int.class, started.requestCode),
                ClassParameter.from(int.class, shadowOf(sub).getResultCode()), ClassParameter.from(Intent.class, shadowOf(sub).getResultIntent()));
        ActivityController<? extends Activity> c = controller(sub);
        // Removed from opened before destroying, so closeAll() will not try to destroy it a second
        // time.
        opened.remove(c);
        c.pause().stop().destroy();
        // Lets the host run whatever the result posted, such as a list reload.
        idleFor(0);
    }

    static void dialog(String button) {
        View[] v = {null};
        // Waits for the button because dialogs may be shown after a request completes.
        waitFor("dialog button " + button, () -> (v[0] = dialogButton(button)) != null);
        v[0].performClick();
        idleFor(0);
    }

    private static View dialogButton(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches text loosely, so the next line keeps only views whose
            // whole text equals the label; each match is assumed to be a TextView.
            d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
            // The first shown dialog holding such a button wins.
            if (!found.isEmpty()) return found.get(0);
        }
        return null;
    }

    private void as(String phone) {
        // The main activity and the data service are started once per test and kept across user
        // switches.
        if (main == null) {
            main = startMain();
            runService(MobileDataService.class);
        }
        if (!phone.equals(user)) {
            // Switching accounts closes every open screen and clears the cached login and common
            // data so nothing from the previous user leaks into the new session; asking again for
            // the current user does nothing.
            closeAll();
            ServiceUtil.clearLoginData(main);
            ServiceUtil.clearCommonData(main);
            login(main, phone, "abc123");
            user = phone;
        }
    }

    /** Me -> 送出的 (row 7) or 淘到的 (row 9). */
    private OrderTabActivity orders(String phone, int row) {
        as(phone);
        tab(main, 4);
        // The Me fragment is tagged "4", and its entries are found by an integer tag equal to the
        // row number.
        main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewWithTag(row).performClick();
        idleFor(0);
        // The click queues an OrderTabActivity start, which next() then builds.
        return next("OrderTabActivity");
    }

    static OrderFragment tab(OrderTabActivity a, int position) {
        ((ViewPager) a.findViewById(R.id.main_header_tab_viewpager)).setCurrentItem(position);
        idleFor(0);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their "position" argument, not by order in the manager,
            // since the manager can list them in any order.
            if (f.getArguments().getInt("position") == position) return (OrderFragment) f;
        }
        throw new AssertionError("no tab " + position);
    }

    static DataBean find(OrderFragment f, String orderid, int status) {
        // Returns null while the list has not loaded yet, which waitFor treats as not ready.
        if (f.adapter == null || f.adapter.getItems() == null) return null;
        for (DataBean b : f.adapter.getItems()) {
            // A null orderid matches any order and status 0 matches any state, so find(f, null, 1)
            // returns the first order in state 1 in adapter order.
            if ((orderid == null || orderid.equals(b.orderid)) && (status == 0 || b.status == status)) return b;
        }
        return null;
    }

    /** Waits until the list shows the order (any one when orderid is null) in that state. */
    static DataBean order(OrderFragment f, String orderid, int status) {
        waitFor("order " + orderid + " in state " + status, () -> find(f, orderid, status) != null);
        // The extra idle lets the list finish binding before the entry is read again; a fresh
        // lookup is returned rather than the one the wait saw.
        idleFor(400);
        return find(f, orderid, status);
    }

    static void gone(OrderFragment f, String orderid) {
        // Requiring a loaded adapter stops a list that has not fetched yet from counting as empty.
        waitFor("order " + orderid + " gone", () -> f.adapter != null && find(f, orderid, 0) == null);
        idleFor(400);
    }

    /** The row's button, checked to show the expected text. */
    static TextView button(OrderFragment f, DataBean b, int button, String text) {
        // Builds a new row view for the order through the adapter, so clicks on it run the same
        // listeners the real list row would.
        View row = f.adapter.getView(f.adapter.getItems().indexOf(b), null, f.listView);
        TextView v = (TextView) row.findViewById(button);
        // Checking visibility and label first keeps a test from pressing a hidden button or the
        // wrong action in that slot.
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(text, v.getText().toString());
        return v;
    }

    static void press(OrderFragment f, DataBean b, int button, String text) {
        button(f, b, button, text).performClick();
        idleFor(0);
    }

    static int points(Context c) {
        // -1 marks "no answer yet"; the wait ends once the callback stores a score of zero or
        // more.
        int[] s = {-1};
        // Asks the server for the current user's common info and reads the score from its result.
        UPMy.getInstance().info_common(c, new ServiceUtil.CommonGsonCallBack(c) {
            @Override
            protected void onDoSuccess(InfoCommonBean r) {
                s[0] = r.result.score;
            }
        });
        waitFor("points", () -> s[0] >= 0);
        return s[0];
    }

    @SuppressWarnings("unchecked")
    private void buy(String goodsid) {
        as(BUYER);
        tab(main, 0);
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // The feed counts as loaded once it has rows beyond its headers and footers.
        waitFor("home feed", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        for (int r = list.getHeaderViewsCount(); r < list.getAdapter().getCount(); r++) {
            // Each feed row holds a list of goods cells, one per column, and the cell view at the
            // same index in the row layout is clicked.
            List<ListBean.DataBean> cells = (List<ListBean.DataBean>) list.getAdapter().getItem(r);
            for (int c = 0; cells != null && c < cells.size(); c++) {
                if (goodsid.equals(cells.get(c).goodsid)) {
                    ((ViewGroup) list.getAdapter().getView(r, null, list)).getChildAt(c).performClick();
                }
            }
        }
        idleFor(0);
        // The goods click opens the detail screen, whose buy button starts the purchase page for a
        // result.
        Activity detail = next("GoodsDetailScanActivity");
        click(detail, R.id.buy_now);
        GoodsBuyActivity b = open(forResult("GoodsBuyActivity").intent);
        // Submitting is only tried once the delivery address is shown and the point data are
        // loaded.
        waitFor("address", () -> b.findViewById(R.id.address_info_layout).getVisibility() == View.VISIBLE);
        waitFor("points", () -> ServiceUtil.hasCommonData(b));
        click(b, R.id.submit);
        // Submitting asks for agreement in a dialog before the purchase request is sent.
        dialog("同意");
        try {
            waitFor("bought", b::isFinishing);
        } catch (AssertionError e) {
            // A failed purchase reports the latest toast and every recorded server call to show
            // why.
            throw new AssertionError("not bought: " + ShadowToast.getTextOfLatestToast() + " " + server.calls(), e);
        }
        next("GoodsBuySuccFragment");
        // Purchases end by closing every screen, so callers start from a fresh main tab.
        closeAll();
    }

    /** Picks a reason in OrderSubCancelFragment and hands it back to the order list. */
    private void reason(OrderTabActivity a, String title, String reason) {
        IntentForResult i = forResult("OrderSubCancelFragment");
        Activity shell = open(i.intent);
        // The shell's title tells which action this reason list serves, such as rejecting or
        // cancelling.
        assertEquals(title, ((TextView) shell.findViewById(R.id.navi_title_textview)).getText().toString());
        ListView reasons = (ListView) shell.findViewById(R.id.content_listview);
        int at = -1;
        for (int k = 0; k < reasons.getAdapter().getCount(); k++) {
            // Matches the adapter item's text exactly; if several entries match, the last one is
            // picked.
            if (reason.equals(reasons.getAdapter().getItem(k).toString())) at = k;
        }
        assertTrue(reason + " not offered", at >= 0);
        reasons.setItemChecked(at, true);
        // The action in the title bar confirms the checked reason and finishes the shell with a
        // result for back().
        click(shell, R.id.icon_action_textview);
        back(a, i, shell);
    }

    /** Opens the detail's more menu and taps its entry: 0 联系TA, 1 投诉. */
    static void menu(OrderDetailActivity d, int entry) {
        click(d, R.id.navi_more_imgview);
        ((ListView) d.moreMenu.getContentView().findViewById(R.id.options_lv)).performItemClick(null, entry, 0);
        idleFor(0);
    }

    private ActivityController<? extends Activity> controller(Activity a) {
        // Looks up by identity, so only activities built through open() can be paused, restarted
        // or handed back.
        for (ActivityController<? extends Activity> c : opened) if (c.get() == a) return c;
        throw new AssertionError("not opened here");
    }

    static TextView button(Activity a, int id, String text) {
        TextView v = (TextView) a.findViewById(id);
        // Waits for the exact label, since detail buttons change text once the order data arrive.
        waitFor(text, () -> v.getVisibility() == View.VISIBLE && text.equals(v.getText().toString()));
        return v;
    }

    /** Picks 中通快递 in DataSelectExpressFragment, found through its A-Z side bar and its pinyin. */
    private void pickZto(Activity ship) {
        click(ship, R.id.submit_ship_expcode_text);
        IntentForResult picking = forResult("DataSelectExpressFragment");
        Activity pick = open(picking.intent);
        View bar = pick.findViewById(R.id.contact_sidebar);
        // A touch at the bottom edge of the side bar selects its last letter, which the hint must
        // show as Z.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        assertEquals("Z", ((TextView) pick.findViewById(R.id.contact_letter_hint)).getText().toString());
        ListView list = (ListView) pick.findViewById(R.id.contact_listview);
        // Searching by pinyin must leave exactly one entry besides headers and footers.
        type(pick, R.id.contact_search, "zhong");
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The last position is taken as that entry and checked by its express code before it is
        // clicked.
        int at = list.getCount() - 1;
        assertEquals("ZTO", ((ExpressDataBean) list.getItemAtPosition(at)).getExpcode());
        list.performItemClick(null, at, 0);
        // Returns the picked company to the shipping screen, which then shows its name in the
        // express field.
        back(ship, picking, pick);
    }

    @Test
    public void listsOrdersByTabAndOpensDetailAndUser() {
        OrderTabActivity sent = orders(SELLER, 7);
        assertEquals("送出的", ((TextView) sent.findViewById(R.id.header_title)).getText().toString());
        OrderFragment on = tab(sent, 0);
        waitFor("unfinished list", () -> server.calls().contains("my/order/salelist {\"pageindex\":1,\"pagesize\":20,\"status\":[1,2]}"));
        waitFor("empty", () -> on.adapter != null && on.adapter.getCount() == 0);
        OrderFragment over = tab(sent, 1);
        DataBean d = order(over, "D9001", 5);
        assertTrue(server.calls().contains("my/order/salelist {\"pageindex\":1,\"pagesize\":20,\"status\":[3,4,5,6]}"));
        // Builds the first row of the finished tab, which is the only order the server returns
        // there.
        View row = over.adapter.getView(0, null, over.listView);
        assertEquals("阿贝", ((TextView) row.findViewById(R.id.rv_order_item__txtTitle)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.rv_order_item__txtAction)).getText().toString());
        assertEquals("1件宝贝，56蟹仔", ((TextView) row.findViewById(R.id.rv_order_item__txtSummary)).getText().toString());
        row.findViewById(R.id.rv_order_item__layRoot).performClick();
        Intent detail = started("OrderDetailActivity");
        assertEquals("D9001", detail.getStringExtra("ORDER_ID"));
        assertEquals(OrderFragment.OrderType.SEND, detail.getSerializableExtra("ORDER_TYPE"));
        row.findViewById(R.id.rv_orderfrag__layUserOuter).performClick();
        Intent user = started("MeHomeGoodsActivity");
        assertEquals("1002", user.getStringExtra("USER_ID"));

        OrderFragment got = tab(orders(SELLER, 9), 0);
        DataBean b = order(got, "D9002", 3);
        assertTrue(server.calls().contains("my/order/list {\"pageindex\":1,\"pagesize\":20,\"status\":[1,2,3,4]}"));
        View r = got.adapter.getView(got.adapter.getItems().indexOf(b), null, got.listView);
        assertEquals("确认收货", ((TextView) r.findViewById(R.id.rv_order__btnLeft)).getText().toString());
        assertEquals("查看物流", ((TextView) r.findViewById(R.id.rv_order__btnRight)).getText().toString());
    }

    @Test
    public void detailCopiesAddressComplainsContactsAndGivesOn() {
        OrderFragment over = tab(orders(BUYER, 9), 1);
        DataBean b = order(over, "D9001", 5);
        View row = over.adapter.getView(over.adapter.getItems().indexOf(b), null, over.listView);
        row.findViewById(R.id.rv_order_item__layRoot).performClick();
        OrderDetailActivity d = next("OrderDetailActivity");
        waitFor("detail", () -> d.findViewById(R.id.comment_layout).getVisibility() == View.VISIBLE);
        assertEquals("已完成", ((TextView) d.findViewById(R.id.navi_title_textview)).getText().toString());
        assertEquals(5f, ((RatingBar) d.findViewById(R.id.ratingbar)).getRating(), 0f);

        click(d, R.id.address_copy_textview);
        String copied = ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The clipboard holds receiver, address, postcode and message as labelled lines, each
        // ending in a newline.
        assertEquals("收货人：阿贝 13800000002\n收货地址：浙江省,杭州市,西湖区,文三路90号\n邮编：310000\n留言：谢谢！\n", copied);

        ListView goods = (ListView) d.findViewById(R.id.content_listview);
        View line = goods.getAdapter().getView(0, null, goods);
        line.findViewById(R.id.rv_orderfrag_goods_item__txtTransmit).performClick();
        // Forwarding opens a shell for a result with the goods id inside the "fragargs" bundle,
        // while tapping the goods line passes it as a plain extra.
        Intent give = forResult("TransmitGoodsFragment").intent;
        assertEquals("2030", give.getBundleExtra("fragargs").getString("GOODS_ID"));
        open(give);
        goods.performItemClick(line, 0, 0);
        Intent g = forResult("GoodsDetailOrderActivity").intent;
        assertEquals("2030", g.getStringExtra("GOODS_ID"));

        menu(d, 0);
        Intent chat = started("MessageChatActivity");
        assertEquals("1001", chat.getStringExtra("uid"));
        assertEquals("D9001", chat.getStringExtra("orderid"));

        menu(d, 1);
        Activity complain = next("OrderSubComplainFragment");
        ListView types = (ListView) complain.findViewById(R.id.submit_complain_type_layout);
        waitFor("complaint types", () -> types.getAdapter().getCount() == 4);
        // Checking the third of the four types sends typeid "3", as the complaint request below
        // shows.
        types.setItemChecked(2, true);
        ((MyDetailEditView) complain.findViewById(R.id.submit_comment_comment_edittext)).getEditText().setText("不回消息");
        click(complain, R.id.topbar_right_btn);
        waitFor("complained", complain::isFinishing);
        assertTrue(server.calls().contains("my/order/complain/add {\"orderid\":\"D9001\",\"typeid\":\"3\",\"content\":\"不回消息\"}"));
    }

    @Test
    public void tracksShipmentFromListAndDetail() {
        OrderTabActivity got = orders(SELLER, 9);
        OrderFragment on = tab(got, 0);
        press(on, order(on, "D9002", 3), R.id.rv_order__btnRight, "查看物流");
        OrderSubExpFragment exp = shown(next("OrderSubExpFragment"));
        waitFor("logs", () -> exp.expAdapter.getCount() > 0);
        assertTrue(server.calls().contains("store/express/query {\"expcode\":\"ZTO\",\"expsn\":\"ZT2000000002\"}"));
        // The last log entry in the adapter is expected to be the pickup record.
        assertEquals("中通快递已揽收", exp.expAdapter.getItem(exp.expAdapter.getCount() - 1).context);
        // The tracking screen was the last one opened, so it is popped and destroyed directly
        // before going back to the list.
        opened.remove(opened.size() - 1).pause().stop().destroy();

        View row = on.adapter.getView(0, null, on.listView);
        row.findViewById(R.id.rv_order_item__layRoot).performClick();
        OrderDetailActivity d = next("OrderDetailActivity");
        waitFor("detail", () -> d.findViewById(R.id.logistics_layout).getVisibility() == View.VISIBLE);
        assertEquals("运单号：ZT2000000002", ((TextView) d.findViewById(R.id.waybill_number_hint2)).getText().toString());
        click(d, R.id.logistics_layout);
        Intent track = started("OrderSubExpFragment");
        assertEquals("ZTO", track.getBundleExtra("fragargs").getString("expcode"));
        open(track);
    }

    @Test
    public void sharesOrderWithItsPageAndEarnsPoints() {
        OrderTabActivity got = orders(SELLER, 9);
        OrderFragment on = tab(got, 0);
        press(on, order(on, "D9002", 3), R.id.rv_order__btnMiddle, "晒订单");
        ShareFragment share = (ShareFragment) got.getSupportFragmentManager().findFragmentByTag(ShareFragment.class.getName());
        assertNotNull(share);
        String url = share.getArguments().getString("SHARE_URL");
        assertTrue(url, url.startsWith("http://h5.") && url.contains("&oId=D9002"));
        int before = points(got);
        share.getView().findViewById(R.id.ll_0).performClick();
        waitFor("share recorded", () -> server.calls().stream().anyMatch(c -> c.startsWith("shareinto/add")));
        assertTrue(server.calls().toString(), server.calls().stream().anyMatch(c -> c.startsWith("shareinto/add") && c.contains("\"bizid\":\"D9002\"") && c.contains("\"biztype\":\"order\"")));
        waitFor("share points", () -> server.calls().stream().anyMatch(c -> c.startsWith("my/score/sharesendscore")));
        assertEquals(before + 2, points(got));
    }

    @Test
    public void orderWalksFromBuyThroughAffirmShipConfirmAndComment() {
        as(BUYER);
        assertEquals(244, points(main));
        buy("2004");
        assertEquals(218, points(main));

        OrderTabActivity sent = orders(SELLER, 7);
        OrderFragment on = tab(sent, 0);
        String id = order(on, null, 1).orderid;
        on.adapter.getView(0, null, on.listView).findViewById(R.id.rv_order_item__layRoot).performClick();
        // The list is paused and stopped while the detail screen is in front, as happens on a
        // device.
        controller(sent).pause().stop();
        OrderDetailActivity detail = next("OrderDetailActivity");
        button(detail, R.id.order_list_action_layout_first_button, "确认订单").performClick();
        idleFor(0);
        dialog("确定");
        waitFor("affirmed", detail::isFinishing);
        // Restarting and resuming the list lets it reload and show the affirmed order in state 2.
        controller(sent).restart().resume();
        press(on, order(on, id, 2), R.id.rv_order__btnLeft, "发货");

        IntentForResult shipping = forResult("OrderSubShipFragment");
        Activity ship = open(shipping.intent);
        assertEquals("阿贝    13800000002", ((TextView) ship.findViewById(R.id.submit_ship_uname_text)).getText().toString());
        pickZto(ship);
        assertEquals("中通快递", ((TextView) ship.findViewById(R.id.submit_ship_expcode_text)).getText().toString());
        type(ship, R.id.submit_ship_tracking_number, "ZT777");
        click(ship, R.id.submit_comment_submit_btn);
        waitFor("shipped", ship::isFinishing);
        assertTrue(server.calls().contains("my/order/ship {\"orderid\":\"" + id
                + "\",\"needexpress\":\"true\",\"payexpress\":\"false\",\"expcode\":\"ZTO\",\"expname\":\"中通快递\",\"expsn\":\"ZT777\"}"));
        back(sent, shipping, ship);
        // A shipped order leaves the unfinished tab and must be found on the finished tab.
        gone(on, id);

        OrderFragment over = tab(sent, 1);
        // The finished tab may have loaded before shipping, so it is refreshed to pick up the
        // order.
        over.refreshLayout.autoRefresh();
        press(over, order(over, id, 3), R.id.rv_order__btnMiddle, "修改物流");
        IntentForResult updating = forResult("OrderSubUpdateExpFragment");
        Activity update = open(updating.intent);
        assertEquals("ZT777", ((TextView) update.findViewById(R.id.input_expess_number)).getText().toString());
        type(update, R.id.input_expess_number, "ZT778");
        click(update, R.id.button_update_save);
        waitFor("express updated", update::isFinishing);
        back(sent, updating, update);
        // The edited number is read from the list entry once it reloads.
        waitFor("new number", () -> find(over, id, 3) != null && "ZT778".equals(find(over, id, 3).expsn));

        OrderTabActivity got = orders(BUYER, 9);
        OrderFragment mine = tab(got, 0);
        press(mine, order(mine, id, 3), R.id.rv_order__btnLeft, "确认收货");
        dialog("确定");
        press(mine, order(mine, id, 4), R.id.rv_order__btnRight, "评价");
        IntentForResult rating = forResult("OrderSubCommentFragment");
        Activity rate = open(rating.intent);
        ((RatingBar) rate.findViewById(R.id.submit_comment_ratingbar)).setRating(4);
        ((MyDetailEditView) rate.findViewById(R.id.submit_comment_comment_edittext)).getEditText().setText("台灯很好用");
        click(rate, R.id.submit_comment_submit_btn);
        waitFor("rated", rate::isFinishing);
        back(got, rating, rate);
        gone(mine, id);
        order(tab(got, 1), id, 5);
        assertTrue(server.calls().contains("my/order/commentadd {\"orderid\":\"" + id + "\",\"rating\":4,\"content\":\"台灯很好用\"}"));

        as(SELLER);
        assertEquals(493 + 26, points(main));
    }

    /** Buys as the buyer, then affirms as the seller from the list; returns the order id. */
    private String affirmed(String goodsid) {
        buy(goodsid);
        OrderFragment on = tab(orders(SELLER, 7), 0);
        String id = order(on, null, 1).orderid;
        // The list's first button affirms directly; the later order() call waits for state 2 to
        // appear.
        press(on, find(on, id, 1), R.id.rv_order__btnLeft, "确认订单");
        dialog("确定");
        order(on, id, 2);
        sellerList = on;
        return id;
    }

    @Test
    public void sellerRejectsWithReasonThenDeletesTheClosedOrder() {
        buy("2004");
        OrderTabActivity sent = orders(SELLER, 7);
        OrderFragment on = tab(sent, 0);
        DataBean o = order(on, null, 1);
        press(on, o, R.id.rv_order__btnRight, "狠心拒绝");
        reason(sent, "拒绝订单", "宝贝有瑕疵");
        gone(on, o.orderid);
        assertTrue(server.calls().contains("my/order/reject {\"orderid\":\"" + o.orderid + "\",\"reason\":\"宝贝有瑕疵\"}"));
        OrderFragment over = tab(sent, 1);
        press(over, order(over, o.orderid, 6), R.id.rv_order__btnMiddle, "删除订单");
        dialog("确定");
        gone(over, o.orderid);
        as(BUYER);
        assertEquals(244, points(main));
        OrderFragment closed = tab(orders(BUYER, 9), 1);
        DataBean refused = order(closed, o.orderid, 6);
        assertEquals("宝贝有瑕疵", refused.sale_rejectreason);
        closed.adapter.getView(closed.adapter.getItems().indexOf(refused), null, closed.listView)
                .findViewById(R.id.rv_order_item__layRoot).performClick();
        OrderDetailActivity d = next("OrderDetailActivity");
        TextView why = (TextView) d.findViewById(R.id.cancel_reason_hint);
        waitFor("reason", () -> "原因是：宝贝有瑕疵".equals(why.getText().toString()));
    }

    @Test
    public void buyerCancelsWithReasonThenDeletes() {
        buy("2004");
        assertEquals(218, points(main));
        OrderTabActivity got = orders(BUYER, 9);
        OrderFragment on = tab(got, 0);
        DataBean o = order(on, null, 1);
        press(on, o, R.id.rv_order__btnRight, "取消订单");
        reason(got, "取消订单", "不想要了");
        gone(on, o.orderid);
        assertEquals(244, points(main));
        OrderFragment over = tab(got, 1);
        press(over, order(over, o.orderid, 6), R.id.rv_order__btnMiddle, "删除订单");
        dialog("确定");
        gone(over, o.orderid);
        assertTrue(server.calls().contains("my/order/cancel {\"orderid\":\"" + o.orderid + "\",\"reason\":\"不想要了\"}"));
        assertTrue(server.calls().contains("my/order/delete {\"orderid\":\"" + o.orderid + "\"}"));
    }

    @Test
    public void cancelRequestsAreRejectedOrAgreedBySeller() {
        String kept = affirmed("2004"), dropped = affirmed("2010");
        OrderTabActivity got = orders(BUYER, 9);
        OrderFragment mine = tab(got, 0);
        // Both requests use the same reason list, and each waits for the flag before the next
        // press.
        for (String id : new String[]{kept, dropped}) {
            press(mine, order(mine, id, 2), R.id.rv_order__btnMiddle, "申请取消");
            reason(got, "申请取消订单", "信息填写错误");
            waitFor("cancel requested", () -> find(mine, id, 2).cancelstatus == 1);
            idleFor(400);
        }
        OrderFragment on = sellerList = tab(orders(SELLER, 7), 0);
        press(on, order(on, kept, 2), R.id.rv_order__btnLeft, "拒绝取消");
        dialog("确定");
        waitFor("cancel refused", () -> find(on, kept, 2).cancelstatus == 2);
        idleFor(400);
        button(on, find(on, kept, 2), R.id.rv_order__btnLeft, "发货");
        // Screens are closed and the list opened anew so the second order is read from a fresh
        // load.
        closeAll();
        OrderFragment again = tab(orders(SELLER, 7), 0);
        press(again, order(again, dropped, 2), R.id.rv_order__btnMiddle, "同意取消");
        dialog("确定");
        gone(again, dropped);
        as(BUYER);
        assertEquals(244 - 26, points(main));
    }

    @Test
    public void shippingWithExpressButNoTrackingNumberAsksBeforeShipping() {
        String id = affirmed("2004");
        OrderFragment on = sellerList;
        OrderTabActivity sent = (OrderTabActivity) on.getActivity();
        press(on, find(on, id, 2), R.id.rv_order__btnLeft, "发货");
        IntentForResult shipping = forResult("OrderSubShipFragment");
        Activity ship = open(shipping.intent);
        pickZto(ship);
        click(ship, R.id.submit_comment_submit_btn);
        // A short idle gives the screen time to send the request if it were going to, before the
        // checks that it has not finished and has not called the server.
        idleFor(200);
        assertFalse(ship.isFinishing());
        assertFalse(server.calls().toString().contains("my/order/ship"));
        dialog("确定");
        waitFor("shipped", ship::isFinishing);
        assertTrue(server.calls().contains("my/order/ship {\"orderid\":\"" + id
                + "\",\"needexpress\":\"true\",\"payexpress\":\"false\",\"expcode\":\"ZTO\",\"expname\":\"中通快递\",\"expsn\":\"\"}"));
        back(sent, shipping, ship);
        gone(on, id);
        OrderFragment over = tab(sent, 1);
        assertEquals("", order(over, id, 3).expsn);
    }
}
