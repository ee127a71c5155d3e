// Stand-in for the vendor's active-user module (version check, user agreement): keeps the
// listeners; start reports no newer version and nothing to agree, so it calls no listener.
package com.daldavel.module.activeuser;

import android.app.Activity;
import android.util.Log;

import com.daldavel.module.activeuser.appversioncheck.AppVersionCheckListener;
import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;

public class ActiveUser {
	private static final String TAG = "ActiveUser";
	private final Activity activity;
	private boolean userAgreeUI = false;
	private AppVersionCheckListener versionListener;
	private UserAgreeNotifier agreeNotifier;

	public ActiveUser(Activity activity) {
		this.activity = activity;
	}

	public void setEnableUserAgreeUI() {
		userAgreeUI = true;
	}

	public void setAppVersionCheckListener(AppVersionCheckListener listener) {
		versionListener = listener;
	}

	public void setUserAgreeNotifier(UserAgreeNotifier notifier) {
		agreeNotifier = notifier;
	}

	public void start() {
		Log.i(TAG, "start: no newer version, nothing to agree");
	}

	public void showAppVersionCheckDialog() {
		Log.i(TAG, "showAppVersionCheckDialog: no newer version");
	}

	public void showUserAgreeTerms() {
		Log.i(TAG, "showUserAgreeTerms: nothing to agree");
	}
}
