/*
 * Holds one nested trip entry as plain strings and is the element type of the children list in
 * Your_Trip_Bean. Each setter stores its argument unchanged, and the matching getter returns it.
 */
package com.beltelin;

public class Your_Trip_Child_Bean {

	/**
	 * These fields are package-private and have no initializer, so every getter returns null until
	 * its setter runs.
	 */
	String Checkin, Checkout, Service, Total_Amount, No_Of_Guest, Date_Added;

	public String getCheckin() {
		return Checkin;
	}

	public void setCheckin(String checkin) {
		this.Checkin = checkin;
	}

	public String getCheckout() {
		return Checkout;
	}

	public void setCheckout(String checkout) {
		this.Checkout = checkout;
	}

	public String getService() {
		return Service;
	}

	public void setService(String service) {
		this.Service = service;
	}

	public String getTotal_Amount() {
		return Total_Amount;
	}

	public void setTotal_Amount(String total_Amount) {
		this.Total_Amount = total_Amount;
	}

	public String getNo_Of_Guest() {
		return No_Of_Guest;
	}

	public void setNo_Of_Guest(String no_Of_Guest) {
		this.No_Of_Guest = no_Of_Guest;
	}

	public String getDate_Added() {
		return Date_Added;
	}

	public void setDate_Added(String date_Added) {
		this.Date_Added = date_Added;
	}

}
