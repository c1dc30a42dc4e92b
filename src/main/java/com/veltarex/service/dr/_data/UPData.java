/*
 * Lazily created singleton that makes three data calls, each with the base headers and an empty
 * JSON object as the body. The two list calls block and return the parsed bean. The share URL call
 * is asynchronous and reports its result through a Gson callback.
 */
package com.veltarex.service.dr._data;

import android.content.Context;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.HttpRequest;
import g.api.tools.ghttp.RequestParams;

public class UPData extends UP {
	/**
	 * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile UPData instance = null;

	private UPData() {
	}

	public static UPData getInstance() {
		if (instance == null) {
			synchronized (UPData.class) {
				if (instance == null) {
					instance = new UPData();
				}
			}
		}
		return instance;
	}

	public GoodsTypeBean goodstype_list_sync(Context context, String httpUrl) {
		final SafeJsonObject jsonObject = new SafeJsonObject();
		RequestParams params = getJsonContentParams(getBaseParams(context), jsonObject.toString());
		// A null httpUrl uses the relative path on the active base URL. Any other value is used
		// unchanged as the full URL.
		if (httpUrl == null) {
			return sendSync(getRequestData("data/goodstype/list", params), GoodsTypeBean.class);
		} else {
			return sendSync(new HttpRequest(httpUrl, params), GoodsTypeBean.class);
		}
	}

	public FeatureBean freesharingfeature_list_sync(Context context, String httpUrl) {
		final SafeJsonObject jsonObject = new SafeJsonObject();
		RequestParams params = getJsonContentParams(getBaseParams(context), jsonObject.toString());
		if (httpUrl == null) {
			return sendSync(getRequestData("data/freesharingfeature/list", params), FeatureBean.class);
		} else {
			return sendSync(new HttpRequest(httpUrl, params), FeatureBean.class);
		}
	}

	public void shareurl(Context context, final GsonCallBack<ShareUrlBean> callback) {
		final SafeJsonObject jsonObject = new SafeJsonObject();
		RequestParams params = getBaseParams(context);
		params = getJsonContentParams(params, jsonObject.toString());
		// Sent through the two-argument send, so no login is waited for.
		send(getRequestData("data/extend/shareurl", params), callback);
	}
}
