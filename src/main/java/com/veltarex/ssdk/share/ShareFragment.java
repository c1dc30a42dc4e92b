/*
 * Shows the share panel as a borderless dialog fixed to the bottom of the screen. onCreate reads
 * optional title, content, url and image strings from the arguments; onCreateView inflates the
 * panel and hands only the values that were supplied to ShareViewItem, which otherwise keeps its
 * own defaults. The cancel button and every share tap close the dialog.
 */
package com.veltarex.ssdk.share;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import g.api.tools.GenericTypeUtils;

public class ShareFragment extends DialogFragment implements View.OnClickListener {

	private ShareViewItem shareViewItem;

	private ShareActionListener shareActionListener;
	
	private String shareTitle;
	
	private String shareContent;
	
	private String shareUrl;
	
	private String shareImage;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
		
		// Each key is optional; any that is absent leaves its field null, so the matching
		// ShareViewItem default stays in place.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("SHARE_TITLE")) {
				shareTitle = bundle.getString("SHARE_TITLE");
			}
			if (bundle.containsKey("SHARE_CONTENT")) {
				shareContent = bundle.getString("SHARE_CONTENT");
			}
			if (bundle.containsKey("SHARE_URL")) {
				shareUrl = bundle.getString("SHARE_URL");
			}
			if (bundle.containsKey("SHARE_IMAGE")) {
				shareImage = bundle.getString("SHARE_IMAGE");
			}
		}
	}
	
	/**
	 * The window only exists once the dialog is created, so the transparent background, bottom
	 * gravity and full-width layout are set here.
	 */
	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_share, container, false);
		setupShareView(view);
		return GenericTypeUtils.wrapView(view);
	}
	
	/**
	 * Binds the share items and the cancel button of the given view.
	 * @param contentView share view
	 */
	public void setupShareView (View contentView) {
		shareViewItem = (ShareViewItem) contentView.findViewById(R.id.share_view_item);
		// The SMS item is hidden but keeps its place in the layout.
		shareViewItem.setUseShortMessage(false);

		if (shareTitle != null) {
			shareViewItem.setShareTitle(shareTitle);
		}
		if (shareContent != null) {
			shareViewItem.setShareContent(shareContent);
		}
		if (shareUrl != null) {
			shareViewItem.setShareUrl(shareUrl);
		}
		if (shareImage != null) {
			shareViewItem.setShareImage(shareImage);
		}
		
	    // This listener logs the share and closes the dialog, then lets the share go ahead.
	    shareViewItem.setOnShareItemClickListener(new FragmentShareItemListener(ShareFragment.this));
	    // The action listener is read when the view is built, so setShareActionListener must be
	    // called before onCreateView for it to reach the share items.
	    shareViewItem.setOnShareActionListener(shareActionListener);
		
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
	}
	
	@Override
	public void onClick (View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Later calls do not reach a ShareViewItem that is already set up.
	 */
	public void setShareActionListener (ShareActionListener shareActionListener) {
		this.shareActionListener = shareActionListener;
	}
}
