/*
 * Holds the current goods search criteria (user, sort, region, type, scope, love, feature,
 * interest, new-level and price) and shows each one as a clickable tag in a flow layout. Criteria
 * arrive through the setters or through setFilterDatas, which copies the linked
 * SearchGoodsFilterView's current selections. The setters only store values, so refreshTags must
 * be called to rebuild the tags. reset clears every criterion, pushes the cleared values back into
 * the filter view, calls the data-change callback and hides the tag area. Each tag's click
 * listener receives a category code and the item's index within its list.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr.bean.GoodsSortBean;
import com.veltarex.service.dr.bean.UserBean;
import com.veltarex.service.dr.dao.FeatureDataBean;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.ui.views.SelectItem;

import g.api.views.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFlowView extends FrameLayout {

    /**
     * Wraps the flow layout. It is shown only when refreshTags produced at least one tag, and it
     * is hidden by reset.
     */
    LinearLayout flowContainer;

    FlowLayout flowLayout;

    private TextView clearButton;

    // 分享用户
    UserBean userData;

    // 排序
    GoodsSortBean sortData;

    // 地区
    RegionResultBean regionData;

    // 分类
    GoodsTypeResultBean typeData;

    // 分享范围
    List<SelectItem> overDatas;
    List<SelectItem> loveDatas;

    // 物品适用
    List<FeatureDataBean> usagesDatas;
    List<InterestResultBean> interestDatas;
    List<FeatureDataBean> newlevelDatas;

    // 积分/价格
    Integer priceMinData;
    Integer priceMaxData;

    SearchGoodsFilterView filterView;

    /**
     * Called from reset with this view as its argument, after the fields and the filter view are
     * cleared.
     */
    ViewClickCallback dataChangeListener;

    public SearchGoodsFlowView(Context context) {
        super(context);
        setup(context);
    }

    public SearchGoodsFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public SearchGoodsFlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    // 分享用户
    public void setUserData(UserBean data) {
        this.userData = data;
    }

    public UserBean getUserData() {
        return userData;
    }

    public List<SelectItem> getLoveDatas() {
        return loveDatas;
    }

    public List<SelectItem> getOverDatas() {
        return overDatas;
    }

    public void setLoveDatas(List<SelectItem> data) {
        loveDatas = data;
    }

    public void setOverData(List<SelectItem> data) {
        this.overDatas = data;
    }

    // 排序
    public GoodsSortBean getSortData() {
        return sortData;
    }

    public void setSortData(GoodsSortBean sortData) {
        this.sortData = sortData;
    }

    public RegionResultBean getRegionData() {
        return regionData;
    }

    public void setRegionData(RegionResultBean regionData) {
        this.regionData = regionData;
    }

    public GoodsTypeResultBean getTypeData() {
        return typeData;
    }

    public void setTypeData(GoodsTypeResultBean typeData) {
        this.typeData = typeData;
    }

    public List<FeatureDataBean> getUsagesDatas() {
        return usagesDatas;
    }

    public List<InterestResultBean> getInterestDatas() {
        return interestDatas;
    }

    public void setUsagesDatas(List<FeatureDataBean> usagesDatas) {
        this.usagesDatas = usagesDatas;
    }

    public void setInterestDatas(List<InterestResultBean> interestDatas) {
        this.interestDatas = interestDatas;
    }

    public List<FeatureDataBean> getNewlevelDatas() {
        return newlevelDatas;
    }

    public void setNewlevelDatas(List<FeatureDataBean> data) {
        this.newlevelDatas = data;
    }

    // 积分/价格
    public Integer getPriceMinData() {
        return priceMinData;
    }

    public void setPriceMinData(Integer priceMinData) {
        this.priceMinData = priceMinData;
    }

    public Integer getPriceMaxData() {
        return priceMaxData;
    }

    public void setPriceMaxData(Integer priceMaxData) {
        this.priceMaxData = priceMaxData;
    }

    public void setDataChangeListener(final ViewClickCallback listener) {
        this.dataChangeListener = listener;
    }

    public void setSearchGoodsFilterView(SearchGoodsFilterView filterView) {
        this.filterView = filterView;
    }

    public SearchGoodsFilterView getSearchGoodsFilterView() {
        return filterView;
    }

    /**
     * 将过滤器里的数据应用到Flow视图
     */
    public void setFilterDatas() {
        // Does nothing without a linked filter view. The price values follow the filter's source
        // rules, so the maximum may be a preset cap or a typed number, and the minimum only a
        // typed number.
        if (filterView != null) {
            this.setLoveDatas(filterView.getLoveDatas());
            this.setOverData(filterView.getOverDatas());
            this.setUsagesDatas(filterView.getUsagesDatas());
            this.setInterestDatas(filterView.getInterestDatas());
            this.setNewlevelDatas(filterView.getNewlevelDatas());
            this.setPriceMinData(filterView.getPriceMinData());
            this.setPriceMaxData(filterView.getPriceMaxData());
        }
    }

    private void setup(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_searchgoods_flow, this);

        flowContainer = (LinearLayout) findViewById(R.id.layout_container);
        // reset runs right after these lookups and before any filter view or callback can be
        // linked, so at this point it only nulls the fields and empties the flow layout found
        // here.
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);

        // 重置数据
        reset();

        // 重置
        clearButton = (TextView) findViewById(R.id.clear);
        clearButton.setOnClickListener(new SearchGoodsFlowViewClickListener(this));
    }

    /**
     * 重置数据
     */
    final void reset() {
        // 分享用户
        userData = null;

        // 排序
        sortData = null;

        // 地区
        regionData = null;

        // 分类
        typeData = null;

        // 分享范围
        loveDatas = null;
        overDatas = null;

        // 物品适用
        usagesDatas = null;
        interestDatas = null;
        newlevelDatas = null;

        // 积分/价格
        priceMinData = null;
        priceMaxData = null;

        // 重置过滤视图
        if (filterView != null) {
            // Sends nulls to the filter: the grids end fully deselected, and the two price setters
            // leave the filter in custom-price mode with empty boxes.
            filterView.setLoveDatas(loveDatas);
            filterView.setOverDatas(overDatas);

            // 物品适用
            filterView.setUsagesDatas(usagesDatas);
            filterView.setInterestDatas(interestDatas);
            filterView.setNewlevelDatas(newlevelDatas);

            // 积分/价格
            filterView.setPriceMinData(priceMinData);
            filterView.setPriceMaxData(priceMaxData);
        }

        // 回调数据改变
        if (dataChangeListener != null)
            dataChangeListener.onClick(this);

        // 移除flow里的tag
        flowLayout.removeAllViews();
        // The flow is emptied after the callback has run, and the container is hidden regardless
        // of what was shown before.
        flowContainer.setVisibility(View.GONE);
    }

    /**
     * Appends a comma after every name. For example, names a and b give "a,b,", and a null or
     * empty list gives "".
     */
    public static String joinFeatureNames(List<FeatureDataBean> datas) {
        StringBuilder builder = new StringBuilder();
        if (datas != null) {
            for (FeatureDataBean data : datas) {
                builder.append(data.getName()).append(",");
            }
        }
        return builder.toString();
    }

    public static String joinInterestIds(List<InterestResultBean> datas) {
        // Puts commas only between ids. For example, ids 3 and 7 give "3,7", and a null or empty
        // list gives "".
        String result = "";
        if (datas != null) {
            for (InterestResultBean data : datas) {
                if (result.equals(""))
                    result = data.getInterestid();
                else
                    result = result + "," + data.getInterestid();
            }
        }

        return result;
    }

    private View createTagView(Context context, final String text) {
        // Inflated without a parent, so the wrap-content params set below are the only layout
        // params the tag carries into the flow layout.
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_heart, null);
        TextView textView = (TextView) tagView.findViewById(R.id.text);
        textView.setText(text);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        tagView.setLayoutParams(params);
        return tagView;
    }

    /**
     * <pre>
     * 刷新流
     * 新增tag，新增tag点击
     * </pre>
     */
    public void refreshTags() {
        flowLayout.removeAllViews();

        // Tags are collected first so that container visibility is decided once, after all
        // categories are checked.
        List<View> viewList = new ArrayList<>();

        // 1、分享用户 start
        if (userData != null) {
            View tagView = createTagView(getContext(), userData.getUname() + "的宝贝");
            bindTagClick(tagView, 0, 0);
            viewList.add(tagView);
        }// 分享用户 end

        // 2、排序 start
        if (sortData != null) {
            View tagView = createTagView(getContext(), sortData.name + "排序");
            bindTagClick(tagView, 1, 0);
            viewList.add(tagView);
        }// 排序 end

        // 3、地区 start
        if (regionData != null) {
            String regionName = regionData.getName();
            // An "全部" region name is replaced: an empty full name gives "全国", and a full name
            // "X,Y" gives "Y" (everything after the first comma), while "X,Y,Z" gives "Y,Z".
            if (regionName.equals("全部")) {
                if (regionData.getFullname().equals("")) {
                    regionName = "全国";
                } else {
                    regionName = regionData.getFullname();
                    if (regionName.contains(","))
                        regionName = regionName.substring(regionName.indexOf(",") + 1);
                }
            }

            View tagView = createTagView(getContext(), regionName);
            bindTagClick(tagView, 2, 0);
            viewList.add(tagView);
        }// 地区 end

        // 4、分类 start
        if (typeData != null) {
            View tagView = createTagView(getContext(), typeData.getTypename());
            bindTagClick(tagView, 3, 0);
            viewList.add(tagView);
        }// 分类 end

        // 5、分享范围 start
        if (overDatas != null) {
            // Scope tags get code 5 and love tags code 4, yet scope tags are added first. Tag
            // order on screen follows the add order, not the codes.
            int index = 0;
            for (SelectItem over : overDatas) {
                View tagView = createTagView(getContext(), over.text);
                bindTagClick(tagView, 5, index);
                viewList.add(tagView);
                index++;
            }
        }
        if (loveDatas != null) {
            int index = 0;
            for (SelectItem love : loveDatas) {
                View tagView = createTagView(getContext(), love.text);
                bindTagClick(tagView, 4, index);
                viewList.add(tagView);
                index++;
            }
        }
        // 分享范围 end

        // 6、物品适用 start
        if (usagesDatas != null && usagesDatas.size() > 0) {
            int index = 0;
            for (FeatureDataBean usages : usagesDatas) {
                View tagView = createTagView(getContext(), usages.getName());
                bindTagClick(tagView, 6, index);
                viewList.add(tagView);
                index++;
            }
        }
        if (interestDatas != null && interestDatas.size() > 0) {
            int index = 0;
            for (InterestResultBean interest : interestDatas) {
                View tagView = createTagView(getContext(), interest.getInterestname());
                bindTagClick(tagView, 7, index);
                viewList.add(tagView);
                index++;
            }
        }
        if (newlevelDatas != null && newlevelDatas.size() > 0) {
            int index = 0;
            for (FeatureDataBean newlevel : newlevelDatas) {
                View tagView = createTagView(getContext(), newlevel.getName());
                bindTagClick(tagView, 8, index);
                viewList.add(tagView);
                index++;
            }
        }// 物品适用 end

        // 7、积分/价格 start
        if (priceMinData != null) {
            // The minimum shows with the "以上" suffix and the maximum with "以下". Each has its own
            // code, 9 or 10, with index 0.
            View tagView = createTagView(getContext(), priceMinData + "以上");
            bindTagClick(tagView, 9, 0);
            viewList.add(tagView);
        }
        if (priceMaxData != null) {
            View tagView = createTagView(getContext(), priceMaxData + "以下");
            bindTagClick(tagView, 10, 0);
            viewList.add(tagView);
        }// 积分/价格 end

        // With no criteria the container is hidden, so an empty tag row never takes space.
        if (viewList.size() > 0) {
            flowContainer.setVisibility(View.VISIBLE);
            for (View view : viewList) {
                flowLayout.addView(view);
            }
        } else {
            flowContainer.setVisibility(View.GONE);
        }
    }

    private void bindTagClick(View tagView, int tag, int position) {
        // The listener keeps this view, the category code and the item index, so one listener
        // class serves every tag.
        tagView.setOnClickListener(new FlowTagRemoveListener(this, tag, position));
    }
}
