// Stand-in for the vendor's sign-in hub dashboard: shows no UI; opening it logs in the one local
// player if nobody is logged in, with onDashboardAppear/Disappear around it, on the UI thread.
package com.daldavel.hub.api.ui;

import android.app.Activity;
import android.util.Log;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.CSHubDelegate;
import com.daldavel.hub.api.resource.CurrentUser;

public class Dashboard {
	private static final String TAG = "CSHubDashboard";
	private static volatile boolean open = false;

	public static void open() {
		open(0);
	}

	/** 2 is More Games; any other value opens the dashboard. */
	public static void open(final int page) {
		final Activity activity = CSHub.getActivity();
		if(activity == null) {
			Log.w(TAG, "open(" + page + ") before CSHub.initialize");
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				CSHubDelegate delegate = CSHub.getDelegate();
				open = true;
				if(delegate != null)
					delegate.onDashboardAppear();
				if(page == 2) {
					Log.i(TAG, "More Games (stand-in, nothing to show)");
				} else if(!CSHub.isUserLoggedIn()) {
					CurrentUser user = CSHub.localPlayer(activity);
					CSHub.setCurrentUser(user);
					Log.i(TAG, "logged in local player " + user.nickname + " (uid " + user.uid + ")");
					if(delegate != null)
						delegate.userLoggedIn(user);
				}
				open = false;
				if(delegate != null)
					delegate.onDashboardDisappear();
			}
		});
	}

	public static boolean isOpen() {
		return open;
	}
}
