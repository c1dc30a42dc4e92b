/*
 * Login screen supporting account-and-password login, a captcha shown only on demand, and
 * third-party login. Listeners and watchers built in initViews call back into it. The request
 * callbacks in this package read and write its package fields (userName, the captcha views,
 * imageCodeSessionId, imageCodeRequired) and route success through callOnLoginSuccess. Every
 * successful path, from a direct reply or a screen returned to onActivityResult, caches the name
 * when one is given, saves login data, registers the device, posts SUCC on the optional result
 * event, reconnects chat and finishes the activity. If the fragment is destroyed while the event
 * is still pending, the event receives FAIL instead.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.hera.share.App;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.dr._mobile.UPMobile;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.tpl.LoginCallback;
import com.veltarex.ssdk.tpl.ThirdPartyLoginBean;
import com.veltarex.ssdk.tpl.ThirdPartyLoginHelper;

import g.api.app.AbsBaseActivity;
import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GEventStatus;
import g.api.tools.cache.DataCache;
import g.api.views.tint.TintManager;

public class LoginFragment extends AbsBaseFragment implements LoginCallback {
    /**
     * Refreshed by isInputValid on each call; userName is what the login callbacks pass on as the
     * login name.
     */
    String userName, password, imageCode;
    /**
     * Written by the captcha callback from the server's reply.
     */
    String imageCodeSessionId;
    EditText imageCodeEdit;
    LinearLayout imageCodeLayout;
    ImageView imageCodeView;
    TextView loginButton;
    Handler handler;
    private LoadingDialogFragment loadingDialog;
    TintManager titleBar;
    /**
     * Set to true by the login callback on status 1003. Once true, isInputValid also needs a
     * non-empty captcha, and nothing shown sets it back to false.
     */
    boolean imageCodeRequired = false;
    private XEditText usernameInput;
    private EditText usernameEdit;
    private XEditText passwordInput;
    private EditText passwordEdit;
    /**
     * Optional event taken from the EVENT argument. It is posted exactly once, SUCC with the token
     * in onLoginSuccess or FAIL in onDestroy, and is cleared after posting so the second path
     * skips it.
     */
    private GEvent resultEvent;

    /* Lets the callback classes of this package reach the private login handling. */
    static void callOnLoginSuccess(LoginFragment fragment, Context context, LoginResultBean loginResultBean, String user_login_name) {
        fragment.onLoginSuccess(context, loginResultBean, user_login_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without EVENT the login still completes, but no event is posted.
        if (bundle != null && bundle.containsKey("EVENT")) {
            resultEvent = (GEvent) bundle.getSerializable("EVENT");
        }
        if (getActivity() instanceof AbsBaseActivity) {
            AbsBaseActivity absBaseActivity = (AbsBaseActivity) getActivity();
            // The finish listener is installed only when the host is an AbsBaseActivity.
            absBaseActivity.setFinishListener(new LoginTransitionCallback(this, absBaseActivity));
        }
        handler = new Handler();
        // titleBar is non-null only if applyDefaultTint ran before this point. In that case
        // FadeInRunnable runs 500 ms later on this handler.
        if (titleBar != null) handler.postDelayed(new FadeInRunnable(this), 500L);
        // Called with false here and with true after a successful login.
        ChatUtils.connChatService(getActivity(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending callback stops the delayed FadeInRunnable from running after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (resultEvent != null) {
            // Reaching here with the event still set means no login succeeded, so whoever waits on
            // the event gets FAIL.
            resultEvent.postWithType(GEventStatus.FAIL);
            resultEvent = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_login, container, false);
        initViews(mainView);
        return GenericTypeUtils.wrapView(mainView);
    }

    //===================================================TPL========================================================================
    @Override
    public void onSuccess(ThirdPartyLoginBean bean) { //登录成功后的回调函数，参数bean即为登录成功后得到的用户信息
        dismissLoading();
        // The SDK login succeeded. The profile's user id and platform type are then sent to the
        // server, and MyGsonCallBack_TPL handles that reply.
        UPMember.getInstance().loginthird(bean.userId, bean.platformType, new LoginFragment$MyGsonCallBack_TPL(this, getActivity(), bean));
    }

    @Override
    public void onFailure() {
        dismissLoading();
    }

    /**
     * Each call creates and shows a new dialog and overwrites the stored reference, so
     * dismissLoading closes only the latest one.
     */
    final void showLoading() {
        loadingDialog = LoadingDialogFragment.newInstance();
        loadingDialog.showDialog(getFragmentManager());
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            // The null check lets both third-party callbacks call this when no dialog is showing.
            LoadingDialogFragment.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
    }

    //=====================================================TPL======================================================================

    private void initViews(View mainView) {

        TextView centerTv = (TextView) mainView.findViewById(R.id.base_top_bar_center_text);
        centerTv.setText("登录");
        ImageView backImageView = (ImageView) mainView.findViewById(R.id.base_top_bar_left);
        backImageView.setVisibility(View.INVISIBLE);
        ImageView closeImageView = (ImageView) mainView.findViewById(R.id.base_top_bar_close);
        closeImageView.setVisibility(View.VISIBLE);
        closeImageView.setOnClickListener(new CloseLoginClickListener(this));

        TextView registerButton = (TextView) mainView.findViewById(R.id.base_top_bar_right);
        registerButton.setText("注册");
        registerButton.setTextColor(GenericTypeUtils.createColorStateList(0xFF09BB07, Color.BLACK, Color.BLACK, 0xFF09BB07));
        registerButton.setOnClickListener(new OpenRegisterClickListener(this));


        usernameInput = (XEditText) mainView.findViewById(R.id.login_account_input);
        usernameEdit = usernameInput.getEditText();
        // Prefills the account with the name cached by the last login that supplied one.
        usernameEdit.setText(DataCache.get(mainView.getContext()).getString("USER_LOGIN_NAME"));
        usernameEdit.addTextChangedListener(new LoginAccountWatcher(this));
        passwordInput =  (XEditText) mainView.findViewById(R.id.login_password_input);
        passwordEdit = passwordInput.getEditText();
        passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
        loginButton = (TextView) mainView.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        imageCodeEdit = (EditText) mainView.findViewById(R.id.login_verify_input);
        imageCodeEdit.addTextChangedListener(new LoginCaptchaWatcher(this));
        imageCodeLayout = (LinearLayout) mainView.findViewById(R.id.login_verify_viewgroup);
        imageCodeView = (ImageView) mainView.findViewById(R.id.login_verify_img);
        imageCodeView.setOnClickListener(new CaptchaRefreshClickListener(this));

        TextView findPasswordBtn = (TextView) mainView.findViewById(R.id.login_forget_password);
        findPasswordBtn.setTextColor(GenericTypeUtils.createColorStateList(0xFF808080, 0xFF09BB07, 0xFF09BB07, 0xFF808080));
        findPasswordBtn.setOnClickListener(new OpenPasswordFindClickListener(this));

        // One helper serves all three third-party buttons, with this fragment as its
        // LoginCallback.
        ThirdPartyLoginHelper mTPLHelper = new ThirdPartyLoginHelper(getActivity(), this);
        View tplTemplatePrimary = mainView.findViewById(R.id.weixinLoginBtn);
        tplTemplatePrimary.setOnClickListener(new TemplatePrimaryClickListener(this, mTPLHelper));
        View tplResetAndAction = mainView.findViewById(R.id.weiboLoginBtn);
        tplResetAndAction.setOnClickListener(new ResetAndActionClickListener(this, mTPLHelper));
        View tplResetAndAlternate = mainView.findViewById(R.id.qqLoginBtn);
        tplResetAndAlternate.setOnClickListener(new ResetAndAlternateClickListener(this, mTPLHelper));
    }

    @Override
    protected void applyDefaultTint(TintManager titleBar) {
        titleBar.setTintColor(Color.BLACK);
        // Alpha 0 starts the title bar tint fully transparent. The stored titleBar is what
        // onCreate checks before scheduling FadeInRunnable.
        titleBar.setTintAlpha(0.0F);
        this.titleBar = titleBar;
    }

    final void updateLoginButton() {
        // Clickable and enabled are set together, so the button's look and its response to taps
        // always match.
        boolean usable = isInputValid();
        loginButton.setClickable(usable);
        loginButton.setEnabled(usable);
    }

    //    输入的必须字段： 用户名，密码，验证码（需要时）
    private boolean isInputValid() {
        // Checks stop at the first empty field, so later fields are not re-read. For example, with
        // an empty user name, password and imageCode keep their previous values and the result is
        // false.
        boolean valid = false;
        userName = GenericTypeUtils.getText(usernameEdit, "");
        if (!userName.equals("")) {
            password = GenericTypeUtils.getText(passwordEdit, "");
            if (!password.equals("")) {
                if (imageCodeRequired) {
                    imageCode = GenericTypeUtils.getText(imageCodeEdit, "");
                    if (!imageCode.equals("")) {
                        valid = true;
                    }
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    private void onLoginSuccess(Context context, LoginResultBean loginResultBean, String user_login_name) {
        // Third-party logins pass null, which leaves the cached name unchanged.
        if (user_login_name != null) {
            DataCache.get(getActivity()).putString("USER_LOGIN_NAME", user_login_name);
        }
        App.setLoggedIn(true);
        ServiceUtil.saveLoginData(context, loginResultBean);
        // Device registration gets a null callback, so its outcome is not observed here.
        UPMobile.getInstance().device_register(context, null);
        if (resultEvent != null) {
            // The token goes to the waiting event, and clearing it afterwards stops onDestroy from
            // also posting FAIL.
            resultEvent.setObj(loginResultBean.utoken);
            resultEvent.postWithType(GEventStatus.SUCC);
            resultEvent = null;
        }
        ChatUtils.connChatService(getActivity(), true);
        // Finishing the host activity ends the login flow after success.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Login data is required, while USER_LOGIN_NAME may be absent; a null name skips
                // the name cache.
                case 1101://注册登录成功
                    if (data != null && data.hasExtra("USER_LOGIN_DATA")) {
                        LoginResultBean loginResultBean = (LoginResultBean) data.getSerializableExtra("USER_LOGIN_DATA");
                        String user_login_name = data.getStringExtra("USER_LOGIN_NAME");
                        if (loginResultBean != null) {
                            onLoginSuccess(getActivity(), loginResultBean, user_login_name);
                        }
                    }
                    break;
                // Returns from the register-complete screen that the third-party callback opens on
                // status 1004. The platform name is copied from the extra, and no login name is
                // cached.
                case 1102:

                    if (data != null && data.hasExtra("USER_LOGIN_DATA")) {
                        LoginResultBean loginResultBean = (LoginResultBean) data.getSerializableExtra("USER_LOGIN_DATA");
                        loginResultBean.thirdPlatformName = data.getStringExtra("THIRD_PLATFORM_NAME");
                        onLoginSuccess(getActivity(), loginResultBean, null);
                    }
                    break;
            }
        }
    }

}
