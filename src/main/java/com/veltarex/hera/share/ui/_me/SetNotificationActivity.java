/*
 * Settings screen for push and sound notifications. The order and comment switches mirror push
 * flags in the stored login data; tapping them without that data opens the login page. The sound
 * switch is written to local preferences on each change. In onStop, push flags that differ from
 * the stored ones are sent to the server, and the callback writes them back to the stored login
 * data.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.MyToggleView;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseActivity;
import g.api.tools.gevent.GEvent;
import g.api.tools.storage.PreferenceHelper;
import g.api.views.buttonview.OnToggleChangeListener;
import g.api.views.buttonview.OnToggleClickListener;
import g.api.views.buttonview.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class SetNotificationActivity extends AbsBaseActivity implements
        OnToggleClickListener, OnToggleChangeListener {
    private String       title;
    private MyToggleView orderToggle, commentToggle, soundToggle;
    private PreferenceHelper  preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notification);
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
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(title);
        findViewById(R.id.img_back).setOnClickListener(
                new SetNotificationBackListener(SetNotificationActivity.this));
        // 订单消息
        orderToggle = (MyToggleView) findViewById(R.id.mtv_order);
        orderToggle.setTitle("订单消息");
        orderToggle
                .setTip("开启后，当需要操作订单时，您将收到通知，比如：需要确认订单、确认收货等");
        // Each switch's button carries a tag_position key naming it, which onToggleClick and
        // onToggleChanged compare against; loadPushState sets tag_id later.
        orderToggle.getToggleButton().setTag(R.id.tag_position, "mtv_order");
        commentToggle = (MyToggleView) findViewById(R.id.mtv_comment);
        commentToggle.setTitle("评论消息");
        commentToggle
                .setTip("开启后，当有人评价您的订单、评论您的宝贝或回复您的评论时，您将收到通知");
        commentToggle.getToggleButton().setTag(R.id.tag_position, "mtv_comment");
        soundToggle = (MyToggleView) findViewById(R.id.mtv_msg_sound);
        soundToggle.setTitle("声音");
        soundToggle.setTip("当飞蟹运行时，您可以设置是否需要声音");
        soundToggle.getToggleButton().setTag(R.id.tag_position, "mtv_msg_sound");
        orderToggle.getToggleButton().setOnToggleClick(this);
        commentToggle.getToggleButton().setOnToggleClick(this);
        soundToggle.getToggleButton().setOnToggleClick(this);
        // Only the sound switch gets a change listener; the push switches are read back in onStop
        // instead.
        soundToggle.getToggleButton().setOnToggleChanged(this);
        // loadPushState has to run before any tap, since onToggleClick reads the tag_id it sets.
        // initSoundToggle creates the preferences that onToggleChanged writes to.
        loadPushState();
        initSoundToggle();
    }

    @Override
    public boolean onToggleClick(final ToggleButton v) {
        // A tap goes through for the sound switch, or for a push switch whose tag_id is true,
        // meaning login data with ext was found. Otherwise login is requested and false is
        // returned.
        if (v.getTag(R.id.tag_position).toString().equals("mtv_msg_sound")
                || Boolean.parseBoolean(v.getTag(R.id.tag_id).toString())) {
            return true;
        }
        requestLogin(v.getContext());
        return false;
    }

    @Override
    public void onToggleChanged(final ToggleButton v, boolean isOn) {
        // isOn is the new state. Only the sound switch is persisted here.
        if (v.getTag(R.id.tag_position).toString().equals("mtv_msg_sound"))
            preferences.putBoolean("RECEIVE_MSG_PLAY_SOUND",
                    isOn);
    }

    /**
     * Sets both push switches from the ext flags in the login data and tags them true. When there
     * is no login data or no ext, it turns both off and tags them false. Returns whether the data
     * was found.
     */
    final boolean loadPushState() {
        LoginResultBean loginResultBean = ServiceUtil.getLoginData(this);
        if (loginResultBean != null && null != loginResultBean.ext) {
            if (loginResultBean.ext.push_order) {
                orderToggle.getToggleButton().setToggleOn();
            } else {
                orderToggle.getToggleButton().setToggleOff();
            }
            if (loginResultBean.ext.push_comment) {
                commentToggle.getToggleButton().setToggleOn();
            } else {
                commentToggle.getToggleButton().setToggleOff();
            }
            orderToggle.getToggleButton().setTag(R.id.tag_id, true);
            commentToggle.getToggleButton().setTag(R.id.tag_id, true);
            return true;
        } else {
            orderToggle.getToggleButton().setToggleOff();
            commentToggle.getToggleButton().setToggleOff();
            orderToggle.getToggleButton().setTag(R.id.tag_id, false);
            commentToggle.getToggleButton().setTag(R.id.tag_id, false);
            return false;
        }
    }

    private void initSoundToggle() {
        preferences = new PreferenceHelper(
                this);
        if (preferences
                .getBoolean("RECEIVE_MSG_PLAY_SOUND", true)) {
            soundToggle.getToggleButton().setToggleOn();
        } else {
            soundToggle.getToggleButton().setToggleOff();
        }
    }

    private void requestLogin(Context ctx) {
        // The subscriber and the GEvent given to the login page use the same class-name string;
        // the subscriber object is not kept here.
        new SetNotificationSubscriber(
                SetNotificationActivity.this,
                SetNotificationActivity.class.getName(), true);
        ServiceUtil.openLoginPage(ctx, new GEvent(SetNotificationActivity.class.getName()));
    }

    @Override
    protected void onStop() {
        LoginResultBean loginResultBean = ServiceUtil
                .getLoginData(this);
        if (loginResultBean != null && null != loginResultBean.ext) {
            boolean isOpenOrderPush = orderToggle.getToggleButton().isToggleOn();
            boolean isOpenCommentPush = commentToggle.getToggleButton().isToggleOn();
            // The update is sent only if a switch differs from its stored flag. Example: with
            // push_order and push_comment both stored true and the order switch off, the
            // parameters are push_order "false" and push_comment "true".
            if (isOpenOrderPush != loginResultBean.ext.push_order || isOpenCommentPush != loginResultBean.ext.push_comment) {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("push_order", "" + isOpenOrderPush);
                parameters.put("push_comment", "" + isOpenCommentPush);
                // Both flags are sent together even if only one changed. The callback gets the
                // same loginResultBean so it can update it on success.
                UPMember.getInstance().update(parameters, new SetNotificationGsonCallBack(this,
                        orderToggle.getContext(), loginResultBean, isOpenOrderPush, isOpenCommentPush));
            }
        }
        super.onStop();
    }
}
