package com.veltarex.hera.share.dr._goods;

import java.io.Serializable;

/**
 * One comment entry. writetime is read as a number, not as a text date.
 */
public class CommentListBean$DataBean implements Serializable {
    public int id;
    public String uid;
    public String uname;
    public String uheader;
    public String content;
    public String puid;
    public String puname;
    public String puheader;
    public long writetime;
}
