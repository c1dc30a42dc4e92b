/*
 * Row data: an icon and title to show, plus the package and class to launch.
 */
package com.veltarex.service.ui;

import android.graphics.drawable.Drawable;

class AppStoreItem {
	public Drawable icon;
	public String title;
	public String packageName;
	public String className;
}
