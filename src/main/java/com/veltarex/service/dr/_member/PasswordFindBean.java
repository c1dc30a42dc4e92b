/*
 * Response holder for UPMember.PwdFindSetp1, whose result is a list of key/value string pairs.
 */
package com.veltarex.service.dr._member;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PasswordFindBean extends BaseBean{

    public List<PasswordFindResultBean> result;

    public static class PasswordFindResultBean implements Serializable {

        public String key;
        public String value;

    }

}
