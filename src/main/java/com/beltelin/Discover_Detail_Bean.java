/*
 * Mutable holder of fourteen strings describing one rental entry: ReltalId, latitude and
 * longitude, title, image, price, Rental_Fave, user photo and user name, currency symbol, home
 * type and its value, wish-list id and note id. Every value, including the coordinates and the
 * price, is kept as text and passed through plain getters and setters, so any conversion or
 * formatting happens in callers.
 */
package com.beltelin;

public class Discover_Detail_Bean {
	/**
	 * Coordinates are strings, so a caller placing this entry on a map must parse both, e.g.
	 * "12.5" to 12.5 with Double.parseDouble.
	 */
	String ReltalId,Rental_Latitude,Rental_Longitude,Rental_Title,Rental_Image,Rental_Price,Rental_Fave,Rental_UserPhoto,Rental_Username,Currency_Sym,Rental_home_type, Wishlist_id, note_id,home_type_value;

    public String getHome_type_value() {
        return home_type_value;
    }

    public void setHome_type_value(String home_type_value) {
        this.home_type_value = home_type_value;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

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
	
	/**
	 * Accessor case differs from the field: getRental_UserName and setRental_UserName read and
	 * write Rental_Username.
	 */
	public String getRental_UserName() {
		return Rental_Username;
	}
	public void setRental_UserName(String rental_UserName) {
		Rental_Username = rental_UserName;
	}
	
	public String getRental_UserPhoto() {
		return Rental_UserPhoto;
	}
	public void setRental_UserPhoto(String rental_UserPhoto) {
		Rental_UserPhoto= rental_UserPhoto;
	}
	
	/**
	 * The price and Currency_Sym are stored separately, so a display string such as a symbol
	 * followed by the amount has to be built by the caller.
	 */
	public String getRental_Price() {
		return Rental_Price;
	}
	public void setRental_Price(String rental_Price) {
		Rental_Price = rental_Price;
	}
	
	public String getRental_Fave() {
		return Rental_Fave;
	}
	public void setRental_Fave(String rental_Fave) {
		Rental_Fave = rental_Fave;
	}
	
	public String getCurrency_Sym() {
		return Currency_Sym;
	}
	public void setCurrency_Sym(String currency_Sym) {
		Currency_Sym = currency_Sym;
	}
	public String getRental_home_type() {
		return Rental_home_type;
	}
	public void setRental_home_type(String rental_home_type) {
		Rental_home_type = rental_home_type;
	}

    public String getWishlist_id() {
        return Wishlist_id;
    }

    public void setWishlist_id(String wishlist_id) {
        Wishlist_id = wishlist_id;
    }
}
