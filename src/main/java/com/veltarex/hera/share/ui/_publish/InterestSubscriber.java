/*
 * Receives success events under the key given at construction; each event reads every stored
 * interest and hands the list to interestGrid.
 */
package com.veltarex.hera.share.ui._publish;

import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

import java.util.List;

/**
 * Reloads the stored interest list into interestGrid on each event.
 */
class InterestSubscriber extends GSubUIscriber {

	final PublishGoodsFragment fragment;

	final AbstractDao dao;

	InterestSubscriber(PublishGoodsFragment frg, String key,
			AbstractDao dao) {
		super(key);
		this.fragment = frg;
		this.dao = dao;
	}

	@Override
	public void onSucc(GEvent event) {

		// The load runs even when interestGrid is null, and the list is then discarded.
		List<InterestResultBean> list = DaoHelper.loadAll(dao,
				InterestResultBean.class);

		if (fragment.interestGrid != null)
			fragment.interestGrid.setDatas(list);
	}
}
