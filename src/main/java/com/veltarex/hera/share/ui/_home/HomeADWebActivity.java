/*
 * Shows a web page opened from a banner, an activity or a chat message, with an optional share
 * menu. onCreate reads the intent extras, builds the web view and a one-item share menu, and then
 * calls configure, which picks a loader by sourceType. The banner and activity loaders fetch
 * details from the server, then load either the page URL with a reftoken or the server's HTML. The
 * chat loader loads its URL directly. createJsBridge builds share arguments from whichever source
 * applies and shows a ShareFragment.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.AppConfig;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._home.ActivityDetailBean;
import com.veltarex.hera.share.dr._home.BannerDetailBean;
import com.veltarex.hera.share.dr._home.UPHome;
import com.veltarex.hera.share.dr.bean.WebBean;
import com.veltarex.hera.share.dr.bean.WebShareBean$ShareBean;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.ui.WebActivity;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.ssdk.share.ShareFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeADWebActivity extends WebActivity {

	WebBean webBean;
	/**
	 * Set only after a successful banner fetch with a result; createJsBridge reads its share info.
	 */
	BannerDetailBean bannerDetail;
	ActivityDetailBean activityDetail;
	OptionPopupWindow menuPopup;
	/** 
	 * 打开webview的来源类型，
	 * 值为："from_banner"、"from_activity"、"from_meassage_chat"
	 */
	private String sourceType;
	/** 分享信息 */
	private WebShareBean$ShareBean shareBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before configure, which depends on webBean and sourceType.
		readIntentExtras(getIntent());
		initWebView();

		menuPopup = new OptionPopupWindow(this, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		List<OptionItem> listOption = new ArrayList<OptionItem>();
		listOption.add(new OptionItem(R.drawable.add_friend_menu_icon4, getString(R.string.share)));
		menuPopup.setOptions(listOption);
		rightImageView.setOnClickListener(new HomeADWebMenuClickListener(this));
		menuPopup.setOnItemClickListener(new HomeADWebMenuItemClickListener(this));

		configure(false, false);
	}

	@Override
	protected void readIntentExtras(Intent intent) {
		if (intent != null) {
			sourceType = (String) intent.getSerializableExtra("web_view");
			if (intent.hasExtra("to_towebview_object")) {
				webBean = (WebBean) intent
						.getSerializableExtra("to_towebview_object");
				if (webBean != null) {
					title = webBean.title;
				}
			}

			if (intent.hasExtra("with_webshare_bean")) {
				shareBean = (WebShareBean$ShareBean) intent
						.getSerializableExtra("with_webshare_bean");
			}
		}
		// Runs after the extras are read, so the title is this fixed text whatever the intent
		// holds.
		title = "详情";
	}

	@Override
	public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
		// Nothing loads when webBean is absent or sourceType matches none of the three values.
		if (webBean != null) {
			if (sourceType.equals("from_activity")) {
				loadActivityDetail();
			} else if (sourceType.equals("from_banner")) {
				loadBannerDetail();
			} else if (sourceType.equals("from_meassage_chat")) {
				loadChatDetail();
			}
		}
	}

	private void loadBannerDetail() {
		UPHome.getInstance().bannerdetail(this, webBean.id, AppConfig.getAppVersion(),
				webBean.source, new GsonCallBack<BannerDetailBean>(this) {
					@Override
					public void onStart() {
						super.onStart();
						showLoading(LoadingDialogFragment.newInstance(), getSupportFragmentManager());
					}

					@Override
					protected void onDoSuccess(BannerDetailBean bean) {
						dismissLoading();
						// With no result, the loading dialog is already gone, nothing is shown and
						// bannerDetail stays null.
						if (bean.result == null) {
							return;
						}
						bannerDetail = bean;
						titleView.setText(bean.result.title);
						// For showtype "url", webBean's URL is loaded with the reftoken appended;
						// for "html", the server's content is loaded; any other value loads
						// nothing.
						if ("url".equals(webBean.showtype)) {
							loadContent(webBean.url + H5Path.appendReftoken(getContext()), null);

						} else if ("html".equals(webBean.showtype)) {
							loadContent(null, bean.result.content);
						}

						// The share button shows only when the server sent share info.
						if (bean.result.share == null) {
							rightImageView.setVisibility(View.INVISIBLE);
						} else {
							rightImageView.setVisibility(View.VISIBLE);
						}

					}
				});
	}

	/**
	 * Works like the banner loader, but calls the activity endpoint, which takes only the id.
	 */
	private void loadActivityDetail() {
		UPHome.getInstance().activitydetail(this, webBean.id,
				new GsonCallBack<ActivityDetailBean>(this) {
					@Override
					public void onStart() {
						super.onStart();
						showLoading(LoadingDialogFragment.newInstance(), getSupportFragmentManager());
					}

					@Override
					protected void onDoSuccess(ActivityDetailBean bean) {
						dismissLoading();
						if (bean.result == null) {
							return;
						}
						activityDetail = bean;
						titleView.setText(bean.result.title);
						if ("url".equals(webBean.showtype)) {
							loadContent(webBean.url + H5Path.appendReftoken(getContext()), null);

						} else if ("html".equals(webBean.showtype)) {
							loadContent(null, bean.result.content);
						}

						if (bean.result.share == null) {
							rightImageView.setVisibility(View.INVISIBLE);
						} else {
							rightImageView.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	private void loadChatDetail() {
		// A chat page with no URL leaves the screen empty and the share button untouched.
		if (webBean == null || TextUtils.isEmpty(webBean.url)) {
			return;
		}

		titleView.setText(webBean.title);

		// the share button is only shown when the share info is complete
		if (shareBean != null && !TextUtils.isEmpty(shareBean.title)
				&& !TextUtils.isEmpty(shareBean.titleimg) && !TextUtils.isEmpty(shareBean.content)
				&& !TextUtils.isEmpty(shareBean.url)) {
			rightImageView.setVisibility(View.VISIBLE);
		} else {
			rightImageView.setVisibility(View.GONE);
		}
		// Unlike the banner and activity pages, the URL is loaded without a reftoken.
		loadContent(webBean.url, null);
	}

	@Override
	protected boolean shouldSkipLoad() {
		// Always true; content in this class is loaded only through the loaders chosen in
		// configure.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Clears the chat share info before leaving.
		shareBean = null;
		defaultBackPressed();
	}

	protected void createJsBridge() {
		// Without any fetched detail or intent share info there is nothing to share.
		if (bannerDetail == null && activityDetail == null && this.shareBean == null) {
			return;
		}

		Bundle args = new Bundle();

		// This local variable hides the field and is filled from the source that matches
		// sourceType.
		WebShareBean$ShareBean shareBean = null;
		if (sourceType.equals("from_activity")) {
			shareBean = activityDetail.result.share;
		} else if (sourceType.equals("from_banner")) {
			shareBean = bannerDetail.result.share;
		} else if (sourceType.equals("from_meassage_chat")) {
			shareBean = this.shareBean;
		}

		args.putString("SHARE_TITLE", shareBean.title);
		// An empty content falls back to the app's default share text.
		if (TextUtils.isEmpty(shareBean.content)) {
			args.putString("SHARE_CONTENT", getString(R.string.app_share_content));
		} else {
			args.putString("SHARE_CONTENT", shareBean.content);
		}
		args.putString("SHARE_URL", shareBean.url);

		try {
			// Looks up the title image in the image loader's disk cache; if it is not cached or
			// the lookup throws, SHARE_IMAGE is left out and sharing goes ahead.
			DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
			args.putString("SHARE_IMAGE", diskCache.get(shareBean.titleimg).getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}

		ShareFragment fragment = new ShareFragment();
		fragment.setArguments(args);
		// The share result goes to HomeADWebShareCallback with this activity.
		fragment.setShareActionListener(new HomeADWebShareCallback(this));
		fragment.show(getSupportFragmentManager(), ShareFragment.class.getName());
	}
}
