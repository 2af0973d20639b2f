/*
 * Pairs a product's id with its title, both as text that stays null until set.
 */
package com.beltelin;

public class Product_Loaction_List_bean {
	String Id,Product_title;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getProduct_title() {
		return Product_title;
	}

	public void setProduct_title(String product_title) {
		Product_title = product_title;
	}
}
