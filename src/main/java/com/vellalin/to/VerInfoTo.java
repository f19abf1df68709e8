/*
 * Reads version and url from the answer's data object; a missing object or field throws
 * JSONException.
 */
package com.vellalin.to;

import org.json.JSONException;
import org.json.JSONObject;

public class VerInfoTo {

	public String version;

	public String url;

	public static VerInfoTo parse(String json) throws JSONException {
		JSONObject data = new JSONObject(json).getJSONObject("data");
		VerInfoTo info = new VerInfoTo();
		info.version = data.getString("version");
		info.url = data.getString("url");
		return info;
	}
}
