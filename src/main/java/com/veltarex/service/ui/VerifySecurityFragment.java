/*
 * Loads security questions from the member service and collects one typed answer for each.
 * onCreate reads the arguments and sets questionCount to 2 when verifying for a password reset and
 * to 1 otherwise. initViews builds that many question rows and then calls onRefresh, which runs
 * configure to request exactly that many questions. Each answer field's watcher leads to
 * updateNextButton, and saveAnswers copies the answers into the loaded question beans. The
 * three-slot arrays allow at most three questions.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.R;
import com.veltarex.service.dr._member.SecurityBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.util.GsonCallBack;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

import java.util.List;

public class VerifySecurityFragment extends AbsBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreate and cleared in onDestroy, which also removes every pending callback and
     * message.
     */
    Handler handler;
    boolean isVerifyForPassword = false;
    private String randomImageCode;
    private String randomImageSessionId;
    TextView nextButton;
    String address;
    int questionCount = 2;
    /**
     * Index i in answerInputs, answers and questionTitles always refers to the i-th question row.
     */
    private EditText[] answerInputs = { null, null, null };
    String[] answers = { null, null, null };
    List<SecurityBean.SecurityResultBean> securityResults;
    SwipeRefreshLayout refreshLayout;
    LinearLayout contentLayout;
    private LinearLayout questionListLayout;
    TextView[] questionTitles = { null, null, null };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        Bundle args = getArguments();
        if (args != null) {
            isVerifyForPassword = args.getBoolean("IS_VERIFY_FOR_PASSWORD", false);
            address = args.getString("address");
            randomImageSessionId = args.getString("randimagesessionid");
            randomImageCode = args.getString("randimagecode");
        }
        // The server reply must contain exactly this many questions, or the content is hidden.
        questionCount = isVerifyForPassword ? 2 : 1;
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
        View view = inflater.inflate(R.layout.fragment_verify_security, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        TextView titleView = (TextView) view.findViewById(R.id.header_title);
        titleView.setText("安保问题验证");
        view.findViewById(R.id.header_back_button).setOnClickListener(new VerifySecurityBackClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.verify_security_refresh_view);
        refreshLayout.setColorSchemeResources(R.color.app_primary);
        refreshLayout.setOnRefreshListener(this);
        contentLayout = (LinearLayout) view.findViewById(R.id.verify_security_content_layout);

        questionListLayout = (LinearLayout) view.findViewById(R.id.verify_security_question_list);
        // Rows are inflated without a parent and added at index i, so they appear in question
        // order, and only the first row hides its label.
        for (int i = 0; i < questionCount; i++) {
            View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.widget_answer_security_item, null);
            questionListLayout.addView(itemView, i);
            if (i == 0) {
                itemView.findViewById(R.id.answer_security_item_label).setVisibility(View.GONE);
            }
            questionTitles[i] = (TextView) itemView.findViewById(R.id.answer_security_item_title);
            answerInputs[i] = (EditText) itemView.findViewById(R.id.answer_security_item_input);
            answerInputs[i].addTextChangedListener(new VerifySecurityAnswerWatcher(this, i));
        }

        nextButton = (TextView) view.findViewById(R.id.verify_security_next_button);
        nextButton.setOnClickListener(new VerifySecurityNextClickListener(this));

        // Loading starts here, as soon as the views exist, without waiting for a pull gesture.
        onRefresh();
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // Without an attached activity no request is made and the refresh indicator keeps its
        // current state.
        if (getActivity() != null) {
            GsonCallBack<SecurityBean> callBack = new GsonCallBack<SecurityBean>(getActivity()) {
                @Override
                public void onStart() {
                    super.onStart();
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }

                @Override
                public void onDoSuccess(SecurityBean result) {
                    refreshLayout.setRefreshing(false);
                    // A reply with a null list or a different number of questions is treated as a
                    // failure: the content is hidden and the server's reason is shown. With
                    // questionCount 2, a reply of two questions fills both titles in order.
                    if (result.result != null && result.result.size() == questionCount) {
                        contentLayout.setVisibility(View.VISIBLE);
                        securityResults = result.result;
                        for (int i = 0; i < questionCount; i++) {
                            questionTitles[i].setText(securityResults.get(i).questiontitle);
                        }
                    } else {
                        contentLayout.setVisibility(View.INVISIBLE);
                        GenericTypeUtils.showToast(getContext(), result.reason);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    refreshLayout.setRefreshing(false);
                    contentLayout.setVisibility(View.INVISIBLE);
                }
            };
            // Identity checks and password resets use different service calls; the reset path also
            // sends the address, image session id and image code from the arguments.
            if (!isVerifyForPassword) {
                UPMember.getInstance().AuthByQuestionStep1(questionCount, callBack);
            } else {
                UPMember.getInstance().PwdFindSetp2_Auth_Question_1(address, randomImageSessionId, randomImageCode,
                        questionCount, callBack);
            }
        }
    }

    @Override
    public void onRefresh() {
        configure(false, true);
    }

    final void updateNextButton() {
        // The button is enabled and clickable only when every shown question has a non-empty
        // answer.
        boolean enable = checkAnswersFilled();
        nextButton.setClickable(enable);
        nextButton.setEnabled(enable);
    }

    private boolean checkAnswersFilled() {
        for (int i = 0; i < questionCount; i++) {
            // Reading the inputs here also refreshes the answers array that saveAnswers copies;
            // reading stops at the first empty field, so later entries keep their previous values.
            answers[i] = GenericTypeUtils.getText(answerInputs[i], "");
            if (answers[i].equals("")) {
                return false;
            }
        }
        return true;
    }

    final boolean saveAnswers() {
        // Answers are copied only when the loaded list still matches questionCount; otherwise a
        // toast asks the user to pull down and refresh, and false is returned.
        if (securityResults != null && securityResults.size() == questionCount) {
            for (int i = 0; i < questionCount; i++) {
                securityResults.get(i).answer = answers[i];
            }
            return true;
        } else {
            GenericTypeUtils.showToast(getActivity(), "加载失败，请下拉刷新试试");
            return false;
        }
    }

}
