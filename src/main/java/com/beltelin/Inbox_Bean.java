/*
 * Mutable holder of eight strings for one inbox row: a status plus the sender's image, message,
 * date, conversation id, host id, rental id and name, each exposed through a plain getter and
 * setter.
 */
package com.beltelin;

public class Inbox_Bean {
	/**
	 * status is the only field without the Sender_ prefix; like the others it is free text, so any
	 * comparison against particular status values happens in callers.
	 */
	String status,Sender_Image,Sender_Message,Sender_Date,Sender_ConvId,Sender_Host_Id,Sender_Rental_Id,Sender_Name;

	public String getSender_Name() {
		return Sender_Name;
	}

	public void setSender_Name(String sender_Name) {
		Sender_Name = sender_Name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSender_Message() {
		return Sender_Message;
	}

	public void setSender_Message(String sender_Message) {
		Sender_Message = sender_Message;
	}

	/**
	 * The date stays a raw string, so sorting rows by it is lexical unless the caller parses it
	 * first.
	 */
	public String getSender_Date() {
		return Sender_Date;
	}

	public void setSender_Date(String sender_Date) {
		Sender_Date = sender_Date;
	}


	public String getSender_Image() {
		return Sender_Image;
	}

	public void setSender_Image(String sender_Image) {
		Sender_Image = sender_Image;
	}

	public String getSender_ConvId() {
		return Sender_ConvId;
	}

	public void setSender_ConvId(String sender_ConvId) {
		Sender_ConvId = sender_ConvId;
	}

	public String getSender_Host_Id() {
		return Sender_Host_Id;
	}

	public void setSender_Host_Id(String sender_Host_Id) {
		Sender_Host_Id = sender_Host_Id;
	}

	public String getSender_Rental_Id() {
		return Sender_Rental_Id;
	}

	public void setSender_Rental_Id(String sender_Rental_Id) {
		Sender_Rental_Id = sender_Rental_Id;
	}
	
}
