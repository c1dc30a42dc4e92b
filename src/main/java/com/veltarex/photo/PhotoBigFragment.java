/*
 * Shows a list of photo paths in a swipeable pager, starting at a given index. onCreate reads the
 * position and the PHOTOS_LIST paths from the arguments, and onCreateView hands the paths to a
 * PhotoPagerAdapter.
 */
package com.veltarex.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.views.viewpager.HackyViewPager;

import java.util.List;

public class PhotoBigFragment extends AbsBaseFragment {
    private List<String> photos;
    private int position;
    private HackyViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments, position stays 0 and photos stays null.
            position = bundle.getInt("position");
            photos = bundle.getStringArrayList("PHOTOS_LIST");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_big, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View rootView) {
        viewPager = (HackyViewPager) rootView.findViewById(R.id.photo_viewpager);
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(getActivity());
        pagerAdapter.setPhotoPaths(photos);
        viewPager.setAdapter(pagerAdapter);
        // The start page is applied only when the list exists and the index is within its size.
        // For example, position 5 with 3 photos is ignored and the pager stays on its first page.
        if (null != photos && photos.size() > position) {
            viewPager.setCurrentItem(position);
        }
    }
}
