/*
 * Carries one trip or booking record as plain strings between the code that fills it and the code
 * that shows it. Every value goes in through a setter and comes out through the matching getter,
 * with no parsing, checking or computing in between. Amounts, dates and flags are all kept as
 * text, so callers must format and parse them themselves. Nested entries sit in the children list
 * of Your_Trip_Child_Bean objects. No call order is required, and a value read before it is set
 * comes back as null, except for the m-prefixed fields, which start as empty strings.
 */
package com.beltelin;

import java.util.ArrayList;

public class Your_Trip_Bean {

	/**
	 * These fields have no access modifier, so any class in com.beltelin can read or write them
	 * directly and skip the setters. Several pairs look alike but are separate storage:
	 * Date_CheckIn and Checkin, Date_Added and mdateAdded, Total_Amount and mtotal_amount,
	 * Booking_No and mbooking_no. A value set through one accessor of a pair is not seen through
	 * the other.
	 */
	String Name, email, currency, Review, Image_Product, Date_CheckIn,
			Date_CheckOut, Approval, Pro_Id, user_id, Enq_Id, Total_Amount,
			Booking_No, Booking_Status, Location, Renter_id, Checkin, Checkout,Pernight_Price,no_og_nights,
			Service, No_Of_Guest, Date_Added, mId = "", mhost_email = "",
			mbooking_no = "", mguest_fee = "", mhost_fee = "",
			mpayable_amount = "", mpaid_status = "", mdateAdded = "",
			mtotal_amount = "", specialOffer, offer_approval, Expired, b_totalAmt,
			subTotal, discount_amount, pro_discount_amount, pro_subTotal,
			pro_totalAmt, List_currency, offer, refund_amt, due_date, cancelled,
			percent, cancel_pop_up,Discount,Actual_amount,product_title;

	/**
	 * This field is public and has no initializer, so it stays null until setChildren is called or
	 * a caller assigns it directly.
	 */
	public ArrayList<Your_Trip_Child_Bean> children;

	public String getProduct_title() {
		return product_title;
	}

	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}

	public String getActual_amount() {
		return Actual_amount;
	}

	public void setActual_amount(String actual_amount) {
		Actual_amount = actual_amount;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getCancel_pop_up() {
		return cancel_pop_up;
	}

	public void setCancel_pop_up(String cancel_pop_up) {
		this.cancel_pop_up = cancel_pop_up;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getCancelled() {
		return cancelled;
	}

	public void setCancelled(String cancelled) {
		this.cancelled = cancelled;
	}

	public String getDue_date() {
		return due_date;
	}

	public void setDue_date(String due_date) {
		this.due_date = due_date;
	}

	public String getRefund_amt() {
		return refund_amt;
	}

	public void setRefund_amt(String refund_amt) {
		this.refund_amt = refund_amt;
	}

	public String getOffer() {
		return offer;
	}

	public void setOffer(String offer) {
		this.offer = offer;
	}

	public String getList_currency() {
		return List_currency;
	}

	public void setList_currency(String list_currency) {
		List_currency = list_currency;
	}

	public String getPro_totalAmt() {
		return pro_totalAmt;
	}

	public void setPro_totalAmt(String pro_totalAmt) {
		this.pro_totalAmt = pro_totalAmt;
	}

	public String getPro_subTotal() {
		return pro_subTotal;
	}

	public void setPro_subTotal(String pro_subTotal) {
		this.pro_subTotal = pro_subTotal;
	}

	public String getPro_discount_amount() {
		return pro_discount_amount;
	}

	public void setPro_discount_amount(String pro_discount_amount) {
		this.pro_discount_amount = pro_discount_amount;
	}

	public String getDiscount_amount() {
		return discount_amount;
	}

	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getB_totalAmt() {
		return b_totalAmt;
	}

	public void setB_totalAmt(String b_totalAmt) {
		this.b_totalAmt = b_totalAmt;
	}

	public String getExpired() {
		return Expired;
	}

	/**
	 * Expired is a string, not a boolean, so callers decide the state by comparing its text.
	 */
	public void setExpired(String expired) {
		Expired = expired;
	}

	public String getOffer_approval() {
		return offer_approval;
	}

	public void setOffer_approval(String offer_approval) {
		this.offer_approval = offer_approval;
	}

	public String getSpecialOffer() {
		return specialOffer;
	}

	public void setSpecialOffer(String specialOffer) {
		this.specialOffer = specialOffer;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getReview() {
		return Review;
	}

	public void setReview(String review) {
		this.Review = review;
	}

	public String getImage_Product() {
		return Image_Product;
	}

	public void setImage_Product(String image_Product) {
		this.Image_Product = image_Product;
	}

	public String getDate_CheckIn() {
		return Date_CheckIn;
	}

	public void setDate_CheckIn(String date_CheckIn) {
		this.Date_CheckIn = date_CheckIn;
	}

	public String getDate_CheckOut() {
		return Date_CheckOut;
	}

	public void setDate_CheckOut(String date_CheckOut) {
		this.Date_CheckOut = date_CheckOut;
	}

	public String getApproval() {
		return Approval;
	}

	public void setApproval(String approval) {
		this.Approval = approval;
	}

	public String getPro_Id() {
		return Pro_Id;
	}

	public void setPro_Id(String pro_Id) {
		this.Pro_Id = pro_Id;
	}

	/**
	 * The case is mixed here: the field is user_id, but its accessors are getuser_Id and
	 * setuser_Id.
	 */
	public String getuser_Id() {
		return user_id;
	}

	public void setuser_Id(String user_id) {
		this.user_id = user_id;
	}

	public String getEnq_Id() {
		return Enq_Id;
	}

	public void setEnq_Id(String enq_Id) {
		this.Enq_Id = enq_Id;
	}

	public String getTotal_Amount() {
		return Total_Amount;
	}

	/**
	 * Stores whatever text is passed, including null, and does not check that it is numeric.
	 */
	public void setTotal_Amount(String total_Amount) {
		this.Total_Amount = total_Amount;
	}

	public String getBooking_No() {
		return Booking_No;
	}

	public void setBooking_No(String booking_No) {
		this.Booking_No = booking_No;
	}

	public String getBooking_Status() {
		return Booking_Status;
	}

	public void setBooking_Status(String booking_Status) {
		this.Booking_Status = booking_Status;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this bean's children.
	 */
	public ArrayList<Your_Trip_Child_Bean> getChildren() {
		return children;
	}

	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to that list show up
	 * here; passing null clears the children.
	 */
	public void setChildren(ArrayList<Your_Trip_Child_Bean> children) {
		this.children = children;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		this.Location = location;
	}

	public String getRenter_id() {
		return Renter_id;
	}

	public void setRenter_id(String renter_id) {
		this.Renter_id = renter_id;
	}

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

	/**
	 * From here to settotal_amount, the accessors work on the m-prefixed fields, and their names
	 * do not always match the field. getguestId and setguestId use mId, getTitle and setTitle use
	 * mhost_email, and getPrice and setPrice use mpaid_status.
	 */
	public String getguestId() {
		return mId;
	}

	public String getTitle() {
		return mhost_email;
	}

	public String getbooking_no() {
		return mbooking_no;
	}

	public String getguest_fee() {
		return mguest_fee;
	}

	public String gethost_fee() {
		return mhost_fee;
	}

	public String getpayable_amount() {
		return mpayable_amount;
	}

	public String getPrice() {
		return mpaid_status;
	}

	public String getdateAdded() {
		return mdateAdded;
	}

	/**
	 * Reads mtotal_amount, which is a different field from the one getTotal_Amount returns.
	 */
	public String gettotal_amount() {
		return mtotal_amount;
	}

	public void setguestId(String mId) {
		this.mId = mId;
	}

	public void setTitle(String mhost_email) {
		this.mhost_email = mhost_email;
	}

	public void setbooking_no(String mbooking_no) {
		this.mbooking_no = mbooking_no;
	}

	public void setguest_fee(String mguest_fee) {
		this.mguest_fee = mguest_fee;
	}

	public void sethost_fee(String mhost_fee) {
		this.mhost_fee = mhost_fee;
	}

	public void setpayable_amount(String mpayable_amount) {
		this.mpayable_amount = mpayable_amount;
	}

	public void setPrice(String mpaid_status) {
		this.mpaid_status = mpaid_status;
	}

	public void setdateAdded(String mdateAdded) {
		this.mdateAdded = mdateAdded;
	}

	/**
	 * Writes only mtotal_amount and leaves Total_Amount, the field getTotal_Amount reads,
	 * unchanged.
	 */
	public void settotal_amount(String mtotal_amount) {
		this.mtotal_amount = mtotal_amount;
	}

	/**
	 * The per-night price and the night count are stored separately as text, and nothing in this
	 * class multiplies them or checks them against either total field.
	 */
	public String getPernight_Price() {
		return Pernight_Price;
	}

	public void setPernight_Price(String pernight_Price) {
		Pernight_Price = pernight_Price;
	}

	public String getNo_og_nights() {
		return no_og_nights;
	}

	public void setNo_og_nights(String no_og_nights) {
		this.no_og_nights = no_og_nights;
	}

}
