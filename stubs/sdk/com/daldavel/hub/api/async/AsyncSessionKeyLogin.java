// Stand-in for the vendor's sign-in hub session-key login: no server; any complete
// uid/did/session key logs that player in, anything missing fails.
package com.daldavel.hub.api.async;

import android.app.Activity;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateSessionKeyLogin;
import com.daldavel.hub.api.resource.CurrentUser;

public class AsyncSessionKeyLogin {
	private final Activity activity;
	private final AsyncDelegateSessionKeyLogin delegate;

	public AsyncSessionKeyLogin(Activity activity, AsyncDelegateSessionKeyLogin delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	public void request(String uid, String did, String sessionKey) {
		if(uid == null || did == null || sessionKey == null) {
			if(delegate != null)
				delegate.onFail(null, "-1", "no stored session");
			return;
		}
		CurrentUser user = new CurrentUser();
		user.uid = uid;
		user.did = did;
		user.sessionkey = sessionKey;
		user.nickname = CSHub.nicknameFor(activity, uid);
		CSHub.setCurrentUser(user);
		if(delegate != null)
			delegate.onSuccess(user);
	}
}
