/*
 * Shows the account security screen with four rows, built in initViews and filled in onResume from
 * saved login data, so each return shows current values. A tap records the row in selectedIndex
 * and calls openSecurityItem. Any password action, and binding a missing email or phone, open
 * directly. Changing a bound email or phone, or editing the security question, first go through
 * VerifyAgainFragment with code 1111. Its returned session id is passed back into openSecurityItem
 * for the same row.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.R;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.ui.views.BaseViewItemTip;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

public class PersonalSetSafeFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * statusViews, tipViews and itemTitles are parallel arrays indexed 0 to 3 in the order
     * password, email, phone, question.
     */
    private TextView[] statusViews = {null, null, null, null};
    private BaseViewItemTip[] tipViews = {null, null, null, null};
    /**
     * The last tapped row, -1 until the first click; onActivityResult reuses it after verification
     * returns.
     */
    private int selectedIndex = -1;
    private String[] itemTitles = new String[]{"密码", "绑定邮箱", "绑定手机", "安保问题"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_personal_set_security, container, false);
        initViews(rootView);
        return GenericTypeUtils.wrapView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onFragmentStart(this);
        // Reading here rather than once at creation lets changes made in the screens opened below
        // show up on return. It relies on initViews having filled the view arrays first.
        LoginResultBean lastLogin = ServiceUtil.getLoginData(getActivity());
        if (lastLogin.haveloginpwd) {
            statusViews[0].setText("已设置");
            tipViews[0].setText("建议您定期更改密码，以保护账户安全");
        } else {
            statusViews[0].setText("未设置");
            tipViews[0].setText("设置密码，可以用于登录");
        }
        // Null and empty email are treated alike; a present address is shown in full as the status
        // text.
        if (lastLogin.email == null || lastLogin.email.equals("")) {
            statusViews[1].setText("未设置");
            tipViews[1].setText("设置邮箱为安全邮箱，可以找回密码和用于登录");
        } else {
            statusViews[1].setText(lastLogin.email);
            tipViews[1].setText("若您的邮箱已停用，请立即修改更换");
        }
        if (lastLogin.phone == null || lastLogin.phone.equals("")) {
            statusViews[2].setText("未设置");
            tipViews[2].setText("设置手机为安全手机，可以找回密码和用于登录");
        } else {
            statusViews[2].setText(lastLogin.phone);
            tipViews[2].setText("若您的手机已经丢失或停用，请立即修改更换");
        }
        if (lastLogin.havequestion) {
            statusViews[3].setText("已设置");
            tipViews[3].setText("若您的安保问题已忘记，请立即修改更换");
        } else {
            statusViews[3].setText("未设置");
            tipViews[3].setText("设置安保问题，可以用于找回密码和身份认证");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    private void initViews(View root) {
        ((TextView) root.findViewById(R.id.base_top_title_id)).setText("账户安全");
        root.findViewById(R.id.base_top_left_id).setOnClickListener(
                new PersonalSetSafeFinishClick(PersonalSetSafeFragment.this));
        LinearLayout container = (LinearLayout) root.findViewById(R.id.person_set_security_ll);
        // Clears any children the layout already holds, so the container ends up with exactly the
        // four rows added below.
        container.removeAllViews();
        for (int i = 0; i < statusViews.length; i++) {
            // Inflated with a null parent, so the row is attached only by addView at the end of
            // the loop.
            View view = LayoutInflater.from(root.getContext()).inflate(R.layout.view_user_account_item_state, null);
            statusViews[i] = (TextView) view.findViewById(R.id.account_stateTextview);
            tipViews[i] = (BaseViewItemTip) view.findViewById(R.id.account_linkInputTextview);
            ((TextView) view.findViewById(R.id.account_titleTextView)).setText(itemTitles[i]);
            // The divider is hidden on every row.
            view.findViewById(R.id.account_divisionImage).setVisibility(View.GONE);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.account_linearlayoutArrow);
            // the row index is read back in onClick
            layout.setTag(i);
            layout.setOnClickListener(PersonalSetSafeFragment.this);
            container.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // The Integer tag set in initViews is turned back into the row index 0 to 3 through
        // toString and parseInt.
        selectedIndex = Integer.parseInt(v.getTag().toString());
        openSecurityItem(selectedIndex, v.getContext(), null);
    }

    /**
     * sid is null on a direct tap and holds the session id from re-verification otherwise. A null
     * context returns without acting, which covers getActivity() being null when called from
     * onActivityResult.
     */
    private void openSecurityItem(int index, Context context, String sid) {
        if (context == null) {
            return;
        }
        Intent intent = null;
        switch (index) {
            // Password: an existing one opens the update screen, and none opens the set screen
            // with the first-set flag. Neither path needs sid.
            case 0:
                LoginResultBean lastLogin = ServiceUtil.getLoginData(context);
                if (lastLogin.haveloginpwd) {
                    intent = FragmentShellActivity.createIntent(context,
                            PasswordUpdateFragment.class, null);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    Bundle args = new Bundle();
                    args.putBoolean("IS_FOR_PASSWORD_FIRST_SET", true);
                    intent = FragmentShellActivity.createIntent(context,
                            PasswordSetFragment.class, args);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }

                break;
            // Email: if none is bound, the bind screen opens with the email flag. If one is bound
            // and sid is present, the change screen gets sid. If one is bound without sid,
            // verification comes first with code 1111.
            case 1:
                lastLogin = ServiceUtil.getLoginData(context);
                if (lastLogin.email == null || lastLogin.email.equals("")) {
                    Bundle args = new Bundle();
                    args.putBoolean("IS_FOR_EMAIL", true);
                    intent = FragmentShellActivity.createIntent(context,
                            BindEmailOrPhone0Fragment.class, args);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    if (sid != null) {
                        Bundle args = new Bundle();
                        args.putBoolean("IS_FOR_EMAIL", true);
                        args.putString("AUTH_RESULT_SESSION_ID", sid);
                        intent = FragmentShellActivity.createIntent(context,
                                ChangeEmailOrPhone0Fragment.class, args);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else {
                        intent = FragmentShellActivity.createIntent(context,
                                VerifyAgainFragment.class, null);
                        if (intent != null) {
                            startActivityForResult(intent, 1111);
                        }
                    }
                }
                break;
            // Phone follows the same three-way choice as email with IS_FOR_EMAIL false, and the
            // verification screen also receives that flag.
            case 2:
                lastLogin = ServiceUtil.getLoginData(context);
                if (lastLogin.phone == null || lastLogin.phone.equals("")) {
                    Bundle args = new Bundle();
                    args.putBoolean("IS_FOR_EMAIL", false);
                    intent = FragmentShellActivity.createIntent(context,
                            BindEmailOrPhone0Fragment.class, args);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    if (sid != null) {
                        Bundle args = new Bundle();
                        args.putBoolean("IS_FOR_EMAIL", false);
                        args.putString("AUTH_RESULT_SESSION_ID", sid);
                        intent = FragmentShellActivity.createIntent(context,
                                ChangeEmailOrPhone0Fragment.class, args);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else {
                        Bundle args = new Bundle();
                        args.putBoolean("IS_FOR_EMAIL", false);
                        intent = FragmentShellActivity.createIntent(context,
                                VerifyAgainFragment.class, args);
                        if (intent != null) {
                            startActivityForResult(intent, 1111);
                        }
                    }
                }
                break;
            // The question row does not check whether a question exists. Without sid it always
            // asks for verification; with sid it opens BindSecurityFragment.
            case 3:
                if (sid != null) {
                    Bundle args = new Bundle();
                    args.putString("AUTH_RESULT_SESSION_ID", sid);
                    intent = FragmentShellActivity.createIntent(context,
                            BindSecurityFragment.class, args);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    intent = FragmentShellActivity.createIntent(context,
                            VerifyAgainFragment.class, null);
                    if (intent != null) {
                        startActivityForResult(intent, 1111);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs before the result check, so it sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // re-verification finished: reopen the selected item with the returned session id
                case 1111:
                    // The row is reopened only if both the data intent and its session id are
                    // present. For example, tapping the bound phone row (index 2) and then
                    // verifying reopens index 2, and the returned sid opens the change screen for
                    // the phone.
                    if (data != null) {
                        String sid = data.getStringExtra("AUTH_RESULT_SESSION_ID");
                        if (sid != null) {
                            openSecurityItem(selectedIndex, getActivity(), sid);
                        }
                    }
                    break;
            }
        }
    }
}
