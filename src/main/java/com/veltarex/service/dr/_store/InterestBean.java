/*
 * Wraps the list of InterestResultBean entries returned to UPStore.interest_list_sync.
 */
package com.veltarex.service.dr._store;

import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.util.BaseBean;

import java.util.List;

public class InterestBean extends BaseBean {

    public List<InterestResultBean> result;
}
