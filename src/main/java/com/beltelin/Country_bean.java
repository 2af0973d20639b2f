/*
 * Mutable holder of four strings with plain getters and setters.
 */
package com.beltelin;

public class Country_bean {
	/**
	 * Field and accessor names differ slightly: count_name is reached through getCount_name and
	 * coun_mobil through getCoun_mobil, and all four values stay raw strings.
	 */
	String coun_id,coun_mobil,coun_code,count_name;

	public String getCoun_id() {
		return coun_id;
	}

	public void setCoun_id(String coun_id) {
		this.coun_id = coun_id;
	}

	public String getCount_name() {
		return count_name;
	}

	public void setCount_name(String count_name) {
		this.count_name = count_name;
	}

	public String getCoun_code() {
		return coun_code;
	}

	public void setCoun_code(String coun_code) {
		this.coun_code = coun_code;
	}
	public String getCoun_mobil() {
		return coun_mobil;
	}

	public void setCoun_mobil(String coun_mobil) {
		this.coun_mobil = coun_mobil;
	}
	
}
