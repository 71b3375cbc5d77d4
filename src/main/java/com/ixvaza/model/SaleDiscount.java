/*
 * Wraps a Discount as a sale line of discount type. discountToApply gives the raw value used by
 * Sale's subtotal, and getTotal gives a rounded money amount for the line.
 */
package com.ixvaza.model;

import com.ixvaza.utils.NumberUtils;
import com.model.ixvaza.model.IxvazaConstants.TaxAmountType;

public class SaleDiscount extends SaleItem {
	private Discount discount;

	public SaleDiscount(Discount discount) {
		super(SaleItem.TYPE_DISCOUNT);
		this.discount = discount;
	}

	/**
	 * Fixed amounts are returned unchanged, while percentages become a fraction, so a value of 15
	 * gives 0.15.
	 */
	public double discountToApply(){
		if (discount.getType() == TaxAmountType.CUSTOM_AMOUNT)
			return discount.getValue();
		return discount.getValue() / 100.0;
	}

	public Discount getDiscount() {
		return discount;
	}

	public TaxAmountType getDiscountType(){
		return discount.getType();
	}

	@Override
	public double getTotal(Sale s, Boolean d) {
		return getTotal(s);
	}

	public void setDiscount(Discount discount) {
		this.discount = discount;
	}

	/**
	 * Reads getCustomAmount or getPercentage rather than getValue, and rounds only the percentage
	 * case through NumberUtils.
	 */
	@Override
	public double getTotal(Sale s) {
		return getDiscount().getType() == TaxAmountType.CUSTOM_AMOUNT ?
				getDiscount().getCustomAmount() :
				NumberUtils.roundNumber(s.getClearTotal() * getDiscount().getPercentage());
	}

	@Override
	public String getShowText() {
		return null;
	}

}
