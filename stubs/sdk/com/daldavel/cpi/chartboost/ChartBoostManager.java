// Stand-in for the vendor's Chartboost ad wrapper: shows no ad; install answers 4 (load failed)
// on the UI thread when enabled.
package com.daldavel.cpi.chartboost;

import android.app.Activity;

public class ChartBoostManager {
	private final Activity activity;
	private final ChartBoostManagerNotifier notifier;
	private boolean enabled = false;

	public ChartBoostManager(Activity activity, Object unused, ChartBoostManagerNotifier notifier) {
		this.activity = activity;
		this.notifier = notifier;
	}

	public void setEnable(boolean enable) {
		enabled = enable;
	}

	public void install(String appId, String appSignature) {
		if(!enabled || notifier == null)
			return;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				notifier.onChartboostResultInUi(4);
			}
		});
	}
}
