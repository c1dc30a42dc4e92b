/*
 * Builds the settings screen. A menu is built from parallel label and type arrays, as on the About
 * screen, and some rows carry extra text: cache size and app version. A logout row is shown only
 * while login data exists. It opens a confirmation dialog whose positive answer comes back through
 * onDialogPositive with request code 9527. Confirming signs out of any third-party platform, posts
 * a logout event, calls the member logout, clears stored login and common data, and closes the
 * activity.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.tpl.ThirdPartyLogoutHelper;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GEventStatus;
import g.api.tools.file.CacheSizeTask;

public class SetFragment extends AbsBaseFragment implements DialogCallback {
    /**
     * Clickable rows sit at indices 2, 4, 8, 10 and 12; setupItemExtra relies on 4 being the cache
     * row and 12 the About row, so reordering must keep those in step.
     */
    static final String menuLabels[] = {null, null, "新消息通知", null, "清除缓存", null
            , null, null, "帮助", null, "反馈", null, "关于飞蟹", null, null};
    // 1000: menu item, -2: spacer, -1: divider, 0: header
    private static final int menuTypes[] = {-2, 0, 1000
            , -1, 1000, 0, -2, 0, 1000
            , -1, 1000, -1, 1000, 0, -2};

    private View rootView;
    private String title;
    private LinearLayout menuContainer;
    private LinearLayout logoutView;
    private View.OnClickListener itemClickListener;

    public SetFragment() {
        super();
        // One listener, created with the fragment, serves every menu row.
        itemClickListener = new SetItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the title stays null and the header shows empty.
        if (bundle != null)
            title = bundle.getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused across onCreateView calls. wrapView lets the cached
        // view be attached to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_set, container, false);
            initViews(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initViews(View view) {
        TextView titleView = (TextView) view.findViewById(R.id.header_title);
        titleView.setText(title);

        View backView = view.findViewById(R.id.header_left_menu_action);
        backView.setOnClickListener(new SetFragmentBackListener(this));

        menuContainer = (LinearLayout) view.findViewById(R.id.main_base_list_item_container);
        addMenuItems(menuContainer, view.getContext());

        logoutView = (LinearLayout) view.findViewById(R.id.set_logout_view);
        // The logout row gets its own listener, separate from the menu rows.
        logoutView.setOnClickListener(new SetFragmentActionListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onFragmentStart(this);

        // Checked on every resume so the logout row follows login changes made while this screen
        // was hidden.
        boolean hasLogin = ServiceUtil.hasLoginData(getActivity());
        logoutView.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    private void addMenuItems(LinearLayout container, Context context) {
        // Clearing first keeps repeated calls from duplicating the menu.
        container.removeAllViews();
        final int size = menuLabels.length;
        for (int i = 0; i < size; i++) {
            if (menuLabels[i] != null) {
                // Clickable rows get a tag equal to their array index, which the shared listener
                // uses to tell them apart.
                container.addView(createMenuItem(context, menuTypes[i], i));
            } else {
                switch (menuTypes[i]) {
                    case 0:
                        container.addView(LayoutInflater.from(context).inflate(R.layout.app_listitem_title_base_header, null));
                        break;
                    case -1:
                        container.addView(LayoutInflater.from(context).inflate(R.layout.app_listitem_title_base_divider, null));
                        break;
                    case -2:
                        container.addView(AppDialog.createSpaceView(context, 0, (int) context.getResources().getDimension(R.dimen.charrow_menu_height_normal), false, false));
                        break;
                }
            }
        }
    }

    private View createMenuItem(Context context, int type, int label) {
        View v = LayoutInflater.from(context).inflate(R.layout.app_listitem_base, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.left_icon);
        TextView extra = (TextView) v.findViewById(R.id.main_base_item_extra);
        TextView textView = (TextView) v.findViewById(R.id.main_base_item_title);

        imageView.setVisibility(View.GONE);
        textView.setText(menuLabels[label]);
        v.setOnClickListener(itemClickListener);
        v.setTag(label);
        // Extra text is chosen by array index, not by label text.
        setupItemExtra(extra, label);
        return v;
    }

    final void showLogoutDialog() {
        // Without an attached activity no dialog is shown.
        if (getActivity() != null) {
            // Target request code 9527 sends the confirmation to the logout branch of
            // onDialogPositive.
            SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                    .setMessage("是否要注销当前账号？").setCancelable(true).setCancelableOnTouchOutside(true).setTargetFragment(this, 9527).setPositiveButtonText("确定").setNegativeButtonText("取消").show();
        }
    }

    @Override
    public void onDialogPositive(int id) {
        if (getActivity() != null) {
            switch (id) {
                // Request code 9522 only posts a success event tagged with this class name for
                // whoever listens for it.
                case 9522:
                    new GEvent(SetFragment.class.getName()).postWithType(GEventStatus.SUCC);
                    break;
                case 9527:
                    // Logout confirmed
                    LoginResultBean loginResultBean = ServiceUtil.getLoginData(getActivity());
                    // Only logins that came through a third-party platform need that platform
                    // signed out as well.
                    if (loginResultBean.thirdPlatformName != null) {
                        ThirdPartyLogoutHelper logoutHelper = new ThirdPartyLogoutHelper(getActivity());
                        logoutHelper.logout(loginResultBean.thirdPlatformName);
                    }
                    // Checked again because the third-party logout call runs first and the
                    // fragment may have detached by then.
                    if (getActivity() != null) {
                        // The logout event is posted before stored data is cleared, and the
                        // activity finishes only after all clearing calls.
                        new GEvent("EVENT_TAG_LOGOUT").postWithType(GEventStatus.SUCC);

                        UPMember.getInstance().logout(getActivity());
                        ServiceUtil.clearLoginData(getActivity());
                        ServiceUtil.clearCommonData(getActivity());

                        getActivity().finish();
                    }
                    break;
            }
        }
    }

    private void setupItemExtra(TextView item, int id) {
        switch (id) {
            case 4:
                // The cache size is measured on a background task that writes its result into this
                // row's extra text when it finishes.
                new CacheSizeTask(item).execute(GenericTypeUtils.getCacheDir(item.getContext()));
                break;
            case 12:
                // The About row shows the version with a V prefix, falling back to "V1.0" when the
                // version cannot be read.
                String vname = "V" + GenericTypeUtils.getAppVersion(item.getContext(), "1.0");
                item.setText(vname);
                break;
            default:
                break;
        }
    }
}
