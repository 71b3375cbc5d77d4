/*
 * Represents a tip that is either a fixed amount or a percentage, held in one value field with
 * type saying which. The constructor goes through setCustomAmount or setPercentage, so type and
 * value are always set together. getTotal converts the tip into money for a given total.
 */
package com.ixvaza.model;

import com.ixvaza.utils.NumberUtils;
import com.model.ixvaza.model.IxvazaConstants;

public class Tip {
	private int id;
	private String hash;
	private double value;
	private IxvazaConstants.TaxAmountType type;

	public Tip(IxvazaConstants.TaxAmountType type) {
		this(type, 0);
	}

	public Tip(IxvazaConstants.TaxAmountType type, double value) {
		super();
		if (type == IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT)
			setCustomAmount(value);
		else
			setPercentage(value);
	}

	public double getCustomAmount() {
		return value;
	}

	public String getHash() {
		return hash;
	}


	public int getId() {
		return id;
	}


	public double getPercentage() {
		return value;
	}

	/**
	 * Example: a percentage of 0.1 on a total of 35 gives 3.5 before rounding, while a custom
	 * amount ignores totalAmount.
	 */
	public double getTotal(double totalAmount) {
		if (getType() == IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT)
			return getCustomAmount();
		else
			return NumberUtils.roundNumber(totalAmount * getPercentage());
	}

	public IxvazaConstants.TaxAmountType getType() {
		return type;
	}

	public void setCustomAmount(double value) {
		setType(IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT);
		this.value = value;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPercentage(double value) {
		setType(IxvazaConstants.TaxAmountType.PERCENTAGE);
		this.value = value;
	}

	public void setType(IxvazaConstants.TaxAmountType type) {
		this.type = type;
	}
}
