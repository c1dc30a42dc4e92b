package com.veltarex.service.util;

/**
 * Reply whose result is a number.
 */
public class IntBean extends BaseBean {
    public int result;
}
