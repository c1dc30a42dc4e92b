/*
 * Carries the reply of the my/info/common request sent by UPMy.info_common: a score, order and
 * goods counters, and a finish_extend flag.
 */
package com.veltarex.service.dr._my;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;

public class InfoCommonBean extends BaseBean{

    public ResultBean result;

    public static class ResultBean implements Serializable{

        public int score;
        public int count_order;
        public int count_do_comment;
        public int count_do_confirm;
        public int count_do_ship;
        public int count_favorite;
        public int count_goods_give;
        public int count_goods_publish;
        public boolean finish_extend;
    }
}
