/*
 * Holds one discover city as three text fields (id, name and image), each filled by its setter and
 * null until then.
 */
package com.beltelin;

public class Discover_Bean {
	String Id,City_name,City_image;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCity_name() {
		return City_name;
	}

	public void setCity_name(String city_name) {
		City_name = city_name;
	}

	public String getCity_image() {
		return City_image;
	}

	public void setCity_image(String city_image) {
		City_image = city_image;
	}
}
