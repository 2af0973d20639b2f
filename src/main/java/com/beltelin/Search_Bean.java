/*
 * Mutable holder of a name, latitude, longitude and id, all strings, with plain accessors. Callers
 * must parse the coordinates before any distance or map use.
 */
package com.beltelin;

public class Search_Bean {
	
	String Name,Latitude,Longitude,Id;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

}
