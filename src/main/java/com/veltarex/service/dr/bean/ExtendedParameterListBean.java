/*
 * Holds a parsed configuration reply. Result pairs a goods score range with a list of entries,
 * each carrying a key, a name and an ico value.
 */
package com.veltarex.service.dr.bean;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ExtendedParameterListBean extends BaseBean {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public GoodsConfig goodsconfig;
        public List<Data> discoveryconfig;

    }

    public static class GoodsConfig implements Serializable {
        /**
         * Both bounds are strings, so callers must parse them before comparing them as numbers.
         */
        public String goods_scoremin;
        public String goods_scoremax;

    }

    public static class Data implements Serializable {
        public String key;
        public String name;
        public String ico;
    }
}
