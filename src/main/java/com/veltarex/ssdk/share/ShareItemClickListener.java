package com.veltarex.ssdk.share;

/**
 * Returning true skips the built-in share and leaves the click to the listener.
 */
public interface ShareItemClickListener {

	/**
	 * @param position index of the clicked share item
	 * @param platformName name of the share platform
	 * @return intercept click action to share
	 */
	public boolean onShareItemClick (int position, String platformName); 
	
}
