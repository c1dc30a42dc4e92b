package com.veltarex.hera.share.dr._goods;

import java.io.Serializable;

public class DetailBean$PhotosBean implements Serializable {
    public int photoid;
    public String pathlarge;
    public String paththumb;

    public DetailBean$PhotosBean() {

    }

    public DetailBean$PhotosBean(String pathlarge) {
        this.pathlarge = pathlarge;
    }

    public DetailBean$PhotosBean(int photoid, String pathlarge) {
        this.photoid = photoid;
        this.pathlarge = pathlarge;
    }

    /**
     * Equality and hash use pathlarge only. Two photos with the same large path are equal even if
     * photoid or paththumb differ, and two null paths are equal.
     */
    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DetailBean$PhotosBean bean = (DetailBean$PhotosBean) o;

        return !(pathlarge != null ? !pathlarge.equals(bean.pathlarge) : bean.pathlarge != null);

    }

    @Override
    public int hashCode() {
        return pathlarge != null ? pathlarge.hashCode() : 0;
    }
}
