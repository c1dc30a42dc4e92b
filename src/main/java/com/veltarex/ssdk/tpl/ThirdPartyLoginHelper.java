/*
 * Runs a ShareSDK login on the Wechat, QQ or SinaWeibo platform and turns the outcome into either
 * a ThirdPartyLoginBean or a failure for a LoginCallback. A loginWith method passes the platform
 * to authorize, which registers this object as listener and requests the user's info. The listener
 * methods forward only user-info results to a Handler, as message 31 for success, 21 for error and
 * 11 for cancel. handleMessage shows a toast, and on success copies the profile from the
 * platform's PlatformDb into a bean before calling onSuccess.
 */
package com.veltarex.ssdk.tpl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import g.api.tools.GenericTypeUtils;

import java.util.HashMap;

public class ThirdPartyLoginHelper implements Handler.Callback, PlatformActionListener {

	private Activity activity;
	private LoginCallback callback;
	private Handler handler;

	/**
	 * Must run on a thread with a Looper, because new Handler(this) binds to the current thread's
	 * looper; handleMessage, its toasts and the callback all run on that thread.
	 */
	public ThirdPartyLoginHelper(Activity activity, LoginCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// Initialised before any loginWith method calls ShareSDK.getPlatform.
		ShareSDK.initSDK(activity);
		handler = new Handler(this);
	}

	public void loginWithQQ() {
		authorize(ShareSDK.getPlatform(QQ.NAME));
	}

	public void loginWithWeibo() {
		authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
	}

	public void loginWithWechat() {
		authorize(ShareSDK.getPlatform(Wechat.NAME));
	}

	/** 授权 */
	private void authorize(Platform plat) {
		// With no platform the login does nothing: no toast is shown and the callback is never
		// called.
		if (plat == null) {
			return;
		}

		// Registered before showUser so that the request's result reaches onComplete, onError or
		// onCancel.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	@Override
	@Deprecated
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// Only the user-info action is forwarded; res travels in the message, but handleMessage
		// reads only the platform name from it.
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = Message.obtain();
			msg.what = 31;
			msg.obj = new Object[] { plat.getName(), res };
			handler.sendMessage(msg);
		}
	}

	@Override
	@Deprecated
	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = Message.obtain();
			msg.what = 21;
			msg.obj = new Object[] { plat.getName() };
			handler.sendMessage(msg);

			// Clears the platform's stored account once the error message has been queued.
			plat.removeAccount();
		}
		// Printed for every action, not only the user-info one.
		t.printStackTrace();
	}

	@Override
	@Deprecated
	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Sent without an obj; case 11 never reads one.
			handler.sendEmptyMessage(11);
		}
	}

	@Override
	@Deprecated
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 21: {
			// 失败
			Object[] t = (Object[]) msg.obj;
			String platform = (String) t[0];
			// The platform name picks the toast: for Wechat it asks the user to make sure Wechat
			// is installed, otherwise it reports a generic error.
			if (platform.equals(Wechat.NAME)) {
				GenericTypeUtils.showToast(activity, "授权操作不能进行，请确保您已安装微信");
			} else {
				GenericTypeUtils.showToast(activity, "授权操作遇到错误");
			}
			if (callback != null) {
				callback.onFailure();
			}
		}
			break;
		case 31: {
			// 成功
			GenericTypeUtils.showToast(activity, "授权成功，正在跳转登录操作…");
			Object[] t = (Object[]) msg.obj;
			String platform = (String) t[0];
			// Without a callback, only the toast is shown.
			if (null != callback) {
				ThirdPartyLoginBean bean = new ThirdPartyLoginBean();
				// This value survives only for a name matching none of the three branches below;
				// such a bean also keeps sex 0 and platformType 0.
				bean.platformName = platform;
				if (platform.equals(Wechat.NAME)) {
					Wechat wechat = //
					(Wechat) ShareSDK.getPlatform(platform);
					PlatformDb db = wechat.getDb();
					// Gender "m" maps to BOY and any other non-null value to GIRL; a null gender
					// leaves sex at 0, the same value as GIRL.
					if (db.getUserGender() != null) {
						bean.sex = db.getUserGender().equals("m") ? ThirdPartyLoginBean.BOY
								: ThirdPartyLoginBean.GIRL;
					}

					bean.header = db.getUserIcon();
					bean.nickname = db.getUserName();
					bean.userId = db.getUserId();
					bean.token = db.getToken();
					bean.tokenSecret = db.getTokenSecret();
					bean.platformName = db.getPlatformNname();
					// platformType is 1 here, 2 in the QQ branch and 3 in the SinaWeibo branch.
					bean.platformType = 1;

				} else if (platform.equals(QQ.NAME)) {
					QQ qq = //
					(QQ) ShareSDK.getPlatform(platform);
					PlatformDb db = qq.getDb();
					if (db.getUserGender() != null) {
						bean.sex = db.getUserGender().equals("m") ? ThirdPartyLoginBean.BOY
								: ThirdPartyLoginBean.GIRL;
					}

					bean.header = db.getUserIcon();
					// Example: an icon URL ending in ".../40" loses its last two characters and
					// gains "100", giving ".../100".
					if (bean.header.endsWith("/40")) {
						bean.header = bean.header.substring(0,
								bean.header.length() - 2) + "100";// 将40像素头像地址换成100像素的
					}
					bean.nickname = db.getUserName();
					bean.userId = db.getUserId();
					bean.token = db.getToken();
					bean.tokenSecret = db.getTokenSecret();
					bean.platformName = db.getPlatformNname();
					bean.platformType = 2;

				} else if (platform.equals(SinaWeibo.NAME)) {
					SinaWeibo sw = //
					(SinaWeibo) ShareSDK.getPlatform(platform);
					PlatformDb db = sw.getDb();
					if (db.getUserGender() != null) {
						bean.sex = db.getUserGender().equals("m") ? ThirdPartyLoginBean.BOY
								: ThirdPartyLoginBean.GIRL;
					}
					bean.header = db.getUserIcon();
					bean.nickname = db.getUserName();
					bean.userId = db.getUserId();
					bean.token = db.getToken();
					bean.tokenSecret = db.getTokenSecret();
					bean.platformName = db.getPlatformNname();
					bean.platformType = 3;
				}

				callback.onSuccess(bean);
			}
		}
			break;
		case 11: {
			GenericTypeUtils.showToast(activity, "授权操作已取消");
			if (callback != null) {
				callback.onFailure();
			}
		}
			break;
		// Any other what value is also reported as a failure.
		default: {
			if (callback != null) {
				callback.onFailure();
			}
		}
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}

}
