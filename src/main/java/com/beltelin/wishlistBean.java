/*
 * Holds one wish list entry's title, id and image as text, filled through setters.
 */
package com.beltelin;

public class wishlistBean {
	String Title,Id,Image;

	public String getTitle() {
		return Title;
	}

	public void setTilte(String title) {
		Title = title;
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
