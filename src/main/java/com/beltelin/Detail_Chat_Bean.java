/*
 * Mutable holder of eight strings: conversation id, image, poster, email, current user id, user
 * name, message and date, each exposed through a plain getter and setter.
 */
package com.beltelin;

public class Detail_Chat_Bean {
	/**
	 * Date is a raw string, and no parsing or formatting happens in this class.
	 */
	String ConvId,Image,Post_by,Email,Current_user_id,UserName,Msg,Date;

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getConvId() {
		return ConvId;
	}

	public void setConvId(String convId) {
		ConvId = convId;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getPost_by() {
		return Post_by;
	}

	public void setPost_by(String post_by) {
		Post_by = post_by;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * The accessor spelling differs from the field (Current_user_Id against Current_user_id), so
	 * callers must use the accessor names.
	 */
	public String getCurrent_user_Id() {
		return Current_user_id;
	}

	public void setCurrent_user_Id(String current_user_id) {
		Current_user_id = current_user_id;
	}
	
	

}
