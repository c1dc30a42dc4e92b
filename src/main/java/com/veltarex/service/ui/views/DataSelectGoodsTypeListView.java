/*
 * Single-level selection list of goods types, read from the goods type table through the base
 * class's dao. When showAllOption is set, the list starts with an "all categories" entry whose
 * type id is empty. Picking an item reports it through the base class's result listener.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.dr.dao.GoodsTypeResultBeanDao;

import java.util.ArrayList;
import java.util.List;

public class DataSelectGoodsTypeListView extends
        DataSelectListView<GoodsTypeResultBean> {
    public DataSelectGoodsTypeListView(Context context) {
        super(context);
    }

    public DataSelectGoodsTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DataType getDataType() {
        return DataType.GOODSTYPE;
    }

    @Override
    protected int getLevelCounts() {
        return 1;
    }

    @Override
    protected List<GoodsTypeResultBean> loadItems(int level) {
        List<GoodsTypeResultBean> sourceList = new ArrayList<GoodsTypeResultBean>();
        // The all-categories entry is marked by its empty typeid. The query excludes rows whose
        // typeid is null, so only this synthetic entry has an empty id.
        if(showAllOption){
            GoodsTypeResultBean bean = new GoodsTypeResultBean();
            bean.setTypeid("");
            bean.setTypename("全部分类");
            sourceList.add(bean);
        }
        sourceList.addAll(dao
                .queryBuilder()
                .where(GoodsTypeResultBeanDao.Properties.Typeid.isNotNull())
                .list());
        return sourceList;
    }

    @Override
    protected boolean isValidSelection(int level, GoodsTypeResultBean item) {
        // This parses as (!showAllOption || item == null) ? true : typeid is not empty, so with
        // the option on, picking the all entry returns false. With only one level, both outcomes
        // end in notifyResult.
        return !showAllOption || item == null ? true : !item.getTypeid().equals("");
    }

    /**
     * Finds the first row whose typeid equals the bean's and simulates a click on it, which runs
     * onItemClick and reports the choice. When no row matches, nothing happens. The bean's typeid
     * must be non-null.
     */
    public void selectType(GoodsTypeResultBean bean) {
        GoodsTypeAdapter adapter = (GoodsTypeAdapter) adapters[0];
        int count = adapter.getCount();
        for(int i = 0; i < count; i++) {
            GoodsTypeResultBean b = adapter.getItem(i);
            if(bean.getTypeid().equals(b.getTypeid())) {
                listViews[0].performItemClick(
                        listViews[0].getChildAt(i), i, adapter.getItemId(i));
                break;
            }
        }
    }

    @Override
    protected GoodsTypeResultBean getItemFrom(SingleSelectAdapter adapter, int position) {
        return ((GoodsTypeAdapter) adapter).getItem(position);
    }

    @Override
    protected SingleSelectAdapter createAdapter(int level) {
        return new GoodsTypeAdapter(this, getContext(), level);
    }

}
