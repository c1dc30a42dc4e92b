/*
 * Holds an update-check reply: an int status code, a message and a data block whose version, build
 * and URL fields are all strings, so comparing versions needs parsing first.
 */
package com.veltarex.service.dr.bean;

import java.io.Serializable;

public class PgyUpdateBean {
    public  int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String appUrl;
        public String lastBuild;
        public String releaseNote;
        public String downloadURL;
        public String versionCode;
        public String versionName;
        public String build;
    }
}
