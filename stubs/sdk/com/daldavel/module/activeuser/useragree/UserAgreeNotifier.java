// Stand-in for the vendor's active-user module: user-agreement result listener.
package com.daldavel.module.activeuser.useragree;

public interface UserAgreeNotifier {
	void onUserAgreeResult(int result);
}
