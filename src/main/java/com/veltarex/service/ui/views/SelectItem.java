/*
 * Plain text-and-flag item; selected is a Boolean, so it may be null.
 */
package com.veltarex.service.ui.views;

public class SelectItem {
	public String text;
	public Boolean selected;
}
