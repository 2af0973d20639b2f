package com.melberel.db;

/** A country of the picker: ISO code, English name, dial code ("+44"). */
public class Country {
	String code, name, dialCode;

	Country(String code, String name, String dialCode) {
		this.code = code;
		this.name = name;
		this.dialCode = dialCode;
	}

	public String getName() {
		return name;
	}

	public String getDialCode() {
		return dialCode;
	}

	@Override
	public String toString() {
		return name + "  " + dialCode;
	}
}
