// Stand-in for the vendor's active-user module: version-check listener.
package com.daldavel.module.activeuser.appversioncheck;

public interface AppVersionCheckListener {
	void receivedResponse(String text, String ok, String cancel, String url);
}
