package com.veltarex.service.util;

/**
 * Reply whose result is a string.
 */
public class StringBean extends BaseBean {
    public String result;
}
