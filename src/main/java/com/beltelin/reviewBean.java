/*
 * Holds one review as text: a title, a total score, an image and a comment. Review_Adapter parses
 * Total as a float for its star rating.
 */
package com.beltelin;

public class reviewBean {
	String Title,Total,Image,Comment;

	public String getTitle() {
		return Title;
	}

	public void setTilte(String title) {
		Title = title;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getcomment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}
}
