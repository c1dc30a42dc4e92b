package com.veltarex.service.ui.views;

/**
 * Called when a node is picked in one level of a DataSelectListView.
 */
public interface LevelSelectListener {
    /**
     * 选择事件
     * @param listView  所属的List
     * @param level 更新列表所属的层级
     * @param position  被选中节点的索引
     */
    void onLevelSelected(DataSelectListView listView, int level, int position);
}
