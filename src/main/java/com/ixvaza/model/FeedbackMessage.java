/*
 * Serializable holder for one feedback message: an id, its text, a date kept as an unparsed
 * string, and a flag for whether the buyer wrote it.
 */
package com.ixvaza.model;

import java.io.Serializable;

public class FeedbackMessage implements Serializable {

	private int id;

	private String message;

	private String date;

	/**
	 * The flag is boxed, so it stays null until set.
	 */
	private Boolean isBuyerMessage;
	
	public String getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public Boolean getIsBuyerMessage() {
		return isBuyerMessage;
	}

	public String getMessage() {
		return message;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsBuyerMessage(Boolean buyerMessage) {
		this.isBuyerMessage = buyerMessage;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
