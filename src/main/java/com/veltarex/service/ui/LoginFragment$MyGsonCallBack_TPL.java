/*
 * Handles the server reply to a third-party login and keeps the third-party profile that started
 * it. It follows the password-login callback: a loading dialog on start, then handleSelf chooses
 * between success and a status switch. On success the parsed LoginResultBean is tagged with the
 * platform name before the fragment's success handling runs. Status 1004 instead opens the
 * register-complete screen with the profile. That screen's result returns to
 * LoginFragment.onActivityResult under request code 1102.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.ssdk.tpl.ThirdPartyLoginBean;

import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

class LoginFragment$MyGsonCallBack_TPL extends GsonCallBack<JsonElementBean> {
   /**
    * Profile passed in by the caller. Its platform name tags the login result, and for status 1004
    * the whole object is passed on as tplinfo.
    */
   private ThirdPartyLoginBean thirdPartyInfo;
   final LoginFragment fragment;
   
   public LoginFragment$MyGsonCallBack_TPL(LoginFragment fragment, Context context, ThirdPartyLoginBean thirdPartyLoginBean) {
       super(context);
       this.fragment = fragment;
       thirdPartyInfo = thirdPartyLoginBean;
   }

   /**
    * Left empty, because replies are handled in onSuccess.
    */
   @Override
   protected void onDoSuccess(JsonElementBean bean) {

   }

   @Override
   public void onStart() {
       super.onStart();
       showLoading(LoadingDialogFragment.newInstanceWithMessage("正在登录"), fragment.getFragmentManager());
   }

   @Override
   public void onSuccess(JsonElementBean bean) {
       dismissLoading();
       boolean res = bean.handleSelf(getContext());
       if (res) {
           try {
               Gson gson = new Gson();
               LoginResultBean loginResultBean = gson.fromJson(bean.result, LoginResultBean.class);
               // The name is copied onto the bean before onLoginSuccess saves it, so the stored
               // login data carries the platform.
               loginResultBean.thirdPlatformName = thirdPartyInfo.platformName;
               // fragment.userName holds whatever isInputValid last read from the account box, and
               // it is null if isInputValid never ran. A null name skips the name cache in
               // onLoginSuccess.
               LoginFragment.callOnLoginSuccess(fragment, getContext(), loginResultBean, fragment.userName);
           } catch (Exception e) {
               GenericTypeUtils.showToast(getContext(), "登录失败，请重试");
           }
       } else {
           switch (bean.getStatus()) {
               case 1001:
                   GenericTypeUtils.showToast(getContext(), "账号已锁定，暂不能登录");
                   break;
               case 1002:
                   GenericTypeUtils.showToast(getContext(), "您需要设置新的密码");
                   try {
                       Gson gson = new Gson();
                       // As with password login, status 1002 reads the result element as a string
                       // session id and hands it to the password-set screen.
                       String user_resetpwd_sessionid = gson.fromJson(bean.result, String.class);
                       Bundle bundle=new Bundle();
                       bundle.putString("user_resetpwd_sessionid", user_resetpwd_sessionid);

                       Intent passwordIntent = FragmentShellActivity.createIntent(getContext(), PasswordSetFragment.class,bundle);
                       if (passwordIntent != null) {
                           fragment.startActivity(passwordIntent);
                       }
                   } catch (Exception e) {
                       GenericTypeUtils.showToast(getContext(), "无法打开密码设置页面，请重试");
                   }
                   break;
               case 1004:
                   Bundle bundle = new Bundle();
                   // The flag and the serialized profile travel to the register-complete screen.
                   // Request code 1102 is matched in LoginFragment.onActivityResult, which reads
                   // USER_LOGIN_DATA and THIRD_PLATFORM_NAME from the returned intent.
                   bundle.putBoolean("IS_FOR_THIRD_PART_LOGIN", true);
                   bundle.putSerializable("tplinfo", thirdPartyInfo);
                   Intent registerOK = FragmentShellActivity.createIntent(getContext(), RegisterOkFragment.class, bundle);
                   if (registerOK != null) {
                       fragment.startActivityForResult(registerOK, 1102);
                   }
                   break;
               default:
                   break;
           }
       }
   }
}
