/*
 * Handles the reply to the goods-creation request that carried the first photo. It shows an upload
 * dialog on start and stores the returned goods id on the fragment. It then uploads each remaining
 * photo to that id with a PhotoUploadCallback that shares the same dialog. With a single photo it
 * closes the dialog and finishes at once.
 */
package com.veltarex.hera.share.ui._publish;

import android.content.Context;

import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.StringBean;

import java.util.List;

public class GoodsSubmitCallback extends GsonCallBack<StringBean> {

    private List<String> photosPathList;
    final PublishGoodsFragment fragment;

    public GoodsSubmitCallback(PublishGoodsFragment fragment, Context context, List<String> datas) {
        super(context);
        this.fragment = fragment;
        this.photosPathList = datas;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在上传"),
                fragment.getFragmentManager());
    }

    @Override
    protected void onDoSuccess(StringBean t) {
        fragment.setGoodsId(t);
        if (photosPathList.size() > 1) {
            // Counts the first photo, already sent with the goods request, so the uploads finish
            // when the count reaches the list size. With three photos, two uploads take the count
            // from 1 to 3.
            fragment.uploadedCount = 1;
            int maxCount = photosPathList.size();
            for (int i = 1; i < maxCount; i++) {
                UPMy.getInstance().goods_photoadd(context, t.result, photosPathList.get(i),
                        new PhotoUploadCallback(fragment, context, loadingDialogFragment, maxCount));
            }
        } else {
            dismissLoading();
            if (fragment.getActivity() != null) {
                fragment.openSuccessPage();
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        fragment.publishButton.setClickable(true);
    }
}
