package com.melberel.db;

/** Told the country picked: its name, ISO code and dial code ("+44"). */
public interface CountryPickerListener {
	void onSelectCountry(String name, String code, String dialCode);
}
