/*
 * Holds one list entry's title, id and image reference as text, each written and read through its
 * own accessor.
 */
package com.beltelin;

public class listBean {
	String Title,Id,Image;

	public String getTitle() {
		return Title;
	}

	public void setTilte(String title) {
		Title = title;
	}

	public String getid() {
		return Id;
	}

	public void setid(String id) {
		Id = id;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}
}
