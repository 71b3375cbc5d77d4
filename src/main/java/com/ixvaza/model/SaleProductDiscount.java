/*
 * Links a discount to the sale line it applies to and works out its money value. A fixed amount is
 * taken as it is; otherwise the value is a rounded share of the line's clear total.
 */
package com.ixvaza.model;

import com.ixvaza.utils.NumberUtils;
import com.model.ixvaza.model.IxvazaConstants;

public class SaleProductDiscount {
	private Discount discount;
	private SaleProduct saleProduct;
	private String name;
	
	public SaleProductDiscount(Discount discount) {
		super();
		this.discount = discount;
	}

	public SaleProductDiscount(Discount discount, SaleProduct saleProduct) {
		this(discount);
		this.saleProduct = saleProduct;
	}

	public SaleProductDiscount(Discount discount, SaleProduct saleProduct, String name) {
		this(discount, saleProduct);
		this.name = name;
	}

	public Discount getDiscount() {
		return discount;
	}

	public String getName() {
		return name;
	}
	
	public SaleProduct getSaleProduct() {
		return saleProduct;
	}

	/**
	 * A percentage discount multiplies the line's clear total by the stored percentage, so a clear
	 * total of 40 at 0.15 gives 6.0 before NumberUtils rounding. This path dereferences
	 * saleProduct, which only the two- and three-argument constructors or setSaleProduct assign.
	 */
	public double getTotal() {
		return getDiscount().getType() == IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT ? getDiscount().getCustomAmount() : NumberUtils.roundNumber(saleProduct.getClearTotal() *  getDiscount().getPercentage());
	}

	public void setDiscount(Discount discount) {
		this.discount = discount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSaleProduct(SaleProduct saleProduct) {
		this.saleProduct = saleProduct;
	}

}
