/*
 * Share panel with six tappable items, each mapped by its index to one ShareSDK platform. initView
 * finds the items by their "ll_" and "tv_share_" resource names, tags each with its index, and
 * sets defaults for title, empty content, an image copied into the storage directory and a url. On
 * a tap the item click listener may intercept; otherwise a new ShareHelper is filled from the
 * current fields and started, with callbacks that report back to the ShareActionListener.
 */
package com.veltarex.ssdk.share;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.api.tools.GenericTypeUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareViewItem extends LinearLayout implements View.OnClickListener {

	private LinearLayout[] itemLayouts;
	private TextView[] itemLabels;

	/**
	 * Package-private because the callbacks in this package read it when a share event arrives.
	 */
	ShareActionListener shareActionListener;
	private ShareItemClickListener itemClickListener;
	
	private String shareTitle;
	private String shareContent;
	private String shareImage;
	private String shareUrl;
	
	public ShareViewItem (Context context) {
		super(context);
		initView(context, null);
	}
	
	public ShareViewItem (Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	
	private void initView (Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.share_view_item, this);
		
		// The layout must contain ids ll_0 to ll_5 and tv_share_0 to tv_share_5; a missing ll_ id
		// leaves a null entry that fails at setTag.
		final int shareCount = 6;
		itemLayouts = new LinearLayout[shareCount];
		itemLabels = new TextView[shareCount];
		
		Resources resources = getResources();
		String packageName = getContext().getPackageName();
		for (int i = 0; i < itemLayouts.length; i++) {
			itemLayouts[i] = (LinearLayout) findViewById(resources.getIdentifier(
					"ll_" + i, "id", packageName));
			itemLabels[i] = (TextView) findViewById(resources.getIdentifier(
					"tv_share_" + i, "id", packageName));
			// The index stored as a tag is how onClick tells the items apart.
			itemLayouts[i].setTag(i);
			itemLayouts[i].setOnClickListener(this);
		}

		GenericTypeUtils.copyToFile(context.getResources().openRawResource(R.drawable.icon_share), GenericTypeUtils.getStorageDir(context)
				.getAbsolutePath(), "IMG_SHARE_2_3.png", false);

		shareTitle = getResources().getString(R.string.share_title);
		shareContent = "";
		// The default image is the copy of icon_share written just above.
		shareImage = GenericTypeUtils.getStorageDir(context).getAbsolutePath() + "/IMG_SHARE_2_3.png";
		shareUrl = "http://www.store.example";
	}
	
	/**
	 * Whether to show the short message item.
	 * @param enabled use short message
	 */
	public void setUseShortMessage (boolean enabled) {
		// Index 5 is the SMS item; INVISIBLE hides it but keeps its slot, so the other items do
		// not shift.
		itemLayouts[5].setVisibility(enabled ? VISIBLE : INVISIBLE);
	}
	
	public void setShareUrl (String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
	public void setShareImage (String shareImage) {
		this.shareImage = shareImage;
	}
	
	public void setShareContent (String shareContent) {
		this.shareContent = shareContent;
	}
	
	public void setShareTitle (String title) {
		shareTitle = title;
	}

    /**
     * Maps the tag index to a platform, for example tag 1 gives WechatMoments.NAME; a tag outside
     * 0 to 5 leaves the name empty and the tap is ignored.
     */
    @Override
	public void onClick (View view) {
		int id = Integer.parseInt(view.getTag().toString());
		String platformName = "";
		switch (id) {
		case 0:
			// weixin
			platformName = Wechat.NAME;
			break;
		case 1:
			// moments
			platformName = WechatMoments.NAME;
			break;
		case 2:
			// qq
			platformName = QQ.NAME;
			break;
		case 3:
			// qzone
			platformName = QZone.NAME;
			break;
        case 4:
            // weibo
            platformName = SinaWeibo.NAME;
            break;
		case 5:
			// message
			platformName = ShortMessage.NAME;
			break;
		default:
			break;
		}

        if (platformName.equals(""))
            return;

        // A listener that returns true stops the share; with no listener the share always runs.
        if (itemClickListener == null || !itemClickListener.onShareItemClick(id, platformName)) {
            ShareHelper shareHelper = new ShareHelper();

            shareHelper.setShareCallback(new ShareViewItemShareCallback(ShareViewItem.this));
            // The url is captured now, so a later setShareUrl does not change what the result
            // listener reports.
            final String url = shareUrl;
            shareHelper.setPlatformActionListener(new ShareResultListener(ShareViewItem.this, url));

            shareHelper.setPlatform(platformName);
            shareHelper.enableSSO();
            shareHelper.setTitleUrl(shareUrl);
            shareHelper.setText(shareContent);
            shareHelper.setImagePath(shareImage);
            shareHelper.setUrl(shareUrl);
            // The site name always comes from the share_title resource, even when the title was
            // overridden.
            shareHelper.setSite(getResources().getString(R.string.share_title));
            shareHelper.setSiteUrl(shareUrl);
            shareHelper.setTitle(shareTitle);

            // The tapped view's context is kept by ShareHelper and used for its toasts.
            shareHelper.share(view.getContext());
        }
	}

	public void setOnShareItemClickListener (ShareItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnShareActionListener (ShareActionListener listener) {
		shareActionListener = listener;
	}
}
