// Stand-in for the vendor's in-app billing module: initializes, but no purchase is ever paid;
// every purchase answers BUY_FAILED on the UI thread.
package com.daldavel.module.inapp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class InApp {
	private static final String TAG = "InApp";
	private final Activity activity;
	private final InAppCallback callback;

	public InApp(Activity activity, InAppCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/** Returns 1 (initialized). */
	public int iapInitialize(int count, String[] pids, String appId, boolean flag) {
		return 1;
	}

	public void iapStoreStart() {
	}

	public void iapBuyItem(final String pid, final int quantity, final String hubUid, final String orderKey) {
		Log.i(TAG, "iapBuyItem " + pid + " x" + quantity + ": billing stand-in, not paid");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				callback.BUY_FAILED(pid, quantity, hubUid, orderKey, null);
			}
		});
	}

	public void iapBuyFinish() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onActivityResumed() {
	}

	public void onActivityPaused() {
	}
}
