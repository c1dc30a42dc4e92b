/*
 * Holds the reply of store/express/query: a message, an integer state and the logs list, each
 * entry giving a time, context text and phone.
 */
package com.veltarex.service.dr._store;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ExpressQueryBean extends BaseBean {


    public ResultBean result;

    public static class ResultBean implements Serializable{

        public String message;
        public int state;
        public List<DataBean> logs;

    }

    public static class DataBean implements Serializable{

        public String time;
        public String context;
        public String phone;

    }
}
