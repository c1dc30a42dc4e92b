/*
 * Describes one published goods entry by reusing the shared goods detail result and adding a
 * status, an update time, up and down flags and an address.
 */
package com.veltarex.hera.share.dr._my;

import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.service.util.BaseBean;

public class GoodsPublishDetailBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean extends DetailBean.ResultBean {

        public int status;
        public String statusname;
        public long updatetime;
        public boolean can_up;
        public boolean can_down;
        public String local_adress;

    }
}
