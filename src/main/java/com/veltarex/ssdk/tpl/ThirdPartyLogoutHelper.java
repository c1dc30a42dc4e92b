/*
 * Initialises ShareSDK and clears the stored account of the platform with the given name.
 */
package com.veltarex.ssdk.tpl;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class ThirdPartyLogoutHelper {

	public ThirdPartyLogoutHelper(Context context) {
		ShareSDK.initSDK(context);
	}

	public void logout(String platformName) {
		// When getPlatform yields null for the name, removeAccount does nothing.
		removeAccount(ShareSDK.getPlatform(platformName));
	}

	/** 移除授权 */
	private void removeAccount(Platform p) {
		if (p != null) {
			p.removeAccount();
		}
	}
}
