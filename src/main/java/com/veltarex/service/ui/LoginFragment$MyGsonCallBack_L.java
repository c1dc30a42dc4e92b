/*
 * Handles the server reply to a password login started from the login fragment. onStart shows a
 * loading dialog with a login message, and onSuccess closes it and lets the bean's handleSelf
 * choose the path. On true, the result element is parsed into a LoginResultBean and passed to the
 * fragment's success handling. On false, the status code decides between a toast, a jump to the
 * password-set screen, or a captcha prompt. onDoSuccess is left empty and all handling happens in
 * onSuccess.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr._random.UPRandom;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

class LoginFragment$MyGsonCallBack_L extends GsonCallBack<JsonElementBean> {
   final LoginFragment fragment;
   
   public LoginFragment$MyGsonCallBack_L(LoginFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
   }

   @Override
   public void onStart() {
       super.onStart();
       showLoading(LoadingDialogFragment.newInstanceWithMessage("正在登录"), fragment.getFragmentManager());
   }

   @Override
   public void onSuccess(JsonElementBean bean) {
       dismissLoading();
       // Only the boolean from handleSelf splits the path: true parses a login result, and false
       // falls through to the status switch.
       boolean res = bean.handleSelf(getContext());
       if (res) {
           try {
               Gson gson = new Gson();
               // A parse failure, or any exception thrown while success is being handled, ends in
               // the generic retry toast.
               LoginResultBean loginResultBean = gson.fromJson(bean.result, LoginResultBean.class);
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
                       // For status 1002 the result element is read as a plain string and
                       // forwarded under user_resetpwd_sessionid. If createIntent returns null, no
                       // screen opens and no toast shows.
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
               case 1003:
                   // Status 1003 requests a fresh captcha and sets imageCodeRequired, so
                   // isInputValid then also demands captcha text before the login button is
                   // enabled.
                   UPRandom.getInstance().imagecode_create(new LoginFragment$MyGsonCallBack_C(fragment, context));
                   fragment.imageCodeRequired = true;
                   fragment.imageCodeLayout.setVisibility(View.VISIBLE);
                   break;
               // Any other status gets no feedback from this callback.
               default:
                   break;
           }
       }
   }

   @Override
   protected void onDoSuccess(JsonElementBean bean) {
   }
}
