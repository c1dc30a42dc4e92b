/*
 * Popup window that lists OptionItems. The constructor sets up focus and outside-touch dismissal,
 * inflates the popup layout, and connects its list to an OptionListAdapter with itself as the
 * click handler. A click is passed to the caller's listener and then closes the popup. Every show
 * method does nothing while the adapter holds no options, so the popup never opens empty.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.veltarex.hera.share.R;

import g.api.views.listview.AddListView;

import java.util.List;

public class OptionPopupWindow extends PopupWindow implements
		AdapterView.OnItemClickListener {

	private Context context;
	private AddListView listView;
	private OptionListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;

	public OptionPopupWindow(Context context, int width, int itemHeight) {
		super(context);
		this.context = context;
		setFocusable(true);
		setTouchable(true);
		// Touches outside the popup's bounds are delivered to it, so it can be dismissed by
		// tapping elsewhere.
		setOutsideTouchable(true);
		setWidth(width);
		// The height is set to the single itemHeight argument, not to a multiple of the item
		// count.
		setHeight(itemHeight);
		// A non-null background is set, which older Android versions need before outside touches
		// dismiss a popup.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.view_option_popup, null);
		setContentView(popupView);
		listView = (AddListView) getContentView().findViewById(R.id.options_lv);
		// A transparent selector removes the list's built-in press highlight.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(this);
		adapter = new OptionListAdapter(context);
		listView.setAdapter(adapter);
	}

	/**
	 * Replaces the whole option list and redraws it; call this before showing, or the show methods
	 * do nothing.
	 */
	public void setOptions(List<OptionItem> items) {
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	public OptionItem getOption(int position) {
		return adapter.getItem(position);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(adapterView, view, pos, id);
		}
		// The popup closes after every click, whether or not a listener is set.
		dismiss();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * This is false when the adapter is null or holds zero options.
	 */
	private boolean hasOptions() {
		return adapter != null && adapter.getCount() > 0;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (hasOptions()) {
			super.showAtLocation(parent, gravity, x, y);
		}
	}

	@Override
	public void showAsDropDown(View anchor) {
		if (hasOptions()) {
			super.showAsDropDown(anchor);
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if (hasOptions()) {
			super.showAsDropDown(anchor, xoff, yoff);
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		if (hasOptions()) {
			super.showAsDropDown(anchor, xoff, yoff, gravity);
		}
	}

}
