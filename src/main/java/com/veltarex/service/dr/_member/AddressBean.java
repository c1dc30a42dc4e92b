/*
 * Response holder for the address list that UPMember.AddressList requests; result holds the
 * entries.
 */
package com.veltarex.service.dr._member;

import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.util.BaseBean;

import java.util.List;

public class AddressBean extends BaseBean {

    public List<AddressResultBean> result;

}
