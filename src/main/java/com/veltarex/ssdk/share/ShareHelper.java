/*
 * Collects share parameters in a map through its setters, then share() passes them to the ShareSDK
 * platform named by the "platform" key. doShare picks a share type from whichever image source,
 * url and music url are present, stores it in the map, shows a "sharing" toast once and hands the
 * platform and map to ShareCore. Unless another listener replaces it, this object gets the
 * platform's result callbacks and posts them through UIHandler to handleMessage, which shows a
 * toast for success, cancel or failure. Both toasts and the WhatsApp check need the context that
 * share() stores.
 */
package com.veltarex.ssdk.share;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.ShareSDKR;

import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShareHelper implements Handler.Callback, PlatformActionListener {
	/**
	 * Message codes used by handleMessage: a plain toast, a share result (with arg1 1 for success,
	 * 2 for error, 3 for cancel) and removing a notification.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	
	private Context context;
	private boolean ssoEnabled;
	private HashMap<String, Object> shareParams;
	/**
	 * Nothing in this class changes it, so the platform check in share() always passes.
	 */
	private boolean shareToAll = true;
	private boolean compatMode = false;
	/**
	 * Defaults to false; when true, a share that has an image and a url gets type 6 instead of 4
	 * or 5.
	 */
	private boolean preferWebPage;
	/**
	 * Replacing this listener also stops the result toasts in handleMessage, because the platform
	 * then reports to the new listener instead.
	 */
	private PlatformActionListener platformListener = this;
	private PlatformShareCallback shareCallback;

	public ShareHelper () {
		shareParams = new HashMap<String, Object>();
	}

	/**
	 * Does nothing unless setPlatform was called. The SDK is initialised before the platform is
	 * looked up by name.
	 */
	public void share(Context context) {
		ShareSDK.initSDK(context);
		this.context = context;
		ShareSDK.logDemoEvent(1, null);
		if (shareParams.containsKey("platform")) {
			String plf = String.valueOf(shareParams.get("platform"));
			Platform platform = ShareSDK.getPlatform(plf);
			if (shareToAll || ShareCore.canShareDirectly(plf) || platform instanceof CustomPlatform) {
				// The map holds a single platform, so doShare runs its loop once.
				HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
				shareData.put(ShareSDK.getPlatform(plf), shareParams);
				doShare(shareData);
			}
		}
	}

	public void setTitle(String title) {
		shareParams.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParams.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParams.put("text", text);
	}

	public void setImagePath(String imagePath) {
		// An empty or null path is ignored, so no image path is set.
		if (!TextUtils.isEmpty(imagePath)) {
			shareParams.put("imagePath", imagePath);
		}
	}

	public void setUrl(String url) {
		shareParams.put("url", url);
	}

	public void setSite(String site) {
		shareParams.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParams.put("siteUrl", siteUrl);
	}
	
	public void setPlatform(String platform) {
		shareParams.put("platform", platform);
	}
	
	public void setPlatformActionListener (PlatformActionListener listener) {
		platformListener = listener;
	}
	
	public void setShareCallback (PlatformShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}
	
	/**
	 * Enable single sign on mode.
	 */
	public void enableSSO () {
		ssoEnabled = true;
	}

	/** 执行分享 */
	@SuppressWarnings("deprecation")
	private void doShare(HashMap<Platform, HashMap<String, Object>> shareData) {
		boolean started = false;
		for (Map.Entry<Platform, HashMap<String, Object>> ent : shareData.entrySet()) {
			Platform plat = ent.getKey();
			plat.SSOSetting(ssoEnabled);

			// If the WhatsApp client is not usable, a toast is posted to the UI thread and this
			// platform is skipped without being shared.
			if ("WhatsApp".equals(plat.getName())) {
				if (!plat.isClientValid()) {
					Message msg = new Message();
					msg.what = MSG_TOAST;
					int resId = ShareSDKR.getStringRes(context, "ssdk_whatsapp_client_inavailable");
					msg.obj = context.getString(resId);
					UIHandler.sendMessage(msg, this);
					continue;
				}
			}

			HashMap<String,Object> data = ent.getValue();
			// String.valueOf turns a missing entry into the text "null", so the null test never
			// fails and the exists() check decides.
			String imagePath = String.valueOf(data.get("imagePath")); // 有在下面进行非空判断
			// share types: 1 text, 2 image only, 4 with url, 5 music, 6 preferred web page, 9 gif
			int shareType = 1;
			if (imagePath != null && (new File(imagePath)).exists()) {
				if (imagePath.endsWith(".gif")) {
					shareType = 9;
				} else {
					if (data.containsKey("url") && !TextUtils.isEmpty(data.get("url").toString())) {
						if (preferWebPage) {
							shareType = 6;
						} else if (data.containsKey("musicUrl")
								&& !TextUtils.isEmpty(data.get("musicUrl").toString())) {
							shareType = 5;
						} else {
							shareType = 4;
						}
					} else {
						shareType = 2;
					}
				}
			} else {
				Bitmap bmp = (Bitmap) data.get("viewToShare");
				if (bmp != null && !bmp.isRecycled()) {
					if (data.containsKey("url") && !TextUtils.isEmpty(data.get("url").toString())) {
						if (preferWebPage) {
							shareType = 6;
						} else if (data.containsKey("musicUrl")
								&& !TextUtils.isEmpty(data.get("musicUrl").toString())) {
							shareType = 5;
						} else {
							shareType = 4;
						}
					} else {
						shareType = 2;
					}
				} else {
					Object imageUrl = data.get("imageUrl");
					if (imageUrl != null && !TextUtils.isEmpty(String.valueOf(imageUrl))) {
						if (String.valueOf(imageUrl).endsWith(".gif")) {
							shareType = 9;
						} else {
							if (data.containsKey("url") && !TextUtils.isEmpty(data.get("url").toString())) {
								if (preferWebPage) {
									shareType = 6;
								} else if (data.containsKey("musicUrl")
										&& !TextUtils.isEmpty(data.get("musicUrl").toString())) {
									shareType = 5;
								} else {
									shareType = 4;
								}
							} else {
								shareType = 2;
							}
						}
					}
				}
			}
			// ShareCore receives the chosen type inside the same parameter map.
			data.put("shareType", shareType);

			// The "sharing" toast is shown once per call, and only if the string resource is
			// found.
			if (!started) {
				started = true;
				int resId = ShareSDKR.getStringRes(context, "ssdk_oks_sharing");
				if (resId > 0) {
					showToast(context.getString(resId));
				}
			}

			// The listener is set before the share starts so every result reaches it.
			plat.setPlatformActionListener(platformListener);
			ShareCore task = new ShareCore();
			task.setShareCallback(shareCallback);
			task.share(plat,data);
		}
	}

	/**
	 * Result callbacks are turned into messages and handled in handleMessage through UIHandler,
	 * which also keeps the toasts off the calling thread.
	 */
	@Override
	public void onComplete(final Platform platform, final int action,
			final HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(final Platform platform, final int action, final Throwable t) {
		t.printStackTrace();

		// 分享失败的统计
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// The throwable itself is sent so handleMessage can choose a message by its class name.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		ShareSDK.logDemoEvent(4, platform);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		ShareSDK.logDemoEvent(5, platform);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
		case MSG_TOAST: {
			String text = String.valueOf(msg.obj);
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
		break;
		case MSG_ACTION_CCALLBACK: {
			switch (msg.arg1) {
			case 1: {
				// 成功
				int resId = ShareSDKR.getStringRes(context, "ssdk_oks_share_completed");
				if (resId > 0) {
					showToast(context.getString(resId));
				}
			}
			break;
			case 2: {
				// 失败
                String expName = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(expName)
                        || "WechatTimelineNotSupportedException".equals(expName)
                        || "WechatFavoriteNotSupportedException".equals(expName)) {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_wechat_client_inavailable");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                } else if ("GooglePlusClientNotExistException".equals(expName)) {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_google_plus_client_inavailable");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                } else if ("QQClientNotExistException".equals(expName)) {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_qq_client_inavailable");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                } else if ("YixinClientNotExistException".equals(expName)
                        || "YixinTimelineNotSupportedException".equals(expName)) {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_yixin_client_inavailable");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_kakaotalk_client_inavailable");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_kakaostory_client_inavailable");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                } else if ("WhatsAppClientNotExistException".equals(expName)) {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_whatsapp_client_inavailable");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                } else {
                    int resId = ShareSDKR.getStringRes(context, "ssdk_oks_share_failed");
                    if (resId > 0) {
                        showToast(context.getString(resId));
                    }
                }
			}
			break;
			case 3: {
				// 取消
				int resId = ShareSDKR.getStringRes(context, "ssdk_oks_share_canceled");
				if (resId > 0) {
					showToast(context.getString(resId));
				}
			}
			break;
			}
		}
		break;
		case MSG_CANCEL_NOTIFY: {
			// arg1 carries the notification id to cancel.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
		break;
		}
		// Returning false reports the message as not fully handled.
		return false;
	}

	private void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
