/*
 * Lets the signed-in user pick a sex from three image options and shows the stored value on open.
 * initViews reads the saved login record and turns its sex string into an index from 0 to 2, and
 * selectSex marks the matching view. Taps update selectedSex. MyGsonCallBack handles the submit
 * request: it shows a loading dialog and, on success, writes the chosen value back into the saved
 * login record, returns RESULT_OK and finishes the activity.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;

public class PersonalSetSexFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * The slots follow the index scheme used throughout: 0 for the woman view, 1 for the man view
     * and 2 for the other view. initViews fills them, so they are null until onCreateView runs.
     */
    private ImageView[] sexViews = new ImageView[]{null, null, null};
    /**
     * The current choice as an index into sexViews. It starts at 2 and initViews overwrites it
     * from the stored login data.
     */
    int selectedSex = 2;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_personal_set_sex, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        ((TextView) view.findViewById(R.id.base_title)).setText("修改性别");
        view.findViewById(R.id.base_back).setOnClickListener(new PersonalSetSexFinishClick(this));
        TextView saveText = (TextView) view.findViewById(R.id.base_menu_text);
        saveText.setText("确定");
        saveText.setTextColor(GenericTypeUtils.createColorStateList(0xff09bb07, 0xff000000, 0xff000000, 0xff09bb07));
        saveText.setOnClickListener(new PersonalSetSexSaveClick(this));

        LoginResultBean userBean = ServiceUtil.getLoginData(view.getContext());
        // Maps the stored string onto an index: "0" gives 0, "1" gives 1, and null or any other
        // text gives 2. For example, "5" selects the other option.
        selectedSex = (userBean.sex == null) ? 2 : (userBean.sex.equals("0")) ? 0 : (userBean.sex.equals("1") ? 1 : 2);
        sexViews[0] = (ImageView) view.findViewById(R.id.personal_sex_woman);
        sexViews[1] = (ImageView) view.findViewById(R.id.personal_sex_man);
        sexViews[2] = (ImageView) view.findViewById(R.id.personal_sex_other);

        sexViews[0].setOnClickListener(this);
        sexViews[1].setOnClickListener(this);
        sexViews[2].setOnClickListener(this);

        // Applies the stored value to the views, so the screen opens with exactly one option
        // highlighted.
        selectSex(selectedSex);
    }

    /**
     * Sets the selected state on all three views so that only index sex stays selected. A value
     * outside 0 to 2 would leave none selected, and the loop assumes all three slots are filled.
     */
    private void selectSex(int sex) {
        for (int i = 0; i < 3; i++) {
            if (i == sex) {
                sexViews[i].setSelected(true);
            } else {
                sexViews[i].setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any other view id leaves selectedSex unchanged, but the selection is still redrawn.
        switch (v.getId()) {
            case R.id.personal_sex_woman:
                selectedSex = 0;
                break;
            case R.id.personal_sex_man:
                selectedSex = 1;
                break;
            case R.id.personal_sex_other:
                selectedSex = 2;
                break;
        }
        selectSex(selectedSex);
    }


    /**
     * Keeps its own copy of the sex index, taken when the callback is created. Later taps on the
     * screen do not change the value saved on success.
     */
    static class MyGsonCallBack extends GsonCallBack<JsonElementBean> {

        private int sex;
        final PersonalSetSexFragment fragment;

        public MyGsonCallBack(PersonalSetSexFragment f, Context context, int sex) {
            super(context);
            fragment = f;
            this.sex = sex;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading dialog goes on the fragment's FragmentManager, so the fragment must
            // still be attached when the request starts.
            showLoading(LoadingDialogFragment.newInstanceWithMessage("正在提交"), fragment.getFragmentManager());
        }

        @Override
        public void onDoSuccess(JsonElementBean response) {
            // Dismisses the loading dialog before anything else, even when the fragment has
            // already left its activity.
            dismissLoading();
            // If the fragment is detached, the server update still happened but the local login
            // record is not changed.
            if (fragment.getActivity() != null) {
                LoginResultBean userBean = ServiceUtil.getLoginData(getContext());
                // Concatenating the int with an empty string stores "0", "1" or "2", which is the
                // format initViews parses.
                userBean.sex = "" + sex;
                ServiceUtil.saveLoginData(getContext(), userBean);
                fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        }
    }

}
