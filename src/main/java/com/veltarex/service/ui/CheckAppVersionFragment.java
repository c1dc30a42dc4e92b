/*
 * Runs the app version check and shows an update-prompt dialog when one is needed. checkVersion
 * asks the service only when UPMobile.getNetType returns true, and can show a loading dialog while
 * it waits. If the response carries an update option with haveupdate set, it calls
 * showUpdateDialog; otherwise it may show a toast. The dialog builds its title, message and
 * buttons from an OptionBean, which is held in a field and also kept in the arguments.
 */
package com.veltarex.service.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.veltarex.AppConfig;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.sdl.core.BaseDialogFragment;
import com.veltarex.sdl.core.DialogBuilder;
import com.veltarex.service.dr._mobile.UPMobile;
import com.veltarex.service.dr._mobile.VersionBean;
import com.veltarex.service.dr._mobile.VersionBean.OptionBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

public class CheckAppVersionFragment extends BaseDialogFragment {

	/**
	 * This no-argument constructor is the one the framework uses when it recreates the dialog;
	 * build then restores option from the arguments.
	 */
	public CheckAppVersionFragment() {

	}

	/**
	 * The option is also kept in the arguments, which the framework hands to the dialog it
	 * recreates.
	 */
	@SuppressLint("ValidFragment")
	public CheckAppVersionFragment(OptionBean option) {
		this.option = option;
		Bundle args = new Bundle();
		args.putSerializable("option", option);
		setArguments(args);
	}

	OptionBean option;

	@Override
	protected DialogBuilder build(DialogBuilder builder) {
		// After recreation only the arguments survive, so option is reloaded from them here before
		// its first use.
		if (option == null) {
			option = (OptionBean) getArguments().getSerializable("option");
		}
		if (builder != null) {
			builder.setTitle("发现飞蟹新版本V" + option.lastversion);
			String msg = "是否立即更新？";
			// Message precedence: a description whose flag is on wins, even for a mandatory
			// update. Otherwise the mandatory notice is used, and otherwise the default question.
			// For example, ondescription false with onmustupdate true gives the mandatory text.
			if (option.ondescription) {
				msg = option.description;
			} else if (option.onmustupdate) {
				msg = "此版本为必须更新版，如果不更新飞蟹将无法正常使用，是否立即更新？";
			}
			builder.setMessage(msg);
			builder.setPositiveButton("立即更新", new CheckAppVersionDownloadListener(CheckAppVersionFragment.this));
			// Only the negative button's label depends on onmustupdate; the same cancel listener
			// class is attached in both cases.
			builder.setNegativeButton((option.onmustupdate ? "关闭" : "取消"),
					new CheckAppVersionCancelListener(CheckAppVersionFragment.this));
		}
		return builder;
	}

	public static void checkVersion(Activity activity, final FragmentManager fragmentManager,
			final boolean isShowLoading) {
		// When getNetType returns false nothing happens at all: no loading dialog and no toast,
		// whatever isShowLoading says.
		if (UPMobile.getInstance().getNetType()) {
			UPMobile.getInstance().version_check(AppConfig.getAppVersion(),
					new GsonCallBack<VersionBean>(activity) {
						@Override
						public void onStart() {
							super.onStart();
							// isShowLoading controls both the loading dialog and the up-to-date
							// toast. With it false, the check shows nothing unless an update is
							// found.
							if (isShowLoading) {
								showLoading(
										LoadingDialogFragment.newInstanceWithMessage("正在检测新版本"),
										fragmentManager);
							}
						}

						@Override
						protected void onDoSuccess(VersionBean object) {
							dismissLoading();
							// A response with a null result or client is dropped without any
							// message, after the loading dialog has been dismissed.
							if (object.result != null && object.result.client != null) {
								if (object.result.client.option != null
										&& object.result.client.haveupdate) {
									// 需要更新
									showUpdateDialog(context, fragmentManager, object.result.client.option,
											isShowLoading);
								} else {
									if (isShowLoading) {
										GenericTypeUtils.showToast(context,
												"已经是最新版本");
									}
								}
							}
						}
					});
		}
	}

	static void showUpdateDialog(Context context, FragmentManager fragmentManager,
			OptionBean option, boolean isShowLoading) {
		CheckAppVersionFragment fragment = new CheckAppVersionFragment(option);
		// Because the dialog is not cancelable, the back key and outside taps leave it open, so
		// the user has to pick one of its buttons.
		fragment.setCancelable(false);
		fragment.show(fragmentManager, CheckAppVersionFragment.class.getName());
	}
}
