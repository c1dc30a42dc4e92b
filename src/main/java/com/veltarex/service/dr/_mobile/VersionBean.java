/*
 * Holds the reply of mobile/version/check. result.client describes the app itself, with a
 * haveupdate flag and its option details, while result.data lists versioned data items.
 */
package com.veltarex.service.dr._mobile;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VersionBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable{
        public ClientBean client;
        public List<DataBean> data;

    }

    public static class ClientBean implements Serializable{

        public OptionBean option;
        public boolean haveupdate;


    }

    public static class OptionBean implements Serializable{
        public String clientname;
        public String lastversion;
        public boolean onmustupdate;
        public String downloadurl;
        public String description;
        public boolean ondescription;
    }

    public static class DataBean implements Serializable{
        public String dataid;
        public String dataname;
        public String lastversion;
        /**
         * Unlike OptionBean, the onmustupdate and ondescription flags here are strings, so callers
         * compare text rather than test a boolean.
         */
        public String onmustupdate;
        public String dataurl;
        public String description;
        public String ondescription;
    }
}
