/*
 * Loads the security question list for BindSecurityFragment and drives its pull-to-refresh
 * indicator. The list is kept only if it has exactly three entries. In that case it is stored in
 * the fragment and the question area is shown; otherwise, or on failure, the area is hidden.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;

import com.veltarex.service.dr._member.SecurityBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class BindSecurityFragment$QuestionsCallBack extends GsonCallBack<SecurityBean> {
    final BindSecurityFragment fragment;

    BindSecurityFragment$QuestionsCallBack(BindSecurityFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The indicator may already be spinning from a pull gesture, so it is turned on only when
        // it is not.
        if (!fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onDoSuccess(SecurityBean t) {
        fragment.refreshLayout.setRefreshing(false);
        // Three entries are required because the screen has exactly three question rows, and
        // collectAnswers checks the same count.
        if (t.result != null && t.result.size() == 3) {
            fragment.questionContainer.setVisibility(View.VISIBLE);
            fragment.securityResults = t.result;
        } else {
            fragment.questionContainer.setVisibility(View.INVISIBLE);
            GenericTypeUtils.showToast(getContext(), "加载失败，请下拉刷新试试");
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        fragment.refreshLayout.setRefreshing(false);
        // On failure the questions are hidden without clearing any earlier securityResults.
        fragment.questionContainer.setVisibility(View.INVISIBLE);
    }
}
