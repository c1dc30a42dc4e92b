/*
 * Share title, title image, content and url for a web page.
 */
package com.veltarex.hera.share.dr.bean;

import java.io.Serializable;

public class WebShareBean$ShareBean implements Serializable{
        public String title;
        public String titleimg;
        public String content;
        public String url;
    }
