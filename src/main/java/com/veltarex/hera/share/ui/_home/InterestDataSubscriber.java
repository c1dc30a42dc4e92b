/*
 * On its event, loads every stored interest result through the dao and hands the list to the
 * filter view's interest grid. While the grid is still null nothing is loaded, so an event
 * arriving before the grid exists has no effect.
 */
package com.veltarex.hera.share.ui._home;

import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

import java.util.List;

class InterestDataSubscriber extends GSubUIscriber {

    final SearchGoodsFilterView filterView;
    final AbstractDao dao;

    InterestDataSubscriber(SearchGoodsFilterView filterView, String event, AbstractDao dao) {
        super(event);
        this.filterView = filterView;
        this.dao = dao;
    }

    @Override
    public void onSucc(GEvent event) {
        if (filterView.interestGrid != null) {
            List<InterestResultBean> data = DaoHelper.loadAll(dao, InterestResultBean.class);
            filterView.interestGrid.setDatas(data);
        }
    }
}
