/*
 * Mutable holder of ten strings describing one listing: id, image, location, room type, admin
 * status, currency, user status, product title, latitude and longitude, all reached through plain
 * getters and setters.
 */
package com.beltelin;

public class Listing_Bean {
	
	/**
	 * Admin_Status and User_status are separate values with no link between them here; callers
	 * decide how each one is shown.
	 */
	String Id,Image,Location,Room_Type,Admin_Status,Currency,User_status,Product_title,latitude,longitude;

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getAdmin_Status() {
		return Admin_Status;
	}

	public void setAdmin_Status(String admin_Status) {
		Admin_Status = admin_Status;
	}

	public String getRoom_Type() {
		return Room_Type;
	}

	public void setRoom_Type(String room_Type) {
		Room_Type = room_Type;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCurrency() {
		return Currency;
	}

	public void setCurrency(String currency) {
		Currency = currency;
	}
	
	
	public String getProduct_title() {
		return Product_title;
	}

	public void setProduct_title(String product_title) {
		Product_title = product_title;
	}

	public String getUser_status() {
		return User_status;
	}

	public void setUser_status(String user_status) {
		User_status = user_status;
	}

	/**
	 * Latitude and longitude are text and must be parsed, e.g. Double.parseDouble("48.1"), before
	 * they are used as coordinates.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}



	
}
