/*
 * Mutable holder of four strings (an id, a currency symbol, a rate and a type) with plain
 * accessors; its fields and methods match Calenter_Bean one for one.
 */
package com.beltelin;

public class Currency_Bean {
	
	/**
	 * The rate stays text, so a value such as "1.25" must be parsed before any conversion math.
	 */
	String Id,Currency_Symbol,Currency_Rate,Currency_Type;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getCurrency_Symbol() {
		return Currency_Symbol;
	}
	public void setCurrency_Symbol(String currency_Symbol) {
		Currency_Symbol = currency_Symbol;
	}
	public String getCurrency_Rate() {
		return Currency_Rate;
	}
	public void setCurrency_Rate(String currency_Rate) {
		Currency_Rate = currency_Rate;
	}
	public String getCurrency_Type() {
		return Currency_Type;
	}
	public void setCurrency_Type(String currency_Type) {
		Currency_Type = currency_Type;
	}
	

}
