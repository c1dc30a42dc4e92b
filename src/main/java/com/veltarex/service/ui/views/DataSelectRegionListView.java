/*
 * Three-level region picker that reads regions through the inherited dao. Top lists come from
 * loadItems by level type, deeper lists from loadChildRegions by parent id, and each list starts
 * with a placeholder row when showAllOption is on. The overridden hooks cast the generic
 * Serializable items to RegionResultBean and forward them to the typed helpers, and createAdapter
 * builds one RegionListAdapter per level.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.dr.dao.RegionResultBeanDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 行政区划三级联动列表
 *
 */
public class DataSelectRegionListView extends DataSelectListView {
    public DataSelectRegionListView(Context context) {
        super(context);
    }

    public DataSelectRegionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DataType getDataType() {
        return DataType.REGION;
    }

    @Override
    protected int getLevelCounts() {
        return 3;
    }

    @Override
    protected List<RegionResultBean> loadItems(int level) {

        // Placeholder row: its empty citycode and fullname are what checkSelectable tests.
        List<RegionResultBean> result = new ArrayList<RegionResultBean>();
        if (showAllOption) {
            RegionResultBean resultBean = new RegionResultBean();
            resultBean.setCitycode("");
            resultBean.setFullname("");
            resultBean.setName("\u5168\u90e8");
            result.add(resultBean);
        }

        // Integer addition runs before the string concatenation, so level 2 becomes the query
        // value "3".
        List<RegionResultBean> items = dao.queryBuilder().where(RegionResultBeanDao.Properties.Leveltype.eq(level + 1 + "")).list();
        result.addAll(items);
        return result;
    }

    protected List<RegionResultBean> loadChildRegions(int level, RegionResultBean item) {

        List<RegionResultBean> result = new ArrayList<RegionResultBean>();
        if (showAllOption) {
            RegionResultBean resultBean = new RegionResultBean();
            resultBean.setCitycode("");
            resultBean.setFullname(item.getFullname());
            resultBean.setName("\u5168\u90e8");
            result.add(resultBean);
        }

        // Children are matched by the parent's id in the Pid column; item must not be null.
        List<RegionResultBean> items = dao.queryBuilder().where(RegionResultBeanDao.Properties.Pid.eq(item.getId())).list();
        result.addAll(items);
        return result;
    }

    protected boolean checkSelectable(int level, RegionResultBean item) {
        // Rows are filtered only with showAllOption and a non-zero level. Level 1 rejects an empty
        // fullname, level 2 and above reject an empty citycode, and null is always accepted.
        if (showAllOption && level != 0) {
            switch (level) {
                case 1:
                    return item == null || !item.getFullname().equals("");
                case 2:
                default:
                    return item == null || !item.getCitycode().equals("");
            }
        } else {
            return true;
        }
    }

    protected RegionResultBean getRegionItem(SingleSelectAdapter adapter, int position) {
        // The adapter must be the RegionListAdapter built by createAdapter, or the cast throws
        // ClassCastException.
        return ((RegionListAdapter) adapter).getItem(position);
    }

    @Override
    protected boolean isValidSelection(int level, Serializable item) {
        return checkSelectable(level, (RegionResultBean) item);
    }

    @Override
    protected List loadChildItems(int level, Serializable item) {
        return loadChildRegions(level, (RegionResultBean) item);
    }

    @Override
    protected Serializable getItemFrom(SingleSelectAdapter adapter, int position) {
        return getRegionItem(adapter, position);
    }

    @Override
    protected SingleSelectAdapter createAdapter(int level) {
        return new RegionListAdapter(getContext(), level);
    }
}
