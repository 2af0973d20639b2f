/*
 * Mutable holder pairing an id string and an Integer position with an in-memory Bitmap, all set
 * and read through plain getters and setters.
 */
package com.beltelin;

import android.graphics.Bitmap;

public class Add_Item_Photo_Bean {
	Integer Position;
	String Id;
	Bitmap Image;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public Bitmap getImage() {
		return Image;
	}
	public void setImage(Bitmap image) {
		Image = image;
	}
	public Integer getPosition() {
		return Position;
	}
	public void setPosition(Integer position) {
		Position = position;
	}
	
}
