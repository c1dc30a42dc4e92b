/*
 * Opens this app's store page in the store app that the user picks from the list.
 */
package com.veltarex.service.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ToAppStoreItemClickListener implements AdapterView.OnItemClickListener{
	final ToAppStoreFragment fragment;
	final AppStoreAdapter adapter;
	ToAppStoreItemClickListener(ToAppStoreFragment mToAppStoreFragment,AppStoreAdapter mAppStoreAdapter){
		this.fragment = mToAppStoreFragment;
		this.adapter = mAppStoreAdapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Everything is wrapped, so a failed lookup or launch is only printed.
		try {
			AppStoreItem item = adapter.getItem(position);
			// The list is dismissed before the launch, so it closes even if the launch fails.
			fragment.dismiss();
			// The market URI carries this app's own package name, not the chosen store's.
			Uri uri = Uri.parse("market://details?id=" + parent.getContext().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Setting the component sends the URI to that exact store app instead of letting the
			// system choose. If it is missing, startActivity throws and the catch below handles
			// it.
			intent.setComponent(new ComponentName(item.packageName, item.className));
			fragment.startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
