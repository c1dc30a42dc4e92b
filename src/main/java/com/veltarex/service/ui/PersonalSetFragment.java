/*
 * Shows the personal settings screen, where each row is filled from the login data saved through
 * ServiceUtil and a tap opens an editor through FragmentShellActivity. The ucode, nickname, sex
 * and signature editors are started for a result. When one returns RESULT_OK, only its row is
 * re-bound from freshly read login data. The header row works differently: PhotoSelectImageView
 * picks an image and hands it to this fragment through OnPhotoSelectDataListener.
 * PersonalSetHeaderCallBack and PersonalSetRefreshCallBack then upload it and redraw it through
 * the photoView and rootView fields they read.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.photo.OnPhotoSelectDataListener;
import com.veltarex.photo.PhotoSelectImageView;
import com.veltarex.sdl.listener.ListDialogListener;
import com.veltarex.service.R;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

public class PersonalSetFragment extends AbsBaseFragment
        implements View.OnClickListener, OnPhotoSelectDataListener, ListDialogListener {

    /**
     * Stays null until bindHeader runs, which is why the callbacks below check it before use.
     */
    PhotoSelectImageView photoView;

    /**
     * Kept so onActivityResult and PersonalSetRefreshCallBack can reach the row views and a
     * Context after creation.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_personal_set, container, false);
        initViews(rootView);
        // rootView keeps the inflated layout itself, while the framework receives whatever
        // wrapView returns around it.
        return GenericTypeUtils.wrapView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    private void initViews(View view) {
        // One snapshot of the saved login data feeds every bind call below.
        LoginResultBean lastSession = ServiceUtil.getLoginData(view.getContext());
        ((TextView) view.findViewById(R.id.base_top_title_id)).setText("个人设置");
        view.findViewById(R.id.base_top_left_id).setOnClickListener(new PersonalSetFinishClick(PersonalSetFragment.this));
        view.findViewById(R.id.person_set_ul_head).setOnClickListener(PersonalSetFragment.this);
        view.findViewById(R.id.person_set_ul_nickname).setOnClickListener(PersonalSetFragment.this);
        view.findViewById(R.id.person_set_ul_sex).setOnClickListener(PersonalSetFragment.this);
        view.findViewById(R.id.person_set_ul_sign).setOnClickListener(PersonalSetFragment.this);
        view.findViewById(R.id.person_set_ul_pv).setOnClickListener(PersonalSetFragment.this);
        view.findViewById(R.id.person_set_ul_address).setOnClickListener(PersonalSetFragment.this);
        view.findViewById(R.id.person_set_ul_security).setOnClickListener(PersonalSetFragment.this);
        // The ucode row gets no listener in the list above; bindUcode attaches or removes it
        // depending on whether a ucode is already saved.
        bindUcode(view, lastSession);
        // Besides drawing the image, bindHeader assigns photoView, which the photo and dialog
        // callbacks depend on.
        bindHeader(view, lastSession);
        bindNickname(view, lastSession);
        bindSex(view, lastSession);
        bindSignature(view, lastSession);
    }

    @Override
    public void onListItemSelected(CharSequence s, int start, int count) {
        // List-dialog selections are forwarded to the photo view, for which bindHeader made this
        // fragment the holder.
        if (photoView != null) {
            photoView.onListItemSelected(s, start, count);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            // Every successful result goes to the photo view whatever its request code, before the
            // edit-screen codes below are checked.
            if (photoView != null) {
                photoView.handleActivityResult(requestCode, resultCode, data);
            }
            // refresh the field edited by the screen that just returned
            if (requestCode == 1131) {
                bindUcode(rootView, ServiceUtil.getLoginData(rootView.getContext()));
            } else if (requestCode == 1132) {
                bindNickname(rootView, ServiceUtil.getLoginData(rootView.getContext()));
            } else if (requestCode == 1133) {
                bindSex(rootView, ServiceUtil.getLoginData(rootView.getContext()));
            } else if (requestCode == 1134) {
                bindSignature(rootView, ServiceUtil.getLoginData(rootView.getContext()));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean canSelectPhoto(String dir, int imagesCount) {
        // Photo selection is allowed for any directory and any image count.
        return true;
    }

    @Override
    public void uploadHeader(String header) {
        if (photoView != null) {
            UPMember.getInstance().updateheader(header,
                    new PersonalSetHeaderCallBack(PersonalSetFragment.this, photoView
                            .getContext(), header));
        }
    }

    @Override
    public void onClick(View v) {
        // intent stays null for the head and pv rows, which start no screen through it.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.person_set_ul_head:
                if (photoView != null) {
                    photoView.selectPhoto();
                }
                break;
            // Reached only while bindUcode has made this fragment the row's listener, that is,
            // while no ucode is saved.
            case R.id.person_set_ul_ucode:
                intent = FragmentShellActivity.createIntent(v.getContext(),
                        PersonalSetUcodeFragment.class, null);
                if (intent != null) {
                    // Codes 1131 to 1134 pair each editor with the bind method that
                    // onActivityResult runs when it returns.
                    startActivityForResult(intent, 1131);
                }
                break;
            case R.id.person_set_ul_nickname:
                intent = FragmentShellActivity.createIntent(v.getContext(),
                        PersonalSetNickNameFragment.class, null);
                if (intent != null) {
                    startActivityForResult(intent, 1132);
                }
                break;
            case R.id.person_set_ul_sex:
                intent = FragmentShellActivity.createIntent(v.getContext(),
                        PersonalSetSexFragment.class, null);
                if (intent != null) {
                    startActivityForResult(intent, 1133);
                }
                break;
            case R.id.person_set_ul_sign:
                intent = FragmentShellActivity.createIntent(v.getContext(),
                        PersonalSetSignFragment.class, null);
                if (intent != null) {
                    startActivityForResult(intent, 1134);
                }
                break;
            case R.id.person_set_ul_pv:
                // Opens the info page for the uid in the saved login data; no result is awaited.
                ServiceUtil.openPersonalInfo(v.getContext(), ServiceUtil.getLoginData(v.getContext()).uid);
                break;
            // The address and security screens are started without a result, so returning from
            // them refreshes nothing here.
            case R.id.person_set_ul_address:
                intent = FragmentShellActivity.createIntent(v.getContext(),
                        PersonalSetAddressFragment.class, null);
                if (intent != null) {
                    startActivity(intent);
                }
                break;
            case R.id.person_set_ul_security:
                intent = FragmentShellActivity.createIntent(v.getContext(),
                        PersonalSetSafeFragment.class, null);
                if (intent != null) {
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Wires the photo view back to this fragment as both holder and select-data listener, then
     * draws the saved header at 30dp converted to pixels.
     */
    private void bindHeader(View root, LoginResultBean lastLogin) {
        this.photoView = (PhotoSelectImageView) root.findViewById(R.id.person_set_ul_head_pv);
        this.photoView.setHolder(PersonalSetFragment.this);
        this.photoView.setOnPhotoSelectDataListener(PersonalSetFragment.this);
        ServiceUtil.displayImage2(this.photoView, lastLogin.header, GenericTypeUtils.dp2px(root.getContext(), 30.0F), false);
    }

    /**
     * Switches the row between two states. With a saved ucode, it shows that ucode read-only and
     * hides the arrow. Without one, it shows the placeholder text with the arrow visible and the
     * row clickable. Running again after code 1131 switches it once a ucode exists. INVISIBLE
     * keeps the arrow's space, so the row's layout does not shift.
     */
    private void bindUcode(View root, LoginResultBean lastLogin) {
        TextView ucode = (TextView) root.findViewById(R.id.person_set_ul_ucode_tip);
        ImageView arrow =(ImageView) root.findViewById(R.id.person_set_ul_ucode_arrow);
        // the ucode can only be set once; afterwards the row is no longer clickable
        if (!GenericTypeUtils.isEmpty(lastLogin.ucode)) {
            root.findViewById(R.id.person_set_ul_ucode).setOnClickListener(null);
            ucode.setText(lastLogin.ucode);
            arrow.setVisibility(View.INVISIBLE);
        } else {
            root.findViewById(R.id.person_set_ul_ucode).setOnClickListener(PersonalSetFragment.this);
            ucode.setText("未设置");
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The nickname is set as stored, with no placeholder for an empty value.
     */
    private void bindNickname(View root, LoginResultBean lastLogin) {
        ((TextView) root.findViewById(R.id.person_set_ul_nickname_tip)).setText(lastLogin.unickname);
    }

    /**
     * Maps the stored code: "0" gives the female label and "1" the male label. Null or any other
     * value shows the undisclosed label; for example, "2" fails both equals checks and reaches the
     * last branch.
     */
    private void bindSex(View root, LoginResultBean lastLogin) {
        ((TextView) root.findViewById(R.id.person_set_ul_sex_tip)).setText(lastLogin.sex == null ? "保密" : lastLogin.sex.equals("0") ? "女" : lastLogin.sex.equals("1") ? "男" : "保密");
    }

    /**
     * The text is replaced only when ext and its sigin are both present; otherwise the row keeps
     * its previous text.
     */
    private void bindSignature(View root, LoginResultBean lastLogin) {
        if (lastLogin.ext != null && lastLogin.ext.sigin != null) {
            ((TextView) root.findViewById(R.id.person_set_ul_sign_tip)).setText(lastLogin.ext.sigin);
        }
    }
}
