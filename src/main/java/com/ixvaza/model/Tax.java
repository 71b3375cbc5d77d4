/*
 * Represents a tax that is either a fixed amount or a percentage, held in one value field whose
 * meaning is set by type. The constructor, setCustomAmount and setPercentage keep type and value
 * in step. getTotal turns the tax into money for a subtotal and uses the separate amount field
 * when the percentage reads zero.
 */
package com.ixvaza.model;

import com.ixvaza.utils.NumberUtils;
import com.google.gson.annotations.SerializedName;
import com.model.ixvaza.model.IxvazaConstants;

public class Tax {
	@SerializedName("id")
	int id;
	@SerializedName("hash")
	String hash;
	@SerializedName("amount")
	double amount;
	@SerializedName("name")
	String name;
	@SerializedName("value")
	double value;
	@SerializedName("type")
	IxvazaConstants.TaxAmountType type;
	/**
	 * getPercentage reports any percentage from 0 up to just below this threshold as zero.
	 */
	double epsilon = 0.001;

	public Tax(IxvazaConstants.TaxAmountType type) {
		this(type, 0);
	}

	/**
	 * Any type other than CUSTOM_AMOUNT, null included, becomes PERCENTAGE.
	 */
	public Tax(IxvazaConstants.TaxAmountType type, double value) {
		super();
		if (type == IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT)
			setCustomAmount(value);
		else
			setPercentage(value);
	}

	public double getAmount() {
		return amount;
	}

	public double getCustomAmount() {
		return value;
	}

	/**
	 * A percentage tax at 0.1 on a total of 200 gives 20; unlike getTotal, this applies no
	 * threshold and no rounding.
	 */
	public double getCustomAmountFromSubtotal(double total) {
		if (getType() == IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT)
			return value;
		else {
			return total * value;
		}
	}

	public String getHash() {
		return hash;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Example: a value of 0.0005 returns 0, while 0.18 or any negative value is returned
	 * unchanged.
	 */
	public double getPercentage() {
		if (0 <= value && value < epsilon)
			return 0;
		return value;
	}

	public double getPercentageFromSubtotal(double total) {
		if (getType() == IxvazaConstants.TaxAmountType.PERCENTAGE)
			return value * 100;
		else {
			double result = 100 * value;
			result = result / total;
			return result;
		}
	}

	/**
	 * On the percentage path, 0.16 on a subtotal of 50 gives 8 before rounding. If getPercentage
	 * returns zero, amount is used as the rate instead.
	 */
	public double getTotal(double subTotal) {
		double result = 0;
		if (getType() == IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT) {
			result = getCustomAmount();
		} else {
			double percentage = getPercentage();
			if (percentage==0)
				percentage = getAmount();
			result = NumberUtils.roundNumber(subTotal * percentage);
		}
		return result;
	}

	public IxvazaConstants.TaxAmountType getType() {
		return type;
	}

	public void setAmount(double amount) {
		this.amount = amount;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPercentage(double value) {
		setType(IxvazaConstants.TaxAmountType.PERCENTAGE);
		this.value = value;
	}

	public void setType(IxvazaConstants.TaxAmountType type) {
		this.type = type;
	}
}
