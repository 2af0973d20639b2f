/*
 * Mutable holder pairing an id string with an image string through plain getters and setters.
 */
package com.beltelin;

public class Edit_Image_Bean {
	
	String Id,Image;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

}
