/*
 * Runs after the goods_update request from UpdateGoodsFragment succeeds and brings the server's
 * photos in line with the grid. It toasts the server's reason, sets the App change flags and
 * RESULT_OK, then sorts the grid photos: http paths are matched to existing ids, other paths go to
 * goods_photoadd, and server photos missing from the grid go to goods_photodelete. Every add and
 * delete counts toward count, and when fragment.onUploadProgress reports the batch done, the grid
 * order is saved through updatePhotoOrder and loading is dismissed. On failure the publish button
 * is enabled again.
 */
package com.veltarex.hera.share.ui._publish;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonArray;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class UpdateGoodsUploadCallback extends GsonCallBack<JsonElementBean> {

	final UpdateGoodsFragment fragment;

	/**
	 * Grid photos in grid order; this list is later sent as the photo order, so ids filled in
	 * during matching or adding end up here.
	 */
	List<DetailBean.PhotosBean> photosNew = new ArrayList<DetailBean.PhotosBean>();

	public UpdateGoodsUploadCallback(UpdateGoodsFragment frg, Context con,
			List<String> photos) {
		super(con);
		this.fragment = frg;

		for (String p : photos)
			photosNew.add(new DetailBean.PhotosBean(p));
	}

	@Override
	public void onStart() {
		super.onStart();

		showLoading(
				LoadingDialogFragment.newInstanceWithMessage("正在上传"),
				fragment.getFragmentManager());
	}

	@Override
	protected void onDoSuccess(JsonElementBean bean) {

		Activity activity = fragment.getActivity();
		// The toast and the result need a live activity; the App flags are set regardless.
		if (activity != null)
			GenericTypeUtils.showToast(activity, bean.reason);
		App.setGoodsChanged(true);
		App.setGoodsUpdated(true);
		if (activity != null)
			activity.setResult(Activity.RESULT_OK);

		List<DetailBean.PhotosBean> willAdd = new ArrayList<DetailBean.PhotosBean>();
		List<DetailBean.PhotosBean> willDelete = new ArrayList<DetailBean.PhotosBean>();

		// Photos with an http path are already on the server, the others still have to be uploaded
		for (DetailBean.PhotosBean photo : photosNew) {
			// Kept photos get their photoid by matching pathlarge against photos; a photo
			// with no match keeps no id.
			if (photo.pathlarge.startsWith("http")) {

				for (DetailBean.PhotosBean photoSource : this.fragment.photos) {
					if (photoSource.pathlarge.equals(photo.pathlarge)) {
						photo.photoid = photoSource.photoid;
						break;
					}
				}

				willAdd.add(photo);
			} else {
				willDelete.add(photo);
			}
		}

		// Server photos minus those kept in the grid; each removal builds a fresh bean from the
		// path, so it relies on PhotosBean's equals and hashCode.
		Set<DetailBean.PhotosBean> needDelete = new HashSet<DetailBean.PhotosBean>();

		for (DetailBean.PhotosBean photo : this.fragment.photos) {
			needDelete.add(photo);
		}
		for (DetailBean.PhotosBean photo : willAdd) {
			needDelete.remove(new DetailBean.PhotosBean(photo.pathlarge));
		}

		// Example: the server has http photos A, B and C, and the grid holds A, C and a local file
		// L; willAdd is A and C, willDelete is L, needDelete is B, and count is 2.
		int count = needDelete.size() + willDelete.size();
		if (count > 0) {
			fragment.photoChangeState = 1;

			// With no adds, deletes go out at once; otherwise the first add to succeed starts them
			// and clears photoChangeState, so they go out once.
			if (willDelete.size() == 0) {

				for (DetailBean.PhotosBean photo : needDelete) {
					UPMy.getInstance().goods_photodelete(
							context,
							fragment.goodsId,
							photo.photoid,
							new PhotoUploadCallback(
									fragment, context, loadingDialogFragment,
									count));
				}

			} else {
				for (DetailBean.PhotosBean photo : willDelete) {
					UPMy.getInstance().goods_photoadd(
							context,
							fragment.goodsId,
							photo.pathlarge,
							new PhotoUploadCallback(
									fragment, context, loadingDialogFragment,
									count) {

								@Override
								public void onDoSuccess(JsonElementBean bean) {
									JsonArray result = bean.result
											.getAsJsonArray();

									// Gson's JsonArray.getAsInt reads the sole element, so the
									// response must hold exactly one id; the id is stored on the
									// bean inside photosNew.
									photo.photoid = result.getAsInt();

									if (UpdateGoodsUploadCallback.this.fragment.photoChangeState == 1) {

										for (DetailBean.PhotosBean photo : needDelete) {
											UPMy
													.getInstance()
													.goods_photodelete(
															context,
															UpdateGoodsUploadCallback.this.fragment.goodsId,
															photo.photoid,
															new PhotoUploadCallback(
																	fragment,
																	context,
																	loadingDialogFragment,
																	count));
										}
										UpdateGoodsUploadCallback.this.fragment.photoChangeState = 0;
									}

									// The order is saved only once onUploadProgress reports all
									// count tasks finished, so added photos already have ids.
									if (fragment.onUploadProgress(context, count)) {
										UpdateGoodsUploadCallback.this.fragment.updatePhotoOrder(context,
												UpdateGoodsUploadCallback.this.photosNew);
										dismissLoading();
									}
								}

							});
				}
			}
		} else {

			// With no photo changes count is 0, and onUploadProgress alone decides whether the
			// order is saved now.
			if (fragment.onUploadProgress(context, count)) {
				fragment.updatePhotoOrder(context, photosNew);
				dismissLoading();
			}
		}
	}

	@Override
	public void onFailure(String error) {
		super.onFailure(error);

		// onClick disabled the button for the submit; failure enables it again so the user can
		// retry.
		fragment.publishButton.setClickable(true);
	}

}
