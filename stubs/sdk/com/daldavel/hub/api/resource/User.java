// Stand-in for the vendor's sign-in hub user type (userLoggedOut's argument).
package com.daldavel.hub.api.resource;

public class User {
}
