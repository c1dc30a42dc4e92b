/*
 * Listens for a tagged event. When it succeeds, it passes the result of DaoHelper.loadAll for
 * GoodsTypeResultBean on the given dao to the home header as its menu data.
 */
package com.veltarex.hera.share.ui._home;

import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

class GoodsTypeSubscriber extends GSubUIscriber {
    final HomeFragment homeFragment;
    final AbstractDao dao;

    GoodsTypeSubscriber(HomeFragment fragment,String tag,AbstractDao dao) {
        super(tag);
        this.homeFragment = fragment;
        this.dao = dao;
    }

    @Override
    public void onSucc(GEvent event) {
        // Skipped while headerView is null, so no menu update is made then.
        if (homeFragment.headerView != null) {
            homeFragment.headerView.setMenuDatas(DaoHelper.loadAll(dao, GoodsTypeResultBean.class));
        }
    }
}
