package com.veltarex.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos picked for a form, ending in a '+' cell while more may be added. The '+'
 * asks for camera or album through the holder (the Fragment or Activity showing the grid), which
 * hands the list pick and the activity result back here; a photo cell opens the viewer.
 */
public class PhotoSelectGridView extends GridView implements AdapterView.OnItemClickListener {
    private final DynamicPhotoGridAdapter adapter;
    private final List<PhotoData> photos = new ArrayList<PhotoData>();
    private Object holder;
    private int totalNum = 50;
    private boolean allowEdit;
    private String cameraPath;

    public PhotoSelectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        adapter = new DynamicPhotoGridAdapter(this);
        adapter.setItems(photos);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shows every row, as it sits inside a scrolling form.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setHolder(Object holder) {
        this.holder = holder;
    }

    public void setItemWidth(int width) {
        adapter.setItemWidth(width);
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
        adapter.setMaxCount(totalNum);
    }

    public void setIsAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
        adapter.setForceFull(!allowEdit);
        adapter.notifyDataSetChanged();
    }

    /** Shows these photos (paths or urls) instead of the present ones. */
    public void setExDatas(List<String> paths) {
        photos.clear();
        addPaths(paths);
    }

    /** The photos' paths in grid order, or null when there is none. */
    public List<String> getDatas() {
        if (!adapter.hasItems()) {
            return null;
        }
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            paths.add(adapter.getItem(i).photoFilePath);
        }
        return paths;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getItemViewType(position) == 0) {
            if (allowEdit && holder != null) {
                PhotoAlbumLoader.showSourceDialog(holder);
            }
        } else {
            PhotoAlbumLoader.viewPhotos(getContext(), new ArrayList<String>(getDatas()), position);
        }
    }

    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        if (requestCode == PhotoAlbumLoader.REQUEST_SOURCE && holder != null) {
            cameraPath = PhotoAlbumLoader.startSource(holder, number, totalNum - adapter.getItemCount());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            addPaths(PhotoAlbumLoader.readResult(requestCode, data, cameraPath));
        }
    }

    private void addPaths(List<String> paths) {
        for (String path : paths) {
            if (photos.size() >= totalNum) {
                break;
            }
            PhotoData photo = new PhotoData();
            photo.photoFilePath = path;
            photos.add(photo);
        }
        adapter.notifyDataSetChanged();
    }
}
