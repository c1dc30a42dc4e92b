/*
 * Lets the user edit their nickname: the field starts with the saved nickname, and the title bar
 * has a back button and a confirm button wired to their click handlers. checkNickname validates
 * the package-visible nickname field and shows a toast for the first rule broken.
 * NickNameSubmitCallBack saves an accepted value once the server agrees.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.R;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class PersonalSetNickNameFragment extends AbsBaseFragment {

    EditText editText;
    /**
     * Starts empty and is replaced with the saved nickname in initViews; checkNickname validates
     * this field, not the edit text directly.
     */
    String nickname = "";
    private XEditText nickNameView;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_personal_set_nickname, container, false);
        initViews(rootView);
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.base_top_title_id)).setText("修改昵称");
        rootView.findViewById(R.id.base_top_left_id).setOnClickListener(
                new NickNameFinishClick(PersonalSetNickNameFragment.this));
        TextView saveView = (TextView) rootView.findViewById(R.id.base_top_right_id);
        saveView.setText("确定");
        // Four colors form the state list for the confirm button's text.
        saveView.setTextColor(GenericTypeUtils.createColorStateList(0xff09BB07, 0xff000000, 0xff000000,
                0xff09BB07));
        saveView.setOnClickListener(new NickNameSaveClick(PersonalSetNickNameFragment.this));
        nickNameView = (XEditText) rootView.findViewById(R.id.person_set_nickname_xetv_id);
        editText = nickNameView.getEditText();
        // The saved nickname is read without a null check, so the length calls below need login
        // data that holds a nickname.
        String nickname = ServiceUtil.getLoginData(rootView.getContext()).unickname;
        this.nickname = nickname;
        editText.setText(nickname);
        // The cursor is moved to the end only for nicknames shorter than 10 characters; longer
        // ones keep the selection that setText leaves.
        if (nickname.length() < 10) {
            editText.setSelection(nickname.length());
        }
        editText.addTextChangedListener(new NickNameWatcher(PersonalSetNickNameFragment.this));
    }

    /**
     * Returns false with one toast for the first failed rule: length under 2, then any special
     * character as judged by hasSpecialChars. For example, "a" fails the length test and never
     * reaches the second one.
     */
    boolean checkNickname() {
        if (this.nickname.length() < 2) {
            GenericTypeUtils.showToast(getActivity(), "必须是2~10字符");
            return false;
        }
        if (GenericTypeUtils.hasSpecialChars(this.nickname)) {
            GenericTypeUtils.showToast(getActivity(), "不能包含特殊字符");
            return false;
        }
        return true;
    }
}
