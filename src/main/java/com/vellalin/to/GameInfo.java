/*
 * Turns an answer whose data array holds objects with id and name into games, in array order. An
 * empty array gives an empty list, and a missing array or field throws JSONException.
 */
package com.vellalin.to;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GameInfo {

	public String id;

	public String name;

	public static List<GameInfo> parse(String json) throws JSONException {
		JSONArray array = new JSONObject(json).getJSONArray("data");
		List<GameInfo> games = new ArrayList<GameInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			GameInfo game = new GameInfo();
			game.id = object.getString("id");
			game.name = object.getString("name");
			games.add(game);
		}
		return games;
	}
}
