/*
 * Holds a paged search response whose data is a list of map PoiInfo objects, which
 * FindLandMarkListBean.castPoiInfoToData can turn into landmark entries.
 */
package com.veltarex.hera.share.dr._find;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SearchLandMarkListBean extends BaseBean implements Serializable {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public int total;
        public List<PoiInfo> data;


    }

}
