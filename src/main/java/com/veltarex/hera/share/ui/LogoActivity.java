/*
 * Splash screen that shows the logo, detects a first install or an upgrade by comparing the stored
 * version code with the current one, seeds default flags in the data cache and starts the extended
 * parameter request. One Handler then posts InitDataRunnable at 100 ms, StartGuideRunnable or
 * LogoActionRunnable at 2500 ms depending on the version check, and FinishLogoRunnable at 3000 ms.
 */
package com.veltarex.hera.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.service.dr.bean.UPExtendedParameter;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.cache.DataCache;
import g.api.tools.storage.PreferenceHelper;
import g.api.views.tint.TintConfig;

public class LogoActivity extends AbsBaseActivity {
	
	/**
	 * Set in onCreate before loadExtendedParams runs, because the callback writes into it.
	 */
	DataCache store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		
		// The listener turns the view background white once the logo has loaded.
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.logo, imageView, new LogoLoadingListener(this));
		
		
		PreferenceHelper pref = new PreferenceHelper(this);
		// 获取当前版本信息
		int curVer = GenericTypeUtils.getVersionCode(this, 0);
		// 获取上次保存的版本
		int version = pref.getInt("app_version", 0);
		boolean isNewVersion = false;
		// A stored 0 means nothing was saved yet and counts as new. Stored 5 with current 6 saves
		// 6 and sets the flag; stored 6 with current 6 or lower keeps the stored value and leaves
		// it false.
		if (version != 0) {
			// 当前版本更高
			if (curVer > version) {
				// 保存版本号
				pref.putInt("app_version", curVer);
				isNewVersion = true;
			}
		}
		else{
			// 保存版本号
			pref.putInt("app_version", curVer);
			isNewVersion = true;
		}
		
		store = DataCache.get(this);
		// Saved as the string "true" or "false"; the two display flags are only seeded when empty,
		// so values set earlier are kept.
		store.putString("isNewVersion", isNewVersion + "");
		if(TextUtils.isEmpty(store.getString("is_show_indicate")))
			store.putString("is_show_indicate", "true");
		if(TextUtils.isEmpty(store.getString("is_show_left_slide_arrow")))
			store.putString("is_show_left_slide_arrow", "true");
		
		// 扩展参数
		loadExtendedParams();
		
		Handler handler = new Handler();
		// All delays count from here, fixing the order 100 ms, 2500 ms, 3000 ms.
		handler.postDelayed(new InitDataRunnable(this, isNewVersion), 100);
		
		if(isNewVersion){
			handler.postDelayed(new StartGuideRunnable(this), 2500);
		}
		else{
			handler.postDelayed(new LogoActionRunnable(this), 2500);
		}
		
		handler.postDelayed(new FinishLogoRunnable(this), 3000); 
		
	}
	
	/**
	 * Empty override, so back cannot cut the splash short before its timed tasks run.
	 */
	@Override
	public void onBackPressed() {
		// Device back button disabled.
	}
	
	@Override
	protected void applyDefaultTint(TintConfig tintConfig) {
		tintConfig.setTintColor(0);
	}
	
	public static void startMainActivity(Activity activity){
		Intent intent = new Intent(activity, MainActivity.class);
		// If MainActivity is already in the task, activities above it are cleared rather than
		// stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		activity.startActivity(intent);
		// Shared with GuideActivity's onClick, so both paths open the main screen with the same
		// slide animation.
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
	}

	// 加载扩展参数
	private void loadExtendedParams(){
		// The callback keeps this activity to reach store; the request itself gets the application
		// context.
		UPExtendedParameter.getInstance().getUPExtendedParameterData(getApplicationContext(), new MyGsonCallBack_ExtendedParameter(this, getApplicationContext()));
	}
	
}
