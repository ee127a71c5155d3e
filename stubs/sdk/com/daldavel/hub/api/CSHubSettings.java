// Stand-in for the vendor's sign-in hub SDK settings: only holds what it is given.
package com.daldavel.hub.api;

import android.app.Activity;

import java.util.HashMap;

public class CSHubSettings {
	public final Activity activity;
	public final String gameIndex;
	public final String appId;
	public final HashMap<String, Object> options;

	public CSHubSettings(Activity activity, String gameIndex, String appId, HashMap<String, Object> options) {
		this.activity = activity;
		this.gameIndex = gameIndex;
		this.appId = appId;
		this.options = options;
	}
}
