// Stand-in for the vendor's sign-in hub logged-in user: uid and did are decimal digit strings.
package com.daldavel.hub.api.resource;

public class CurrentUser extends User {
	public String uid;
	public String did;
	public String sessionkey;
	public String nickname;
}
