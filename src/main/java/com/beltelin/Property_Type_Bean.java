/*
 * Holds a property type's id and name as text.
 */
package com.beltelin;

public class Property_Type_Bean {
	String Id,Name;

	public void setId(String id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}
}
