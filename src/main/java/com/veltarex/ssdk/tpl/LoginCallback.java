/*
 * Contract through which a login flow reports a filled bean or a failure.
 */
package com.veltarex.ssdk.tpl;

public interface LoginCallback {

	void onSuccess(ThirdPartyLoginBean login);

	void onFailure();
}
