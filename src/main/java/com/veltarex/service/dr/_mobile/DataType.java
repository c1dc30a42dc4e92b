package com.veltarex.service.dr._mobile;

/**
 * Kinds of dictionary data kept on the phone; the name is the server's data id.
 */
public enum DataType {
    GOODSTYPE, FEATURE, EXPRESS, REGION, INTEREST
}
