/*
 * Shows and edits a user's donation profile. onCreateView builds a read-only form and calls
 * loadInfo. MyGsonCallBack_L fills the form from the reply. When can_edit is true it enables the
 * texts, the save button and photo editing, and puts PersonalLoveInfoMapClick on the address.
 * Otherwise the address gets a LoveMapClick for the stored place. A place picked through
 * openEditor comes back in onActivityResult and goes into infoBean. Save sends the texts and
 * place, then syncs the photos, counting the requests in pendingUploads until the last reply calls
 * saved, which reloads the profile.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.photo.PhotoSelectGridView;
import com.veltarex.sdl.listener.ListDialogListener;
import com.veltarex.service.R;
import com.veltarex.service.dr._extend.GetInfoBean;
import com.veltarex.service.dr._extend.UPExtend;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.ValueUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's donation profile (name, description, place and photos) for USER_ID. Its owner edits
 * it: the place is picked on the map, photos are added or removed, and save stores it all.
 * Others see it and open the place on the map.
 */
public class PersonalLoveInfoFragment extends AbsBaseFragment implements View.OnClickListener, ListDialogListener {
    /**
     * Request code for the map picker. onActivityResult checks it to tell a place pick apart from
     * results it forwards to the photo grid.
     */
    private static final int REQUEST_PLACE = 1161;

    private String userId;
    /**
     * The last profile loaded, or null before the first reply. Saving and place picks do nothing
     * while it is null. Place picks are written straight into it, so it can hold edits that are
     * not yet saved.
     */
    GetInfoBean.ResultBean infoBean;
    private TextView saveButton;
    private EditText nameEdit;
    private EditText descriptionEdit;
    private TextView addressText;
    private PhotoSelectGridView photoGrid;
    /**
     * Photo requests still open in the current save. Each successful reply lowers it by one, and
     * the reply that brings it to zero calls saved.
     */
    private int pendingUploads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument leaves userId null, and that null is still passed to getinfo.
        userId = getArguments() != null ? getArguments().getString("USER_ID") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_love_info, container, false);
        ((TextView) view.findViewById(R.id.title_tv)).setText("爱心档案");
        view.findViewById(R.id.back_btn).setOnClickListener(new PersonalLoveInfoFinishClick(this));
        saveButton = (TextView) view.findViewById(R.id.right_text_button);
        saveButton.setText("保存");
        // Stays hidden until a loaded profile shows that the viewer may edit it.
        saveButton.setVisibility(View.GONE);
        saveButton.setOnClickListener(this);
        nameEdit = (EditText) view.findViewById(R.id.love_info_name);
        descriptionEdit = (EditText) view.findViewById(R.id.love_info_description);
        addressText = (TextView) view.findViewById(R.id.love_info_address);
        photoGrid = (PhotoSelectGridView) view.findViewById(R.id.love_info_photos);
        // Fits four photos per row: the screen width minus 60dp of margin, divided by four, minus
        // one pixel. On a 1080px screen where 60dp is 180px this gives (1080 - 180) / 4 - 1 = 224.
        photoGrid.setItemWidth((view.getResources().getDisplayMetrics().widthPixels
                - GenericTypeUtils.dp2px(view.getContext(), 60)) / 4 - 1);
        photoGrid.setTotalNum(9);
        photoGrid.setHolder(this);
        // Read-only until the reply confirms that the viewer may edit.
        photoGrid.setIsAllowEdit(false);
        loadInfo();
        return GenericTypeUtils.wrapView(view);
    }

    private void loadInfo() {
        // Runs once at creation and again after each completed save, so the form is rebuilt from
        // the server's copy. userId chooses whose profile is loaded.
        UPExtend.getInstance().getinfo(getActivity(), userId, new MyGsonCallBack_L(this, getActivity()));
    }

    /** Reply to extend/getinfo: shows the profile, editable for its owner. */
    static class MyGsonCallBack_L extends GsonCallBack<GetInfoBean> {
        final PersonalLoveInfoFragment fragment;

        MyGsonCallBack_L(PersonalLoveInfoFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        protected void onDoSuccess(GetInfoBean bean) {
            // The reply can arrive after the fragment has left its activity. Its views are then
            // left untouched.
            if (fragment.getActivity() == null) {
                return;
            }
            // A null result is shown as an empty profile, so infoBean is set after any successful
            // reply.
            GetInfoBean.ResultBean info = bean.result != null ? bean.result : new GetInfoBean.ResultBean();
            fragment.infoBean = info;
            fragment.nameEdit.setText(info.name);
            fragment.descriptionEdit.setText(info.description);
            fragment.addressText.setText(info.address);
            fragment.nameEdit.setEnabled(info.can_edit);
            fragment.descriptionEdit.setEnabled(info.can_edit);
            fragment.saveButton.setVisibility(info.can_edit ? View.VISIBLE : View.GONE);
            // The grid works with large image paths, so each stored photo is reduced to its
            // pathlarge. savePhotos later compares the grid against these same paths.
            List<String> paths = new ArrayList<String>();
            if (info.photos != null) {
                for (GetInfoBean.PhotosBean photo : info.photos) {
                    paths.add(photo.pathlarge);
                }
            }
            fragment.photoGrid.setExDatas(paths);
            fragment.photoGrid.setIsAllowEdit(info.can_edit);
            if (info.can_edit) {
                fragment.addressText.setOnClickListener(new PersonalLoveInfoMapClick(fragment));
            } else {
                // A viewer who cannot edit gets a map pinned at the stored place, with the profile
                // name passed as the region.
                Bundle args = new Bundle();
                args.putDouble("lat", info.local_lat);
                args.putDouble("lng", info.local_lng);
                args.putString("region", info.name);
                args.putString("address", info.address);
                args.putString("title", "爱心位置");
                fragment.addressText.setOnClickListener(new LoveMapClick(this, args));
            }
        }
    }

    /** Picks the profile's place on the map, starting from its present position. */
    void openEditor(Context context, GetInfoBean.ResultBean info) {
        // There is nothing to start from before the profile has loaded.
        if (info == null) {
            return;
        }
        Bundle args = new Bundle();
        // With a saved address the picker starts at the stored coordinates. Without one, isloc is
        // passed instead of coordinates.
        if (info.address != null && info.address.length() > 0) {
            args.putDouble("lat", info.local_lat);
            args.putDouble("lng", info.local_lng);
        } else {
            args.putBoolean("isloc", true);
        }
        Intent intent = FragmentShellActivity.createIntent(context, DataSelectRegionMapFragment.class, args);
        // A null intent is skipped, and no picker is started.
        if (intent != null) {
            startActivityForResult(intent, REQUEST_PLACE);
        }
    }

    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        // Every list dialog pick is handed to the photo grid.
        photoGrid.onListItemSelected(value, number, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo grid first, whatever its request code. The check below
        // then acts only on REQUEST_PLACE.
        photoGrid.onActivityResult(requestCode, resultCode, data);
        // The pick is written into infoBean, so it must exist. A cancelled or empty result leaves
        // it unchanged.
        if (requestCode == REQUEST_PLACE && resultCode == Activity.RESULT_OK && data != null && infoBean != null) {
            RegionResultBean place = (RegionResultBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
            if (place != null) {
                // The address becomes the formatted region name plus the street text, with a null
                // street treated as empty. For example, fullname plus "Road 5" gives the formatted
                // name followed by "Road 5".
                String street = place.getExt_address() != null ? place.getExt_address() : "";
                infoBean.address = ServiceUtil.formatRegion(place.getFullname()) + street;
                infoBean.local_lat = ValueUtils.unboxDouble(place.getLat());
                infoBean.local_lng = ValueUtils.unboxDouble(place.getLng());
                addressText.setText(infoBean.address);
            }
        }
    }

    /** Save: stores the texts and place, then uploads new photos and deletes removed ones. */
    @Override
    public void onClick(View v) {
        // Pressing save before the first load does nothing.
        if (infoBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put throws for a non-finite double such as NaN. The failure is printed,
            // and the request still goes out with the fields already added.
            json.put("name", GenericTypeUtils.getText(nameEdit, ""));
            json.put("description", GenericTypeUtils.getText(descriptionEdit, ""));
            // Address and coordinates come from infoBean, which holds the last picked place even
            // before it is saved.
            json.put("address", infoBean.address);
            json.put("local_lng", infoBean.local_lng);
            json.put("local_lat", infoBean.local_lat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UPMy.getInstance().extend_save(getActivity(), json, new GsonCallBack<JsonElementBean>(getActivity()) {
            @Override
            protected void onDoSuccess(JsonElementBean bean) {
                // Photos are synced only after the text save succeeds, and only while the fragment
                // is still attached.
                if (getActivity() != null) {
                    savePhotos();
                }
            }
        });
    }

    private void savePhotos() {
        // The grid's present paths are the photos the user kept or added. A null list counts as
        // empty, so every stored photo then becomes a removal.
        List<String> kept = photoGrid.getDatas() != null ? photoGrid.getDatas() : new ArrayList<String>();
        List<GetInfoBean.PhotosBean> removed = new ArrayList<GetInfoBean.PhotosBean>();
        List<String> added = new ArrayList<String>();
        if (infoBean.photos != null) {
            for (GetInfoBean.PhotosBean photo : infoBean.photos) {
                // A stored photo that is missing from the grid is deleted by its photoid.
                if (!kept.contains(photo.pathlarge)) {
                    removed.add(photo);
                }
            }
        }
        for (String path : kept) {
            // Whether a grid path counts as new depends on how PhotosBean compares a stored photo
            // with a bean built from the path alone. For example, stored [a, b] and grid [b, c]
            // give one removal (a) and one addition (c), so the count is 2.
            if (infoBean.photos == null || !infoBean.photos.contains(new GetInfoBean.PhotosBean(path))) {
                added.add(path);
            }
        }
        // The count is set before any request is sent, so each reply lowers a full count. If there
        // is nothing to change, saved runs at once.
        pendingUploads = removed.size() + added.size();
        if (pendingUploads == 0) {
            saved();
        }
        for (GetInfoBean.PhotosBean photo : removed) {
            UPMy.getInstance().extend_photodelete(getActivity(), photo.photoid, photoDone());
        }
        for (String path : added) {
            UPMy.getInstance().extend_photoadd(getActivity(), path, photoDone());
        }
    }

    private GsonCallBack<JsonElementBean> photoDone() {
        return new GsonCallBack<JsonElementBean>(getActivity()) {
            @Override
            protected void onDoSuccess(JsonElementBean bean) {
                // Only the reply that brings the count to zero reports success, and only while the
                // fragment still has its activity.
                if (--pendingUploads == 0 && getActivity() != null) {
                    saved();
                }
            }
        };
    }

    private void saved() {
        GenericTypeUtils.showToast(getActivity(), "保存成功");
        // Reloading replaces infoBean and the grid with the server's copy, so the next save
        // compares against what was just stored.
        loadInfo();
    }
}
