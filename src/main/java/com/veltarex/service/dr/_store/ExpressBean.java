/*
 * Wraps the list of ExpressResultBean entries returned to UPStore.express_list_sync.
 */
package com.veltarex.service.dr._store;

import com.veltarex.service.dr.dao.ExpressResultBean;
import com.veltarex.service.util.BaseBean;

import java.util.List;

public class ExpressBean extends BaseBean {

    public List<ExpressResultBean> result;
}
