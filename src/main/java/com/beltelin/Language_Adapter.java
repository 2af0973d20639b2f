/*
 * Plain holder of a name string, an id string and a selected flag that starts false, with a getter
 * and setter for each.
 */
package com.beltelin;

public class Language_Adapter {
	
	String Name,Id;
	
	boolean selected = false;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
