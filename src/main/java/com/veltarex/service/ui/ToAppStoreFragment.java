/*
 * Bottom dialog that lists app-store apps where the user can rate this app. showAppStores is the
 * entry point. It asks the package manager which activities handle a market details intent for
 * this package and keeps those whose package is in the given list. It then shows a toast when none
 * match, or opens this dialog with the matches. The dialog shows them in a grid through
 * AppStoreAdapter, sends item clicks to ToAppStoreItemClickListener, and closes on the exit view.
 */
package com.veltarex.service.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import g.api.tools.GenericTypeUtils;
import g.api.views.gridview.AddGridView;

import java.util.ArrayList;
import java.util.List;

//选择应用市场评分
public class ToAppStoreFragment extends DialogFragment implements OnClickListener{
	
	/**
	 * The framework uses this empty constructor when it recreates the fragment; apps then stays
	 * null.
	 */
	public ToAppStoreFragment() {
	}
	
	@SuppressLint("ValidFragment")
	public ToAppStoreFragment(List<AppStoreItem> apps) {
		this.apps=apps;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.menu_dialog);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The transparent background, bottom gravity and full width with wrap-content height make
		// the dialog sit as a sheet at the bottom of the screen.
		Window window= getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	private List<AppStoreItem> apps;
	private AddGridView gridView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mRoot=inflater.inflate(R.layout.toappstore, container, false);
		initViews(mRoot);
		return GenericTypeUtils.wrapView(mRoot);
	}
	public void initViews(View root){

		gridView=(AddGridView)root.findViewById(R.id.gridview);
		AppStoreAdapter adapter=new AppStoreAdapter(root.getContext());
		adapter.setItems(apps);
		gridView.setAdapter(adapter);
		// A transparent selector hides the default press highlight on grid items.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(new ToAppStoreItemClickListener(this,adapter));
		
		root.findViewById(R.id.dialog_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_exit:
			dismiss();
			break;
		}
	}

	public static void showAppStores(Context context,android.support.v4.app.FragmentManager fragmentManager, final String filesPkgs[]) {
		// For null or empty input it returns quietly, with neither a toast nor a dialog.
		if(filesPkgs==null || filesPkgs.length==0){
			return;
		}
		List<AppStoreItem> apps=new ArrayList<AppStoreItem>();
		try {
			// Only activities that can open this package's market details page are candidates.
			String uri="market://details?id="+context.getPackageName();
			Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
			List<ResolveInfo> infos=context.getPackageManager().queryIntentActivities(intent, 0);
			for(ResolveInfo ri:infos){
				// Each resolved activity is compared with every listed package. Items follow the
				// query order, and a package listed twice is added twice.
				for(String pkg:filesPkgs){
					final String pckName=ri.activityInfo.applicationInfo.packageName;
					if(pkg.equals(pckName)){
						AppStoreItem si=new AppStoreItem();
						si.packageName=pckName;
						si.className=ri.activityInfo.name;
						si.icon=ri.activityInfo.loadIcon(context.getPackageManager());
						si.title=ri.activityInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
						apps.add(si);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(apps.size()==0){
			GenericTypeUtils.showToast(context, "未找到可进行评分的应用市场");
		}else{
			ToAppStoreFragment fg=new ToAppStoreFragment(apps);
			fg.show(fragmentManager, null);
		}
	}

}
