package com.veltarex.hera.share.ui._find;

import com.veltarex.hera.share.dr._find.InterestListBean;
import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

import java.util.List;

/**
 * Runs when the named event succeeds. It reloads all saved focus rows and merges them with the
 * list given at construction.
 */
class MyInterestCircleDaoSubscriber extends GSubUIscriber {
    final MyInterestCircleActivity activity;
    final AbstractDao dao;
    final List list;

    MyInterestCircleDaoSubscriber(MyInterestCircleActivity activity, String eventName, AbstractDao dao, List list) {
        super(eventName);
        this.activity=activity;
        this.dao=dao;
        this.list=list;
    }

    @Override
    public void onSucc(GEvent event) {
        List<InterestResultBean> focuses = DaoHelper.loadAll(dao, InterestResultBean.class);
        List<InterestListBean.Data> items = activity.mergeInterests(focuses, list);
        // toggleFocus reads positions from interestList, so it must hold the shown items.
        activity.interestList = items;
        // The adapter may not exist yet, in which case the merged items are not shown.
        if (activity.adapter != null) {
            activity.adapter.setItems(items);
        }
    }

}
