/*
 * Covers what follows login: forced and first-time password setting, recovering a forgotten
 * password by phone code or security questions, renewing an expired token, logging in again after
 * the server ended the session, the bind-phone prompt, and logging out. It reuses
 * AccountJobsTest's static helpers and checks results through the server's call log and
 * ServiceUtil's stored login. findPassword must run before setNewPassword, because it stores in
 * verifySent the request intent through which the verify screen's result is later delivered.
 */
package com.veltarex.service.ui;

import static com.veltarex.service.ui.AccountJobsTest.nextForResult;
import static com.veltarex.service.ui.AccountJobsTest.openLoginFromMe;
import static com.veltarex.service.ui.AccountJobsTest.deliverResult;
import static com.veltarex.service.ui.AccountJobsTest.sent;
import static com.veltarex.service.ui.AccountJobsTest.shown;
import static com.veltarex.service.ui.AccountJobsTest.stored;
import static com.veltarex.service.ui.AccountJobsTest.tapDialog;
import static com.veltarex.service.ui.AccountJobsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarex.AppConfig;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.service.util.ServiceUtil;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import g.api.app.AbsBaseFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/** Password set, forgotten password, session upkeep, log out. */
public class AccountSessionJobsTest extends AppTestBase {

    @After
    public void signOutPlatforms() {
        ShareSDK.setAccount(Wechat.NAME, null, null, null, null);
        ShareSDK.setAccount(SinaWeibo.NAME, null, null, null, null);
    }

    private static View meRow(MainActivity main, int tag) {
        tab(main, 4);
        // Me-menu rows are found by integer tag: the tests use 11 for favourites and 23 for
        // settings.
        return main.findViewById(com.veltarex.hera.share.R.id.menu_container).findViewWithTag(tag);
    }

    /** Shows the Me tab and lets its score load, so only the next request meets the changed session. */
    private static void meShown(MainActivity main) {
        tab(main, 4);
        waitFor("score", () -> !App.isUserInfoDirty());
    }

    private static boolean shows(Activity a, String text) {
        // Uses a partial match, limited to views that are shown.
        return AccountJobsTest.find(a.getWindow().getDecorView(), text, false) != null;
    }

    @Test
    public void forcedPasswordResetAfterLogin() {
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        type(page, R.id.login_account_input, "13800000005");
        type(page, R.id.login_password_input, "abc123");
        click(page, R.id.login_button);
        // This account must set a new password first, so no session is stored yet and a password
        // screen follows.
        waitToast("您需要设置新的密码");
        assertFalse(ServiceUtil.hasLoginData(app()));
        Activity set = follow(page);
        assertEquals("重设密码", ((TextView) set.findViewById(R.id.pwd_title)).getText().toString());
        type(set, R.id.pwd_new, "newpw5");
        type(set, R.id.pwd_confirm, "newpw6");
        click(set, R.id.pwd_submit);
        // A mismatched confirmation is refused at once with a toast, before any request is sent.
        assertEquals("两次输入的新密码不同", ShadowToast.getTextOfLatestToast());
        type(set, R.id.pwd_confirm, "newpw5");
        click(set, R.id.pwd_submit);
        waitFor("reset", set::isFinishing);
        // Exactly one reset request was sent for the matching pair.
        assertEquals(1, sent(server, "member/pwdreset").size());
        destroy(set);

        // The login page is in front again, and the new password now logs in.
        type(page, R.id.login_password_input, "newpw5");
        click(page, R.id.login_button);
        waitFor("login", () -> ServiceUtil.hasLoginData(app()));
        assertEquals("1005", stored().uid);
    }

    @Test
    public void firstPasswordSetFromSecurityScreen() {
        ShareSDK.setAccount(SinaWeibo.NAME, "wb-88", "新微博", null, "f");
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        click(page, R.id.weiboLoginBtn);
        waitStarted(page, RegisterOkFragment.class);
        Intent sent = nextForResult(page);
        Activity register = follow(page);
        // Submits with no invite code.
        click(register, R.id.btn_submit);
        waitFor("registered", register::isFinishing);
        deliverResult(page, sent, register);
        // A member created through a platform starts without a login password.
        assertFalse(stored().haveloginpwd);

        click(main, com.veltarex.hera.share.R.id.user_info_layout);
        Activity personal = follow(main);
        click(personal, R.id.person_set_ul_security);
        Activity safe = follow(personal);
        // The security screen's row tagged 0 opens password setting.
        safe.findViewById(R.id.person_set_security_ll).findViewWithTag(0).performClick();
        Activity set = follow(safe);
        // The title reads 设置密码 here, not the 重设密码 of the forced reset.
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.pwd_title)).getText().toString());
        type(set, R.id.pwd_new, "first1");
        type(set, R.id.pwd_confirm, "first1");
        click(set, R.id.pwd_submit);
        waitFor("set and refreshed", set::isFinishing);
        assertEquals(1, sent(server, "member/pwdfirstset").size());
        // Setting the first password is followed by one token refresh, after which the stored
        // login reports a password.
        assertEquals(1, sent(server, "member/loginrefresh").size());
        assertTrue(stored().haveloginpwd);
    }

    /** Login page -> 忘记密码 -> account and captcha; gives the verify page, then the account page. */
    private Activity[] findPassword(Activity page, String account) {
        click(page, R.id.login_forget_password);
        Activity find = follow(page);
        PasswordFind0Fragment first = (PasswordFind0Fragment) shown(find);
        // The captcha must load before its answer can be read for the session id.
        waitFor("captcha", () -> first.imageCodeSessionId != null);
        type(find, R.id.login_account_input, account);
        type(find, R.id.login_verify_input, StandInServer.captchaText(first.imageCodeSessionId));
        click(find, R.id.base_next_button);
        waitStarted(find, PasswordFind1VerifyFragment.class);
        // Kept in a field for setNewPassword; calling findPassword again overwrites it.
        verifySent = nextForResult(find);
        // Returns the verify screen first and the recovery screen second.
        return new Activity[]{follow(find), find};
    }

    private Intent verifySent;

    private void setNewPassword(Activity find, Activity verify, String password) {
        // The verify screen finishes once the code or answers are accepted.
        waitFor("verified", verify::isFinishing);
        deliverResult(find, verifySent, verify);
        // The delivered result moves the recovery screen to its password step.
        assertTrue(shown(find) instanceof PasswordFind2Fragment);
        type(find, R.id.pwd_new, password);
        type(find, R.id.pwd_confirm, password);
        click(find, R.id.pwd_submit);
        waitFor("done", () -> shown(find) instanceof PasswordFind3Fragment);
        // Destroying the recovery screen brings the login page back to the front.
        destroy(find);
    }

    @Test
    public void forgottenPasswordByPhone() {
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        Activity[] pages = findPassword(page, "13800000002");
        Activity verify = pages[0];
        // This account offers no email option.
        assertFalse(shows(verify, "通过邮箱验证"));
        tapText(verify.getWindow().getDecorView(), "通过手机号验证");
        // The masked number keeps the first three and last four digits.
        assertEquals("手机号：138****0002", ((TextView) verify.findViewById(R.id.v_address)).getText().toString());
        click(verify, R.id.btn_resend);
        waitFor("code sent", () -> ((VerifyEmailOrPhoneFragment) shown(verify)).codeSent);
        type(verify, R.id.edit_verify_code, StandInServer.lastTextCode("13800000002"));
        click(verify, R.id.btn_submit);
        setNewPassword(pages[1], verify, "newpw2");

        type(page, R.id.login_account_input, "13800000002");
        type(page, R.id.login_password_input, "abc123");
        click(page, R.id.login_button);
        // The old password is refused after the reset.
        waitToast("用户名或密码错误");
        type(page, R.id.login_password_input, "newpw2");
        click(page, R.id.login_button);
        waitFor("login", () -> ServiceUtil.hasLoginData(app()));
        assertEquals("1002", stored().uid);
    }

    @Test
    public void forgottenPasswordBySecurityQuestions() {
        Map<String, String> answers = new HashMap<>();
        answers.put("您母亲的姓名是？", "张丽");
        answers.put("您出生的城市是？", "深圳");
        answers.put("您最喜欢的颜色是？", "蓝色");
        MainActivity main = startMain();
        Activity[] pages = findPassword(openLoginFromMe(main), "13800000001");
        Activity verify = pages[0];
        // This account does offer the email option.
        assertTrue(shows(verify, "通过邮箱验证"));
        tapText(verify.getWindow().getDecorView(), "通过安保问题验证");
        VerifySecurityFragment questions = (VerifySecurityFragment) shown(verify);
        waitFor("questions", () -> questions.securityResults != null);
        ViewGroup list = verify.findViewById(R.id.verify_security_question_list);
        // Two questions are shown; the map holds three, so whichever two appear are answered by
        // their titles.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            String title = ((TextView) item.findViewById(R.id.answer_security_item_title)).getText().toString();
            ((EditText) item.findViewById(R.id.answer_security_item_input)).setText(answers.get(title));
        }
        click(verify, R.id.verify_security_next_button);
        setNewPassword(pages[1], verify, "newpw1");
        // The step-3 request must name the account being recovered.
        assertTrue(sent(server, "member/PwdFindSetp3").get(0).contains("\"id\":\"13800000001\""));
    }

    @Test
    public void expiredTokenIsRefreshedAndRequestResent() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        meShown(main);
        String old = stored().utoken;
        String reftoken = stored().reftoken;
        // Expires the session on the server while the app still holds it.
        server.expireTokens();
        meRow(main, 11).performClick();
        Activity favs = follow(main);
        waitFor("favourites", () -> shows(favs, "三体全集"));
        String refresh = sent(server, "member/loginrefresh").get(0);
        // The refresh sends both old tokens, a new token is stored, and the favourites list is
        // fetched twice, once before and once after the refresh.
        assertTrue(refresh, refresh.contains(old) && refresh.contains(reftoken));
        assertNotEquals(old, stored().utoken);
        assertEquals(2, sent(server, "my/favs/list").size());
    }

    @Test
    public void endedSessionAsksLoginThenResends() throws Exception {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        meShown(main);
        // Ends the session on the server without touching the app's stored login.
        endSessionElsewhere(stored().utoken);
        meRow(main, 11).performClick();
        Activity favs = follow(main);
        // An ended session clears the stored login and opens the login screen from favourites
        // instead of refreshing the token.
        waitStarted(favs, LoginActivity.class);
        assertFalse(ServiceUtil.hasLoginData(app()));
        Activity page = follow(favs);
        type(page, R.id.login_password_input, "abc123");
        click(page, R.id.login_button);
        waitFor("favourites", () -> shows(favs, "三体全集"));
        // After login the favourites request is sent again, with no refresh call.
        assertEquals(2, sent(server, "my/favs/list").size());
        assertTrue(sent(server, "member/loginrefresh").isEmpty());
    }

    private static void endSessionElsewhere(String utoken) throws Exception {
        // Posts straight to member/logout under the configured API URL, with the same losttoken
        // body the app sends on logout.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.getApiUrl() + "member/logout").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"losttoken\":\"" + utoken + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void unboundPhoneOpensBindAsk() {
        MainActivity main = startMain();
        // This account has no bound phone.
        login(main, "hermit", "abc123");
        AppDialog.openGoodsDetail(main, GoodsDetailActivity.GoodsDetailType.SCAN, "2001");
        Activity detail = follow(main);
        waitFor("detail", () -> detail.findViewById(com.veltarex.hera.share.R.id.buy_now).isEnabled());
        click(detail, com.veltarex.hera.share.R.id.buy_now);
        // Buying without a bound phone opens BindPhoneAskActivity.
        waitStarted(detail, BindPhoneAskActivity.class);
        Activity ask = follow(detail);
        tapDialog("确定");
        Intent bind = shadowOf(ask).getNextStartedActivity();
        // Confirming starts the bind flow for a phone; IS_FOR_EMAIL defaults to true in the read,
        // so a missing key also fails.
        assertEquals(BindEmailOrPhone0Fragment.class.getName(), bind.getStringExtra("fragname"));
        assertFalse(bind.getBundleExtra("fragargs").getBoolean("IS_FOR_EMAIL", true));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void logoutFromSettings() {
        ShareSDK.setAccount(Wechat.NAME, "wx-1001", "小蟹", null, "m");
        MainActivity main = startMain();
        Activity page = openLoginFromMe(main);
        click(page, R.id.weixinLoginBtn);
        waitFor("login", () -> ServiceUtil.hasLoginData(app()));
        String token = stored().utoken;
        tab(main, 1);
        // Visits tabs 1 and 3 so their content views exist before logout.
        tab(main, 3);
        AbsBaseFragment messages = (AbsBaseFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        AbsBaseFragment basket = (AbsBaseFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        assertNotNull(messages.getContentView());
        assertNotNull(basket.getContentView());

        meRow(main, 23).performClick();
        Activity settings = follow(main);
        click(settings, com.veltarex.hera.share.R.id.set_logout_view);
        tapDialog("确定");
        // Logout clears the WeChat user id kept by ShareSDK.
        assertNull(ShareSDK.getPlatform(Wechat.NAME).getDb().getUserId());
        assertFalse(ServiceUtil.hasLoginData(app()));
        // Both tab fragments drop their content views on logout.
        assertNull(messages.getContentView());
        assertNull(basket.getContentView());
        assertTrue(settings.isFinishing());
        // The logout request may arrive after the settings screen finishes, so the test waits for
        // it; its body carries the token from before logout.
        waitFor("logout sent", () -> sent(server, "member/logout").size() == 1);
        assertEquals("{\"losttoken\":\"" + token + "\"}", sent(server, "member/logout").get(0));
    }
}
