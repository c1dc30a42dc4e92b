/*
 * Handles the server reply to the account lookup on the first password-recovery screen. It keeps
 * the account and captcha text the caller passed in. When the reply holds a non-empty result list,
 * the account, the captcha text, the fragment's current captcha session id and a copy of the list
 * go to the verification screen under request code 1111. Otherwise the reply's reason is shown as
 * a toast.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.PasswordFindBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

import java.util.ArrayList;

class PasswordFind0Fragment$MyGsonCallBack extends GsonCallBack<PasswordFindBean> {
   private String inputStr;
   final PasswordFind0Fragment fragment;
   private String inputCodeStr;

   public PasswordFind0Fragment$MyGsonCallBack(PasswordFind0Fragment fragment, Context context, String name,String codeInput) {
       super(context);
       this.fragment = fragment;
       inputStr = name;
       inputCodeStr =codeInput;
   }

   @Override
   public void onStart() {
       super.onStart();
       showLoading(LoadingDialogFragment.newInstanceWithMessage("正在验证"), fragment.getFragmentManager());
   }

   @Override
   public void onDoSuccess(PasswordFindBean bean) {
       dismissLoading();
       // A detached fragment, a null list or an empty list each end in the reason toast instead of
       // navigation.
       if (fragment.getActivity() != null && (bean.result != null) && (bean.result.size() != 0)) {
           Bundle bundle = new Bundle();
           bundle.putString("address", inputStr);
           bundle.putString("randimagesessionid", fragment.imageCodeSessionId);
           bundle.putString("randimagecode",inputCodeStr);
           // The list is copied into an ArrayList so it can travel in the bundle as a
           // Serializable. Request code 1111 is matched in PasswordFind0Fragment.onActivityResult.
           bundle.putSerializable("PASSWORD_FIND_RESULT_DATA", new ArrayList<>(bean.result));
           Intent intent = FragmentShellActivity.createIntent(getContext(), PasswordFind1VerifyFragment.class, bundle);
           if (intent != null)
               fragment.startActivityForResult(intent, 1111);
       } else {
           GenericTypeUtils.showToast(getContext(), bean.reason);
       }
   }
}
