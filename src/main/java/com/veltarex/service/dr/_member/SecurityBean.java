/*
 * Response holder for security questions; UPMember.questionList, PwdFindSetp2_Auth_Question_1 and
 * AuthByQuestionStep1 all type their callbacks with it.
 */
package com.veltarex.service.dr._member;

import com.veltarex.service.util.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SecurityBean extends BaseBean{

    public List<SecurityResultBean> result;

    public static class SecurityResultBean implements Serializable {

        public String answer;
        public String questionid;
        public String questionname;
        public String questiontitle;
        public String sort;
    }
}
