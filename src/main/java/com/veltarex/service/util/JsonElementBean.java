package com.veltarex.service.util;

import com.google.gson.JsonElement;

/**
 * Reply whose result is kept as raw JSON for the caller to read.
 */
public class JsonElementBean extends BaseBean {
    public JsonElement result;
}
