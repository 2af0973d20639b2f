/*
 * Carries one listing attribute as seven text fields: key, name, type, a values string, a single
 * value and two selection fields. All start null and are filled through setters.
 */
package com.beltelin;

public class Listing_Array_Bean {
	String Key,Name,Type,Values,SingleValue,Selection,Selected_value;

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getValues() {
		return Values;
	}

	public void setValues(String values) {
		Values = values;
	}

	public String getSingleValue() {
		return SingleValue;
	}

	public void setSingleValue(String singleValue) {
		SingleValue = singleValue;
	}

	public void setSelection(String selection) {
		Selection = selection;
	}

	public void setSelected_value(String selected_value) {
		Selected_value = selected_value;
	}
}
