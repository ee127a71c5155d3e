// Stand-in for the vendor's sign-in hub SDK: no server; keeps the activity, the delegate and the
// logged-in player, and makes one local player whose uid/did/nickname are kept in the app's
// SharedPreferences so the same player comes back on the next start.
package com.daldavel.hub.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.daldavel.hub.api.resource.CurrentUser;

import java.security.SecureRandom;

public class CSHub {
	private static final String PREFS = "daldavel_hub";
	private static final SecureRandom random = new SecureRandom();

	private static Activity activity;
	private static CSHubSettings settings;
	private static CSHubDelegate delegate;
	private static volatile CurrentUser currentUser;
	private static String lastLoginID;

	public static void initialize(Activity act, CSHubSettings hubSettings, CSHubDelegate hubDelegate) {
		activity = act;
		settings = hubSettings;
		delegate = hubDelegate;
	}

	public static boolean isUserLoggedIn() {
		return currentUser != null;
	}

	public static void setLastLoginID(String id) {
		lastLoginID = id;
	}

	// The members below are used by the other hub stand-ins only.

	public static Activity getActivity() {
		return activity;
	}

	public static CSHubDelegate getDelegate() {
		return delegate;
	}

	public static void setCurrentUser(CurrentUser user) {
		currentUser = user;
	}

	/** The local player, made once and kept; each call gives a fresh 32-char session key. */
	public static CurrentUser localPlayer(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		String did = prefs.getString("did", null);
		String nickname = prefs.getString("nickname", null);
		if(uid == null || did == null || nickname == null) {
			uid = randomNumber();
			did = randomNumber();
			nickname = "Player" + uid.substring(uid.length() - 4);
			prefs.edit().putString("uid", uid).putString("did", did).putString("nickname", nickname).commit();
		}
		CurrentUser user = new CurrentUser();
		user.uid = uid;
		user.did = did;
		user.nickname = nickname;
		user.sessionkey = randomSessionKey();
		return user;
	}

	/** The stored nickname when uid is the local player's, otherwise one made from the uid. */
	public static String nicknameFor(Context context, String uid) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if(uid.equals(prefs.getString("uid", null))) {
			String nickname = prefs.getString("nickname", null);
			if(nickname != null)
				return nickname;
		}
		return "Player" + (uid.length() > 4 ? uid.substring(uid.length() - 4) : uid);
	}

	/** A 10-digit decimal number (no leading zero), so Long.valueOf accepts it. */
	private static String randomNumber() {
		long n = 1000000000L + (long)(random.nextDouble() * 9000000000L);
		return String.valueOf(n);
	}

	private static String randomSessionKey() {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < 32; i++)
			sb.append(Character.forDigit(random.nextInt(16), 16));
		return sb.toString();
	}
}
