/*
 * Turns DataSelectListView into a one-level picker of sort options. getLevelCounts returns 1, so
 * setup's loadLevel(0, null, 0) fills the level-0 adapter, and any later loadLevel with level 1 or
 * more reports the chosen GoodsSortBean to dataSelectListener instead of loading options.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.veltarex.hera.share.dr.bean.GoodsSortBean;
import com.veltarex.service.ui.views.DataSelectListView;
import com.veltarex.service.ui.views.SingleSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataSelectSortListView extends DataSelectListView {

	@Override
	protected void selectLevel(int level, Serializable selectedData,
			int selectedPositon) {
		// The cast holds because getItemFrom takes its items from a GoodsSortListAdapter.
		loadLevel(level, (GoodsSortBean) selectedData, selectedPositon);
	}

	@Override
	protected Serializable getItemFrom(SingleSelectAdapter adapter, int position) {
		return getSortItem(adapter, position);
	}

	public DataSelectSortListView(Context context) {
		super(context);
	}

	public DataSelectSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setup(View contentView) {
		super.setup(contentView);
		loadLevel(0, null, 0);
	}

	/**
	 * Trace: level 0 is below the count of 1, so levels up to 1 are shown and options loaded;
	 * level 1 is not below 1, so the result is emitted.
	 */
	protected void loadLevel(int level, GoodsSortBean categoryBean,
			int selectedPositon) {
		// 展示级别等级高于数据的级别
		if (level < getLevelCounts()) {
			// 显示当前级别的下一级
			showLevels(level + 1, true);

			// Each bean holds a label, the field to sort by and a direction; distance, price and
			// newlevel ascend, time descends. The list is rebuilt on every call.
			List<GoodsSortBean> returnList = new ArrayList<GoodsSortBean>();
			returnList.add(new GoodsSortBean("按距离", "distance", "asc"));
			returnList.add(new GoodsSortBean("按蟹仔", "price", "asc"));
			returnList.add(new GoodsSortBean("按时间", "time", "desc"));
			returnList.add(new GoodsSortBean("按成色", "newlevel", "asc"));
			adapters[level].setItems(returnList);
			adapters[level].notifyDataSetChanged();
		} else {
			// 使用返回结果通知监听器
			if (dataSelectListener != null) {
				// The bean travels in a Bundle under DATA_SELECT_RESULT_DATA, alongside the level
				// and position.
				Bundle result = new Bundle();
				result.putSerializable("DATA_SELECT_RESULT_DATA", categoryBean);
				dataSelectListener.onItemEvent(this, level, selectedPositon,
						result);
			}
		}
	}

	@Override
	protected int getLevelCounts() {
		return 1;
	}

	@Override
	protected SingleSelectAdapter createAdapter(int level) {
		return new GoodsSortListAdapter(this, getContext(), level);
	}

	protected GoodsSortBean getSortItem(SingleSelectAdapter adapter, int position) {
		return ((GoodsSortListAdapter) adapter).getItem(position);
	}
}
