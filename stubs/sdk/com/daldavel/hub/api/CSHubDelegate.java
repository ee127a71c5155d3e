// Stand-in for the vendor's sign-in hub SDK delegate: the callbacks the activity implements.
package com.daldavel.hub.api;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;

public interface CSHubDelegate {
	void onDashboardAppear();
	void onDashboardDisappear();
	void userLoggedIn(CurrentUser user);
	void userLoggedOut(User user);
}
