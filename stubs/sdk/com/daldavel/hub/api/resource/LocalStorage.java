// Stand-in for the vendor's sign-in hub local storage: real key/value storage in one of the
// app's SharedPreferences files; absent keys map to null.
package com.daldavel.hub.api.resource;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class LocalStorage {
	private static final String PREFS = "daldavel_localstorage";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Stores every entry; a null value removes its key. */
	public static void setHashValueWithKey(Context context, HashMap<String, String> data) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for(Map.Entry<String, String> e : data.entrySet()) {
			if(e.getKey() == null)
				continue;
			if(e.getValue() == null)
				editor.remove(e.getKey());
			else
				editor.putString(e.getKey(), e.getValue());
		}
		editor.commit();
	}

	public static void removeDataValueWithKey(Context context, String key1, String key2, String key3) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for(String key : new String[] { key1, key2, key3 }) {
			if(key != null)
				editor.remove(key);
		}
		editor.commit();
	}

	/** Maps each given key to its stored value, or to null when nothing is stored. */
	public static HashMap<String, String> getHashDataValueWithKey(Context context, String key1, String key2, String key3) {
		SharedPreferences p = prefs(context);
		HashMap<String, String> result = new HashMap<String, String>();
		for(String key : new String[] { key1, key2, key3 }) {
			if(key != null)
				result.put(key, p.getString(key, null));
		}
		return result;
	}
}
