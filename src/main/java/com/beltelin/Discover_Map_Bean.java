/*
 * Mutable holder of nine strings for one rental entry: ReltalId, latitude and longitude, title,
 * image, price, host name, user photo and currency symbol, each with a plain getter and setter. It
 * shares the id, coordinate, title, image, price, photo and currency fields with
 * Discover_Detail_Bean. It has Rental_HostName in place of a user name and no Fave, home type,
 * wish-list or note fields.
 */
package com.beltelin;

public class Discover_Map_Bean {
	/**
	 * Latitude and longitude stay text, so they must be parsed to doubles before they can position
	 * anything.
	 */
	String ReltalId,Rental_Latitude,Rental_Longitude,Rental_Title,Rental_Image,Rental_Price,Rental_HostName,Rental_UserPhoto,Currency_Sym;

	public String getReltalId() {
		return ReltalId;
	}
	public void setReltalId(String reltalId) {
		ReltalId = reltalId;
	}
	public String getRental_Title() {
		return Rental_Title;
	}
	public void setRental_Title(String rental_Title) {
		Rental_Title = rental_Title;
	}
	public String getRental_Image() {
		return Rental_Image;
	}
	public void setRental_Image(String rental_Image) {
		Rental_Image = rental_Image;
	}
	public String getRental_Latitude() {
		return Rental_Latitude;
	}
	public void setRental_Latitude(String rental_Latitude) {
		Rental_Latitude = rental_Latitude;
	}
	public String getRental_Longitude() {
		return Rental_Longitude;
	}
	public void setRental_Longitude(String rental_Longitude) {
		Rental_Longitude = rental_Longitude;
	}
	
	
	public String getRental_UserPhoto() {
		return Rental_UserPhoto;
	}
	public void setRental_UserPhoto(String rental_UserPhoto) {
		Rental_UserPhoto= rental_UserPhoto;
	}
	public String getRental_Price() {
		return Rental_Price;
	}
	public void setRental_Price(String rental_Price) {
		Rental_Price = rental_Price;
	}
	public String getRental_HostName() {
		return Rental_HostName;
	}
	public void setRental_HostName(String rental_HostName) {
		Rental_HostName = rental_HostName;
	}
	public String getCurrency_Sym() {
		return Currency_Sym;
	}
	public void setCurrency_Sym(String currency_Sym) {
		Currency_Sym = currency_Sym;
	}
	
	
	
	
}
