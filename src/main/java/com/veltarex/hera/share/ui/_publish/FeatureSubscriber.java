/*
 * On each success event, reloads all stored feature groups and fills the publish form: the first
 * group sets the usage title and grid, the second sets the level title and grid.
 */
package com.veltarex.hera.share.ui._publish;

import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

import java.util.List;

class FeatureSubscriber extends GSubUIscriber {

	final PublishGoodsFragment fragment;
	final AbstractDao dao;

	FeatureSubscriber(PublishGoodsFragment frg,
			String key, AbstractDao dao) {
		super(key);
		this.fragment = frg;
		this.dao = dao;
	}

	@Override
	public void onSucc(GEvent event) {
		// Any exception, such as fewer than two stored groups, is swallowed, and whatever was
		// already set stays in place.
		try {
			List<FeatureResultBean> list = DaoHelper.loadAll(dao,
					FeatureResultBean.class);

			fragment.usageTitleText.setText(list.get(0)
					.getFeaturename());
			// The second title gets a suffix that marks the level choice as required.
			fragment.levelTitleText.setText(list.get(1)
					.getFeaturename() + "(必选)");

			fragment.usageGrid.setDatas(list.get(0)
					.getFeatures());

			fragment.levelGrid.setDatas(list.get(1)
					.getFeatures());
		} catch (Exception e) {

		}
	}

}
