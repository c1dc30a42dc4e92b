/*
 * Carries one ShareBean in its share field.
 */
package com.veltarex.hera.share.dr.bean;

import java.io.Serializable;

public class WebShareBean implements Serializable{

    public WebShareBean$ShareBean share;
}
