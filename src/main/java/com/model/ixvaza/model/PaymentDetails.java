/*
 * Holds one payment record's fields as a Serializable bean, with a getter and setter for each.
 * Three getters normalize values on the way out: notes turn null into an empty string, reference
 * turns an empty string into null, and the display name depends on the enabled flag. Amount, fee
 * and total are stored independently, and nothing here computes one from the others.
 */
package com.model.ixvaza.model;

import java.io.Serializable;

public class PaymentDetails implements Serializable {

	private String contactPhone;

	private String notes;

	private int recordId;

	private String reference;

	private String name;

	private int quantity;

	private double amount;

	private double fee;

	private double total;

	private boolean enabled;

	public String getContactPhone() {
		return contactPhone;
	}

	public String getNotes() {
		// Callers never get null notes: an unset value reads as "".
		return notes == null ? "" : notes;
	}

	public String getReference() {
		// An empty reference reads as null, so callers only need a null check; a non-empty one is
		// returned unchanged.
		if(reference != null && reference.length() == 0){
			return null;
		}
		return reference;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getDisplayName() {
		String value = getName();

		// Only an enabled record turns a missing name into "". Enabled with a null name gives "",
		// disabled with a null name gives null, and any non-empty name is returned as is.
		if (isEnabled() && (value == null || value.length() == 0)) {
			value = "";
		}

		return value;
	}

	public double getAmount() {
		return amount;
	}

	public double getFee() {
		return fee;
	}

	/**
	 * Returns the value stored through setRecordId.
	 */
	public int getId() {
		return recordId;
	}

	public String getName() {
		return name;
	}

	public double getTotal() {
		return total;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setTotal(double total) {
		this.total = total;
	}
}
