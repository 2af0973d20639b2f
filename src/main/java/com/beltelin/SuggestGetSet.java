package com.beltelin;

/** One place suggestion of the search box (name, id, latitude, longitude). */
public class SuggestGetSet {
	String Name,Id,Latitude,Longitude;

	public SuggestGetSet(String name, String id, String latitude, String longitude) {
		Name = name;
		Id = id;
		Latitude = latitude;
		Longitude = longitude;
	}

	public String getName() {
		return Name;
	}

	public String getId() {
		return Id;
	}
}
