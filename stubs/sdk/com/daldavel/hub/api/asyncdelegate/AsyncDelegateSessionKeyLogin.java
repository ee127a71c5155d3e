// Stand-in for the vendor's sign-in hub session-key login callback.
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.CurrentUser;

public interface AsyncDelegateSessionKeyLogin {
	void onSuccess(CurrentUser user);
	void onFail(Object returnObj, String code, String message);
}
