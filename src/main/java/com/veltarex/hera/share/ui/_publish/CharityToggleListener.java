/*
 * Swaps the tip under charityToggle on each flip: when on, it says the poster pays shipping for an
 * approved charity applicant; when off, it says applicants pay shipping and invites switching on.
 */
package com.veltarex.hera.share.ui._publish;

import g.api.views.buttonview.OnToggleChangeListener;
import g.api.views.buttonview.ToggleButton;

class CharityToggleListener implements OnToggleChangeListener {

	final PublishGoodsFragment fragment;

	CharityToggleListener(PublishGoodsFragment frg) {
		this.fragment = frg;
	}

	@Override
	public void onToggleChanged(ToggleButton view, boolean checked) {

		fragment.charityToggle
				.setTip(checked ? "您已选择支持爱心捐，如果有人成功申请爱心捐，您将为其承担运费"
						: "通常物品的运费由申请人承担，如果您乐意献爱心，愿意为某些特殊的申请人承担运费，请打开该选项");

	}

}
