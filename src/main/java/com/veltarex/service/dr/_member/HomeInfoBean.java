/*
 * Response holder used as the callback type of UPMember.homeinfo, with one nested result object of
 * profile fields.
 */
package com.veltarex.service.dr._member;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;

public class HomeInfoBean extends BaseBean {

    public ResultBean result;

    /**
     * Serializable, like the other nested result types, so the whole profile can be stored or
     * passed as one object.
     */
    public static class ResultBean implements Serializable {

        public String sex;
        public String sign;
        public int count_buy;
        public int count_seal;
        public int count_publish;
        public String unickname;
        public String header;
        public boolean can_focus;
        public boolean is_focus;
        public int rating;
        public int bereportcount;
        public int becomplaincount;
        public int refusedgoodscount;

    }

}
