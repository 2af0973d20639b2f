/*
 * Mutable holder of a product image string and start and end date strings, with plain accessors.
 */
package com.beltelin;

public class Discover_Sub_Detatils_Bean {
	/**
	 * Dates are neither parsed nor checked, so an end date before the start date is not rejected
	 * here.
	 */
	String Product_Image,Start_Date,End_Date;

	public String getProduct_Image() {
		return Product_Image;
	}

	public void setProduct_Image(String product_Image) {
		Product_Image = product_Image;
	}

	public String getStart_Date() {
		return Start_Date;
	}

	public void setStart_Date(String start_Date) {
		Start_Date = start_Date;
	}

	public String getEnd_Date() {
		return End_Date;
	}

	public void setEnd_Date(String end_Date) {
		End_Date = end_Date;
	}
	
	

}
