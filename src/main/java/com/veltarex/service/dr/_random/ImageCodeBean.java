/*
 * Carries the reply of random/imagecode/create: the image value, a description, and the session id
 * that comes with that image.
 */
package com.veltarex.service.dr._random;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;

public class ImageCodeBean extends BaseBean{

    public ImageCodeResultBean result;

    public static class ImageCodeResultBean implements Serializable{

        public String randimage;
        public String description;
        public String randimagesessionid;
    }
}
