/*
 * Drives the app's goods screens end to end under Robolectric: the goods detail page and its
 * comments, the basket, the apply screen and the owner's view of a published goods. Each test
 * starts MainActivity, often logs in, reaches a screen by taps, then checks views and the request
 * log from server.calls(), whose entries start with a request path and a space. The static helpers
 * turn gestures into direct adapter and view calls: they build a row with getView and click a
 * child, press dialog buttons by their text and pick popup options by label. Steps inside a test
 * depend on each other, because each tap changes what the server holds and what the adapters show
 * for the next assertion.
 */
package com.veltarex.hera.share.ui._basket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._me.OrderFragment;
import com.veltarex.hera.share.ui._me.OrderTabActivity;
import com.veltarex.hera.share.ui._message.MessageChatActivity;
import com.veltarex.hera.share.ui._publish.UpdateGoodsFragment;
import com.veltarex.hera.share.ui.views.MyToggleView;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.photo.PhotoBigFragment;
import com.veltarex.service.ui.PersonalLoveInfoFragment;
import com.veltarex.ssdk.share.ShareFragment;

import g.api.tools.cache.DataCache;
import g.api.views.buttonview.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * startMain, login, tab, waitFor, follow, idleFor, click, type and server are used unqualified and
 * are not statically imported, so they come from AppTestBase.
 */
public class GoodsJobsTest extends AppTestBase {

    /** Taps the goods at this index of the home feed (two a row). */
    static GoodsDetailScanActivity openGoods(MainActivity main, int index) {
        // The cast holds only while the home screen shows list_view as a ListView.
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // Waits until the adapter holds at least one row beyond its header and footer rows, so the
        // getView below reads a real feed row.
        waitFor("home feed", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Each feed row holds two goods cells, so index 3 maps to row headerCount + 1 and cell 3 %
        // 2 = 1, and index 0 maps to the first row and cell 0.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount() + index / 2, null, list);
        row.getChildAt(index % 2).performClick();
        GoodsDetailScanActivity d = (GoodsDetailScanActivity) follow(main);
        // Waits for both the detail and the comment list, so callers can count comments at once.
        waitFor("detail and comments", () -> d.adapter.getDetail() != null && d.adapter.getData() != null);
        // A zero height would mean the layout left no room for the list, and later item clicks
        // would test nothing visible.
        assertTrue("detail list hidden", d.listView.getHeight() > 0);
        return d;
    }

    /**
     * Types into the detail screen's input box and taps its send button.
     */
    static void send(GoodsDetailActivity d, String text) {
        type(d, R.id.white_input_bkg, text);
        click(d, R.id.custom_text_button);
    }

    /** Taps the button of the dialog shown last. */
    static void answer(String button) {
        // findViewsWithText matches any view whose text contains the label, ignoring case, so the
        // loop keeps only exact matches.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Every view whose text equals the label exactly is clicked, not just the first.
            if (button.contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // Runs the work the click posted before the caller asserts.
        idleFor(0);
    }

    /** Taps the first swipe-menu item of the list row at this position. */
    static void swipeMenu(ListView list, int position) {
        // ListView.getAdapter wraps the list's header and footer views, so the position counts
        // them as well.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        idleFor(0);
    }

    /**
     * Options are matched by popup.getOption(i).getLabel(), not by row text. The click goes
     * through performItemClick, so the list's item listener runs. The test fails if no label
     * matches.
     */
    static void pick(OptionPopupWindow popup, String label) {
        ListView lv = (ListView) popup.getContentView().findViewById(R.id.options_lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (label.equals(popup.getOption(i).getLabel())) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                idleFor(0);
                return;
            }
        }
        fail("no option " + label);
    }

    static long count(List<String> calls, String path) {
        // The trailing space stops a shorter path from matching a longer one that starts with it.
        return calls.stream().filter(c -> c.startsWith(path + " ")).count();
    }

    static String last(List<String> calls, String path) {
        // Keeps overwriting, so the latest matching call wins. It asserts that one exists instead
        // of returning null.
        String found = null;
        for (String c : calls) {
            if (c.startsWith(path + " ")) {
                found = c;
            }
        }
        assertNotNull("no call " + path, found);
        return found;
    }

    @Test
    public void goodsDetailShowsPhotosAndTakesComments() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        // Cell 0 is goods 2001, whose seller is not the logged-in user.
        GoodsDetailScanActivity d = openGoods(main, 0); // 2001 (蓝牙耳机, 5, seller 1002)
        assertEquals("2001", d.goodsId);
        assertTrue(d.findViewById(R.id.buy_now).isEnabled());
        assertTrue(d.findViewById(R.id.order_add_cart).isEnabled());
        // Two comments are already stored for goods 2001.
        assertEquals(2, d.adapter.getDataCount());

        // scrolled three quarters of the fade distance the bar hides, the title bar is opaque and
        // the bottom strip fades in (it is hidden only while a refresh runs); the list keeps its
        // height above the input
        int scroll = (d.getResources().getDisplayMetrics().widthPixels
                - (int) d.getResources().getDimension(R.dimen.header_height)) * 3 / 4;
        // With widthPixels of 480 and a header of 48, the scroll is (480 - 48) * 3 / 4 = 324.
        d.listView.scrollListBy(scroll);
        idleFor(100);
        assertEquals(View.GONE, d.stickyLayout.getVisibility());
        assertEquals("title bar see-through", 1f, d.titleLayout.getAlpha(), 0f);
        assertEquals("bottom strip gone", View.VISIBLE, d.bottomLayout.getVisibility());
        assertTrue("list collapsed", d.listView.getHeight() > 0);
        // The input bar must sit below the refresh layout and reach its parent's bottom edge, not
        // overlap the list.
        assertTrue(d.bottomInputView.getTop() >= d.refreshLayout.getBottom());
        assertEquals(((View) d.bottomInputView.getParent()).getHeight(), d.bottomInputView.getBottom());
        // Scrolling back brings the sticky layout back.
        d.listView.scrollListBy(-scroll);
        idleFor(100);
        assertEquals(View.VISIBLE, d.stickyLayout.getVisibility());

        ViewPager pager = (ViewPager) d.headerView.findViewById(R.id.header_viewpager);
        // Builds page 0 of the photo pager directly and taps its image.
        View page = ((ImagePagerAdapter) pager.getAdapter()).getView(0, null, pager);
        page.findViewById(R.id.goods_pager_image).performClick();
        Intent viewer = follow(d).getIntent();
        // The viewer is a generic host that gets its fragment class through "fragname" and its
        // arguments through "fragargs".
        assertEquals(PhotoBigFragment.class.getName(), viewer.getStringExtra("fragname"));
        assertEquals(Arrays.asList("http://img.example/p/101"),
                viewer.getBundleExtra("fragargs").getStringArrayList("PHOTOS_LIST"));

        // Opens the input before each send.
        click(d, R.id.comment_layout);
        send(d, "还能便宜点吗");
        // The count grows by one and the new comment sits at index 0, newest first.
        waitFor("new comment", () -> d.adapter.getDataCount() == 3);
        assertEquals("还能便宜点吗", d.adapter.getComment(0).content);
        // The input is cleared after a successful send.
        assertEquals("", d.bottomInputView.getEdittext().getText().toString());

        // tapping a comment row (list position: photo header + detail row + index) starts a reply to it
        d.listView.performItemClick(null, 1 + 1 + 1, 0);
        assertEquals("回复阿贝：", d.bottomInputView.getEdittext().getHint().toString());
        send(d, "好的谢谢");
        waitFor("reply", () -> d.adapter.getDataCount() == 4);
        // The reply carries the id of the tapped comment.
        assertTrue(last(server.calls(), "goods/commentadd").contains("\"replyid\":\"702\""));
        // puname on the new comment names the user it answers.
        assertEquals("阿贝", d.adapter.getComment(0).puname);

        // the newest (own) comment: swipe menu delete, confirmed
        swipeMenu(d.listView, 1 + 1 + 0);
        answer("确定");
        waitFor("comment deleted", () -> d.adapter.getDataCount() == 3);
        assertEquals("还能便宜点吗", d.adapter.getComment(0).content);
        // Only one delete request goes out for one confirmation.
        assertEquals(1, count(server.calls(), "goods/commentdelete"));

        // one's own goods (2004) cannot be applied for
        GoodsDetailScanActivity own = openGoods(main, 3);
        assertEquals("2004", own.goodsId);
        assertFalse(own.findViewById(R.id.buy_now).isEnabled());
        assertFalse(own.findViewById(R.id.order_add_cart).isEnabled());
    }

    @Test
    public void commentsComeInPagesAndTheOldestTakesAReply() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        // Two comments are stored, so after 19 posts there are 21, yet only 20 show: the first
        // page stops at 20, and the oldest comes with page 2.
        GoodsDetailScanActivity d = openGoods(main, 0);
        for (int i = 1; i <= 19; i++) {
            String text = "第" + i + "条评论";
            click(d, R.id.comment_layout);
            send(d, text);
            // Each post is awaited before the next, so the order of the comments is fixed.
            waitFor(text, () -> text.equals(d.adapter.getComment(0).content));
        }
        assertEquals(20, d.adapter.getDataCount());
        // list positions: photo header, detail row, comments, then the footer row asking for more
        d.listView.performItemClick(null, 1 + d.adapter.getCount() - 1, 0);
        waitFor("page 2", () -> d.adapter.getDataCount() == 21);
        // The second load asks for page 2.
        assertTrue(last(server.calls(), "goods/commentlist").contains("\"pageindex\":\"2\""));
        // One detail row plus 21 comments: the row asking for more is no longer counted.
        assertEquals(1 + 21, d.adapter.getCount());
        // Position 22 is comment index 20, the oldest, whose author gives the reply hint.
        d.listView.performItemClick(null, 1 + 21, 0);
        assertEquals("回复小蟹：", d.bottomInputView.getEdittext().getHint().toString());
    }

    @Test
    public void goodsDetailFavouriteFollowReportShareContact() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        GoodsDetailScanActivity d = openGoods(main, 0);
        // Tapping report_layout is what sets is_fav here; the ids do not follow the actions.
        click(d, R.id.report_layout);
        waitFor("favourite", () -> d.adapter.getDetail().is_fav);
        assertEquals("已收藏", ((TextView) d.findViewById(R.id.bottom_favtext)).getText().toString());
        assertTrue(last(server.calls(), "goods/fav").contains("\"on\":\"true\""));

        // 1001 follows seller 1002 already: the header button unfollows
        View header = d.adapter.getView(0, null, d.listView);
        header.findViewById(R.id.item_focus_button).performClick();
        waitFor("unfollow", () -> !d.adapter.getDetail().is_focussale);
        // The unfollow request names the seller.
        assertTrue(last(server.calls(), "my/focus/member/del").contains("\"to_uid\":\"1002\""));

        // option_share opens a chat with the seller and carries the goods id.
        header.findViewById(R.id.option_share).performClick();
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra(MessageChatActivity.EXTRA_UID));
        assertEquals("share_goods_detail", chat.getStringExtra(MessageChatActivity.EXTRA_FUNC));
        assertEquals("2001", chat.getStringExtra(MessageChatActivity.EXTRA_GOODSID));

        // backButton opens the share popup on this screen.
        click(d, R.id.backButton);
        pick(d.sharePopup, "举报");
        Activity report = follow(d);
        ListView reasons = (ListView) report.findViewById(R.id.listview);
        // The report page loads four reasons.
        waitFor("report reasons", () -> reasons.getAdapter().getCount() == 4);
        reasons.performItemClick(null, 0, 0);
        // Rows 0 and 2 are selected, and the request sends their type ids "1" and "3".
        reasons.performItemClick(null, 2, 2);
        click(report, R.id.topbar_right);
        // The report page finishes itself once the server accepts.
        waitFor("report sent", report::isFinishing);
        assertTrue(last(server.calls(), "goods/tipoff/add").contains("\"typeids\":[\"1\",\"3\"]"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // contact_layout shows a ShareFragment under its class name as the tag.
        click(d, R.id.contact_layout);
        ShareFragment share = (ShareFragment) d.getSupportFragmentManager().findFragmentByTag(ShareFragment.class.getName());
        assertEquals("发现一个好宝贝", share.getArguments().getString("SHARE_TITLE"));
        assertTrue(share.getArguments().getString("SHARE_URL").contains("?p=other_goods&gId=2001"));
        // ll_0 is the first share target.
        share.getView().findViewById(R.id.ll_0).performClick();
        // the share and its points go out as two requests at once
        waitFor("share recorded", () -> count(server.calls(), "shareinto/add") == 1 && count(server.calls(), "my/score/sharesendscore") == 1);
        assertTrue(last(server.calls(), "shareinto/add").contains("\"bizid\":\"2001\",\"biztype\":\"goods\""));
    }

    /** The app after an earlier run in which the user has seen the basket's swipe hint (its arrow animates endlessly). */
    MainActivity startMainHintSeen() {
        // This cache key is read back as a string, so "false" is stored, not a boolean.
        DataCache.get(RuntimeEnvironment.getApplication()).putString("is_show_left_slide_arrow", "false");
        return startMain();
    }

    /** Opens the Basket tab logged out, logs in as 1002 on the page it opens, and waits for 1002's basket. */
    BasketFragment basketOf1002(MainActivity main) {
        // The basket tab is opened while logged out, so it starts the login page instead.
        tab(main, 3);
        Activity page = follow(main);
        type(page, com.veltarex.service.R.id.login_account_input, "13800000002");
        type(page, com.veltarex.service.R.id.login_password_input, "abc123");
        click(page, com.veltarex.service.R.id.login_button);
        waitFor("login", page::isFinishing);
        // Goes back to MainActivity after the login page finishes.
        returnTo(main);
        BasketFragment basket = (BasketFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        // The fragment is looked up once, so the wait fails on null instead of throwing.
        waitFor("basket", () -> basket != null && basket.adapter.getGoodsCount() == 4);
        return basket;
    }

    static void check(BasketFragment basket, int row) {
        // Row numbers count seller header rows and spacer rows as well as goods.
        View v = basket.listView.getAdapter().getView(row, null, basket.listView);
        v.findViewById(R.id.item_checkbox).performClick();
        idleFor(0);
    }

    static String title(BasketFragment basket) {
        // The title shows the goods count, for example "蟹篮(4)".
        return ((TextView) basket.getView().findViewById(R.id.top_title)).getText().toString();
    }

    @Test
    public void addToBasketThenGoToBasket() {
        MainActivity main = startMainHintSeen();
        login(main, "13800000001", "abc123");
        tab(main, 3);
        BasketFragment basket = (BasketFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        // Waits for the first cart request and an empty title, so the later refresh can be told
        // apart.
        waitFor("empty basket", () -> count(server.calls(), "my/cart/list") == 1 && "蟹篮(0)".equals(title(basket)));
        // openGoods reads the home feed, so the home tab must be shown again.
        tab(main, 0);

        GoodsDetailScanActivity d = openGoods(main, 0);
        click(d, R.id.order_add_cart);
        waitStarted(d, BasketAddSuccFragment.class);
        Activity added = follow(d);
        assertEquals("去蟹篮申请", ((TextView) added.findViewById(R.id.btn1)).getText().toString());
        click(added, R.id.btn1);
        // btn1 finishes the dialog screen and starts MainActivity.
        assertTrue(added.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(added).getNextStartedActivity().getComponent().getClassName());
        returnTo(main);
        // The same fragment instance is reused when MainActivity is shown again.
        assertSame(basket, main.getSupportFragmentManager().findFragmentByTag("3"));
        assertTrue(basket.isVisible());
        waitFor("basket refreshed", () -> "蟹篮(1)".equals(title(basket)));
        // Row 0 is the seller header and row 1 the added goods.
        assertEquals("2001", basket.adapter.getItem(1).data.goodsid);
        assertEquals("阿贝", basket.adapter.getItem(0).from_uname);
    }

    @Test
    public void basketLogsInThenDeletesMovesOpensAndBuys() {
        MainActivity main = startMainHintSeen();
        BasketFragment basket = basketOf1002(main);
        // rows: seller 1003 (2026, 2011), spacer, seller 1001 (2010, 2022), spacer
        assertEquals("蟹篮(4)", title(basket));
        assertEquals("隐士", basket.adapter.getItem(0).from_uname);
        assertEquals("1001", basket.adapter.getItem(4).from_uid);

        // Row 2 is goods 2011, the second goods of seller 1003.
        check(basket, 2);
        click(main, R.id.btn_delete);
        waitFor("deleted", () -> "蟹篮(3)".equals(title(basket)));
        assertTrue(last(server.calls(), "my/cart/del").endsWith("{\"goodsids\":[\"2011\"]}"));

        // After the deletion the rows shift: 0 header 1003, 1 goods 2026, 2 spacer, 3 header 1001,
        // 4 goods 2010.
        check(basket, 4);
        click(main, R.id.btn_move_favs);
        waitFor("moved", () -> "蟹篮(2)".equals(title(basket)));
        assertTrue(last(server.calls(), "my/cart/movefavs").endsWith("{\"goodsids\":[\"2010\"]}"));

        // A manual refresh sends a second cart request and reloads the two goods that are left.
        basket.refreshLayout.autoRefresh();
        waitFor("reloaded", () -> count(server.calls(), "my/cart/list") == 2);
        waitFor("reloaded list", () -> basket.adapter.getGoodsCount() == 2);
        // Row 4 is now 2022, the only goods left for seller 1001.
        assertEquals("2022", basket.adapter.getItem(4).data.goodsid);

        // Tapping a goods row opens its detail by goods id.
        basket.listView.performItemClick(null, 4, 4);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailScanActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2022", detail.getStringExtra("GOODS_ID"));

        // All goods are checked, so the preview groups them by seller, and each group's first
        // goods is checked.
        click(main, R.id.check_all);
        click(main, R.id.btn_buy);
        waitStarted(main, GoodsBuyActivity.class);
        OrderPreviewBean preview = (OrderPreviewBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("GOODS_DATA");
        assertEquals(2, preview.result.list.size());
        assertEquals("2026", preview.result.list.get(0).goodsItem.get(0).goodsid);
        assertEquals("2022", preview.result.list.get(1).goodsItem.get(0).goodsid);
    }

    @Test
    public void buyingWithFewerPointsThanTheTotalIsRefusedBeforeSending() {
        MainActivity main = startMainHintSeen();
        BasketFragment basket = basketOf1002(main);
        click(main, R.id.check_all);
        click(main, R.id.btn_buy);
        waitStarted(main, GoodsBuyActivity.class);
        GoodsBuyActivity buy = (GoodsBuyActivity) follow(main);
        TextView mine = (TextView) buy.findViewById(R.id.my_content_score);
        // The user holds 244 points, fewer than the 247 total of the four goods.
        waitFor("points", () -> "我有：244蟹仔".equals(mine.getText().toString()));
        assertEquals("共计：247蟹仔", ((TextView) buy.findViewById(R.id.my_content_total)).getText().toString());
        click(buy, R.id.submit);
        assertEquals("您的蟹仔数量不够了", ShadowToast.getTextOfLatestToast());
        // Idling shows that no request was sent after the refusal either.
        idleFor(500);
        assertEquals(0, count(server.calls(), "my/order/buy"));
        assertFalse(buy.isFinishing());

        // when the lock time runs out the screen closes and gives the goods free
        idleFor(300_000);
        assertTrue(buy.isFinishing());
        // Destroying the screen releases the lock on all four goods, in basket order.
        destroy(buy);
        waitFor("unlocked", () -> count(server.calls(), "my/order/cancelgoodslock") == 1);
        assertTrue(last(server.calls(), "my/order/cancelgoodslock").endsWith("{\"goodsids\":[\"2026\",\"2011\",\"2010\",\"2022\"]}"));
    }

    @Test
    public void applyForGoodsFromItsDetail() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        // the 爱心捐 strip's newest goods: 2025 (懒人沙发, 21, free, seller 1002)
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.recommend_recycler);
        waitFor("strip", () -> strip.getAdapter().getItemCount() > 0);
        // Creates and binds cell 0 by hand, then taps it.
        RecyclerView.ViewHolder cell = strip.getAdapter().createViewHolder(strip, strip.getAdapter().getItemViewType(0));
        strip.getAdapter().bindViewHolder(cell, 0);
        cell.itemView.performClick();
        GoodsDetailScanActivity d = (GoodsDetailScanActivity) follow(main);
        waitFor("detail", () -> d.adapter.getDetail() != null);
        assertEquals("2025", d.goodsId);
        click(d, R.id.buy_now);
        waitStarted(d, GoodsBuyActivity.class);
        GoodsBuyActivity buy = (GoodsBuyActivity) follow(d);

        // The countdown shows minutes 4 or 5, depending on how much time has passed.
        waitFor("lock countdown", () -> buy.lockTimeText.getText().toString().matches("请在[45]:\\d\\d分钟内提交订单。"));
        waitFor("default address", () -> buy.findViewById(R.id.address_info_layout).getVisibility() == View.VISIBLE);
        assertEquals("小蟹    13800000001", ((TextView) buy.findViewById(R.id.name)).getText().toString());
        TextView mine = (TextView) buy.findViewById(R.id.my_content_score);
        waitFor("points", () -> "我有：493蟹仔".equals(mine.getText().toString()));
        // 493 points cover the 21 total, so this order can go through.
        assertEquals("共计：21蟹仔", ((TextView) buy.findViewById(R.id.my_content_total)).getText().toString());

        // rows after the address header: seller 1002, goods 2025, message to the seller, spacer
        ListView rows = (ListView) buy.findViewById(R.id.listview);
        assertTrue("apply list hidden", rows.getHeight() > 0);
        // Position 2 is goods 2025, after the address header and the seller row.
        View goods = rows.getAdapter().getView(2, null, rows);
        ToggleButton free = ((MyToggleView) goods.findViewById(R.id.free_toggle)).getToggleButton();
        // Turning the free toggle off asks for confirmation; "确定" then opens the seller's profile
        // page.
        free.performClick();
        idleFor(0);
        assertFalse(free.isToggleOn());
        answer("确定");
        Activity profile = follow(buy);
        assertEquals(PersonalLoveInfoFragment.class.getName(), profile.getIntent().getStringExtra("fragname"));
        destroy(profile);

        // Row 3 is the message to the seller; its hint names the seller.
        rows.performItemClick(null, 3, 3);
        assertEquals("留言给阿贝", buy.inputView.getEdittext().getHint().toString());
        type(buy, R.id.white_input_bkg, "请包装好");
        click(buy, R.id.custom_text_button);

        buy.findViewById(R.id.address_layout).performClick();
        Activity picker = follow(buy);
        ListView addresses = (ListView) picker.findViewById(R.id.listview);
        waitFor("addresses", () -> addresses.getAdapter().getCount() > 2);
        // Item 1 of the picker is address 801.
        addresses.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // The picker's result is delivered by hand, as the screen does not get it on its own.
        shadowOf(buy).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Integer.valueOf(801), buy.selectedAddress.getAddressid());

        // Tapping the goods row opens its detail in ORDER mode.
        rows.performItemClick(null, 2, 2);
        Activity order = follow(buy);
        assertEquals(GoodsDetailActivity.GoodsDetailType.ORDER, order.getIntent().getSerializableExtra("goodsDetailType"));
        waitFor("order detail", () -> ((GoodsDetailOrderActivity) order).adapter.getDetail() != null);

        click(buy, R.id.submit);
        // Submitting first asks for agreement.
        answer("同意");
        waitFor("applied", buy::isFinishing);
        String sent = last(server.calls(), "my/order/buy");
        assertTrue(sent, sent.contains("\"to_uname\":\"小蟹\""));
        // The message and the toggle state set above are sent in the order item.
        assertTrue(sent, sent.contains("\"orderitem\":[{\"touser_message\":\"请包装好\",\"goodsitem\":[{\"touser_isfree\":false,\"goodsid\":\"2025\"}]}]"));
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        // Passing RESULT_OK back to the detail screen makes it finish.
        shadowOf(d).receiveResult(buy.getIntent(), Activity.RESULT_OK, null);
        assertTrue(d.isFinishing());

        Activity done = follow(buy);
        // check_order opens the order tabs on the received orders.
        click(done, R.id.check_order);
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderTabActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(OrderFragment.OrderType.RECEIVE, orders.getSerializableExtra("ORDER_TYPE"));
    }

    @Test
    public void finishedGoodsOpenAsOverDetail() {
        MainActivity main = startMain();
        // This strip loads without a login.
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.over_goods_recycler);
        waitFor("latest deals", () -> strip.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder cell = strip.getAdapter().createViewHolder(strip, strip.getAdapter().getItemViewType(0));
        strip.getAdapter().bindViewHolder(cell, 0);
        cell.itemView.performClick();
        GoodsDetailOverActivity over = (GoodsDetailOverActivity) follow(main);
        assertEquals(GoodsDetailActivity.GoodsDetailType.OVER, over.getIntent().getSerializableExtra("goodsDetailType"));
        waitFor("detail", () -> over.adapter.getDetail() != null);
        assertEquals("2031", over.goodsId);
        // The back button is hidden on this kind of detail.
        assertEquals(View.GONE, over.findViewById(R.id.backButton).getVisibility());
    }

    @Test
    public void ownGoodsDetailSharesEditsAndDeletes() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        tab(main, 4);
        // Tab 4 shows a menu whose item tagged 5 opens a paged screen.
        main.findViewById(R.id.menu_container).findViewWithTag(5).performClick();
        idleFor(0);
        FragmentActivity mine = (FragmentActivity) follow(main);
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleFor(0);
        ListView published = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // The fragment is found by its "position" argument; -1 is the default when the key is
            // absent.
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == 1) {
                published = (ListView) f.getView().findViewById(R.id.list_view);
            }
        }
        ListView list = published;
        waitFor("published goods", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int first = list.getHeaderViewsCount();
        // The first goods row sits just after the header rows.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        GoodsDetailPublishActivity p = (GoodsDetailPublishActivity) follow(mine);
        assertEquals(GoodsDetailActivity.GoodsDetailType.PUBLISH, p.getIntent().getSerializableExtra("goodsDetailType"));
        // publishDetail is set once the owner's detail has loaded.
        waitFor("own detail", () -> p.publishDetail != null);
        assertEquals("小蟹", p.adapter.getDetail().from_uname);

        click(p, R.id.backButton);
        pick(p.sharePopup, "分享");
        ShareFragment share = (ShareFragment) p.getSupportFragmentManager().findFragmentByTag(ShareFragment.class.getName());
        assertEquals("我送出了一个宝贝", share.getArguments().getString("SHARE_TITLE"));
        assertTrue(share.getArguments().getString("SHARE_URL").contains("gId=" + p.goodsId));
        share.dismiss();

        click(p, R.id.backButton);
        pick(p.sharePopup, "编辑");
        // Confirming edit sends the change request with on set to false before the editor starts.
        answer("确定");
        waitStarted(p, UpdateGoodsFragment.class);
        assertTrue(last(server.calls(), "my/goods/change").endsWith("{\"goodsid\":\"" + p.goodsId + "\",\"on\":false}"));
        Activity editor = follow(p);
        assertEquals(UpdateGoodsFragment.class.getName(), editor.getIntent().getStringExtra("fragname"));
        destroy(editor);

        click(p, R.id.backButton);
        pick(p.sharePopup, "删除");
        // Confirming delete sends the delete request and closes the detail.
        answer("确定");
        waitFor("deleted", p::isFinishing);
        assertTrue(last(server.calls(), "my/goods/delete").contains("\"goodsid\":\"" + p.goodsId + "\""));
    }
}
