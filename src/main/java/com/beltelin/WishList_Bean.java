/*
 * Mutable holder of an id, image, title and country name, all strings, with plain getters and
 * setters; the fields are declared after the methods.
 */
package com.beltelin;

public class WishList_Bean {

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCountry_Name() {
		return Country_Name;
	}

	public void setCountry_Name(String country_Name) {
		Country_Name = country_Name;
	}

	String Id, Image, Title, Country_Name;

}
