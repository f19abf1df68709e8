/*
 * Sends form-encoded POST requests. doPost copies the caller's map, adds the app id and key,
 * encodes every pair as UTF-8 and reads a 200 answer whole as text. Any other status, and any
 * exception (which is logged), gives null.
 */
package com.vellalin.http;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class MgHttpClient {

	private final String appId;

	private final String appKey;

	public MgHttpClient(Context context, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/** The answer's body, or null when the request fails. */
	public String doPost(String url, Map<String, Object> params) {
		// The copy leaves the caller's map unchanged, and appid and appkey go in afterwards, so
		// they replace any caller entries of those names.
		Map<String, Object> form = new HashMap<String, Object>(params);
		form.put("appid", appId);
		form.put("appkey", appKey);
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are joined in HashMap order. For example, a=1 and b="x y" give a=1&b=x+y, and
			// a null value is sent as the text null through String.valueOf.
			for (Map.Entry<String, Object> entry : form.entrySet())
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			// The \A delimiter makes next() return the whole stream as one token; an empty body
			// has no token and gives an empty string.
			Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			String text = answer.hasNext() ? answer.next() : "";
			answer.close();
			return text;
		} catch (Exception e) {
			Log.e("MgHttpClient", "post " + url, e);
			return null;
		}
	}
}
