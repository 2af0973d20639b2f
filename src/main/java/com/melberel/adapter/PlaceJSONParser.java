package com.melberel.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a places autocomplete response into one map per prediction, with keys description, _id and
 * reference.
 */
public class PlaceJSONParser {

	/** Receives a JSONObject and returns a list */
	public List<HashMap<String, String>> parse(JSONObject jObject) {

		JSONArray jPlaces = null;
		try {
			/** Retrieves all the elements in the 'predictions' array */
			jPlaces = jObject.getJSONArray("predictions");
			System.out.println("predictions" + jPlaces);
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<HashMap<String, String>>();
		}
		/** Invoking getPlaces with the array of json object
		 * where each json object represent a place
		 */
		return getPlaces(jPlaces);
	}

	private List<HashMap<String, String>> getPlaces(JSONArray jPlaces) {
		int placesCount = jPlaces.length();
		List<HashMap<String, String>> placesList = new ArrayList<HashMap<String,String>>();
		HashMap<String, String> place = null;

		/** Taking each place, parses and adds to list object */
		for(int i=0; i<placesCount;i++){
			// A JSONException while reading an element skips only that element.
			try {
				/** Call getPlace with place JSON object to parse the place */
				place = getPlace((JSONObject)jPlaces.get(i));
				if (place != null) {
					placesList.add(place);
				}
				System.out.println("====="+"place"+"===="+placesList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return placesList;
	}

	/** Parsing the Place JSON object */
	private HashMap<String, String> getPlace(JSONObject jPlace) {

		// All three fields are read before any put. If one is missing, null is returned
		// and the element is not added to the list.
		HashMap<String, String> place = new HashMap<String, String>();

		try {
			String description = jPlace.getString("description");
			String id = jPlace.getString("id");
			String reference = jPlace.getString("reference");

			place.put("description", description);
			// The "id" field is stored under the key "_id".
			place.put("_id",id);
			place.put("reference",reference);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return place;
	}
}
