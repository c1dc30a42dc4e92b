/*
 * Response holder for the info call: a result with text fields, coordinates, an edit flag and a
 * list of photos.
 */
package com.veltarex.service.dr._extend;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GetInfoBean extends BaseBean {
	public ResultBean result;

	public static class ResultBean implements Serializable {
		public String name;
		public String description;
		public String address;
		public double local_lng;
		public double local_lat;
		public boolean can_edit;
		public List<PhotosBean> photos;
	}

	public static class PhotosBean implements Serializable {
		public String paththumb;
		public String pathlarge;
		public int photoid;

		public PhotosBean() {
		}

		public PhotosBean(String large) {
			this.pathlarge = large;
		}

		/**
		 * Two photos are equal when their pathlarge values match, including when both are null.
		 * Thumbnail and photoid are ignored, so a PhotosBean built from a large path alone equals
		 * a full one with the same pathlarge.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			PhotosBean that = (PhotosBean) o;
			return !(pathlarge != null ? !pathlarge.equals(that.pathlarge) : that.pathlarge != null);
		}

		@Override
		public int hashCode() {
			return pathlarge != null ? pathlarge.hashCode() : 0;
		}
	}
}
