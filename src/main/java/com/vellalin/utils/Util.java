/*
 * Stores SDK values as strings in the private preferences file vellalin_sdk, reads them back with
 * null for a missing key, and shows short toasts.
 */
package com.vellalin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Util {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("vellalin_sdk", Context.MODE_PRIVATE);
	}

	public static String getValueFromSharedPreferencesSave(String key, Context context) {
		return preferences(context).getString(key, null);
	}

	/** Saves the value under the key; null removes it. */
	public static void saveValueToSharedPreferences(String key, String value, Context context) {
		// commit writes before returning, so a read right after sees the value; its success flag
		// is ignored.
		preferences(context).edit().putString(key, value).commit();
	}

	public static void alert(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
