/*
 * Builds a filter panel of selection grids plus minimum and maximum price boxes, fills the grids
 * from fixed lists or from locally stored feature and interest data, and offers getters and
 * setters that read or restore each grid's selection. Price comes from one of two exclusive
 * sources: the single-select list of preset caps, or the two custom boxes. The priceFilterActive
 * flag chooses between them. Entering custom mode clears the list selection, and getPriceMaxData
 * reads from whichever source is active. When stored feature or interest data is empty, setup
 * registers a subscriber under an event key and asks MobileDataService to check that data type
 * with a GEvent carrying the same key.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui._publish.PublishGoodsFragment;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.FeatureDataBean;
import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.ui.views.DataSelectGoodsFeatureGridView;
import com.veltarex.service.ui.views.DataSelectGoodsInterestGridView;
import com.veltarex.service.ui.views.DataSelectOtherGridView;
import com.veltarex.service.ui.views.ItemEventListener;
import com.veltarex.service.ui.views.SelectItem;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.tools.ghttp.ValueUtils;
import g.api.tools.gevent.GEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFilterView extends FrameLayout {

    protected DataSelectOtherGridView overGrid;

    protected DataSelectOtherGridView loveGrid;

    protected TextView usagesTitle;

    protected TextView newlevelTitle;

    protected TextView costTitle;

    protected DataSelectGoodsFeatureGridView usagesGrid;

    protected DataSelectGoodsFeatureGridView newlevelGrid;

    protected DataSelectGoodsFeatureGridView priceGrid;

    protected DataSelectGoodsInterestGridView interestGrid;

    private EditText priceMinEdit;

    private EditText priceMaxEdit;

    /**
     * Cached text of the minimum box, compared against "" to tell whether a minimum was typed.
     * getPriceMinData parses it, so when it is not empty it must hold a whole number or
     * Integer.parseInt throws NumberFormatException.
     */
    String priceMinText = "";

    /**
     * Cached text of the maximum box, with the same "" check and parse rule as the minimum.
     */
    String priceMaxText = "";

    /**
     * 是否处于自定义价格状态（使用最低、最高价格输入框，而不是价格列表）
     */
    private boolean priceFilterActive = false;

    private TextView resetButton;

    /**
     * Receives notifySelectionChanged calls. Nothing in this class sets it, so callers supply it
     * through setDataSelectListener.
     */
    private ItemEventListener dataSelectListener;

    public SearchGoodsFilterView(Context context) {
        super(context);
        setup(context);
    }

    public SearchGoodsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public SearchGoodsFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_searchgoods_filter, this);

        // Gives the whole panel its own click listener, separate from the listeners on the grids
        // and the reset button.
        this.setOnClickListener(new SearchGoodsFilterNoopListener(this));

        // 分享范围 start
        overGrid = (DataSelectOtherGridView) findViewById(R.id.over);
        loveGrid = (DataSelectOtherGridView) findViewById(R.id.love);
        // The scope and love grids are single-select. The feature and interest grids are not
        // switched to single-select here.
        overGrid.setSingleSelectMode(true);
        loveGrid.setSingleSelectMode(true);

        // 分享范围数据 start
        List<SelectItem> list = new ArrayList<SelectItem>();
        // The first scope item starts with a null selected flag and the second with true; both are
        // passed to setDatas as given.
        SelectItem item = new SelectItem();
        item.text = "全部";
        item.selected = null;
        list.add(item);
        item = new SelectItem();
        item.text = "不可申请";
        item.selected = true;
        list.add(item);
        overGrid.setDatas(list);

        list = new ArrayList<SelectItem>();
        item = new SelectItem();
        item.text = "爱心捐";
        item.selected = true;
        list.add(item);
        item = new SelectItem();
        item.text = "非爱心捐";
        item.selected = false;
        list.add(item);
        loveGrid.setDatas(list);
        // 分享范围数据 end
        // 分享范围 end

        // 物品适用 start
        usagesTitle = (TextView) findViewById(R.id.usages_title);
        newlevelTitle = (TextView) findViewById(R.id.newlevel_title);
        costTitle = (TextView) findViewById(R.id.cost_title);

        // 物品适用数据 start
        usagesGrid = (DataSelectGoodsFeatureGridView) findViewById(R.id.usages);
        interestGrid = (DataSelectGoodsInterestGridView) findViewById(R.id.interest);
        newlevelGrid = (DataSelectGoodsFeatureGridView) findViewById(R.id.newlevel);
        // 物品新旧数据 end

        // 积分/价格数据 start
        priceGrid = (DataSelectGoodsFeatureGridView) findViewById(R.id.price);
        priceGrid.setSingleSelectMode(true);
        // 积分/价格数据 end

        // 自定义价格 start
        priceMinEdit = (EditText) findViewById(R.id.price_min);
        priceMaxEdit = (EditText) findViewById(R.id.price_max);
        // 自定义价格 end
        // 物品适用 end

        // 重置
        resetButton = (TextView) findViewById(R.id.reset);
        resetButton.setOnClickListener(new SearchGoodsFilterResetListener(this));

        // 物品适用  数据加载 start
        AbstractDao featureDao = new DaoHelper(getContext()).getDao(DataType.FEATURE);
        // With no stored feature rows, the subscriber and the GEvent are built from the same
        // string so that the subscriber's key matches the event. With stored rows, the grids are
        // filled at once instead.
        if (DaoHelper.count(featureDao) == 0) {
            // 没有数据
            new FeatureDataSubscriber(this, SearchGoodsFilterView.class.getName() + "GOODSFEATURE", featureDao);
            MobileDataService.check(getContext(), DataType.FEATURE, new GEvent(SearchGoodsFilterView.class.getName() + "GOODSFEATURE"));
        } else {
            try {
                // Entry 0 feeds the usages title and grid and entry 1 feeds the new-level ones.
                // With fewer than two entries, get throws, the catch below swallows it, and those
                // views stay unfilled.
                List<FeatureResultBean> featureTypeList = DaoHelper.loadAll(featureDao, FeatureResultBean.class);
                usagesTitle.setText(featureTypeList.get(0).getFeaturename());
                newlevelTitle.setText(featureTypeList.get(1).getFeaturename());
                usagesGrid.setDatas((featureTypeList.get(0).getFeatures()));
                newlevelGrid.setDatas((featureTypeList.get(1).getFeatures()));
            } catch (Exception e) {
            }
        }

        AbstractDao interestDao = new DaoHelper(getContext()).getDao(DataType.INTEREST);
        if (DaoHelper.count(interestDao) == 0) {
            // 没有兴趣数据
            new InterestDataSubscriber(this, PublishGoodsFragment.class.getName() + "INTEREST", interestDao);
            MobileDataService.check(getContext(), DataType.INTEREST, new GEvent(PublishGoodsFragment.class.getName() + "INTEREST"));
        } else {
            List<InterestResultBean> interestTypeList = DaoHelper.loadAll(interestDao, InterestResultBean.class);
            interestGrid.setDatas(interestTypeList);
        }

        costTitle.setText("所需蟹仔");
        // Each amount becomes a cap item. For example, 200 becomes the name "200以下" with sort 200,
        // and getPriceMaxData returns that sort when this item is the one selected.
        int[] moneys = new int[] {50, 100, 200, 300, 400, 500};
        List<FeatureDataBean> priceList = new ArrayList<FeatureDataBean>();
        for (int i = 0; i < moneys.length; i++) {
            FeatureDataBean money = new FeatureDataBean();
            money.setName(moneys[i] + "以下");
            money.setSort(moneys[i]);
            priceList.add(money);
        }
        priceGrid.setDatas(priceList);
        priceGrid.setOnItemClickListener(new SearchGoodsFilterConfirmListener(this));

        // 自定义价格编辑框事件处理
        priceMinEdit.addTextChangedListener(new PriceMinWatcher(this));
        priceMaxEdit.addTextChangedListener(new PriceMaxWatcher(this));

        // 物品适用  数据加载 end
    }

    /**
     * 退出自定义价格状态，并清除价格输入框
     */
    final void clearPriceInputs() {
        // Acts only in custom mode. A box whose cached text is already empty is left alone, so no
        // text-change event fires for it.
        if (priceFilterActive) {
            priceFilterActive = false;

            if (!priceMinText.equals("")) {
                priceMinEdit.setText("");
            }
            if (!priceMaxText.equals("")) {
                priceMaxEdit.setText("");
            }
        }
    }

    /**
     * 应用价格输入数据<br>
     * 如果有最低或最高输入，并且尚未处于自定义价格状态，则进入自定义价格状态并清除价格列表的选择<br>
     */
    final void applyPriceFilter() {
        // Example: min "" and max "300" switches to custom mode on the first call and wipes the
        // cap selection. Later calls while the flag is set change nothing.
        if (!priceMinText.equals("") || !priceMaxText.equals("")) {
            if (!priceFilterActive) {// 有输入，并且尚未处于自定义价格状态
                priceFilterActive = true;
                if (priceGrid.getSelectedDatas().size() > 0) {
                    int size = priceGrid.getCount();
                    for (int i = 0; i < size; i++) {
                        priceGrid.setSelected(i, false);
                    }
                }
                // Refreshes even when nothing was selected, so the grid is redrawn after each
                // switch to custom mode.
                priceGrid.refresh();
            }
        }
    }

    public void setDataSelectListener(ItemEventListener dataSelectListener) {
        this.dataSelectListener = dataSelectListener;
    }

    final void notifySelectionChanged() {
        // Passes this view with zero position and id and a null item. This relies on a listener
        // having been set first.
        dataSelectListener.onItemEvent(this, 0, 0, null);
    }

    public List<SelectItem> getOverDatas() {
        return overGrid.getSelectedDatas();
    }

    public List<SelectItem> getLoveDatas() {
        return loveGrid.getSelectedDatas();
    }

    public List<FeatureDataBean> getUsagesDatas() {
        return usagesGrid.getSelectedDatas();
    }

    public List<InterestResultBean> getInterestDatas() {
        return interestGrid.getSelectedDatas();
    }

    public List<FeatureDataBean> getNewlevelDatas() {
        return newlevelGrid.getSelectedDatas();
    }

    /**
     * A minimum exists only in custom mode; the preset caps never yield one, so this returns null
     * whenever the list is the active source.
     */
    public Integer getPriceMinData() {
        if (priceFilterActive) {// 自定义价格
            if (!priceMinText.equals("")) {
                return Integer.parseInt(priceMinText);
            }
        }
        return null;
    }

    public Integer getPriceMaxData() {
        Integer num = null;
        if (priceFilterActive) {// 自定义价格
            if (!priceMaxText.equals("")) {
                num = Integer.parseInt(priceMaxText);
            }
        } else if (priceGrid.getSelectedDatas().size() > 0) {
            num = priceGrid.getSelectedDatas().get(0).getSort();
        }
        return num;
    }

    public void setOverDatas(List<SelectItem> overDatas) {
        // Clears every cell, then reselects a cell when an incoming item has equal text, using
        // that item's selected flag. The first match wins. A null list leaves every cell cleared.
        int size = overGrid.getCount();
        for (int i = 0; i < size; i++) {
            overGrid.setSelected(i, false);
            SelectItem o = (SelectItem) overGrid.getDatas().get(i);
            if (overDatas != null)
                for (SelectItem overData : overDatas) {
                    if (o.text.equals(overData.text)) {
                        overGrid.setSelected(i, ValueUtils.unboxBoolean(overData.selected));
                        break;
                    }
                }
        }
        overGrid.refresh();
    }

    public void setLoveDatas(List<SelectItem> loveDatas) {
        int size = loveGrid.getCount();
        for (int i = 0; i < size; i++) {
            loveGrid.setSelected(i, false);
            SelectItem o = (SelectItem) loveGrid.getDatas().get(i);
            if (loveDatas != null)
                for (SelectItem loveData : loveDatas) {
                    if (o.text.equals(loveData.text)) {
                        loveGrid.setSelected(i, ValueUtils.unboxBoolean(loveData.selected));
                        break;
                    }
                }
        }
        loveGrid.refresh();
    }

    public void setUsagesDatas(List<FeatureDataBean> usagesDatas) {
        // Matches by code instead of text and always selects a matched cell; a null list clears
        // the grid.
        int size = usagesGrid.getCount();
        for (int i = 0; i < size; i++) {
            usagesGrid.setSelected(i, false);
            FeatureDataBean o = (FeatureDataBean) usagesGrid.getDatas().get(i);
            if (usagesDatas != null)
                for (FeatureDataBean usagesData : usagesDatas) {
                    if (o.getCode().equals(usagesData.getCode())) {
                        usagesGrid.setSelected(i, true);
                        break;
                    }
                }
        }
        usagesGrid.refresh();
    }

    public void setInterestDatas(List<InterestResultBean> interestDatas) {
        // Matches by interest id; a null list clears every cell.
        int size = interestGrid.getCount();
        for (int i = 0; i < size; i++) {
            interestGrid.setSelected(i, false);
            InterestResultBean o = (InterestResultBean) interestGrid.getDatas().get(i);
            if (interestDatas != null)
                for (InterestResultBean interestData : interestDatas) {
                    if (o.getInterestid().equals(interestData.getInterestid())) {
                        interestGrid.setSelected(i, true);
                        break;
                    }
                }
        }
        interestGrid.refresh();
    }

    public void setNewlevelDatas(List<FeatureDataBean> newlevelDatas) {
        int size = newlevelGrid.getCount();
        for (int i = 0; i < size; i++) {
            newlevelGrid.setSelected(i, false);
            FeatureDataBean o = (FeatureDataBean) newlevelGrid.getDatas().get(i);
            if (newlevelDatas != null)
                for (FeatureDataBean newlevelData : newlevelDatas) {
                    if (o.getCode().equals(newlevelData.getCode())) {
                        newlevelGrid.setSelected(i, true);
                        break;
                    }
                }
        }
        newlevelGrid.refresh();
    }

    public void setPriceMinData(Integer value) {
        // Enters custom mode even for a null value. The reset path passes null, which clears the
        // cap selection and leaves the panel in custom mode with an empty box.
        if (!priceFilterActive) {// 自定义价格
            priceFilterActive = true;

            if (priceGrid.getSelectedDatas().size() > 0) {
                int size = priceGrid.getCount();
                for (int i = 0; i < size; i++) {
                    priceGrid.setSelected(i, false);
                }
            }
            priceGrid.refresh();
        }

        // A null value writes "" into the box; any other value writes its decimal text, for
        // example 150 becomes "150".
        priceMinEdit.setText(value == null ? "" : value + "");
    }

    public void setPriceMaxData(Integer value) {
        if (!priceFilterActive) {// 自定义价格
            priceFilterActive = true;

            if (priceGrid.getSelectedDatas().size() > 0) {
                int size = priceGrid.getCount();
                for (int i = 0; i < size; i++) {
                    priceGrid.setSelected(i, false);
                }
            }
            priceGrid.refresh();
        }

        priceMaxEdit.setText(value == null ? "" : value + "");
        // Same custom-mode switch as setPriceMinData, followed by a second refresh of the price
        // grid after the box text is set.
        priceGrid.refresh();
    }

}
