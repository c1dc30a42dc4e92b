/*
 * Shows the logged-in user's invite code as text and as a QR image, with the avatar beside it. The
 * view is inflated and filled on every onCreateView, reading the login data each time. Without
 * login data or its ext part, the layout is shown as inflated.
 */
package com.veltarex.hera.share.ui._me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.zxing.QrCodeEncoder;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;

public class MeFriendMyCodeFragment extends AbsBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.f_me_friend_my_code_layout, container, false);
		initViews(rootView);
		return GenericTypeUtils.wrapView(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();

		Analytics.onFragmentStart(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		Analytics.onFragmentEnd(this);
	}

	private void initViews(View rootView) {
		((TextView) rootView.findViewById(R.id.titlebar_title)).setText("我的邀请码");
		rootView.findViewById(R.id.titlebar_back).setOnClickListener(new MeFriendMyCodeCloseListener(this));
		LoginResultBean data = ServiceUtil.getLoginData(rootView.getContext());
		if (data != null && data.ext != null) {
			ImageView qrImage = (ImageView) rootView.findViewById(R.id.invite_qr_full);
			ImageView avatarView = (ImageView) rootView.findViewById(R.id.avatar_view);
			String qrFilePath = GenericTypeUtils.getStorageDir(rootView.getContext()).getAbsolutePath() + "/IMG_2_CODE_MY_CODE.jpg";
			// Unlike the invite screen, the QR holds the bare mycode rather than a link. It is
			// written to its own file, so the two screens' images do not overwrite each other.
			if (QrCodeEncoder.encodeToFile(data.ext.mycode, 400, 400, null, qrFilePath)) {
				ImageLoader.getInstance().displayImage("file://" + qrFilePath, qrImage);
				// The avatar is loaded only when the QR file was written; a failed encode leaves
				// both images as inflated.
				ImageLoader.getInstance().displayImage(ServiceUtil.getLoginData(rootView.getContext()).header, avatarView);
			}
			((TextView) rootView.findViewById(R.id.invite_code_view)).setText("我的邀请码(" + data.ext.mycode + ")");
		}
	}
}
