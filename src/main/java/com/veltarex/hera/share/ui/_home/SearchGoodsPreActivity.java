/*
 * Extends the goods search screen so that it starts with criteria taken from the intent: a
 * love-donation flag, a goods type, a user and a city. Each extra that is present is stored in the
 * flow view and the tags are rebuilt. The love, user and city extras also call loadGoods, while
 * the type extra only selects the type in the goods type view. All of this runs after the parent's
 * onCreate, which provides flowView.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Intent;
import android.os.Bundle;

import com.veltarex.service.dr.bean.UserBean;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.ui.views.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过传递的参数产生查询数据
 */
public class SearchGoodsPreActivity extends SearchGoodsActivity {

    public static String LOVE_DONATION_KEY = "SEARCH_LOVE_DONATION";

    public static String TYPE_KEY = "SEARCH_TYPE";

    public static String USER_KEY = "SEARCH_USER";

    public static String CITY_KEY = "SEARCH_CITY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra(LOVE_DONATION_KEY, false)) {
                // The single item's text matches the love grid's own item, so the filter's
                // text-based setLoveDatas selects that cell with the given true flag.
                List<SelectItem> lists = new ArrayList<SelectItem>();
                SelectItem item = new SelectItem();
                item.text = "爱心捐";
                item.selected = true;
                lists.add(item);

                flowView.setLoveDatas(lists);
                if (flowView.getSearchGoodsFilterView() != null) {
                    flowView.getSearchGoodsFilterView().setLoveDatas(lists);
                }

                flowView.refreshTags();
                loadGoods(false, true, true);
            }

            // The type is pushed into both the goods type view and the flow view, but no load is
            // started for it here.
            if (intent.hasExtra(TYPE_KEY)) {
                GoodsTypeResultBean type = (GoodsTypeResultBean) intent.getSerializableExtra(TYPE_KEY);
                this.getGoodsTypeView().selectType(type);
                flowView.setTypeData(type);
                flowView.refreshTags();
            }

            if (intent.hasExtra(USER_KEY)) {
                UserBean user = (UserBean) intent.getSerializableExtra(USER_KEY);
                flowView.setUserData(user);
                flowView.refreshTags();
                // Each of the love, user and city extras starts its own load, so an intent
                // carrying several of them loads goods more than once.
                loadGoods(false, true, true);
            }

            if (intent.hasExtra(CITY_KEY)) {
                RegionResultBean region = (RegionResultBean) intent.getSerializableExtra(CITY_KEY);
                flowView.setRegionData(region);
                flowView.refreshTags();
                loadGoods(false, true, true);
            }
        }
    }

}
