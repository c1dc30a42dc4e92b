/*
 * Edits an already published goods item on top of the parent publish form. The view loads the
 * item's publish detail, whose callback stores photos and fills the form. The publish button
 * builds a goods_update request from the form and hands the grid's photo paths to
 * UpdateGoodsUploadCallback, which syncs the photos and then calls back into updatePhotoOrder. The
 * save-draft prompt's code 9528 is handled here, and photoChangeState is shared with the upload
 * callback.
 */
package com.veltarex.hera.share.ui._publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.service.dr.dao.FeatureDataBean;
import com.veltarex.service.dr.dao.InterestResultBean;

import g.api.tools.GenericTypeUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateGoodsFragment extends PublishGoodsFragment {

	String goodsId;
	/**
	 * Sent as ispublish; it stays true unless the draft prompt is confirmed.
	 */
	private boolean isPublish = true;
	/**
	 * Read from GOODS_PUBLIAH_AFTER_DOWN; decides whether leaving without saving still reports a
	 * change.
	 */
	private boolean publishAfterTakedown;
	/** 1 from a submit with photo changes until its deletes have been sent. */
	int photoChangeState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();

		if (bundle != null) {
			goodsId = bundle.getString("GOODS_ID");
			publishAfterTakedown = bundle
					.getBoolean("GOODS_PUBLIAH_AFTER_DOWN");
		}
		isPublish = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflateView(inflater, container, savedInstanceState);

		loadGoodsDetail(v);

		return GenericTypeUtils.wrapView(v);
	}

	private void loadGoodsDetail(View v) {

		photoGrid.setIsAllowEdit(true);

		UPMy.getInstance().goods_publishdetail(v.getContext(),
				goodsId,
				new UpdateGoodsDetailCallback(this, v.getContext()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_goods_fragmetn_publish_button:
			// The button stays disabled for this submit. It is enabled again here when validation
			// or the charity check fails, and in the upload callback's onFailure.
			publishButton.setClickable(false);
			if (validateInput() && confirmNoCharity()) {

				JSONObject params = new JSONObject();
				try {
					params.put("goodsid", goodsId);
					params.put("ispublish", isPublish);

					params.put("goodsname", this.goodsName);

					params.put("description", goodsDescription);

					// Only the first selected type is sent.
					params.put("typeid", selectedTypes.get(0).getTypeid());

					if (selectedUsages.size() != 0) {
						Iterator<FeatureDataBean> iterator = selectedUsages.iterator();
						// Names are joined with commas, so usages named a and b give "a,b"; with
						// none selected the field is an empty string.
						String tmp = "";
						while (iterator.hasNext()) {
							FeatureDataBean data = iterator.next();
							tmp = tmp.equals("") ? data.getName() : (tmp + ","
									+ data.getName());
						}
						params.put("usages", tmp);
					} else {
						params.put("usages", "");
					}

					if (selectedInterests.size() != 0) {
						Iterator<InterestResultBean> iterator = selectedInterests.iterator();
						String tmp = "";
						while (iterator.hasNext()) {
							InterestResultBean data = iterator.next();
							tmp = tmp.equals("") ? data.getInterestid()
                                    : (tmp + ","
                                    + data.getInterestid());
						}
						params.put("interestid", tmp);
					} else {
						params.put("interestid", "");
					}

					// With no level selected, newlevel is left out of the request entirely.
					if (selectedLevels.size() != 0) {
						params.put("newlevel", selectedLevels.get(0).getName());
					}

					params.put("price", priceInput.getValue());
					params.put("isfree", charityToggle.getToggleButton().isToggleOn());

					params.put("local_lat", latitude);
					params.put("local_lng", longitude);
					params.put("local_region", region);
					// zipcode is sent only when non-empty, while lat, lng and region are always
					// put.
					if (zipcode != null && !zipcode.equals("")) {
						params.put("local_zipcode", this.zipcode);
					}

				} catch (Exception e) {
					// An exception while building params is only printed; the update below still
					// goes out with the fields put so far.
					e.printStackTrace();
				}

				// The grid's current photo paths go to the callback, which works out adds, deletes
				// and order after the update succeeds.
				UPMy.getInstance().goods_update(
						v.getContext(),
						params,
						new UpdateGoodsUploadCallback(this, v.getContext(), photoGrid
								.getDatas()));
			} else {
				publishButton.setClickable(true);
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onDialogPositive(int actionId) {
		switch (actionId) {
		case 9528:
			// Keep the goods as a draft instead of publishing it
			App.setGoodsChanged(true);
			App.setGoodsUpdated(true);

			// isPublish is cleared before delegating to the parent's 9527 handling, so if that
			// path submits from this class, ispublish is sent as false.
			isPublish = false;
			super.onDialogPositive(9527);
			break;

		default:
			super.onDialogPositive(actionId);
			break;
		}
	}

	@Override
	public void onDialogNegative(int actionId) {
		switch (actionId) {
		case 9528:
			// Leaving without saving still flags a change and sets RESULT_OK when
			// publishAfterTakedown is set; otherwise the activity just finishes.
			if (publishAfterTakedown) {
				App.setGoodsChanged(true);
				App.setGoodsUpdated(true);

				getActivity().setResult(Activity.RESULT_OK);
			}
			getActivity().finish();
			break;

		default:
			super.onDialogNegative(actionId);
			break;
		}
	}

	/**
	 * Sends only goodsid and photos_sort, which holds the photo ids in the given list order, as a
	 * separate goods_update with no callback, so its outcome is not observed.
	 */
	void updatePhotoOrder(Context ctx, List<DetailBean.PhotosBean> photos) {

		JSONObject params = new JSONObject();
		try {
			params.put("goodsid", goodsId);

			JSONArray arrays = new JSONArray();
			for (DetailBean.PhotosBean photo : photos) {
				arrays.put(photo.photoid);
			}
			params.put("photos_sort", arrays);
		} catch (Exception e) {
			e.printStackTrace();
		}
		UPMy.getInstance().goods_update(ctx, params, null);
	}
}
