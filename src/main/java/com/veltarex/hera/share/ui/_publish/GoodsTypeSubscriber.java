/*
 * On each success event, loads every stored goods type from the dao into goodsTypeGrid; when the
 * grid is null the event does nothing and the dao is not read.
 */
package com.veltarex.hera.share.ui._publish;

import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

class GoodsTypeSubscriber extends GSubUIscriber {

	final PublishGoodsFragment fragment;
	final AbstractDao dao;

	GoodsTypeSubscriber(PublishGoodsFragment frg, String key,
			AbstractDao dao) {
		super(key);
		this.fragment = frg;
		this.dao = dao;
	}

	@Override
	public void onSucc(GEvent event) {
		if (fragment.goodsTypeGrid != null)
			fragment.goodsTypeGrid.setDatas(DaoHelper.loadAll(dao,
					GoodsTypeResultBean.class));
	}
}
