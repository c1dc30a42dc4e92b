/*
 * Lets the user rate an order with stars and an optional text of up to 150 characters, then sends
 * both along with the order id taken from the fragment arguments. The order id is read in
 * onCreate. The views are built once in onCreateView and kept in rootView. The submit button's
 * click posts the comment through UPMy; on success the hosting activity gets RESULT_OK and
 * finishes.
 */
package com.veltarex.hera.share.ui._me;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.ui.views.MyDetailEditView;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

/**
 * 评论
 */
public class OrderSubCommentFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * Comes from the "ORDER_ID" argument; stays null when no arguments were given and is then sent
     * to the request as null.
     */
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("ORDER_ID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onFragmentEnd in onPause so each visible period of the fragment is reported
        // as one span.
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    /**
     * Kept across view re-creation so the inflated layout and its listeners are reused; initViews
     * runs only on the first inflate.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submit_comment, container, false);
            initViews(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initViews(View rootView) {
        TextView topTitle = (TextView) rootView.findViewById(R.id.topbar_title_text);
        topTitle.setText("评价");
        rootView.findViewById(R.id.topbar_back_btn).setOnClickListener(new OrderSubCommentBackListener(this));

        ratingBar = (RatingBar) rootView.findViewById(R.id.submit_comment_ratingbar);
        ratingBar.setOnRatingBarChangeListener(new RatingMinimumListener(this));
        submitButton = (TextView) rootView.findViewById(R.id.submit_comment_submit_btn);
        submitButton.setOnClickListener(this);
        commentEdit = (MyDetailEditView) rootView.findViewById(R.id.submit_comment_comment_edittext);
        commentEdit.getEditText().setHint("评价内容");
        // Caps the comment at 150 characters, so the text read on submit never exceeds that
        // length.
        commentEdit.setMaxLength(150);
    }

    private MyDetailEditView commentEdit;
    private TextView submitButton;
    private RatingBar ratingBar;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_comment_submit_btn:
                // The cast truncates the rating, so 3.5 stars is sent as 3. The text is not
                // checked, so an empty comment is sent as an empty string.
                UPMy.getInstance().order_commentadd(v.getContext(), orderId, (int) ratingBar.getRating(), commentEdit.getEditText().getText().toString(), new GsonCallBack<JsonElementBean>(v.getContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog appears when the request starts and is closed in
                        // onDoSuccess.
                        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在提交"), getFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean dataBean) {
                        dismissLoading();
                        // The response may arrive after the fragment has left its activity, so
                        // finishing is skipped in that case.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                });
                break;
        }
    }
}
