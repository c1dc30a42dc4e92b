/*
 * Lets the user set three security questions. Each question is made from an x choice from
 * RelationOptions.relationTypes and a y choice from RelationOptions.profileFields, plus a typed
 * answer. The server question list is loaded through UPMember when the view is created and on
 * pull-to-refresh, and QuestionsCallBack stores it in securityResults. updateButton enables submit
 * only when all nine inputs are filled, and it also copies the answers. collectAnswers then builds
 * the three titles, requires them to differ, and writes each title and answer into the matching
 * server bean.
 */
package com.veltarex.service.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.R;
import com.veltarex.service.RelationOptions;
import com.veltarex.service.dr._member.SecurityBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.ui.views.MultiInputView;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

import java.util.List;

public class BindSecurityFragment extends AbsBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The answers are filled only by areAllInputsFilled, so collectAnswers sees current answers
     * only if updateButton has run since the last edit.
     */
    String[] answers = {null, null, null};
    /**
     * Read from the AUTH_RESULT_SESSION_ID argument, or "" when absent.
     */
    String authSessionId;
    TextView confirmButton;
    SwipeRefreshLayout refreshLayout;
    Handler handler;
    LinearLayout questionContainer;
    /**
     * Set only by QuestionsCallBack, and only when the server returns exactly three entries.
     */
    List<SecurityBean.SecurityResultBean> securityResults;
    private EditText[] answerEdits = {null, null, null};
    private String[] questionTitles = {null, null, null};
    private MultiInputView[] xInputs = {null, null, null};
    private MultiInputView[] yInputs = {null, null, null};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        Bundle ba = getArguments();
        if (ba != null) {
            authSessionId = ba.getString("AUTH_RESULT_SESSION_ID");
        }
        if (authSessionId == null) {
            authSessionId = "";
        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_bind_security, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View parent) {
        TextView title = (TextView) parent.findViewById(R.id.abc_action_bar_title);
        title.setText("设置安保问题");
        parent.findViewById(R.id.abc_action_bar_up_container).setOnClickListener(new BindSecurityBackListener(this));

        refreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.srl_refresh);
        refreshLayout.setColorSchemeResources(R.color.overall_main_color_alt_3);
        refreshLayout.setOnRefreshListener(this);

        questionContainer = (LinearLayout) parent.findViewById(R.id.ll_questions);

        Resources res = parent.getResources();
        String packname = parent.getContext().getPackageName();
        for (int i = 0; i < xInputs.length; i++) {
            // The layout must define views with the ids miv_x_0 to miv_x_2; the ids are looked up
            // by name so one loop can cover all three rows.
            xInputs[i] = (MultiInputView) parent.findViewById(res.getIdentifier("miv_x_" + i, "id", packname));
            // Keyboard input is turned off, so a value can only come from the option list set
            // through setMemo.
            xInputs[i].setInputType(InputType.TYPE_NULL);
            xInputs[i].setMemo(RelationOptions.relationTypes, "");
            xInputs[i].setEditTextEnable(false);
            EditText et = xInputs[i].getEditText();
            et.addTextChangedListener(new BindSecurityEditTextWatcher(this, et));
        }
        // The y column follows the same pattern, using profileFields and its own watcher type.
        for (int i = 0; i < yInputs.length; i++) {
            yInputs[i] = (MultiInputView) parent.findViewById(res.getIdentifier("miv_y_" + i, "id", packname));
            yInputs[i].setInputType(InputType.TYPE_NULL);
            yInputs[i].setMemo(RelationOptions.profileFields, "");
            yInputs[i].setEditTextEnable(false);
            EditText et = yInputs[i].getEditText();
            et.addTextChangedListener(new BindSecurityEditTextWatcherAlt(this, et));
        }
        for (int i = 0; i < answerEdits.length; i++) {
            answerEdits[i] = (EditText) parent.findViewById(res.getIdentifier("et_answer_" + i, "id", packname));
            // Each answer watcher gets the row index i of the field it watches.
            answerEdits[i].addTextChangedListener(new BindSecurityAnswerWatcher(this, i));
        }

        confirmButton = (TextView) parent.findViewById(R.id.tv_submit);
        confirmButton.setOnClickListener(new BindSecuritySubmitListener(this));

        // The first load starts as soon as the views exist, with no pull gesture needed.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (getActivity() != null) {
            // The request needs an activity context, so nothing is loaded while the fragment is
            // detached.
            UPMember.getInstance().questionList(new BindSecurityFragment$QuestionsCallBack(this, getActivity()));
        }
    }

    final void updateButton() {
        boolean canCommit = areAllInputsFilled();
        confirmButton.setClickable(canCommit);
        confirmButton.setEnabled(canCommit);
    }

    private boolean areAllInputsFilled() {
        // Any empty x, y or answer field makes the result false right away.
        for (int i = 0; i < xInputs.length; i++) {
            String s = xInputs[i].getData();
            if (s.length() == 0) {
                return false;
            }
        }
        for (int i = 0; i < yInputs.length; i++) {
            String s = yInputs[i].getData();
            if (s.length() == 0) {
                return false;
            }
        }
        for (int i = 0; i < answerEdits.length; i++) {
            // The trimmed-or-default text from getText is stored into answers as a side effect of
            // the check.
            answers[i] = GenericTypeUtils.getText(answerEdits[i], "");
            if (answers[i].equals("")) {
                return false;
            }
        }
        return true;
    }

    final boolean collectAnswers() {
        boolean valid = false;
        for (int i = 0; i < questionTitles.length; i++) {
            // For example, x data "A" and y data "B" give a title made of the fixed prefix, A, the
            // connector, B, and the question suffix.
            questionTitles[i] = "您" + xInputs[i].getData() + "的" + yInputs[i].getData() + "是？";
        }

        // All three pairs are compared, so any two identical titles reject the whole set.
        if (questionTitles[0].equals(questionTitles[1]) || questionTitles[0].equals(questionTitles[2]) || questionTitles[1].equals(questionTitles[2])) {
            GenericTypeUtils.showToast(getActivity(), "问题必须各不相同");
            valid = false;
        } else {
            // Without exactly three server entries there are no beans to fill, so valid stays
            // false.
            if (securityResults == null || securityResults.size() != 3) {
                GenericTypeUtils.showToast(getActivity(), "加载失败，请下拉刷新试试");
            } else {
                int N = securityResults.size();
                for (int i = 0; i < N; i++) {
                    SecurityBean.SecurityResultBean bean = securityResults.get(i);
                    // Titles and answers are written in row order, so row i always goes into the
                    // i-th server entry.
                    bean.questiontitle = questionTitles[i];
                    bean.answer = answers[i];
                }
                valid = true;
            }
        }
        return valid;
    }

}
