/*
 * Previews a set of photos in a pager and lets the user toggle each one's selection; the selected
 * photos are sent back when the host activity finishes. onCreate registers this fragment as the
 * finish listener of an AbsBaseActivity host and reads the album from the arguments. The page
 * indicator reports page changes to onPageSelected, which records the current index and syncs the
 * checkbox and counter from the photo's isSelect flag. beforeFinish gathers the flagged photos
 * into a new album and sets it as the activity result.
 */
package com.veltarex.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g.api.app.AbsBaseActivity;
import g.api.app.AbsBaseFragment;
import g.api.app.FinishListener;
import g.api.tools.GenericTypeUtils;
import g.api.views.viewpager.HackyViewPager;
import g.api.views.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewFragment extends AbsBaseFragment implements ViewPager.OnPageChangeListener, FinishListener {

    CheckBox selectCheckBox;
    private HackyViewPager viewPager;
    PhotoAlbumData albumData;
    private TextView counterText;
    private RelativeLayout selectLayout;
    int currentPosition;
    private AbsBaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate. Only an AbsBaseActivity host gets the callback; with
        // any other host beforeFinish sets no result.
        if (getActivity() instanceof AbsBaseActivity) {
            activity = (AbsBaseActivity) getActivity();
            activity.setFinishListener(this);
        }
        super.onCreate(savedInstanceState);
        // If reading the argument throws, for example because there are no arguments, a
        // default-constructed PhotoAlbumData is used instead.
        try {
            albumData = (PhotoAlbumData) getArguments().getSerializable("PHOTO_SELECT_DATAS_STR");
        } catch (Exception e) {
            albumData = new PhotoAlbumData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_preview, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        counterText = (TextView) view.findViewById(R.id.pick_title);
        selectLayout = (RelativeLayout) view.findViewById(R.id.preview_select_layout);
        selectCheckBox = (CheckBox) view.findViewById(R.id.preview_select_checkbox);
        selectLayout.setOnClickListener(new PreviewSelectListener(this));
        View backBtn = view.findViewById(R.id.pick_back);
        backBtn.setOnClickListener(new PreviewBackListener(this));
        viewPager = (HackyViewPager) view.findViewById(R.id.photo_viewpager);
        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(viewPager);
        pagerAdapter.setPhotos(albumData.datas);
        viewPager.setAdapter(pagerAdapter);
        ViewPagerIndicator indicator = (ViewPagerIndicator) view.findViewById(R.id.photo_indicator);
        // This fragment listens to the indicator for page changes, not to the pager directly.
        indicator.setOnPageChangeListener(this);
        indicator.setRadius(GenericTypeUtils.dp2px(view.getContext(), 3.0f));
        indicator.setCentered(true);
        indicator.setSelectedColor(0xff09bb07);
        indicator.setUnselectColor(0xffffffff);
        indicator.getPaintUnselect().setStrokeWidth(1.0f);
        indicator.setViewPager(viewPager);
        indicator.setItemsCount(albumData.datas.size());
        // Syncs the checkbox and counter for page 0 by hand. With no photos they stay as inflated,
        // because onPageSelected would index into an empty list.
        if (albumData.datas.size() != 0) {
            onPageSelected(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The counter is one-based, so index 2 of 5 photos shows 3/5.
        selectCheckBox.setChecked(albumData.datas.get(position).isSelect);
        counterText.setText((position + 1) + "/" + albumData.datas.size());
    }

    /** Returns the selected photos to the calling activity. */
    @Override
    public void beforeFinish() {
        // With an AbsBaseActivity host, the result holds a new album of only the photos whose
        // isSelect flag is set, kept in their original order and stored under the same key the
        // arguments used. With nothing selected, RESULT_OK is still set.
        if (activity != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            List<PhotoData> photoDatas = new ArrayList<PhotoData>();
            for (PhotoData photoData : albumData.datas) {
                if (photoData.isSelect) {
                    photoDatas.add(photoData);
                }
            }
            PhotoAlbumData selectedAlbum = new PhotoAlbumData(photoDatas);
            bundle.putSerializable("PHOTO_SELECT_DATAS_STR", selectedAlbum);
            data.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    public void afterFinish() {

    }

}
