/*
 * Response holder for the goods type list: a BaseBean whose result field holds GoodsTypeResultBean
 * entries.
 */
package com.veltarex.service.dr._data;

import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.util.BaseBean;

import java.util.List;

public class GoodsTypeBean extends BaseBean {
	public List<GoodsTypeResultBean> result;
}
