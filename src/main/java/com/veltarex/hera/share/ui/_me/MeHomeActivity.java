/*
 * Shows a member's home profile screen. onCreate reads a user id and an optional serialized
 * profile bean from the launching intent, inflates the layout, looks up the views and builds a
 * small menu, then fills in the nickname, signature, star rating, sex icon, avatar and activity
 * counts when the bean is present. The menu comes from two parallel static arrays: a non-null
 * title gives a clickable row, and a null title gives a spacer chosen by its kind. Analytics start
 * and end are reported on resume and pause, and any bitmap held in avatarBitmap is recycled on
 * destroy.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr._member.HomeInfoBean;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;

public class MeHomeActivity extends AbsBaseActivity {

    String userId;

    ImageView headerView;
    private ImageView sexIconView;
    private ImageView[] ratingStarViews;
    private ImageView levelIconView;
    private TextView nicknameView;
    private TextView signView;

    private TextView publishCountView;
    private TextView sealCountView;
    private TextView buyCountView;
    private TextView complainCountView;
    private TextView reportCountView;
    private TextView refusedCountView;

    private LinearLayout menuLayout;

    private View.OnClickListener itemClickListener = new MeHomeActionClickListener(this);

    /**
     * Parallel to menuKinds. fillMenu loops over this array's length and reads menuKinds at the
     * same index, so both arrays must stay the same length. With these values the rows are a
     * divider, a section gap, one titled item at index 2, a section gap and a divider.
     */
    private static final String[] menuTitles = {null, null, "宝贝地图", null, null};
    // Kind of each menu row: -2 divider, -1 space, 0 section gap, other values are titled items
    private static final int[] menuKinds = {-2, 0, 1000, 0, -2};

    Bitmap avatarBitmap;
    ImageView avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra("USER_ID");
        setContentView(R.layout.activity_me_home);
        // Must follow setContentView, because initViews looks up views in the inflated layout, and
        // bindUserInfo relies on the fields it sets.
        initViews();
        // The profile extra is optional. Without it, the views keep whatever the layout defines.
        if (intent.hasExtra("userinfo")) {
            // The extra must be a HomeInfoBean.ResultBean, or the cast throws ClassCastException.
            HomeInfoBean.ResultBean resultBean = (HomeInfoBean.ResultBean) intent.getSerializableExtra("userinfo");
            bindUserInfo(resultBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory. Nulling the field keeps later code from touching a
        // recycled bitmap.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }

    private void initViews() {
        findViewById(R.id.close).setOnClickListener(new MeHomeCloseListener(this));
        avatarView = (ImageView) findViewById(R.id.user_header);
        nicknameView = (TextView) findViewById(R.id.name);
        signView = (TextView) findViewById(R.id.mind);

        publishCountView = (TextView) findViewById(R.id.publish_count);
        sealCountView = (TextView) findViewById(R.id.seal_count);
        buyCountView = (TextView) findViewById(R.id.buy_count);
        complainCountView = (TextView) findViewById(R.id.be_complained_count);
        reportCountView = (TextView) findViewById(R.id.be_reported_count);
        refusedCountView = (TextView) findViewById(R.id.refused_count);

        headerView = (ImageView) findViewById(R.id.photo);
        sexIconView = (ImageView) findViewById(R.id.sex);
        levelIconView = (ImageView) findViewById(R.id.level);

        ratingStarViews = new ImageView[5];
        ratingStarViews[0] = (ImageView) findViewById(R.id.star_1);
        ratingStarViews[1] = (ImageView) findViewById(R.id.star_2);
        ratingStarViews[2] = (ImageView) findViewById(R.id.star_3);
        ratingStarViews[3] = (ImageView) findViewById(R.id.star_4);
        ratingStarViews[4] = (ImageView) findViewById(R.id.star_5);

        menuLayout = (LinearLayout) findViewById(R.id.grid_layout);
        fillMenu(menuLayout, this);
    }

    private void bindUserInfo(HomeInfoBean.ResultBean data) {
        nicknameView.setText(data.unickname);
        // A null or empty signature is replaced by a fixed placeholder text.
        signView.setText((data.sign == null || "".equals(data.sign)) ? "此人很懒，什么也没写。" : data.sign);

        // Star idx is selected when rating exceeds idx. For example, rating 3 selects stars 0 to
        // 2, rating 0 selects none, and any rating of 5 or more selects all five.
        for (int idx = 0; idx < 5; idx++) {
            ratingStarViews[idx].setSelected(data.rating > idx);
        }
        // "0" picks the female icon and "1" the male icon. Any other value, including null, shows
        // the secret icon, since equals is called on the literal.
        sexIconView.setImageResource("0".equals(data.sex) ? R.drawable.sex_female_selected
                : "1".equals(data.sex) ? R.drawable.sex_male_selected : R.drawable.icon_secret);
        headerView.setTag(data.header);
        // The rounding argument is 39dp converted to pixels for this screen's density.
        ImageLoader.getInstance().displayImage(data.header, headerView,
                AppDialog.getRoundedImageOptions(GenericTypeUtils.dp2px(this, 39.0F)), new MeHomeAvatarLoadListener(this));

        // Appending "" selects the CharSequence overload of setText. A bare int would be read as a
        // string resource id.
        publishCountView.setText(data.count_publish + "");
        sealCountView.setText(data.count_seal + "");
        buyCountView.setText(data.count_buy + "");
        complainCountView.setText(data.becomplaincount + "");
        reportCountView.setText(data.bereportcount + "");
        refusedCountView.setText(data.refusedgoodscount + "");
    }

    private void fillMenu(LinearLayout layout, Context context) {
        // Clearing first lets fillMenu be called again without duplicating rows.
        layout.removeAllViews();
        View v;
        for (int idx = 0, len = menuTitles.length; idx < len; idx++) {
            // Any row with a title becomes a clickable item whatever its kind.
            if (menuTitles[idx] != null) {
                v = createMenuItem(context, menuKinds[idx], idx);
                layout.addView(v);
                continue;
            }
            // Null-titled rows: -2 adds a divider whose height is the divider dimension, -1 a
            // space row and 0 a section gap. Any other kind adds nothing.
            switch (menuKinds[idx]) {
                case -2:
                    layout.addView(AppDialog.createSpaceView(context, 0, (int) context.getResources().getDimension(R.dimen.divider), false, false));
                    break;
                case -1:
                    v = LayoutInflater.from(context).inflate(R.layout.listitem_space, null);
                    layout.addView(v);
                    break;
                case 0:
                    v = LayoutInflater.from(context).inflate(R.layout.listitem_section_gap, null);
                    layout.addView(v);
                    break;
            }
        }
    }

    /**
     * Builds one titled row with its icon hidden. All rows share itemClickListener, which can tell
     * them apart only by the tag.
     */
    private View createMenuItem(Context context, int type, int id) {
        View layout = LayoutInflater.from(context).inflate(R.layout.listitem_normal, null);
        ImageView icon = (ImageView) layout.findViewById(R.id.icon);
        TextView promptText = (TextView) layout.findViewById(R.id.prompt);
        TextView text = (TextView) layout.findViewById(R.id.text);

        icon.setVisibility(View.GONE);
        text.setText(menuTitles[id]);
        layout.setOnClickListener(itemClickListener);
        // The tag is the row's index into menuTitles. With the current arrays, only index 2
        // produces a clickable row.
        layout.setTag(id);
        return layout;
    }
}
