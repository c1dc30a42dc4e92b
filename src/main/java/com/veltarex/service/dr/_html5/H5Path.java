/*
 * Builds share and help page links. Page templates come from cached share URL data, which init
 * refreshes from the server, or else from a bundled raw JSON resource. Each item getter keeps the
 * query part of its template, puts the configured H5 base URL in front of it, and appends
 * parameters such as version, an id and the share code.
 */
package com.veltarex.service.dr._html5;

import android.content.Context;

import com.google.gson.Gson;
import com.veltarex.AppConfig;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui._me.OrderFragment.OrderType;
import com.veltarex.service.dr._data.ShareUrlBean;
import com.veltarex.service.dr._data.UPData;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.tools.cache.DataCache;

public class H5Path {
	private static String service_path = AppConfig.getH5Url();

	public static String appendVersion() {
		return append("version", AppConfig.getAppVersion());
	}

	private static String appendMyCode(String code) {
		return append("code", code);
	}

	public static String appendReftoken(Context context) {
		return append("reftoken", ServiceUtil.getLoginData(context).reftoken);
	}

	/**
	 * An empty value adds nothing, so a missing code or version leaves no bare key. Otherwise it
	 * returns "&key=value" with the value inserted as given.
	 */
	private static String append(String key, String value) {
		if (GenericTypeUtils.isEmpty(value)) {
			return "";
		}
		return "&" + key + "=" + value;
	}

	public static void init(Context context) {
		// Asynchronous: on success with a non-null result, the data is written to the cache, where
		// the item getters read it.
		UPData.getInstance().shareurl(context, new GsonCallBack<ShareUrlBean>(context) {
			@Override
			protected void onDoSuccess(ShareUrlBean response) {
				if (response.result != null) {
					saveShareUrlData(context, response.result);
				}
			}
		});
	}

	private static final String SHARE_URL_DATA = "SHARE_URL_DATA";

	static void saveShareUrlData(Context context, ShareUrlBean.ResultBean resultBean) {
		if (context == null || resultBean == null) {
			return;
		}
		DataCache dataCache = DataCache.get(context);
		dataCache.put(SHARE_URL_DATA, resultBean);
	}

	// Cached share data first, otherwise the bundled raw resource
	private static ShareUrlBean.ResultBean getShareUrlData(Context context) {
		// Stays null when context is null. Otherwise a null cache or a cache miss falls back to
		// parsing the raw resource as UTF-8 JSON, which yields null if that JSON has no result.
		ShareUrlBean.ResultBean resultBean = null;
		if (context != null) {
			DataCache dataCache = DataCache.get(context);
			if (dataCache != null) {
				resultBean = (ShareUrlBean.ResultBean) dataCache.getAsObject(SHARE_URL_DATA);
			}
			if (resultBean == null) {
				String data = GenericTypeUtils.readStream(context.getResources().openRawResource(R.raw.share_url_data), "utf-8");
				ShareUrlBean shareUrlBean = new Gson().fromJson(data, ShareUrlBean.class);
				if (shareUrlBean != null && shareUrlBean.result != null) {
					resultBean = shareUrlBean.result;
				}
			}
		}
		return resultBean;
	}

	public static String getUserAgreementPath() {
		return "file:///android_asset/html/userAgreement.html?type=file";
	}

	public static ShareUrlBean.ItemBean getHelpItem(Context context) {
		// The url field of the returned item itself is overwritten. The template url must contain
		// "?", since indexOf would return -1 and substring would throw. Example: template
		// "page.html?t=1", base "B" and version "V" give "B?t=1", then "B?t=1&version=V".
		ShareUrlBean.ItemBean itemBean = getShareUrlData(context).help;
		itemBean.url = AppConfig.getH5Url() + itemBean.url.substring(itemBean.url.indexOf("?"));
		itemBean.url += appendVersion();
		return itemBean;
	}

	public static ShareUrlBean.ItemBean getScoreItem(Context context) {
		ShareUrlBean.ItemBean itemBean = getShareUrlData(context).help_score;
		itemBean.url = AppConfig.getH5Url() + itemBean.url.substring(itemBean.url.indexOf("?"));
		itemBean.url += appendVersion();
		return itemBean;
	}

	public static ShareUrlBean.ItemBean getShareGoodsItem(Context context, boolean isMine, String goods_id, String share_code) {
		ShareUrlBean.ItemBean itemBean;
		if (isMine) {
			itemBean = getShareUrlData(context).my_goods;
		} else {
			itemBean = getShareUrlData(context).other_goods;
		}
		itemBean.url = AppConfig.getH5Url() + itemBean.url.substring(itemBean.url.indexOf("?"));
		// The id goes before version and code, so a goods link reads base, template query, gId,
		// version, then code, with any empty parts left out.
		itemBean.url += append("gId", goods_id);
		itemBean.url += appendVersion();
		itemBean.url += appendMyCode(share_code);
		return itemBean;
	}

	public static ShareUrlBean.ItemBean getShareOrderItem(Context context, OrderType orderType, String oId, String share_code) {
		ShareUrlBean.ItemBean itemBean;
		// Any order type other than SEND, null included, picks the receive-order template.
		if (orderType == OrderType.SEND) {
			itemBean = getShareUrlData(context).send_order;
		} else {
			itemBean = getShareUrlData(context).receive_order;
		}
		itemBean.url = AppConfig.getH5Url() + itemBean.url.substring(itemBean.url.indexOf("?"));
		itemBean.url += append("oId", oId);
		itemBean.url += appendVersion();
		itemBean.url += appendMyCode(share_code);
		return itemBean;
	}

	public static ShareUrlBean.ItemBean getShare2FriendItem(Context context, String share_code) {
		ShareUrlBean.ItemBean itemBean = getShareUrlData(context).invite;
		itemBean.url = AppConfig.getH5Url() + itemBean.url.substring(itemBean.url.indexOf("?"));
		itemBean.url += appendVersion();
		itemBean.url += appendMyCode(share_code);
		return itemBean;
	}

	public static ShareUrlBean.ItemBean getAppItem(Context context, String share_code) {
		ShareUrlBean.ItemBean itemBean = getShareUrlData(context).app_download;
		itemBean.url = AppConfig.getH5Url() + itemBean.url.substring(itemBean.url.indexOf("?"));
		// Unlike the other item getters, no version parameter is added here, only the share code.
		itemBean.url += appendMyCode(share_code);
		return itemBean;
	}
}
