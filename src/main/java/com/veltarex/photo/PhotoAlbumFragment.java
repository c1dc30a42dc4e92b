/*
 * Shows one album's photos, read from the arguments, with a tick limit that defaults to 9. The
 * fields are package-private, so package code can update selectedPhotos and call
 * refreshSelectCount to sync the buttons. Preview and done both send a fresh PhotoAlbumData built
 * from the ticked photos. When preview returns, the selection is trimmed to what it kept.
 */
package com.veltarex.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One album's photos to tick, at most maxSelectCount. Preview pages through the ticked ones; done
 * returns them under PHOTO_SELECT_DATAS_STR.
 */
public class PhotoAlbumFragment extends AbsBaseFragment implements View.OnClickListener {
    /**
     * Matches the preview's result in onActivityResult.
     */
    private static final int REQUEST_PREVIEW = 0x12f;

    PhotoAlbumData albumData;
    /**
     * Keyed by photoFilePath, so a path is held once and the LinkedHashMap keeps tick order in the
     * bundles.
     */
    Map<String, PhotoData> selectedPhotos = new LinkedHashMap<String, PhotoData>();
    int maxSelectCount;
    private PhotoGridAdapter adapter;
    private TextView previewButton;
    private TextView doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumData = (PhotoAlbumData) getArguments().getSerializable("PHOTO_ALBUM_DATAS_STR");
        maxSelectCount = getArguments().getInt(PhotoAlbumLoader.EXTRA_MAX_SELECT, 9);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_album, container, false);
        ((TextView) view.findViewById(R.id.pick_title)).setText(albumData.albumName);
        view.findViewById(R.id.pick_back).setOnClickListener(this);
        previewButton = (TextView) view.findViewById(R.id.photo_album_preview);
        previewButton.setOnClickListener(this);
        doneButton = (TextView) view.findViewById(R.id.photo_album_done);
        doneButton.setOnClickListener(this);
        GridView gridView = (GridView) view.findViewById(R.id.photo_album_grid);
        adapter = new PhotoGridAdapter(gridView, new PhotoSelectHandler(this));
        adapter.setItems(albumData.datas);
        gridView.setAdapter(adapter);
        refreshSelectCount();
        return GenericTypeUtils.wrapView(view);
    }

    /**
     * Needs the buttons made in onCreateView. Example: 3 ticked with a limit of 9 enables both
     * buttons and ends the label with "(3/9)". With none ticked, both are disabled.
     */
    void refreshSelectCount() {
        boolean any = !selectedPhotos.isEmpty();
        previewButton.setEnabled(any);
        doneButton.setEnabled(any);
        doneButton.setText("完成(" + selectedPhotos.size() + "/" + maxSelectCount + ")");
    }

    /**
     * Copies the values into a new list, so the bundle does not share the live map. The new
     * album's firstData is the first ticked photo, or null when nothing is ticked.
     */
    private Bundle selectionBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PhotoAlbumLoader.EXTRA_SELECT_DATAS,
                new PhotoAlbumData(new ArrayList<PhotoData>(selectedPhotos.values())));
        return bundle;
    }

    @Override
    public void onClick(View v) {
        if (v == previewButton) {
            Intent intent = FragmentShellActivity.createIntent(v.getContext(), PhotoPreviewFragment.class,
                    selectionBundle());
            // A null intent leaves the click without effect.
            if (intent != null) {
                startActivityForResult(intent, REQUEST_PREVIEW);
            }
        } else if (v == doneButton) {
            Intent data = new Intent();
            data.putExtras(selectionBundle());
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            // Any other click, such as back, finishes without setting a result, so the caller gets
            // the default RESULT_CANCELED.
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview returns the photos still ticked; the others are unticked here too.
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            PhotoAlbumData kept = (PhotoAlbumData) data.getSerializableExtra(PhotoAlbumLoader.EXTRA_SELECT_DATAS);
            // Photos come back deserialized from the intent, so they are matched by path rather
            // than by object.
            Set<String> keptPaths = new HashSet<String>();
            if (kept != null) {
                for (PhotoData photo : kept.datas) {
                    keptPaths.add(photo.photoFilePath);
                }
            }
            // Loops over a copy of the keys, because removing through the live keySet during
            // iteration would throw ConcurrentModificationException. Example: A, B and C ticked,
            // preview keeps A and C, so B leaves the map and its isSelect is cleared.
            for (String path : new ArrayList<String>(selectedPhotos.keySet())) {
                if (!keptPaths.contains(path)) {
                    selectedPhotos.remove(path).isSelect = false;
                }
            }
            // Redraws the grid so unticked cells lose their mark.
            adapter.notifyDataSetChanged();
            refreshSelectCount();
        }
    }
}
