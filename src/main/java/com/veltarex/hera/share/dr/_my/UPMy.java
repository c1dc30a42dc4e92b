/*
 * Builds and sends JSON request bodies for the account endpoints under the "my/" path: published
 * goods and their photos, cart, favourites, orders, complaints, the extend profile and scores.
 * Each public method fills a JSON object from its arguments and wraps it with
 * getBaseParams(context) through getJsonContentParams. It then turns the result into request data
 * for one endpoint with getRequestData and passes that data and the callback to send, all
 * inherited from UP. Three upload methods first obtain image bytes. A path starting with "http" is
 * loaded asynchronously through the ImageLoader singleton, and the request is sent from its
 * listener. Any other path is resolved by AppDialog.resolveFile and encoded on the calling thread.
 */
package com.veltarex.hera.share.dr._my;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.UP;
import com.veltarex.service.dr.dao.ExpressDataBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.StringBean;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.JsonUtils;
import g.api.tools.ghttp.RequestParams;
import g.api.tools.ghttp.SafeJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class UPMy extends UP {

	/**
	 * Private, so getInstance is the only way to obtain an object of this class.
	 */
	private UPMy() {
	}

	/**
	 * volatile is what makes the double-checked locking in getInstance sound: a thread that sees a
	 * non-null value at the unlocked first check also sees the fully constructed object.
	 */
	private volatile static UPMy instance = null;

	/**
	 * The object is created lazily on the first call, and every later call returns that same
	 * object. The class declares no other state of its own, so callers don't need to call its
	 * methods in any particular order.
	 */
	public static UPMy getInstance() {
		// 第一重判断,不进同步锁
		if (instance == null) {
			// 同步锁
			synchronized (UPMy.class) {
				// 第二重判断，防止上步的那一步
				if (instance == null) {
					instance = new UPMy();
				}
			}
		}
		return instance;
	}

	/**
	 * imgp must be non-null because startsWith is called on it, and the "http" prefix also matches
	 * "https" URLs. The caller's object is modified: a "photos" key holding a one-element array is
	 * put into it. In the http branch this method returns before anything is sent, and the request
	 * goes out later from one of the listener callbacks, once per load outcome.
	 */
	public void goods_add(final Context context, final JSONObject object, String imgp, final GsonCallBack<StringBean> callBack) {
		if(imgp.startsWith("http")){
			ImageLoader.getInstance().loadImage(imgp, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					try {
						JSONArray params_photos = new JSONArray();
						// Encoding has to happen before recycle on the next line, because a
						// recycled bitmap can no longer be read. Recycling frees the pixel memory
						// once the encoded form is in the array.
						params_photos.put(GenericTypeUtils.encodeBitmap(loadedImage));
						loadedImage.recycle();						
						// If encoding throws, this put is skipped and the exception is only
						// printed. The request below is still sent, carrying whatever keys the
						// caller's object already had.
						object.put("photos", params_photos);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// In the http branch this runs from onLoadingComplete. A failed or cancelled
					// load sends the body without photos, as the local branch does.
					RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
					send(true, getRequestData("my/goods/add", params), callBack);
				}
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					super.onLoadingFailed(imageUri, view, failReason);
					RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
					send(true, getRequestData("my/goods/add", params), callBack);
				}
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					super.onLoadingCancelled(imageUri, view);
					RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
					send(true, getRequestData("my/goods/add", params), callBack);
				}
			});
		}else{
			// Local branch: the file is resolved, read and encoded synchronously on the calling
			// thread, so the request is sent before this method returns.
			try {
				JSONArray params_photos = new JSONArray();
				params_photos.put(GenericTypeUtils.encodeFile(AppDialog.resolveFile(context,imgp)));
				object.put("photos", params_photos);
			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
			send(true, getRequestData("my/goods/add",params), callBack);
		}
	}
	
	/**
	 * Unlike goods_add, a fresh body is built inside each branch, so the caller passes only the
	 * goods id and nothing of the caller's is modified. A successful load sends goodsid plus
	 * photos. A failed or cancelled load sends goodsid alone, so exactly one request is made
	 * whatever the outcome.
	 */
	public void goods_photoadd(final Context context, final String goodsid, String imgp,final GsonCallBack<JsonElementBean> callBack){
		if(imgp.startsWith("http")){
			ImageLoader.getInstance().loadImage(imgp, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					// JSONObject.put declares a checked exception, hence the try. If encoding
					// fails after goodsid is set, the request still goes out with goodsid only.
					JSONObject object = new JSONObject();
					try {
						object.put("goodsid", goodsid);
						JSONArray params_photos = new JSONArray();
						params_photos.put(GenericTypeUtils.encodeBitmap(loadedImage));
						loadedImage.recycle();
						object.put("photos", params_photos);
					} catch (Exception e) {
						e.printStackTrace();
					}
					RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
					send(true, getRequestData("my/goods/photoadd",params), callBack);					
				}
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					super.onLoadingFailed(imageUri, view, failReason);
					// SafeJsonObject.put is called here without a try block, in contrast with the
					// plain JSONObject used on success.
					SafeJsonObject object = new SafeJsonObject();
					object.put("goodsid", goodsid);
					RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
					send(true, getRequestData("my/goods/photoadd",params), callBack);
				}
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					super.onLoadingCancelled(imageUri, view);
					SafeJsonObject object = new SafeJsonObject();
					object.put("goodsid", goodsid);
					RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
					send(true, getRequestData("my/goods/photoadd",params), callBack);
				}
			});
		}else{
			// Same body as the success branch, but the bytes come from the resolved local file
			// instead of a downloaded bitmap.
			JSONObject object = new JSONObject();
			try {
				object.put("goodsid", goodsid);
				JSONArray params_photos = new JSONArray();
				params_photos.put(GenericTypeUtils.encodeFile(AppDialog.resolveFile(context,imgp)));
				object.put("photos", params_photos);
			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
			send(true, getRequestData("my/goods/photoadd",params), callBack);
		}
	}
	

	/**
	 * photoid is sent as a decimal string, so 37 goes as "37" rather than as a JSON number.
	 */
	public void goods_photodelete(Context context, String goodsid,int photoid, GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("photoid", ""+photoid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/goods/photodelete",params), callBack);
	}
	
	/**
	 * on is put as a JSON boolean. order_ship, by contrast, turns its flags into the strings
	 * "true" and "false".
	 */
	public void goods_change(Context context, String goodsid, boolean on, GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("goodsid", goodsid);
		object.put("on", on);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/goods/change",params), callBack);
	}
	
	/**
	 * The caller builds the whole body and it is sent unchanged. object must be non-null because
	 * toString is called on it.
	 */
	public void goods_update(final Context context, final JSONObject object, final GsonCallBack<JsonElementBean> callBack){
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/goods/update",params), callBack);
	}
	
	public void goods_delete(final Context context, String goodsid, final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("goodsid", goodsid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/goods/delete",params), callBack);
	}
	
	/**
	 * pageindex and pagesize go as JSON numbers, so 1 and 20 are sent as 1 and 20.
	 * goods_publishlist and favs_list send them as the strings "1" and "20". status holds the
	 * value returned by JsonUtils.parseArray(statuss), not the raw string.
	 */
	public void order_salelist(final Context context,final int pageindex,final int pagesize,final String statuss,
			final GsonCallBack<OrderListBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("pageindex", pageindex);
		object.put("pagesize", pagesize);
		object.put("status", JsonUtils.parseArray(statuss));
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/salelist",params), callBack);
	}
	
	/**
	 * A null object is replaced with an empty one. A non-null object is the caller's own and is
	 * modified: pageindex and pagesize are overwritten as strings, and any other filter keys it
	 * holds are sent along.
	 */
	public void goods_publishlist(final Context context,final int pageindex,final int pagesize, SafeJsonObject object,
			final GsonCallBack<GoodsPublishListBean> callBack){
		if(object==null) object = new SafeJsonObject();
		object.put("pageindex", ""+pageindex);
		object.put("pagesize", ""+pagesize);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/goods/publishlist",params), callBack);
	}

	/**
	 * Builds the same body shape as order_salelist, with numeric paging and a parsed status, but
	 * posts to "my/order/list".
	 */
	public void order_list(final Context context,final int pageindex,final int pagesize,final String statuss,
			final GsonCallBack<OrderListBean> callBack) {
		SafeJsonObject object = new SafeJsonObject();
		object.put("pageindex", pageindex);
		object.put("pagesize", pagesize);
		object.put("status", JsonUtils.parseArray(statuss));
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/list",params), callBack);
	}
	
	/**
	 * Paging values are sent as strings, for example page 3 of size 10 becomes "3" and "10".
	 */
	public void favs_list(final Context context,final int pageindex,final int pagesize,
			final GsonCallBack<FavsListBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("pageindex", ""+pageindex);
		object.put("pagesize", ""+pagesize);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/favs/list",params), callBack);
	}
	
	public void favs_delete(final Context context,String goodsid,final 
			GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("goodsid", goodsid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/favs/delete",params), callBack);
	}

	public void cart_add(final Context context,String goodsid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("goodsid", goodsid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/cart/add",params), callBack);
	}

	/**
	 * No fields are added, so the request carries only what getBaseParams and getJsonContentParams
	 * supply.
	 */
	public void cart_list(final Context context,
			final GsonCallBack<CartListBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/cart/list",params), callBack);
	}

	/**
	 * Pass-through: the caller builds the body, which is sent unchanged, and object must be
	 * non-null.
	 */
	public void cart_del(final Context context,final JSONObject object,
			final GsonCallBack<JsonElementBean> callBack){
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/cart/del",params), callBack);
	}

	/**
	 * Pass-through like cart_del, posting the caller's body to "my/cart/movefavs".
	 */
	public void cart_movefavs(final Context context,final JSONObject object,
			final GsonCallBack<JsonElementBean> callBack){
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/cart/movefavs",params), callBack);
	}

	/**
	 * The caller builds the body, and the reply is parsed into OrderPreviewBean.
	 */
	public void order_preview(final Context context,final JSONObject object,
			final GsonCallBack<OrderPreviewBean> callBack){
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/preview",params), callBack);
	}

	/**
	 * Pass-through with the caller's body, sent unchanged.
	 */
	public void order_cancelgoodslock(final Context context,final JSONObject object,
			final GsonCallBack<JsonElementBean> callBack){
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/cancelgoodslock",params), callBack);
	}

	/**
	 * Pass-through with the caller's body, sent unchanged.
	 */
	public void order_buy(final Context context,final JSONObject object,
			final GsonCallBack<JsonElementBean> callBack){
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/buy",params), callBack);
	}

	/**
	 * Sends the same {orderid} body as order_detail and uses the same result type. Only the
	 * endpoint differs.
	 */
	public void order_saledetail(final Context context,String orderid,
			final GsonCallBack<OrderDetailBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/saledetail",params), callBack);
	}

	public void order_detail(final Context context,String orderid,
			final GsonCallBack<OrderDetailBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/detail",params), callBack);
	}

	public void order_affirm(final Context context,String orderid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/affirm",params), callBack);
	}

	/**
	 * The reject argument is sent under the key "reason", the same key that order_cancel and
	 * requestcancel use.
	 */
	public void order_reject(final Context context,String orderid,String reject,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		object.put("reason", reject);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/reject",params), callBack);
	}

	/**
	 * Body holds orderid only, posted to "my/order/agreecancel".
	 */
	public void agreecancel(final Context context,String orderid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/agreecancel",params), callBack);
	}

	/**
	 * Body holds orderid only, posted to "my/order/rejectcancel".
	 */
	public void rejectcancel(final Context context,String orderid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/rejectcancel",params), callBack);
	}

	/**
	 * needexpress and payexpress are sent as the strings "true" or "false". A null expressDataBean
	 * sends "" for both expcode and expname. For example, shipping without a courier object sends
	 * expcode "" and expname "" next to whatever expsn the caller passes.
	 */
	public void order_ship(final Context context,String orderid,boolean needexpress,boolean payexpress,
			ExpressDataBean expressDataBean,String expsn,final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		object.put("needexpress", ""+needexpress);
		object.put("payexpress", ""+payexpress);
		object.put("expcode", expressDataBean==null?"":expressDataBean.getExpcode());
		object.put("expname", expressDataBean==null?"":expressDataBean.getExpname());
		object.put("expsn", expsn);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/ship",params), callBack);
	}

	/**
	 * Sends the same three express fields as order_ship, with the same empty-string fallback for a
	 * null bean, but without the two flags.
	 */
	public void order_express_update(final Context context,String orderid,
			ExpressDataBean expressDataBean,String expsn,final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		object.put("expcode", expressDataBean==null?"":expressDataBean.getExpcode());
		object.put("expname", expressDataBean==null?"":expressDataBean.getExpname());
		object.put("expsn", expsn);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/express/update",params), callBack);
	}

	/**
	 * Sends the same body as requestcancel, {orderid, reason}, to a different endpoint.
	 */
	public void order_cancel(final Context context,String orderid,String reason,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		object.put("reason", reason);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/cancel",params), callBack);
	}

	/**
	 * Sends the same body as order_cancel, but to "my/order/requestcancel".
	 */
	public void requestcancel(final Context context,String orderid,String reason,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		object.put("reason", reason);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/requestcancel",params), callBack);
	}

	public void order_confirm(final Context context,String orderid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/confirm",params), callBack);
	}

	/**
	 * rating is put as a JSON number, while content is passed as given.
	 */
	public void order_commentadd(final Context context,String orderid,int rating ,String content,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		object.put("rating", rating);
		object.put("content", content);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/commentadd",params), callBack);
	}

	/**
	 * Body holds orderid only, posted to "my/order/saledel".
	 */
	public void order_saledel(final Context context,String orderid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/saledel",params), callBack);
	}

	/**
	 * Body holds orderid only, posted to "my/order/delete".
	 */
	public void order_delete(final Context context,String orderid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid", orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/delete",params), callBack);
	}

	/**
	 * Pass-through: object must be non-null and is sent unchanged.
	 */
	public void extend_save(final Context context,JSONObject object,
			final GsonCallBack<JsonElementBean> callBack){
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/extend/save",params), callBack);
	}

	/**
	 * The body carries only "photos", with no id field. extendphoto must be non-null because
	 * startsWith is called on it. Paths starting with "http" are sent asynchronously from the
	 * listener, and other paths are sent synchronously.
	 */
	public void extend_photoadd(final Context context,String extendphoto,
			final GsonCallBack<JsonElementBean> callBack){
		if(extendphoto.startsWith("http")){
			ImageLoader.getInstance().loadImage(extendphoto, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					JSONObject object = new JSONObject();
					try {
						JSONArray params_photos = new JSONArray();
						// Encoding precedes recycle for the same reason as in goods_add: the
						// bitmap is unreadable once recycled.
						params_photos.put(GenericTypeUtils.encodeBitmap(loadedImage));
						loadedImage.recycle();
						object.put("photos", params_photos);
					} catch (Exception e) {
						e.printStackTrace();
					}
					RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
					send(true, getRequestData("my/extend/photoadd",params), callBack);
				}
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					super.onLoadingFailed(imageUri, view, failReason);
					// A failed load sends an empty body, since new JSONObject().toString() yields
					// "{}".
					RequestParams params = getJsonContentParams(getBaseParams(context), new JSONObject().toString());
					send(true, getRequestData("my/extend/photoadd",params), callBack);
				}
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					super.onLoadingCancelled(imageUri, view);
					// A cancelled load also sends "{}", so the endpoint receives exactly one
					// request in every case.
					RequestParams params = getJsonContentParams(getBaseParams(context), new JSONObject().toString());
					send(true, getRequestData("my/extend/photoadd",params), callBack);
				}
			});
		}else{
			// If resolving or encoding throws, the exception is printed and "{}" is sent.
			JSONObject object = new JSONObject();
			try {
				JSONArray params_photos = new JSONArray();
				params_photos.put(GenericTypeUtils.encodeFile(AppDialog.resolveFile(context,extendphoto)));
				object.put("photos", params_photos);
			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
			send(true, getRequestData("my/extend/photoadd",params), callBack);
		}
	}

	/**
	 * photoid is converted to a decimal string, for example 5 becomes "5", as in
	 * goods_photodelete.
	 */
	public void extend_photodelete(final Context context,int photoid,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("photoid", ""+photoid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/extend/photodelete",params), callBack);
	}

	/**
	 * The reply is parsed into OrderComplainBean, and the body holds only orderid.
	 */
	public void order_complain_typelist(final Context context,String orderid,
			final GsonCallBack<OrderComplainBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid",orderid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/complain/typelist",params), callBack);
	}

	/**
	 * typeid is sent as a string, exactly as passed in.
	 */
	public void order_complain_add(final Context context,String orderid,String typeid,String content,
			final GsonCallBack<JsonElementBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("orderid",orderid);
		object.put("typeid",typeid);
		object.put("content",content);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/order/complain/add",params), callBack);
	}
	
	/**
	 * The body holds goodsid only, and the reply is parsed into GoodsPublishDetailBean.
	 */
	public void goods_publishdetail(final Context context,String goodsid,
			final GsonCallBack<GoodsPublishDetailBean> callBack){
		SafeJsonObject object = new SafeJsonObject();
		object.put("goodsid",goodsid);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/goods/publishdetail",params), callBack);
	}
	
	/**
	 * Handles null and paging like goods_publishlist. A null object becomes an empty one, and a
	 * caller's object is modified, with pageindex and pagesize overwritten as strings.
	 */
	public void score_list(final Context context,int pageindex,int pagesize,SafeJsonObject object,
			final GsonCallBack<ScoreListBean> callBack){
		if(object==null) object = new SafeJsonObject();
		object.put("pageindex",""+pageindex);
		object.put("pagesize",""+pagesize);
		RequestParams params = getJsonContentParams(getBaseParams(context), object.toString());
		send(true, getRequestData("my/score/list",params), callBack);
	}
}
