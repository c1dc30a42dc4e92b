/*
 * Two-level region picker backed by the inherited dao. loadItems fetches regions by level type,
 * loadChildRegions fetches the children of a chosen region, and both put a placeholder row first
 * when showAllOption is set. isValidSelection, loadChildItems and getItemFrom are the base-class
 * hooks; each one only casts and forwards to a region-typed helper. Rows are shown through one
 * MunicipalRegionAdapter per level, each holding this view as its owner.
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
 * 城市二级联动列表
 *
 */
public class DataSelectMunicipalRegionListView extends DataSelectListView {
    public DataSelectMunicipalRegionListView(Context context) {
        super(context);
    }

    public DataSelectMunicipalRegionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DataType getDataType() {
        return DataType.REGION;
    }

    @Override
    protected int getLevelCounts() {
        return 2;
    }

    @Override
    protected List<RegionResultBean> loadItems(int level) {

        // The placeholder has an empty citycode and fullname, which checkSelectable uses to tell
        // it apart from real regions.
        List<RegionResultBean> result = new ArrayList<RegionResultBean>();
        if (showAllOption) {
            RegionResultBean resultBean = new RegionResultBean();
            resultBean.setCitycode("");
            resultBean.setFullname("");
            resultBean.setName("\u5168\u90e8");
            result.add(resultBean);
        }

        // level + 1 is added as integers before the concatenation, so level 0 queries level type
        // "1" and level 1 queries "2".
        List<RegionResultBean> items = dao.queryBuilder().where(RegionResultBeanDao.Properties.Leveltype.eq(level + 1 + "")).list();
        result.addAll(items);
        return result;
    }

    protected List<RegionResultBean> loadChildRegions(int level, RegionResultBean item) {

        // item must be non-null since its fullname and id are read. The placeholder copies the
        // parent's fullname, so at level 1 it passes checkSelectable whenever the parent has a
        // fullname.
        List<RegionResultBean> result = new ArrayList<RegionResultBean>();
        if (showAllOption) {
            RegionResultBean resultBean = new RegionResultBean();
            resultBean.setCitycode("");
            resultBean.setFullname(item.getFullname());
            resultBean.setName("\u5168\u90e8");
            result.add(resultBean);
        }

        List<RegionResultBean> items = dao.queryBuilder().where(RegionResultBeanDao.Properties.Pid.eq(item.getId())).list();
        result.addAll(items);
        return result;
    }

    protected boolean checkSelectable(int level, RegionResultBean item) {
        // Level 0, and any list without showAllOption, accepts every row. Example: at level 2
        // every placeholder has an empty citycode and is rejected, while a null item is accepted.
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
        // The adapter must be the MunicipalRegionAdapter built by createAdapter, or the cast
        // throws ClassCastException.
        return ((MunicipalRegionAdapter) adapter).getItem(position);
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
        return new MunicipalRegionAdapter(this, getContext(), level);
    }
}
