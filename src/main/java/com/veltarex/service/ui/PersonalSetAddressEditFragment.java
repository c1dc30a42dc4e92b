/*
 * Form for adding or editing one address. onCreate reads the address under "data" and copies its
 * region and coordinates into fields that live outside the views. onCreateView fills the remaining
 * inputs from the bean. Tapping the region opens the map picker with REQUEST_REGION. The pick then
 * replaces region, coordinates and street text, and the zip code when one is given. Saving starts
 * in AddressEditSaveClick: validateInput copies the trimmed form into the userName to zipcode
 * fields, and MyGsonCallBack shows progress and closes the screen on success.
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

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.R;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.ValueUtils;

/**
 * Edits the address passed under "data", or a new one. The region and position are picked on the
 * map; with NO_USE_USER_NAME the contact name and phone are neither asked nor needed.
 */
public class PersonalSetAddressEditFragment extends AbsBaseFragment implements View.OnClickListener {
    /**
     * onActivityResult checks this to recognize the map picker's reply.
     */
    private static final int REQUEST_REGION = 1143;

    /**
     * Null for a new address. It chooses the title and whether the form is prefilled.
     */
    AddressResultBean editingAddress;
    private boolean noUseUserName;
    private EditText userNameEditText;
    private EditText phoneEditText;
    private TextView regionText;
    private EditText addressEditText;
    EditText zipcodeEditText;

    /**
     * validateInput fills these from the trimmed form, and the save step reads them. region,
     * latitude and longitude instead hold the loaded address or the last map pick.
     */
    String userName;
    String phone;
    /**
     * Null until a loaded address or a map pick sets it. validateInput rejects it when empty, and
     * onClick uses null to choose between coordinates and isloc.
     */
    String region;
    String address;
    String zipcode;
    double latitude;
    double longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            noUseUserName = args.getBoolean("NO_USE_USER_NAME");
            editingAddress = (AddressResultBean) args.getSerializable("data");
        }
        if (editingAddress != null) {
            region = editingAddress.getRegion();
            // The boxed coordinates are converted with ValueUtils.unboxDouble so they fit the
            // primitive fields.
            latitude = ValueUtils.unboxDouble(editingAddress.getLat());
            longitude = ValueUtils.unboxDouble(editingAddress.getLng());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_set_address_edit, container, false);
        ((TextView) view.findViewById(R.id.title_tv)).setText(editingAddress != null ? "编辑地址" : "新增地址");
        view.findViewById(R.id.back_btn).setOnClickListener(new PersonalSetAddressEditFinishClick(this));
        TextView saveButton = (TextView) view.findViewById(R.id.right_text_button);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new AddressEditSaveClick(this));
        userNameEditText = (EditText) view.findViewById(R.id.address_edit_name);
        phoneEditText = (EditText) view.findViewById(R.id.address_edit_phone);
        regionText = (TextView) view.findViewById(R.id.address_edit_region);
        regionText.setOnClickListener(this);
        addressEditText = (EditText) view.findViewById(R.id.address_edit_address);
        zipcodeEditText = (EditText) view.findViewById(R.id.address_edit_zipcode);
        // Hides the whole contact block. validateInput also skips the name and phone checks in
        // this mode.
        if (noUseUserName) {
            view.findViewById(R.id.address_edit_contact).setVisibility(View.GONE);
        }
        if (editingAddress != null) {
            userNameEditText.setText(editingAddress.getUname());
            phoneEditText.setText(editingAddress.getPhone());
            addressEditText.setText(editingAddress.getAdress());
            zipcodeEditText.setText(editingAddress.getZipcode());
        }
        regionText.setText(ServiceUtil.formatRegion(region));
        return GenericTypeUtils.wrapView(view);
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // A known region opens the map at the current coordinates. With no region yet, isloc is
        // sent instead.
        if (region != null) {
            args.putDouble("lat", latitude);
            args.putDouble("lng", longitude);
        } else {
            args.putBoolean("isloc", true);
        }
        Intent intent = FragmentShellActivity.createIntent(v.getContext(), DataSelectRegionMapFragment.class, args);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_REGION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with data is used. Cancelling leaves the form as it was.
        if (requestCode == REQUEST_REGION && resultCode == Activity.RESULT_OK && data != null) {
            RegionResultBean picked = (RegionResultBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
            if (picked != null) {
                region = picked.getFullname();
                latitude = ValueUtils.unboxDouble(picked.getLat());
                longitude = ValueUtils.unboxDouble(picked.getLng());
                regionText.setText(ServiceUtil.formatRegion(region));
                // The street text replaces whatever was typed, even when the pick has none. A null
                // zip code keeps the current one.
                addressEditText.setText(picked.getExt_address());
                if (picked.getZipcode() != null) {
                    zipcodeEditText.setText(picked.getZipcode());
                }
            }
        }
    }

    /** Reads the form; shows what is missing and returns false when it is incomplete. */
    boolean validateInput() {
        // Values are trimmed before they are checked, so an entry of spaces counts as empty. For
        // example, "  " as the street fails with the detailed address message.
        userName = GenericTypeUtils.getText(userNameEditText, "").trim();
        phone = GenericTypeUtils.getText(phoneEditText, "").trim();
        address = GenericTypeUtils.getText(addressEditText, "").trim();
        zipcode = GenericTypeUtils.getText(zipcodeEditText, "").trim();
        String error = null;
        // The checks run in form order and only the first failure is shown: name, phone, region,
        // then street. The zip code is read but never required.
        if (!noUseUserName && userName.length() == 0) {
            error = "请填写联系人姓名";
        } else if (!noUseUserName && !GenericTypeUtils.isPhone(phone)) {
            error = "请填写正确的联系电话";
        } else if (GenericTypeUtils.isEmpty(region)) {
            error = "请选择所在地区";
        } else if (address.length() == 0) {
            error = "请填写详细地址";
        }
        if (error != null) {
            GenericTypeUtils.showToast(getActivity(), error);
            return false;
        }
        return true;
    }

    /** Reply to adding or updating: closes the editor with RESULT_OK. */
    static class MyGsonCallBack extends GsonCallBack<JsonElementBean> {
        final PersonalSetAddressEditFragment fragment;

        MyGsonCallBack(PersonalSetAddressEditFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading dialog covers the request while it runs.
            showLoading(LoadingDialogFragment.newInstanceWithMessage("正在保存"), fragment.getFragmentManager());
        }

        @Override
        protected void onDoSuccess(JsonElementBean bean) {
            // The dialog is dismissed first, whether or not the fragment is still attached.
            dismissLoading();
            if (fragment.getActivity() != null) {
                GenericTypeUtils.showToast(context, "保存成功");
                // The caller gets RESULT_OK with no data, and then the screen closes.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        }
    }
}
