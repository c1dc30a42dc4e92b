/*
 * Shows the invite screen: the user's invite code, a QR image, share targets and a popup of copy
 * options. onCreate reads the title extra, sets the layout and runs initViews, which wires the
 * views and listeners. initViews calls loadShareInfo last, because that method writes into
 * myCodeView, shareView, qrCodeImage and shareMenuDialog. loadShareInfo picks logged-in or
 * logged-out content depending on whether the login data carries ext, and returns that choice.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.service.dr._data.ShareUrlBean.ItemBean;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.share.ShareViewItem;
import com.veltarex.zxing.QrCodeEncoder;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MeFriendActivity extends AbsBaseActivity {

	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent data = getIntent();
		if (data != null) {
			// A missing intent or extra leaves title null, and the title bar is given null.
			title = data.getStringExtra("title");
		}
		setContentView(R.layout.a_me_friend_layout);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onActivityStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onActivityEnd(this);
	}

	/** views **/
	private void initViews() {
		/** title **/
		((TextView) findViewById(R.id.titlebar_title)).setText(title);
		/** close **/
		findViewById(R.id.titlebar_back).setOnClickListener(new MeFriendFinishClickListener(this));
		/** share **/
		shareMenuDialog = new OptionPopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		shareMenuDialog.setOnItemClickListener(new MeFriendCopyItemClickListener(this));
		/** view qr code **/
		qrImageView = (ImageView) findViewById(R.id.invite_qr_popup);
		qrImageView.setVisibility(View.VISIBLE);
		qrImageView.setOnClickListener(new MeFriendPopupClickListener(this));
		qrCodeImage = (ImageView) findViewById(R.id.invite_qr_full);
		// This is one fixed file path, so every QR written here overwrites the previous image.
		qrFilePath = GenericTypeUtils.getStorageDir(this).getAbsolutePath() + "/IMG_2_CODE_APP_URL.jpg";
		/** share view **/
		shareView = (ShareViewItem) findViewById(R.id.share_view);
		shareView.setOnShareItemClickListener(new MeFriendShareListener(this));
		shareView.setOnShareActionListener(new MeFriendShareCallback(this));
		/** icon **/
		findViewById(R.id.menu_icon).setVisibility(View.GONE);
		((TextView) findViewById(R.id.menu_title)).setText("我的邀请码");
		myCodeView = (TextView) findViewById(R.id.menu_value);
		loadShareInfo();
	}

	/**
	 * These fields are declared after initViews, but all of them are assigned there before
	 * loadShareInfo runs.
	 */
	private ImageView qrCodeImage;
	private TextView myCodeView;
	private String qrFilePath;

	/** share **/
	protected OptionPopupWindow shareMenuDialog;
	protected ImageView qrImageView;
	private ShareViewItem shareView;

	/**
	 * Returns true only when login data with ext is present, that is, when the user's own code was
	 * filled in.
	 */
	final boolean loadShareInfo() {
		boolean ret = false;
		List<OptionItem> copyItems = new ArrayList<OptionItem>();
		LoginResultBean data = ServiceUtil.getLoginData(this);
		// Both branches fill the same views. They differ in passing the user's mycode or null to
		// H5Path, in the click listener set on the copy-code view, and in offering two copy
		// options instead of one.
		if (data != null && data.ext != null) {
			ret = true;
			myCodeView.setText(data.ext.mycode);
			findViewById(R.id.invite_copy_code_click).setOnClickListener(new MeFriendOpenCodeClickListener(this));
			ItemBean share2FriendItem = H5Path.getShare2FriendItem(this, data.ext.mycode);
			shareView.setShareTitle(share2FriendItem.title);
			shareView.setShareContent(share2FriendItem.content);
			shareView.setShareUrl(share2FriendItem.url);
			// The QR encodes the app item's url, not the code itself. The image is loaded from the
			// file only if writing it succeeded; otherwise qrCodeImage keeps what it showed.
			if (QrCodeEncoder.encodeToFile(H5Path.getAppItem(this, data.ext.mycode).url, 400, 400, null, qrFilePath)) {
				ImageLoader.getInstance().displayImage("file://" + qrFilePath, qrCodeImage);
			}
			/** 复制邀请码和下载地址 **/
			OptionItem item = new OptionItem(R.drawable.copy2x, "复制下载链接");
			Bundle b = new Bundle();
			// Each option carries the text to copy under the extras key "copy". This one joins the
			// share link with the user's code.
			b.putString("copy", "飞蟹下载链接：" + H5Path.getShare2FriendItem(this, data.ext.mycode).url + ",注册时记得填写我的邀请码哦：" + data.ext.mycode);
			item.setExtras(b);
			copyItems.add(item);
			item = new OptionItem(R.drawable.copy2x, "复制邀请码");
			b = new Bundle();
			b.putString("copy", data.ext.mycode);
			item.setExtras(b);
			copyItems.add(item);
		} else {
			// When logged out, the code view shows a fixed placeholder and there is no code to
			// copy, so only the download-link option is built.
			myCodeView.setText("未登录");
			findViewById(R.id.invite_copy_code_click).setOnClickListener(new MeFriendCodeClickListener(this));
			ItemBean share2FriendItem = H5Path.getShare2FriendItem(this, null);
			shareView.setShareTitle(share2FriendItem.title);
			shareView.setShareContent(share2FriendItem.content);
			shareView.setShareUrl(share2FriendItem.url);
			if (QrCodeEncoder.encodeToFile(H5Path.getAppItem(this, null).url, 400, 400, null, qrFilePath)) {
				ImageLoader.getInstance().displayImage("file://" + qrFilePath, qrCodeImage);
			}
			/** 复制下载地址 **/
			OptionItem item = new OptionItem(R.drawable.copy2x, "复制下载链接");
			Bundle b = new Bundle();
			b.putString("copy", "飞蟹下载链接：" + H5Path.getShare2FriendItem(this, null).url);
			item.setExtras(b);
			copyItems.add(item);
		}
		// The popup gets two options when logged in and one otherwise.
		shareMenuDialog.setOptions(copyItems);
		return ret;
	}

}
