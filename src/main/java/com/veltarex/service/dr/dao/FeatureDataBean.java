/*
 * Serializable holder of one feature value: code, display name, sort order and featureid.
 * FeatureResultBean.getFeatures passes its own featureid to the DAO query that loads its values,
 * so this field ties a value to its group.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

/**
 * One value of a goods feature group; featureid names its group.
 */
public class FeatureDataBean implements Serializable {

    /**
     * The code is kept apart from the display name.
     */
    private String code;
    private String name;
    private Integer sort;
    private String featureid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String featureid) {
        this.featureid = featureid;
    }
}
