/*
 * Lists the member's addresses and lets the user edit, delete or make one the default. Each screen
 * build fetches the list from UPMember.AddressList into the adapter. Editing starts
 * PersonalSetAddressEditFragment in a FragmentShellActivity and reloads when it returns RESULT_OK.
 * Delete and set-default first show a confirmation dialog. pendingAddress carries the chosen
 * address from confirm to onDialogPositive, which sends the request and reloads the list on
 * success.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.R;
import com.veltarex.service.dr._member.AddressBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.ValueUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's addresses: add, edit, delete, and choose the default one.
 */
public class PersonalSetAddressFragment extends AbsBaseFragment implements DialogCallback {
    /**
     * Both codes are given to the dialog as its target request code, and onDialogPositive uses
     * them to tell delete from set-default.
     */
    private static final int REQUEST_DELETE = 1151;
    private static final int REQUEST_SET_DEFAULT = 1152;

    private AddressListAdapter2 adapter;
    /**
     * Holds one address at a time, so a second confirm before the first is answered overwrites it.
     */
    private AddressResultBean pendingAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_set_address, container, false);
        ((TextView) view.findViewById(R.id.title_tv)).setText("收货地址");
        view.findViewById(R.id.back_btn).setOnClickListener(new PersonalSetAddressFinishClick(this));
        TextView addButton = (TextView) view.findViewById(R.id.right_text_button);
        addButton.setText("添加");
        addButton.setOnClickListener(new PersonalSetAddressAddClick(this));
        adapter = new AddressListAdapter2(this);
        ((ListView) view.findViewById(R.id.listview)).setAdapter(adapter);
        // Runs on every onCreateView, so the list is fetched again each time the view is rebuilt.
        loadAddresses();
        return GenericTypeUtils.wrapView(view);
    }

    private void loadAddresses() {
        UPMember.getInstance().AddressList(new GsonCallBack<AddressBean>(getActivity()) {
            @Override
            protected void onDoSuccess(AddressBean bean) {
                // The reply can arrive after the fragment has left its activity, and then the
                // adapter is left alone.
                if (getActivity() != null) {
                    // Replaces the whole item list with the server result rather than merging into
                    // it.
                    adapter.setItems(bean.result);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    void openEditor(AddressResultBean address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", address);
        // createIntent returns null while a shell for the edit fragment is already starting or
        // open, so a double tap opens only one editor.
        Intent intent = FragmentShellActivity.createIntent(getActivity(), PersonalSetAddressEditFragment.class, bundle);
        if (intent != null) {
            // onActivityResult matches this same 1141 to decide when to reload.
            startActivityForResult(intent, 1141);
        }
    }

    void confirmDelete(AddressResultBean address) {
        confirm(address, "确定要删除这个地址吗？", REQUEST_DELETE);
    }

    void confirmSetDefault(AddressResultBean address) {
        confirm(address, "确定要设为默认地址吗？", REQUEST_SET_DEFAULT);
    }

    private void confirm(AddressResultBean address, String message, int requestCode) {
        pendingAddress = address;
        // Setting this fragment as target with requestCode is how the positive click comes back to
        // onDialogPositive with that code.
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager()).setMessage(message)
                .setCancelable(true).setCancelableOnTouchOutside(true).setTargetFragment(this, requestCode)
                .setPositiveButtonText("确定").setNegativeButtonText("取消").show();
    }

    @Override
    public void onDialogPositive(int requestCode) {
        if (pendingAddress == null || getActivity() == null) {
            return;
        }
        int addressId = ValueUtils.unboxInt(pendingAddress.getAddressid());
        // One callback serves both actions. A successful reply of either kind simply reloads the
        // list.
        GsonCallBack<JsonElementBean> reload = new GsonCallBack<JsonElementBean>(getActivity()) {
            @Override
            protected void onDoSuccess(JsonElementBean bean) {
                if (getActivity() != null) {
                    loadAddresses();
                }
            }
        };
        if (requestCode == REQUEST_DELETE) {
            UPMember.getInstance().AddressDelete(addressId, reload);
        } else if (requestCode == REQUEST_SET_DEFAULT) {
            Map<String, String> params = new HashMap<String, String>();
            // Set-default is an ordinary update whose only parameter is isdefault=true.
            params.put("isdefault", "true");
            UPMember.getInstance().AddressUpdate(addressId, params, reload);
        }
        // Cleared as soon as the request is sent, not when the reply arrives, so a second positive
        // callback for the same dialog returns at the null check.
        pendingAddress = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or any other request code, leaves the list as it is.
        if (requestCode == 1141 && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }
}
