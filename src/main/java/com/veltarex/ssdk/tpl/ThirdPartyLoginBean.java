/*
 * Profile and credentials of a third-party login, with BOY and GIRL as the values stored in sex.
 */
package com.veltarex.ssdk.tpl;

import java.io.Serializable;

public class ThirdPartyLoginBean implements Serializable {

	public  static int BOY = 1;
	public  static int GIRL = 0;
	
	public String nickname;
	public String header;
	public String token;
	public String tokenSecret;
	public String userId;
	public String platformName;
	public int platformType;
	public int sex;
}
