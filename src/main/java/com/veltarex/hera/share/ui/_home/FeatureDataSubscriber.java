/*
 * Fills the filter view's usage and newlevel sections from stored feature results when its event
 * succeeds. The first loaded entry feeds the usages title and grid, and the second feeds the
 * newlevel title and grid.
 */
package com.veltarex.hera.share.ui._home;

import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

import java.util.List;

class FeatureDataSubscriber extends GSubUIscriber {

    final SearchGoodsFilterView filterView;
    final AbstractDao dao;

    FeatureDataSubscriber(SearchGoodsFilterView filterView, String event, AbstractDao dao) {
        super(event);
        this.filterView = filterView;
        this.dao = dao;
    }

    @Override
    public void onSucc(GEvent event) {
        // Any exception is swallowed, so views set before the failure keep their new values and
        // the rest stay as they were. With one stored entry, for example, the usages title is set
        // and then get(1) throws, leaving the newlevel title and both grids unchanged.
        try {
            List<FeatureResultBean> data = DaoHelper.loadAll(dao, FeatureResultBean.class);
            filterView.usagesTitle.setText(data.get(0).getFeaturename());
            filterView.newlevelTitle.setText(data.get(1).getFeaturename());
            filterView.usagesGrid.setDatas(data.get(0).getFeatures());
            filterView.newlevelGrid.setDatas(data.get(1).getFeatures());
        } catch (Exception ignored) {
        }
    }
}
