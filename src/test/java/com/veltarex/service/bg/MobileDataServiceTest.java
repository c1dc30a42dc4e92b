/*
 * Runs the launch activity and lets 3100 ms of its scheduled work pass, then runs
 * MobileDataService. It reads back the dictionaries stored on that first run: the feature groups
 * in order, the level names of the second group, and the third goods type.
 */
package com.veltarex.service.bg;

import static org.junit.Assert.assertEquals;

import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.ui.LogoActivity;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.FeatureDataBean;
import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.util.DaoHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class MobileDataServiceTest extends AppTestBase {

    @Test
    public void firstRunDictionariesReadBackWithFeatureGroups() {
        Robolectric.buildActivity(LogoActivity.class).setup();
        // Advances the scheduler 3100 ms so delayed work the launch screen posts has run before
        // the service starts.
        idleFor(3100);
        runService(MobileDataService.class);

        DaoHelper dao = new DaoHelper(RuntimeEnvironment.getApplication());
        // The checks on indexes 0 and 1 depend on the order in which loadAll returns the rows.
        List<FeatureResultBean> groups = DaoHelper.loadAll(dao.getDao(DataType.FEATURE), FeatureResultBean.class);
        assertEquals("物品用途", groups.get(0).getFeaturename());
        assertEquals("新旧程度", groups.get(1).getFeaturename());
        List<String> levels = new ArrayList<>();
        for (FeatureDataBean b : groups.get(1).getFeatures()) levels.add(b.getName());
        // List.toString joins the names with ", " inside brackets, so one comparison checks all
        // four names and their order.
        assertEquals("[全新, 九成新, 八成新, 七成新及以下]", levels.toString());
        List<GoodsTypeResultBean> types = DaoHelper.loadAll(dao.getDao(DataType.GOODSTYPE), GoodsTypeResultBean.class);
        // Index 2 is the third goods type, expected with id "3".
        assertEquals("3", types.get(2).getTypeid());
        assertEquals("图书音像", types.get(2).getTypename());
    }
}
