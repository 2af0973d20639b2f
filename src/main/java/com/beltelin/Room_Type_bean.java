/*
 * Holds a room type's id and name as text.
 */
package com.beltelin;

public class Room_Type_bean {
	String Id,Name;

	public void setId(String id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}
}
