// Stand-in for the vendor's news-banner ad module: there is never a banner; init answers
// POST_NEWSBANNER_FAIL_NO_BANNER on the UI thread, show and hide do nothing.
package com.daldavel.module.newsbanner2;

import android.app.Activity;

public class NewsBanner {
	private final Activity activity;

	public NewsBanner(Activity activity) {
		this.activity = activity;
	}

	public void newsBannerInit(int a, int b, int c, final NewsBannerCallBack callback) {
		if(callback == null)
			return;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				callback.POST_NEWSBANNER_FAIL_NO_BANNER();
			}
		});
	}

	public void newsBannerShow() {
	}

	public void newsBannerHide() {
	}
}
