/*
 * Holds one detail line of a listing as text: a key, a label kept in Name1, and its value.
 */
package com.beltelin;

public class Listing_Details_Bean {
	String Key,Name1,Value;

	public void setKey(String key) {
		Key = key;
	}

	public String getName1() {
		return Name1;
	}

	public void setName1(String name1) {
		Name1 = name1;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}
}
