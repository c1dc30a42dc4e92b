/*
 * Receives share events from ShareViewItem. The overload without a tag is called through
 * ShareViewItemShareCallback; the one with a tag is called by ShareResultListener after a share
 * completes, with the share url as the tag.
 */
package com.veltarex.ssdk.share;

import android.content.Context;

public interface ShareActionListener {

	public void onShareAction (Context context, String platformName);
	
	public void onShareAction (Context context, String platformName, String shareItemTag);
	
}
