// Stand-in for the vendor's Tapjoy offer-wall wrapper: earns nothing; showOffers answers
// (5, 0) closed, getPoints (1, 0), spendPoints(n) (3, n), on the UI thread.
package com.daldavel.tapjoy;

import android.app.Activity;

public class TapjoyManager {
	private final Activity activity;
	private final TapjoyManagerNotifier notifier;

	public TapjoyManager(Activity activity, Object unused, TapjoyManagerNotifier notifier) {
		this.activity = activity;
		this.notifier = notifier;
	}

	public void setConnectInfo(String appId, String secretKey) {
	}

	public void tapjoyConnect() {
	}

	public String getVersion() {
		return "stand-in";
	}

	public void resume() {
	}

	public void pause() {
	}

	public void getPoints() {
		answer(1, 0);
	}

	public void spendPoints(int points) {
		answer(3, points);
	}

	public void showOffers() {
		answer(5, 0);
	}

	private void answer(final int callbackMsg, final int points) {
		if(notifier == null)
			return;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				notifier.onTapjoyResultInUi(callbackMsg, points);
			}
		});
	}
}
