package com.melberel.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** A class to parse json data */
public class PlaceDetailsJSONParser {

	/** Receives a JSONObject and returns a list */
	public List<HashMap<String, String>> parse(JSONObject jObject) {

		// Both start at 0.0. Any failure, such as a missing key or a value that is not a number,
		// returns an empty list instead of a map.
		Double lat = 0.0, lng = 0.0;

		HashMap<String, String> hm = new HashMap<String, String>();
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		try {

			lat = jObject.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lat");
			lng = jObject.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lng");

		} catch (JSONException e) {
			e.printStackTrace();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return list;
		}

		hm.put("lat", Double.toString(lat));
		hm.put("lng", Double.toString(lng));

		// On success the list holds exactly one map.
		list.add(hm);

		return list;
	}
}
