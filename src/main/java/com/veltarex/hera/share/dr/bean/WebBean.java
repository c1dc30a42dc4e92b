/*
 * Serializable description of a web page; MainActivity fills it for pushed links with showtype
 * "url".
 */
package com.veltarex.hera.share.dr.bean;

import java.io.Serializable;

public class WebBean implements Serializable{
    public String id;
    public String title;
    public String titleimg;
    public String source;
    public String content;
    public String showtype;
    public String url;

}
