package com.veltarex.service.dr.bean;

import java.io.Serializable;

/**
 * A user handed between screens: id, nickname and header image.
 */
public class UserBean implements Serializable {
    private String uid;
    private String uname;
    private String header;

    public UserBean(String uid, String uname, String header) {
        this.uid = uid;
        this.uname = uname;
        this.header = header;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }
}
