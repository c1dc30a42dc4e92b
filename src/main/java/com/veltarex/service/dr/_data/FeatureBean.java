/*
 * Response holder for the feature list: a BaseBean whose result field holds FeatureResultBean
 * entries.
 */
package com.veltarex.service.dr._data;

import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.util.BaseBean;

import java.util.List;

public class FeatureBean extends BaseBean {
	public List<FeatureResultBean> result;
}
