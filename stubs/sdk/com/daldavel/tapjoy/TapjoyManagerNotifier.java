// Stand-in for the vendor's Tapjoy offer-wall wrapper: the result callback the activity implements.
package com.daldavel.tapjoy;

public interface TapjoyManagerNotifier {
	void onTapjoyResultInUi(int callbackMsg, int points);
}
