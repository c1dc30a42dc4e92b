/*
 * Builds the About screen. It shows a title from the TITLE extra and an app name plus version
 * label. Below them is a menu built from two parallel arrays: a non-null label becomes a clickable
 * row, and a null label becomes a header, divider or spacer, chosen by the type at the same index.
 * Every row shares one click listener and carries its array index as tag, so SetAboutClickListener
 * tells rows apart by index.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;

public class SetAboutActivity extends AbsBaseActivity {
    /**
     * Must stay the same length as menuTypes and in the same order; moving an entry changes the
     * index tag the click listener receives, for example the version row is 7.
     */
    static final String menuLabels[] = {null, "去评分", null, "欢迎页", null
            , "软件许可及服务协议", null, "版本更新", null, null};
    // 1000: menu item, -2: spacer, -1: divider, 0: header
    private static final int menuTypes[] = {0, 1000, -1
            , 1000, -1, 1000, -1, 1000, 0, -2};

    private LinearLayout menuContainer;
    private View.OnClickListener itemClickListener;
    private String title;

    /**
     * A single listener is built once and attached to every clickable row.
     */
    public SetAboutActivity() {
        super();
        itemClickListener = new SetAboutClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_set_about_activity);
        // With no TITLE extra the header title is null and shows empty.
        title = getIntent().getStringExtra("TITLE");
        initViews();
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
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(title);

        View backView = findViewById(R.id.header_left_menu_action);
        backView.setOnClickListener(new SetAboutBackListener(this));

        TextView textView = (TextView) findViewById(R.id.set_about_version);
        // When the version cannot be read, "1.0" is used, giving the app name followed by "V1.0".
        textView.setText(getResources().getString(R.string.app_name) + "V" + GenericTypeUtils.getAppVersion(this, "1.0"));
        menuContainer = (LinearLayout) findViewById(R.id.main_base_list_item_container);
        addMenuItems(menuContainer, this);
    }

    private void addMenuItems(LinearLayout container, Context context) {
        // Clearing first keeps repeated calls from adding the menu twice.
        container.removeAllViews();
        final int size = menuLabels.length;
        for (int i = 0; i < size; i++) {
            // Any non-null label makes a clickable row, whatever its type; a null label whose type
            // is not 0, -1 or -2 adds nothing. Index 8 (type 0) gives a header and index 9 (type
            // -2) a spacer one menu row high.
            if (menuLabels[i] != null) {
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
        TextView textView = (TextView) v.findViewById(R.id.main_base_item_title);

        imageView.setVisibility(View.GONE);
        textView.setText(menuLabels[label]);
        v.setOnClickListener(itemClickListener);
        // The tag is the array index, not a view id, and it is what the shared listener reads.
        v.setTag(label);
        return v;
    }
}
