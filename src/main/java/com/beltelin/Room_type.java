/*
 * Mutable holder of two strings, list_value and other, with a plain getter and setter for each.
 */
package com.beltelin;

public class Room_type {

	public String getList_value() {
		return list_value;
	}



	public void setList_value(String list_value) {
		this.list_value = list_value;
	}



	/**
	 * Both start null until their setters are called.
	 */
	String list_value,other;



	public String getOther() {
		return other;
	}



	public void setOther(String other) {
		this.other = other;
	}



	public CharSequence getProperty_Type() {
		return null;
	}

}
