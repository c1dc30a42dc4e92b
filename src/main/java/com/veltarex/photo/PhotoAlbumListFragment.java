/*
 * Lists the photo albums loaded from the view's context and opens the chosen album in a
 * PhotoAlbumFragment hosted by FragmentShellActivity. The album travels in a copy of this
 * fragment's own arguments. When that screen returns RESULT_OK under the same request code, its
 * result Intent is passed up unchanged and the host activity finishes, so the pick result reaches
 * the screen that opened this list.
 */
package com.veltarex.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

public class PhotoAlbumListFragment extends AbsBaseFragment implements OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_albumlist, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        TextView title = (TextView) view.findViewById(R.id.pick_title);
        title.setText("相册列表");
        View back = view.findViewById(R.id.pick_back);
        back.setOnClickListener(new AlbumListBackListener(this));
        ListView listView = (ListView) view.findViewById(R.id.album_listview);
        AlbumListAdapter adapter = new AlbumListAdapter(listView);
        // The albums are loaded and set on the adapter before the adapter is attached, all during
        // view creation.
        adapter.setItems(PhotoAlbumLoader.loadAlbums(view.getContext()));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumListAdapter adapter = (AlbumListAdapter) parent.getAdapter();
        PhotoAlbumData albumDatas = adapter.getItem(position);

        // Copying the incoming arguments carries this screen's settings on to the album screen,
        // with the album added under its own key.
        Bundle bundle = new Bundle(getArguments());
        bundle.putSerializable("PHOTO_ALBUM_DATAS_STR", albumDatas);
        Intent intent = FragmentShellActivity.createIntent(parent.getContext(),PhotoAlbumFragment.class, bundle);
        // createIntent may return null; then the click does nothing.
        if (intent != null) {
            startActivityForResult(intent, 0x12e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used in onItemClick, together with RESULT_OK, passes a result on;
        // a cancel leaves this list open.
        if (requestCode == 0x12e && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
