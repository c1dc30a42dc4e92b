/*
 * Exercises account entry end to end against the server: password login with lockout and captcha,
 * a login started by a screen that needs one, the three third-party platforms, and phone
 * registration. AccountSessionJobsTest also uses the static helpers here. sent reads the server's
 * call log, shown and find locate the current fragment and a text view, and tapText and tapDialog
 * click through to a clickable parent. deliverResult passes a finished child's result back to the
 * screen that started it. Tests read the saved session through ServiceUtil.
 */
package com.veltarex.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._basket.BasketAddSuccFragment;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.service.bg.schat.conn.ConnEvent;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.zxing.ZxingScannerActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import de.greenrobot.event.EventBus;
import g.api.tools.cache.DataCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Log in, third-party login, register. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Runs after every test and clears the WeChat, QQ and Weibo accounts, so a later test's
     * third-party button never finds one left over.
     */
    @After
    public void signOutPlatforms() {
        for (String name : new String[]{Wechat.NAME, QQ.NAME, SinaWeibo.NAME}) {
            ShareSDK.setAccount(name, null, null, null, null);
        }
    }


    /**
     * Returns the login ServiceUtil currently keeps; the tests call it once hasLoginData is true.
     */
    static LoginResultBean stored() {
        return ServiceUtil.getLoginData(app());
    }

    /** The bodies sent to a path, oldest first. */
    static List<String> sent(StandInServer server, String path) {
        List<String> out = new ArrayList<>();
        // Each call is logged as the path, one space, then the body. Matching the path plus the
        // space keeps member/login from also matching member/loginthird.
        for (String c : server.calls()) {
            if (c.startsWith(path + " ")) {
                // Skips the path and its space, leaving only the body.
                out.add(c.substring(path.length() + 1));
            }
        }
        return out;
    }

    static Fragment shown(Activity a) {
        // These screens host their page fragment in android.R.id.content, so this gives the page
        // now showing; the cast fails for an activity that is not a FragmentActivity.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the view showing the text, through the nearest parent that takes taps. */
    static void tapText(View root, String text) {
        // Needs an exact match, so a longer label that only contains the text is not tapped.
        View v = find(root, text, true);
        assertNotNull("no view shows " + text, v);
        // Climbs from the matched view to the first ancestor with a click listener, so text inside
        // a clickable row still works.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the posted tasks so the click's effects are visible to the caller.
        idleFor(0);
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text, or only
     * contains it when whole is false; returns null when nothing matches.
     */
    static View find(View v, String text, boolean whole) {
        // Views that are not shown give null here, so text on a hidden page is never found.
        String shown = v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString() : null;
        if (shown != null && (whole ? shown.equals(text) : shown.contains(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, whole);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void tapDialog(String text) {
        // Searches only the most recently shown dialog, for example to tap its 确定 button.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    static void deliverResult(Activity from, Intent sent, Activity child) {
        // The child must already have called finish, so its result code and data are final.
        assertTrue(child.isFinishing());
        // The shadow hands the original request intent, with the child's code and data, to from's
        // result callback.
        shadowOf(from).receiveResult(sent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Destroying the child and running the queue lets any work triggered by the result finish
        // before the test goes on.
        destroy(child);
        idleFor(0);
    }

    static Intent nextForResult(Activity from) {
        // Peeks, so the intent stays queued and follow can still start it.
        return shadowOf(from).peekNextStartedActivityForResult().intent;
    }

    static Activity openLoginFromMe(MainActivity main) {
        // Tab 4 is the Me tab; its login row opens the login screen, which follow returns.
        tab(main, 4);
        click(main, com.veltarex.hera.share.R.id.login_layout);
        return follow(main);
    }

    /**
     * EventBus subscriber that records the connect flag of the latest ConnEvent; last stays null
     * until one arrives.
     */
    public static class ChatSwitch {
        Boolean last;

        public void onEvent(ConnEvent event) {
            last = event.connect;
        }
    }

    @Test
    public void loginFromMeTab() {
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        ChatSwitch chat = new ChatSwitch();
        EventBus.getDefault().register(chat);
        type(page, R.id.login_account_input, "13800000001");
        type(page, R.id.login_password_input, "wrong1");
        click(page, R.id.login_button);
        waitToast("用户名或密码错误");
        // A refused login must store no session.
        assertFalse(ServiceUtil.hasLoginData(app()));

        type(page, R.id.login_password_input, "abc123");
        click(page, R.id.login_button);
        waitFor("login", () -> ServiceUtil.hasLoginData(app()));
        LoginResultBean login = stored();
        assertEquals("1001", login.uid);
        assertNotNull(login.utoken);
        assertNotNull(login.reftoken);
        // 7200 is the token lifetime the server returns for this login.
        assertEquals(7200, login.timelife);
        assertTrue(page.isFinishing());
        // Login must have written channel_id to the bindcache preferences, and the server must
        // then hold that channel as uid 1001's device.
        String channel = app().getSharedPreferences("bindcache", Context.MODE_PRIVATE).getString("channel_id", null);
        assertNotNull(channel);
        waitFor("device register", () -> channel.equals(server.deviceOf("1001")));
        EventBus.getDefault().unregister(chat);
        // The last ConnEvent seen during login must ask the chat connection to connect.
        assertEquals(Boolean.TRUE, chat.last);
    }

    @Test
    public void loginRefusalsAndCaptcha() {
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        LoginFragment login = (LoginFragment) shown(page);
        type(page, R.id.login_password_input, "abc123");
        // With only a password typed, the login button stays disabled; it enables once an account
        // is also typed.
        assertFalse(page.findViewById(R.id.login_button).isEnabled());

        type(page, R.id.login_account_input, "13800000004");
        assertTrue(page.findViewById(R.id.login_button).isEnabled());
        click(page, R.id.login_button);
        waitToast("账号已锁定，暂不能登录");

        type(page, R.id.login_account_input, "13800000002");
        type(page, R.id.login_password_input, "wrong2");
        // Three refusals in a row for one account. ShadowToast.reset before each click makes
        // waitToast wait for a new toast rather than the previous one.
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            click(page, R.id.login_button);
            waitToast("用户名或密码错误");
        }
        // After the third failure the page loads a captcha: a session id appears, the verify row
        // shows, and the button stays disabled until a code is typed.
        waitFor("captcha", () -> login.imageCodeSessionId != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_verify_viewgroup).getVisibility());
        assertFalse(page.findViewById(R.id.login_button).isEnabled());
        type(page, R.id.login_password_input, "abc123");
        String first = login.imageCodeSessionId;
        type(page, R.id.login_verify_input, "x");
        click(page, R.id.login_button);
        // A wrong code is refused and a new captcha replaces it, so the right answer must be read
        // for the new session id.
        waitToast("请输入正确的验证码");
        waitFor("new captcha", () -> !first.equals(login.imageCodeSessionId));
        type(page, R.id.login_verify_input, StandInServer.captchaText(login.imageCodeSessionId));
        click(page, R.id.login_button);
        waitFor("login", () -> ServiceUtil.hasLoginData(app()));
        assertEquals("1002", stored().uid);
        // Index 5 is the sixth login request: one for the locked account, three refusals, one with
        // the wrong code, then this one.
        String body = sent(server, "member/login").get(5);
        assertTrue(body, body.contains("\"randimagesessionid\":\"" + login.imageCodeSessionId + "\""));
    }

    @Test
    public void loginFromScreenResendsWaitingRequest() {
        MainActivity main = startMain();
        // Opens goods 2001's detail page while logged out.
        AppDialog.openGoodsDetail(main, GoodsDetailActivity.GoodsDetailType.SCAN, "2001");
        Activity detail = follow(main);
        waitFor("detail", () -> detail.findViewById(com.veltarex.hera.share.R.id.order_add_cart).isEnabled());
        click(detail, com.veltarex.hera.share.R.id.order_add_cart);
        // Adding to the cart without a session opens the login screen instead of sending the
        // request.
        Activity page = follow(detail);
        assertTrue(sent(server, "my/cart/add").isEmpty());
        type(page, R.id.login_account_input, "13800000001");
        type(page, R.id.login_password_input, "abc123");
        click(page, R.id.login_button);
        // After login, the held cart request goes out exactly once with the goods id, and the
        // detail page shows BasketAddSuccFragment.
        waitFor("basket add", () -> sent(server, "my/cart/add").size() == 1);
        assertEquals("{\"goodsid\":\"2001\"}", sent(server, "my/cart/add").get(0));
        waitStarted(detail, BasketAddSuccFragment.class);
    }

    @Test
    public void thirdPartyButtonsReachTheirPlatforms() {
        // One account per platform; each login button then uses its platform's id and nickname.
        ShareSDK.setAccount(Wechat.NAME, "wx-1001", "小蟹", "http://img.example/h/w", "m");
        ShareSDK.setAccount(QQ.NAME, "qq-1002", "阿贝", "http://img.example/h/q/40", "f");
        ShareSDK.setAccount(SinaWeibo.NAME, "wb-77", "微博新人", "http://img.example/h/b", "m");
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        click(page, R.id.qqLoginBtn);
        waitFor("qq login", () -> ServiceUtil.hasLoginData(app()));
        // The QQ button sends aliastype 2, WeChat sends 1 and Weibo sends 3, checked in the order
        // the buttons are tapped.
        assertEquals("{\"aliasid\":\"qq-1002\",\"aliastype\":\"2\"}", sent(server, "member/loginthird").get(0));
        assertEquals("1002", stored().uid);
        assertEquals(QQ.NAME, stored().thirdPlatformName);

        // Clears the session and closes the login page so that the next button starts from a fresh
        // login screen.
        ServiceUtil.clearLoginData(app());
        destroy(page);
        page = openLoginFromMe(main);
        click(page, R.id.weixinLoginBtn);
        waitFor("wechat login", () -> ServiceUtil.hasLoginData(app()));
        assertEquals("{\"aliasid\":\"wx-1001\",\"aliastype\":\"1\"}", sent(server, "member/loginthird").get(1));
        assertEquals("1001", stored().uid);

        ServiceUtil.clearLoginData(app());
        destroy(page);
        Activity page3 = openLoginFromMe(main);
        click(page3, R.id.weiboLoginBtn);
        // This Weibo id has no member yet, so login starts RegisterOkFragment for a result instead
        // of storing a session.
        waitStarted(page3, RegisterOkFragment.class);
        assertEquals("{\"aliasid\":\"wb-77\",\"aliastype\":\"3\"}", sent(server, "member/loginthird").get(2));
        Intent sent = nextForResult(page3);
        Activity register = follow(page3);
        RegisterOkFragment ok = (RegisterOkFragment) shown(register);
        assertTrue(ok.isThirdPartyLogin);
        type(register, R.id.v_rcode, "XX1001");
        click(register, R.id.btn_submit);
        waitFor("registered", register::isFinishing);
        // The third-party register call carries the platform id, its type and nickname, and the
        // invite code typed.
        String body = sent(server, "member/registerthird").get(0);
        assertTrue(body, body.contains("\"aliasid\":\"wb-77\",\"aliastype\":\"3\",\"uname\":\"微博新人\""));
        assertTrue(body, body.contains("\"fromcode\":\"XX1001\""));
        // Only after the result reaches the login page is the Weibo session stored and that page
        // closed.
        deliverResult(page3, sent, register);
        assertTrue(ServiceUtil.hasLoginData(app()));
        assertEquals("微博新人", stored().uname);
        assertEquals(SinaWeibo.NAME, stored().thirdPlatformName);
        assertTrue(page3.isFinishing());
    }

    @Test
    public void registerWithPhoneCodeAndInvite() {
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        // The top bar's right action opens registration for a result.
        click(page, R.id.base_top_bar_right);
        Intent sent = nextForResult(page);
        Activity reg = follow(page);

        click(reg, R.id.register_text_read);
        Intent agreement = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link opens WebActivity on a page bundled in the app's assets.
        assertTrue(agreement.getStringExtra("URL").startsWith("file:///android_asset/html/userAgreement.html"));

        type(reg, R.id.register0_phone_input, "13800000001");
        click(reg, R.id.globe_button);
        // A phone that already has an account is refused, and the page stays on step 0.
        waitToast("该手机号已注册");
        assertTrue(shown(reg) instanceof Register0Fragment);
        type(reg, R.id.register0_phone_input, "13900000009");
        click(reg, R.id.globe_button);
        waitFor("code step", () -> shown(reg) instanceof Register1Fragment);
        click(reg, R.id.register1_text_send_code);
        waitFor("code sent", () -> ((Register1Fragment) shown(reg)).codeSent);
        // Types the text code the server last issued for this phone.
        type(reg, R.id.register0_code_input_edit, StandInServer.lastTextCode("13900000009"));
        click(reg, R.id.globe_button);
        waitFor("password step", () -> shown(reg) instanceof Register2Fragment);
        type(reg, R.id.register_pwd_input, "pass99");
        type(reg, R.id.register_confirm_input, "pass99");
        click(reg, R.id.globe_button);
        waitFor("invite step", () -> shown(reg) instanceof RegisterOkFragment);

        click(reg, R.id.btn_scan);
        // The scan button starts the scanner for a result; the test only checks which activity it
        // asked for.
        assertEquals(ZxingScannerActivity.class.getName(), nextForResult(reg).getComponent().getClassName());
        type(reg, R.id.v_rcode, "XX1001");
        click(reg, R.id.btn_submit);
        waitFor("registered", reg::isFinishing);
        String body = sent(server, "member/register").get(0);
        assertTrue(body, body.contains("\"phone\":\"13900000009\"") && body.contains("\"fromcode\":\"XX1001\""));
        // Counts device registrations before the result arrives, so the one the new login adds can
        // be measured.
        int registers = sent(server, "mobile/device/register").size();
        deliverResult(page, sent, reg);
        assertEquals("13900000009", stored().phone);
        assertEquals("13900000009", DataCache.get(app()).getString("USER_LOGIN_NAME"));
        assertTrue(page.isFinishing());
        // There is no state to poll here, so the test waits 500 ms of real time and then expects
        // exactly one more device registration.
        long quiet = System.currentTimeMillis() + 500;
        waitFor("device register", () -> System.currentTimeMillis() > quiet);
        assertEquals(registers + 1, sent(server, "mobile/device/register").size());
        // A phone registration leaves no third-party platform on the stored login.
        assertNull(stored().thirdPlatformName);
    }
}
