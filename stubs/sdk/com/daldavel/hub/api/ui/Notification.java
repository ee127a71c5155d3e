// Stand-in for the vendor's sign-in hub notifications: the welcome banner is only logged.
package com.daldavel.hub.api.ui;

import android.util.Log;

public class Notification {
	public static void playWelcome(String nickname, Object unused) {
		Log.i("CSHubNotification", "Welcome, " + nickname);
	}
}
