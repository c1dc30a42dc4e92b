/*
 * Main screen with five tabs (home, messages, find, basket, me) in a FragmentTabHost. onCreate
 * starts the chat service and registers with EventBus, and onDestroy undoes both. Tabs 1 and 3 go
 * through a login check whose progress returns as GEvent posts: they show or close a loading
 * dialog and record a tab in selectedTab, which syncTab applies on resume. Pending push data is
 * dispatched at creation and on every new intent, and message and user events keep the message
 * badge current.
 */
package com.veltarex.hera.share.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.AppResources;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr.bean.WebBean;
import com.veltarex.hera.share.dr.bean.WebShareBean$ShareBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui._basket.BasketFragment;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.ui._find.FindFragment;
import com.veltarex.hera.share.ui._home.HomeFragment;
import com.veltarex.hera.share.ui._me.MeFragment;
import com.veltarex.hera.share.ui._me.OrderFragment;
import com.veltarex.hera.share.ui._message.MessageEvent;
import com.veltarex.hera.share.ui._message.MessageFragment;
import com.veltarex.hera.share.ui._message.MessageListManager;
import com.veltarex.hera.share.ui._publish.PublishGoodsFragment;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.bg.schat.ChatService;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.bg.schat.receive.ReceiveBean;
import com.veltarex.service.dr.dao.MessageUserBean;
import com.veltarex.service.util.FragmentShellActivity19;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.event.EventBus;

import g.api.app.AbsBaseActivity;
import g.api.app.AbsBaseFragment;
import g.api.app.tabhost.FragmentTabHost;
import g.api.app.tabhost.OnTabActionListener;
import g.api.app.tabhost.TabSpec;
import g.api.app.tabhost.TabWidget;
import g.api.tools.GenericTypeUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GEventStatus;
import g.api.views.textview.BadgeView;

public class MainActivity extends AbsBaseActivity implements OnTabActionListener{
	
	private FragmentTabHost tabHost;
	private TabWidget tabWidget;
	/**
	 * Badge of the message tab, captured in createTabView for index 1; non-null once initTabs has
	 * run.
	 */
	private BadgeView badgeView;
	/**
	 * Exists only while login data is present: created in onResume for the current uid and
	 * destroyed there once login data is gone.
	 */
	private MessageListManager messageManager;
	private LoadingDialogFragment loadingDialog;
	
	// 图片切换
	private int[] normalIcons = {
			R.drawable.tab_home_selbg, R.drawable.tab_message_selbg, R.drawable.tab_find_selbg, R.drawable.tab_letter_sorts_selbg,
			R.drawable.tab_mine_selbg};
	/**
	 * Parallel to normalIcons: index i of both gives the unselected and selected icon of tab i, so
	 * both need five entries in tab order.
	 */
	private int[] selectedIcons = {
			R.drawable.tab_home_selbg_sel, R.drawable.tab_message_selbg_sel, R.drawable.tab_find_selbg_sel, R.drawable.tab_letter_sorts_selbg_sel,
			R.drawable.tab_mine_selbg_sel};
	
	// 当前选中的tab
	private int currentTab = 0;
	/**
	 * Tab asked for by login events; it differs from currentTab until syncTab switches to it.
	 */
	private int selectedTab = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Analytics.setDurationTracking(false);
		
		// 监听平台发送的广播
		EventBus.getDefault().register(this);
		
		// 开启聊天服务
		Intent intent = new Intent(this, ChatService.class);
		// Stopped again in onDestroy, tying the chat service to this activity's lifetime.
		this.startService(intent);
		
		setContentView(R.layout.activity_main);
		
		initTabs();
		
		handlePushData(this);
		
		// Version check runs 3 seconds after creation.
		new Handler().postDelayed(new CheckVersionRunnable(this), 3000);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		handlePushData(this);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 关闭聊天服务
		Intent intent = new Intent(this, ChatService.class);
		stopService(intent);
		
		EventBus.getDefault().unregister(this);
	}
	
	private void initTabs(){
		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		// setup must run before any addTab; the tags "0" to "4" given below are what the logout
		// branch later finds fragments by.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabWidget = tabHost.getTabWidget();
		tabWidget.setOnTabActionListener(this);
		
		TabSpec tab = tabHost.newTabSpec(0 + "");
		tab.setIndicator(createTabView(0));
		tabHost.addTab(tab, HomeFragment.class, null);
		
		tab = tabHost.newTabSpec(1 + "");
		tab.setIndicator(createTabView(1));
		tabHost.addTab(tab, MessageFragment.class, null);
		
		tab = tabHost.newTabSpec(2 + "");
		tab.setIndicator(createTabView(2));
		tabHost.addTab(tab, FindFragment.class, null);
		
		tab = tabHost.newTabSpec(3 + "");
		tab.setIndicator(createTabView(3));
		tabHost.addTab(tab, BasketFragment.class, null);
		
		tab = tabHost.newTabSpec(4 + "");
		tab.setIndicator(createTabView(4));
		tabHost.addTab(tab, MeFragment.class, null);
		
		
	}
	
	private View createTabView(int i){
		View layout = LayoutInflater.from(this).inflate(
				R.layout.item_tab, null, false);
		TextView nameLabel = (TextView)layout.findViewById(R.id.name_label);
		nameLabel.setTextColor(GenericTypeUtils.createColorStateList(0xFF808080, 0xFF09BB07, 0xFF09BB07, 0xFF808080));
		nameLabel.setText(AppResources.TAB_NAMES[i]);
		
		BadgeView tabBadge = (BadgeView)layout.findViewById(R.id.user_badge);
		tabBadge.setVisibility(View.GONE);

		// Only the message tab keeps its badge reference; the other tabs' badges stay hidden.
		if(i == 1){
			tabBadge.setBadgeRadius(GenericTypeUtils.dp2px(this, 16.0F));
			tabBadge.setBadgeBackgroundColor(getResources().getColor(R.color.redF08));
			badgeView = tabBadge;
		}
		
		ImageView tabIcon = (ImageView)layout.findViewById(R.id.tab_icon);
		tabIcon.setImageDrawable(GenericTypeUtils.createStateDrawable(getResources().getDrawable(normalIcons[i]), getResources().getDrawable(selectedIcons[i])));
		
		return layout;
	}
	
	@Override
	public boolean onTabAction(int position) {
		// For tab 1 or 3 the result is the negation of loginWithEvent, tagged MESSAGE or BASKET so
		// the login outcome comes back through onEventMainThread; any other tab returns false.
		boolean m = false;
		
		if(position == 1) {
			m = !ServiceUtil.loginWithEvent(MainActivity.this, new GEvent("MESSAGE"));
		}
		else if(position == 3){
			m = !ServiceUtil.loginWithEvent(MainActivity.this, new GEvent("BASKET"));
		}
		
		return m;
	}
	
	@Override
	public void onTabSelected(int index) {
		// A direct switch sets both fields, so syncTab sees nothing pending.
		currentTab = index;
		selectedTab = index;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Analytics.onActivityStart(this);
		
		// Applies a tab recorded by a login event since the last switch.
		syncTab();
		
		// Chat is reconnected on every resume with the current login state; a second resume while
		// logged in reuses the existing message manager.
		if(ServiceUtil.hasLoginData(this)){
			ChatUtils.connChatService(this, true);
			if(messageManager == null){
				String uid = ServiceUtil.getLoginData(this).uid;
				messageManager = new MessageListManager(this, uid);
				messageManager.updateBadge(badgeView);
			}
		}
		else{
			ChatUtils.connChatService(this, false);
			if(messageManager != null){
				messageManager.destroy();
				messageManager = null;
			}
			badgeView.showBadge(false);
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		Analytics.onActivityEnd(this);
	}
	
	@Override
	public void onBackPressed() {
		// When isFirstPressWithin(2000L) returns true a toast asks for another press; otherwise
		// default back handling closes the activity.
		if(GenericTypeUtils.isFirstPressWithin(2000L))
			GenericTypeUtils.showToast(this, "再按一次退出");
		else
			super.onBackPressed();
	}
	
	public void onEventMainThread(GEvent messageEvent) {
		if(messageEvent != null){
			String tag = messageEvent.getTag();
			
			// Only these five tags belong to the login flow: WAIT opens at most one loading
			// dialog, FAIL closes it, SUCC closes it and then acts on the tag.
			if ("MESSAGE".equals(tag)
					|| "PUBLISH".equals(tag)
					|| "BASKET".equals(tag)
					|| "HOME".equals(tag)
					|| "FIND".equals(tag)) {
				switch (messageEvent.getStatus()) {
				case WAIT:
					if(loadingDialog == null){
						loadingDialog = LoadingDialogFragment.newInstanceWithMessage("正在验证用户信息");
						loadingDialog.showDialog(getSupportFragmentManager());
					}
					break;
				case FAIL:
					if(loadingDialog != null){
						LoadingDialogFragment.dismissDialog(loadingDialog);
						loadingDialog = null;
					}
					break;
				case SUCC:
					if(loadingDialog != null){
						LoadingDialogFragment.dismissDialog(loadingDialog);
						loadingDialog = null;
					}
					
					// MESSAGE, FIND, BASKET and HOME only record selectedTab; the switch happens
					// in syncTab on the next onResume.
					if("MESSAGE".equals(tag)){
						if(messageEvent.getStatus() == GEventStatus.SUCC)
							selectedTab = 1;
					}
					else if("PUBLISH".equals(tag)){
						if(messageEvent.getStatus() == GEventStatus.SUCC){
							// PUBLISH opens the publish screen in a shell activity instead of
							// switching tabs.
							Intent intent = FragmentShellActivity19.createIntent3(this, PublishGoodsFragment.class, null);
							if(intent != null){
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_left);
							}
						}
					}
					else if("FIND".equals(tag)){
						if(messageEvent.getStatus() == GEventStatus.SUCC)
							selectedTab = 2;
					}
					else if("BASKET".equals(tag)){
						if(messageEvent.getStatus() == GEventStatus.SUCC)
							selectedTab = 3;
					}
					else if("HOME".equals(tag)){
						if(messageEvent.getStatus() == GEventStatus.SUCC)
							selectedTab = 0;
					}

					
					break;
				default:
					break;
				}
			}
			else if(messageEvent.getTag().equals("EVENT_TAG_LOGOUT")){
				if(messageEvent.getStatus() == GEventStatus.SUCC){
					AbsBaseFragment messageFragment = (AbsBaseFragment) getSupportFragmentManager().findFragmentByTag(1 + "");
					AbsBaseFragment basketFragment = (AbsBaseFragment) getSupportFragmentManager().findFragmentByTag(3 + "");
					if(messageFragment != null)
						messageFragment.setContentView(null);
					if(basketFragment != null)
						basketFragment.setContentView(null);
				}
			}
		}
	}
	
	/**
	 * 更新用户信息
	 * @param msg
	 */
	public void onEventMainThread(MessageUserBean msg){
		// Ignored while logged out, since the manager only exists with login data.
		if(messageManager != null){
			this.messageManager.updateConversation(msg);
			this.messageManager.updateBadge(badgeView);
		}
	}
	
	/**
	 * 更新用户信息
	 * @param event
	 */
	public void onEventMainThread(MessageEvent event){
		// Type 10 events carry a user update and go to the MessageUserBean handler; other types
		// are ignored here.
		if(event != null && event.type == 10)
			onEventMainThread(event.user);
	}
	
	public MessageListManager getMessageManager(){
		return messageManager;
	}
	
	/**
	 * 处理推送数据
	 * @param context
	 */
	public void handlePushData(Context context){
		ReceiveBean.MsgItemExt ext = ChatUtils.getPushData(context);
		
		if(context == null || ext == null)
			return;
		
		// Dispatches on ext.func to goods detail, bought or sold order detail, the chat tab, an
		// in-app web page or an outside url. For webchat only the message tab's login check runs,
		// and the tab changes later through the MESSAGE event; unknown values do nothing.
		if("share_goods_detail".equals(ext.func)){
			AppDialog.openGoodsDetail(context, GoodsDetailActivity.GoodsDetailType.SCAN, ext.goodsid);
		}
		else if("share_order_buy".equals(ext.func)){
			AppDialog.openOrderDetail(context, OrderFragment.OrderType.RECEIVE, ext.orderid);
		}
		else if("share_order_sale".equals(ext.func)){
			AppDialog.openOrderDetail(context, OrderFragment.OrderType.SEND, ext.orderid);
		}
		else if("webchat".equals(ext.func))
			onTabAction(1);
		else if("url_local".equals(ext.func)){
			// Page fields go into a WebBean with showtype "url" and share fields into a separate
			// ShareBean, both handed to the web page dialog.
			WebBean wb = new WebBean();
			wb.title = ext.title;
			wb.titleimg = ext.share_titleimg;
			wb.content = ext.share_content;
			wb.showtype = "url";
			wb.url = ext.url;
			WebShareBean$ShareBean sb = new WebShareBean$ShareBean();
			sb.title = ext.share_title;
			sb.titleimg = ext.share_titleimg;
			sb.content = ext.share_content;
			sb.url = ext.share_url;
			
			AppDialog.openWebPage(context, wb, sb);
		}
		else if("url_black".equals(ext.func)){
			AppDialog.openUrl(context, ext.url);
		}
		
		// Runs for every non-null payload, including unknown func values, so the same push is not
		// dispatched again on the next onNewIntent.
		ChatUtils.removePushData(context);
	}
	
	private void syncTab(){
		// Switches only when a different tab was asked for; widget and host are both updated so
		// the indicator and the shown fragment agree.
		if(currentTab != selectedTab){
			currentTab = selectedTab;
			tabWidget.selectTab(selectedTab);
			tabHost.setCurrentTab(selectedTab);
		}
	}
	
}
