// Stand-in for the vendor's push-notification module: does nothing.
package com.daldavel.module.push;

import android.app.Activity;

public class Push {
	public Push(Activity activity, boolean flag1, boolean flag2) {
	}

	public void destroy() {
	}
}
