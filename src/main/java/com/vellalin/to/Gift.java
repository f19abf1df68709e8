/*
 * Reads the data array of a gift list answer into Gift objects, one per element in order. Each
 * element needs id and name or JSONException is thrown, and an empty array gives an empty list.
 */
package com.vellalin.to;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Gift {

	public String id;

	public String name;

	public static List<Gift> parse(String json) throws JSONException {
		JSONArray array = new JSONObject(json).getJSONArray("data");
		List<Gift> gifts = new ArrayList<Gift>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			Gift gift = new Gift();
			gift.id = object.getString("id");
			gift.name = object.getString("name");
			gifts.add(gift);
		}
		return gifts;
	}
}
