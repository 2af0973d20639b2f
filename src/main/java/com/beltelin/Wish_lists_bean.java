/*
 * Holds one wish list as text: its id, its name and an Added value.
 */
package com.beltelin;

public class Wish_lists_bean {
	String Id,Name,Added;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setAdded(String added) {
		Added = added;
	}
}
