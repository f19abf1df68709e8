/*
 * Parses an answer. code is required, msg falls back to an empty string, and data is null when
 * absent or not an object.
 */
package com.vellalin.to;

import org.json.JSONException;
import org.json.JSONObject;

/** The back end's answer; code 0 is success. */
public class ResponseTo {

	public int code;

	public String message;

	public JSONObject data;

	public ResponseTo(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		code = object.getInt("code");
		message = object.optString("msg");
		data = object.optJSONObject("data");
	}
}
