package com.veltarex.service.dr.dao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Goods feature group (usage, new level, ...); its values are the FeatureDataBean rows with the
 * same featureid.
 */
public class FeatureResultBean implements Serializable {

    private String featurename;
    private String featureid;
    private List<FeatureDataBean> features;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public String getFeaturename() {
        return featurename;
    }

    public void setFeaturename(String featurename) {
        this.featurename = featurename;
    }

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String featureid) {
        this.featureid = featureid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * To-many relationship, resolved on first access (and after reset) from FEATURE_DATA_BEAN; a
     * bean read from JSON already holds its list.
     */
    public List<FeatureDataBean> getFeatures() {
        if (features == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<FeatureDataBean> featuresNew = daoSession.getFeatureDataBeanDao()
                    ._queryFeatureResultBean_Features(featureid);
            synchronized (this) {
                if (features == null) {
                    features = featuresNew;
                }
            }
        }
        return features;
    }
}
