/*
 * Holds the goods detail response from goods/detail. ResultBean carries the item's text fields,
 * counters, can_ and is_ flags, seller fields, coordinates and a list of PhotosBean. Several
 * fields start with non-zero or true values, which remain when the object is built through its
 * no-arg constructor and the JSON omits the key.
 */
package com.veltarex.hera.share.dr._goods;

import com.veltarex.service.util.BaseBean;
import java.io.Serializable;
import java.util.List;

public class DetailBean extends BaseBean {
    public DetailBean.ResultBean result;

    public static class PhotosBean implements Serializable {
        public int photoid;
        public String pathlarge;
        public String paththumb;

        public PhotosBean() {

        }

        public PhotosBean(String pathlarge) {
            this.pathlarge = pathlarge;
        }

        public PhotosBean(int photoid, String pathlarge) {
            this.photoid = photoid;
            this.pathlarge = pathlarge;
        }

        /**
         * Two photos are equal when their pathlarge values are equal or both null, and photoid and
         * paththumb are ignored. So new PhotosBean("a") equals new PhotosBean(5, "a"), which lets
         * a photo built from a path alone match one loaded with an id.
         */
        @Override
        public boolean equals( Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DetailBean.PhotosBean bean = (DetailBean.PhotosBean) o;

            return !(pathlarge != null ? !pathlarge.equals(bean.pathlarge) : bean.pathlarge != null);

        }

        /**
         * Hashes only pathlarge, with 0 for null, so it stays consistent with equals; a change to
         * either method needs the same change in the other.
         */
        @Override
        public int hashCode() {
            return pathlarge != null ? pathlarge.hashCode() : 0;
        }
    }

    public static class ResultBean implements Serializable {
        public String goodsid;
        public String typeid;
        public String interestid;
        public String typename;
        public String goodsname;
        public String description;
        public String usages;
        public String newlevel;
        public String local_region;
        public int rating;
        public int weight = 1;// default
        public int price = 10;
        public String photo;

        public int count_hit;
        public int count_comment;
        public int count_fav;
        public int count_praise;
        public int count_bereport;
        public int count_becompaint;
        public int count_publish;
        public int count_refusedgoods;
        public int count_buy;
        public int count_seal;

        public boolean can_comment = true;
        public boolean can_fav = true;
        public boolean can_praise = true;
        public boolean can_buy = false;
        public boolean can_modify = false;
        public boolean can_delete = false;
        public boolean can_transmit = false;

        public boolean is_fav = false;
        public boolean is_praise = true;
        public boolean is_focussale;

        public long publishtime;
        public List<DetailBean.PhotosBean> photos;

        public boolean isfree = false;
        public String from_uid;
        public String from_uname;
        public String from_uheader;
        /**
         * -360 lies outside every valid longitude (-180 to 180) and latitude (-90 to 90), so it
         * marks a pair that the response never set.
         */
        public double local_lng = -360;
        public double local_lat = -360;
    }
}
