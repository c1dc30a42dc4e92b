/*
 * Filters the express fragment's full list by company name as the user types. onTextChanged keeps
 * the latest text, and afterTextChanged, which the framework calls after it, builds the matching
 * list and hands it to populateList.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltarex.service.dr.dao.ExpressDataBean;

import java.util.ArrayList;
import java.util.List;

class ExpressSearchWatcher implements TextWatcher {
    CharSequence query;
    final DataSelectExpressFragment fragment;

    ExpressSearchWatcher(DataSelectExpressFragment dataSelectExpressFragment) {
        fragment = dataSelectExpressFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        query = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        List<ExpressDataBean> newList = new ArrayList<ExpressDataBean>();
        for (ExpressDataBean express : fragment.expressList) {
            // Matching is a case-sensitive substring test, so an empty query keeps every company.
            if (express.getExpname().contains(query.toString())) {
                newList.add(express);
            }
        }
        fragment.populateList(newList);
    }
}
