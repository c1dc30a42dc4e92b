/*
 * Builds a version-report payload. It holds the app version, read once at construction, and a
 * growing list of entries, each pairing a DataType's string form with a start version.
 */
package com.veltarex.service.dr.bean;

import com.veltarex.AppConfig;
import com.veltarex.service.dr._mobile.DataType;

import java.util.ArrayList;
import java.util.List;

public class VersionParamBean {
    public String version;

    public VersionParamBean() {
        version= AppConfig.getAppVersion();
    }

    /**
     * The list is private and has no getter; add is the only way to put entries in it.
     */
    private List<VersionTypeBean> data = new ArrayList<>();
    public void add(VersionTypeBean bean){
        data.add(bean);
    }

    public static class VersionTypeBean {
        private String dataid;
        private String version;

        public VersionTypeBean(DataType dataType, String andoidStartVersion) {
            // The string form of the DataType is stored, not the enum itself; a null dataType
            // throws NullPointerException here.
            this.dataid = dataType.toString();
            this.version= andoidStartVersion;
        }
    }
}
