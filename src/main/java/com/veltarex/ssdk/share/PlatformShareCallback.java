/*
 * Callback that receives the platform and its parameters when a share is handed to a platform.
 */
package com.veltarex.ssdk.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

public interface PlatformShareCallback {

	public void onPlatformShare (Platform platform, ShareParams params);
	
}
