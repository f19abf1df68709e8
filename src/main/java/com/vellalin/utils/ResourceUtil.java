/*
 * Looks up a string resource id by name; 0 means there is no such resource.
 */
package com.vellalin.utils;

import android.content.Context;

public class ResourceUtil {

	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
