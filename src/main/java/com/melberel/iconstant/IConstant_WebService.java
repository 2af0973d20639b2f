package com.melberel.iconstant;

/** Backend URLs shared by name. */
public interface IConstant_WebService {
	String currency_list = "https://www.rentals.example/json/currency_values";

	void Meth();
}
