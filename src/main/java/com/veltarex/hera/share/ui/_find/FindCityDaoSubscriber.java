/*
 * Reacts to a successful named event on the UI side by reading every stored region from the given
 * DAO, picking the one that matches the activity's selected address, and asking the activity to
 * open its search with that region.
 */
package com.veltarex.hera.share.ui._find;

import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

import java.util.List;

class FindCityDaoSubscriber extends GSubUIscriber {
    final FindCityActivity activity;
    final AbstractDao dao;

    FindCityDaoSubscriber(FindCityActivity activity, String name, AbstractDao dao) {
        super(name);
        this.activity=activity;
        this.dao=dao;
    }

    @Override
    public void onSucc(GEvent event) {
        // The full table is loaded on each event; matching against the address is left to the
        // activity's findMatchingRegion.
        List<RegionResultBean> regions = DaoHelper.loadAll(dao, RegionResultBean.class);
        RegionResultBean findRegion = activity.findMatchingRegion(regions, activity.selectedAddress);
        activity.openSearch(findRegion);
    }
}
