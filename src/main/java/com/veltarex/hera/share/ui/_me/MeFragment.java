/*
 * Builds the account screen: a user header that switches between profile and login prompt, a score
 * line, and a menu laid out from two parallel static arrays. onResume re-reads the login data
 * every time and refreshes the score, fetching it from the server only when App reports the user
 * info as dirty. Header clicks open the personal settings screen or start login. Every menu row
 * shares one MeFragmentClickListener and carries its array index as its tag.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.AppResources;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr._my.InfoCommonBean;
import com.veltarex.service.dr._my.UPMy;
import com.veltarex.service.ui.PersonalSetFragment;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.service.util.ServiceUtil.CommonGsonCallBack;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;

public class MeFragment extends AbsBaseFragment implements View.OnClickListener {

    private View rootView;
    private RelativeLayout userInfoLayout;
    private LinearLayout loginLayout;
    private TextView nicknameView;
    private ImageView avatarView;
    private LinearLayout menuContainer;
    TextView scoreView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept for the fragment's lifetime, so the menu is built and
        // App.setMeViewCreated(true) is called only on the first onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_me_layout, container, false);
            initViews(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.titlebar_title)).setText(AppResources.titles[4]);
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.user_info_layout);
        userInfoLayout.setOnClickListener(this);
        loginLayout = (LinearLayout) rootView.findViewById(R.id.login_layout);
        nicknameView = (TextView) rootView.findViewById(R.id.nickname_view);
        scoreView = (TextView) rootView.findViewById(R.id.score_view);
        loginLayout.setOnClickListener(this);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_view);
        menuContainer = (LinearLayout) rootView.findViewById(R.id.menu_container);
        buildMenu(menuContainer, rootView.getContext());
        App.setMeViewCreated(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made on another screen shows up when this one
        // returns to the front.
        refreshUserState();
        refreshScore(getActivity(), App.isUserInfoDirty());
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    private void refreshUserState() {
        // Without login data, the profile header is hidden and the login prompt shown. The
        // nickname and avatar keep whatever they showed before.
        if (ServiceUtil.hasLoginData(getActivity())) {
            LoginResultBean data = ServiceUtil.getLoginData(getActivity());
            nicknameView.setText(data.unickname);
            userInfoLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // The avatar is loaded at 32.5dp, converted to pixels for this screen's density.
            ServiceUtil.displayImage2(avatarView, data.header,
                    GenericTypeUtils.dp2px(rootView.getContext(), 32.5f), false);
        } else {
            userInfoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_layout: {
                Intent intent = FragmentShellActivity.createIntent(getActivity(), PersonalSetFragment.class, null);
                if (null != intent) {
                    startActivity(intent);
                }
                break;
            }
            // The header is not changed here; only refreshUserState in onResume updates it.
            case R.id.login_layout:
                ServiceUtil.startLogin(getActivity());
                break;
            default:
        }
    }

    /** Menu rows: a title with its icon, or a separator row (0, -1: line layouts; -2: spacer). */
    static final String[] menuTitles;
    private static final int[] menuIcons;
    static {
        // Both arrays hold 25 rows, exactly the number of pairs written below. index is advanced
        // only after each icon, so menuTitles[i] and menuIcons[i] always describe the same row.
        // Adding a row means raising both sizes, or the next write throws
        // ArrayIndexOutOfBoundsException.
        menuTitles = new String[25];
        menuIcons = new int[25];
        int index = 0;
        // Eight rows have a title. They sit at indices 1, 5, 7, 9, 11, 15, 19 and 23, and those
        // indices become the rows' tags.
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = "我的主页";
        menuIcons[index++] = R.drawable.bianji2x;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = null;
        menuIcons[index++] = -2;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = "发布的";
        menuIcons[index++] = R.drawable.fabu2x;
        menuTitles[index] = null;
        menuIcons[index++] = -1;
        menuTitles[index] = "送出的";
        menuIcons[index++] = R.drawable.sechu2x;
        menuTitles[index] = null;
        menuIcons[index++] = -1;
        menuTitles[index] = "淘到的";
        menuIcons[index++] = R.drawable.taodiu2x;
        menuTitles[index] = null;
        menuIcons[index++] = -1;
        menuTitles[index] = "收藏的";
        menuIcons[index++] = R.drawable.shoucang2x;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = null;
        menuIcons[index++] = -2;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = "蟹仔";
        menuIcons[index++] = R.drawable.congbao2x;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = null;
        menuIcons[index++] = -2;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = "邀请好友使用飞蟹 ";
        menuIcons[index++] = R.drawable.yaoqing2x;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = null;
        menuIcons[index++] = -2;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
        menuTitles[index] = "设置";
        menuIcons[index++] = R.drawable.set_gray;
        menuTitles[index] = null;
        menuIcons[index++] = 0;
    }

    /**
     * Created by a field initializer, so it exists before onCreateView calls buildMenu, and one
     * instance serves every menu row.
     */
    private View.OnClickListener menuClickListener = new MeFragmentClickListener(this);

    private void buildMenu(LinearLayout container, Context ctx) {
        // Clearing first means a rebuild never leaves duplicate rows.
        container.removeAllViews();
        for (int i = 0, length = menuTitles.length; i < length; i++) {
            String title = menuTitles[i];
            // A titled row takes its icon from the matching index. An untitled row reads the same
            // slot as a separator code instead.
            if (title != null) {
                container.addView(createMenuItem(ctx, menuIcons[i], i));
            } else {
                int res = menuIcons[i];
                // An untitled row with any other code adds no view.
                switch (res) {
                    case 0:
                        // Inflated with no parent, so the layout attributes on the layout's root
                        // are not applied by the inflater.
                        container.addView(LayoutInflater.from(ctx).inflate(R.layout.v_line_0, null));
                        break;
                    case -1:
                        container.addView(LayoutInflater.from(ctx).inflate(R.layout.v_line_1, null));
                        break;
                    case -2:
                        container.addView(AppDialog.createSpaceView(ctx, 0, (int) ctx.getResources().getDimension(R.dimen.height_line),
                                false, false));
                        break;
                }
            }
        }
    }

    private View createMenuItem(Context ctx, int icon, int index) {
        View menuItem = LayoutInflater.from(ctx).inflate(R.layout.l_app_menu_item_layout, null);
        ImageView menuIcon = (ImageView) menuItem.findViewById(R.id.menu_icon);
        TextView menuTitle = (TextView) menuItem.findViewById(R.id.menu_title);
        menuIcon.setImageResource(icon);
        menuTitle.setText(menuTitles[index]);
        menuItem.setOnClickListener(menuClickListener);
        // The tag is the row's index in menuTitles, not its position in the container, so a click
        // can be mapped back to the arrays.
        menuItem.setTag(index);
        return menuItem;
    }

    /** refresh score **/
    private void refreshScore(Context ctx, boolean refresh) {
        // When logged out, the score view keeps its previous text and no request is sent.
        if (ServiceUtil.hasLoginData(ctx)) {
            // The cached score is shown at once. The network request runs only when
            // App.isUserInfoDirty() is true, and its answer then overwrites the cached value.
            scoreView.setText(ServiceUtil.getCommonData(ctx).score + "蟹仔");
            if (refresh) {
                UPMy.getInstance().info_common(ctx, new CommonGsonCallBack(ctx) {

                    @Override
                    protected void onDoSuccess(InfoCommonBean res) {
                        super.onDoSuccess(res);
                        // A reply with no result leaves the cached score on screen.
                        if (res.result != null)
                            scoreView.setText(res.result.score + "蟹仔");
                    }

                });
            }
        }
    }

}
