/*
 * Represents a discount item with a single value, read as either a fixed amount or a percentage
 * depending on its type. Setting either form also sets the type, and the constructors pick the
 * setter from the type passed in.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.IxvazaConstants.TaxAmountType;

import java.text.DecimalFormat;

public class Discount extends Item {
	private TaxAmountType type;
	private double value;

	public double getCustomAmount() {
		return value;
	}

	/**
	 * Fixed amounts show two decimals with a minus sign, so 12.5 gives "-$12.50". Percentages are
	 * cut to a whole number, so 15.75 gives "15%".
	 */
	public String getDiscountAmountAsString() {
		if (getType() == TaxAmountType.CUSTOM_AMOUNT) {
			return "-$" + new DecimalFormat("#0.00").format(getValue());
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("#.00");
			return String.valueOf((int) getValue()) + "%";
		}
	}

	public double getPercentage() {
		return value;
	}

	public String getPositiveDiscountAmountAsString() {
		if (getType() == TaxAmountType.CUSTOM_AMOUNT) {
			return "$" + new DecimalFormat("#0.00").format(getValue());
		} else {
			return String.valueOf((int) getValue()) + "%";
		}
	}

	public TaxAmountType getType() {
		return type;
	}

	public double getValue() {
		return value;
	}

	public void setCustomAmount(double customAmount) {
		setType(TaxAmountType.CUSTOM_AMOUNT);
		this.value = customAmount;
	}

	public void setPercentage(double percentage) {
		setType(TaxAmountType.PERCENTAGE);
		this.value = percentage;
	}

	public void setType(TaxAmountType type) {
		this.type = type;
	}

	public Discount(TaxAmountType type) {
		this(type, 0.0);
	}

	/**
	 * Any type other than CUSTOM_AMOUNT, including null, is stored as a percentage. This
	 * constructor relies on Item's no-argument constructor.
	 */
	public Discount(TaxAmountType type, double value) {
		if (type == TaxAmountType.CUSTOM_AMOUNT) {
			setCustomAmount(value);
		} else {
			setPercentage(value);
		}
	}

	public Discount(TaxAmountType type, double value, String name, int id) {
		super(id, String.valueOf(id), name);
		if (type == TaxAmountType.CUSTOM_AMOUNT) {
			setCustomAmount(value);
		} else {
			setPercentage(value);
		}
	}

	public Discount(TaxAmountType type, double value, String name) {
		super(-1, null, name);
		if (type == TaxAmountType.CUSTOM_AMOUNT) {
			setCustomAmount(value);
		} else {
			setPercentage(value);
		}
	}
}
