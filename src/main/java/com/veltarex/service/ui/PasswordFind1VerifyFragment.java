/*
 * Builds the first password-recovery screen, which lists the verification methods the account
 * offers. onCreate reads a serialized list of result beans from the arguments and sorts each one
 * into the phone, e-mail or security-question slot by its key. onCreateView then inflates the
 * layout, and initViews creates one row per method but adds a row to the list only when its slot
 * was filled. onCreate therefore has to run before initViews, which the fragment lifecycle
 * ensures. With no arguments or an empty list, every slot stays null and the list shows no rows.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.dr._member.PasswordFindBean;
import com.veltarex.service.ui.views.BaseViewItemTip;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class PasswordFind1VerifyFragment extends AbsBaseFragment {

    /**
     * Each slot is filled in onCreate from the bean with the matching key, or stays null, which
     * hides the matching row in initViews.
     */
    PasswordFindBean.PasswordFindResultBean phoneResult;
    PasswordFindBean.PasswordFindResultBean emailResult;
    private PasswordFindBean.PasswordFindResultBean questionResult;
    private final int tabCount = 3;
    /**
     * Indexed in step with tabViews and the rows built in initViews: index 0 is phone, 1 is e-mail
     * and 2 is the security question.
     */
    private String[] tabTitles = {"通过手机号验证", "通过邮箱验证", "通过安保问题验证"};
    /**
     * After initViews this holds the subtitle view of each row, so the text set afterwards can
     * name the phone number or e-mail address from the matching bean.
     */
    private BaseViewItemTip[] tabViews = {null, null, null};

    public PasswordFind1VerifyFragment() {
        // Default constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PasswordFindBean.PasswordFindResultBean> results = null;
        
        Bundle args = getArguments();
        if (args != null) {
            // The argument must be a serialized ArrayList of result beans, since the cast is
            // unchecked; any other serializable type throws ClassCastException here.
            results = (ArrayList<PasswordFindBean.PasswordFindResultBean>) 
                            args.getSerializable("PASSWORD_FIND_RESULT_DATA");
        }
        
        // Returning early leaves all three slots null, so initViews later adds no rows to the
        // list.
        if (results == null || results.size() == 0) {
            return;
        }
        
        // Key "1" is the phone number, "2" the e-mail, "3" the security question
        for (PasswordFindBean.PasswordFindResultBean model : results) {
            // Beans with any other key are ignored, and if two beans share a key the later one in
            // the list overwrites the earlier.
            if (model.key.equals("1")) {
                this.phoneResult = model;
            } else if (model.key.equals("2")) {
                this.emailResult = model;
            } else if (model.key.equals("3")) {
                this.questionResult = model;
            }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_find_1, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        TextView title = (TextView) view.findViewById(R.id.pwd_title);
        title.setText("找回密码");
        
        view.findViewById(R.id.pwd_back).setOnClickListener(
            new PasswordVerifyBackClickListener(this));
        
        // All three rows are inflated even when some will not be shown, so every entry of tabViews
        // is set whatever the results contain.
        View[] tabViewArray = new View[3];
        for (int i = 0; i < 3; i++) {
            tabViewArray[i] = LayoutInflater.from(view.getContext())
                .inflate(R.layout.l_menu_list1, null);
            ((TextView) tabViewArray[i].findViewById(R.id.menu_title))
                .setText(this.tabTitles[i]);
            tabViewArray[i].findViewById(R.id.status_view).setVisibility(View.GONE);
            this.tabViews[i] = (BaseViewItemTip) tabViewArray[i]
                .findViewById(R.id.menu_sub_title);
        }
        
        LinearLayout container = (LinearLayout) view.findViewById(R.id.verify_list);
        // Clears any children the layout declared, so the list holds only the rows added below,
        // always in the order phone, e-mail, question.
        container.removeAllViews();
        
        // Example: results with keys "2" and "3" only leave phoneResult null, so the e-mail row
        // becomes the first child of the list and the question row the second.
        if (this.phoneResult != null) {
            this.tabViews[0].setText("如果您的手机号" + this.phoneResult.value + "能正常使用，请选择此方式");
            tabViewArray[0].setOnClickListener(new VerifyPhoneClickListener(this));
            container.addView(tabViewArray[0]);
        }
        
        if (this.emailResult != null) {
            this.tabViews[1].setText("如果您的邮箱" + this.emailResult.value + "能正常使用，请选择此方式");
            tabViewArray[1].setOnClickListener(new VerifyEmailClickListener(this));
            container.addView(tabViewArray[1]);
        }
        
        if (this.questionResult != null) {
            this.tabViews[2].setText("如账户设置了安保问题，请选择此方式");
            tabViewArray[2].setOnClickListener(new VerifySecurityClickListener(this));
            container.addView(tabViewArray[2]);
        }
    }
}
