/*
 * Wraps the list of RegionResultBean entries returned to UPStore.region_list_sync.
 */
package com.veltarex.service.dr._store;

import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.util.BaseBean;

import java.util.List;

public class RegionBean extends BaseBean {

    public List<RegionResultBean> result;

}
