/*
 * Models one product line in a sale: the product, a quantity that starts at 1 through the base
 * class, and the discounts applied to that line. Totals start from unit real price times quantity.
 * getTotal subtracts each discount's total from that, and the withTaxes overloads add the line's
 * tax amount on top.
 */
package com.ixvaza.model;

import java.util.ArrayList;
import java.util.List;

public class SaleProduct extends SaleItem {
	private Product product;
	private List<SaleProductDiscount> saleProductDiscounts;
	private boolean temporaryPlaced;
	
	public SaleProduct(Product product) {
		this(product, false);
	}
	
	/**
	 * The discount list starts empty and mutable, and the getter hands out this same list, so
	 * callers can add to it directly.
	 */
	public SaleProduct(Product product, boolean temporaryPlaced) {
		super(1);
		this.product = product;
		this.temporaryPlaced = temporaryPlaced;
		saleProductDiscounts = new ArrayList<SaleProductDiscount>();
	}
	
	public double getClearTotal() {
		return getProduct().getRealPrice() * getQuantity();
	}

	public Product getProduct() {
		return product;
	}

	public List<SaleProductDiscount> getSaleProductDiscounts() {
		return saleProductDiscounts;
	}

	@Override
	public String getShowText() {
		String shownName = getProduct().getName();
		if (getProduct().isCustomAmount() && (shownName == null || shownName.length() == 0))
			shownName = "";
		return shownName;
	}

	/**
	 * Tax is computed on the price without taxes, then scaled by quantity.
	 */
	public double getTaxesTotalAmount() {
		return getProduct().getTaxAmount(getProduct().getRealPriceWithoutTaxes()) * getQuantity();
	}

	@Override
	public double getTotal(Sale sale, Boolean withTaxes) {
		// withTaxes is unboxed here, so a null argument throws NullPointerException.
		if (withTaxes)
			return getTotal(sale) + getTaxesTotalAmount();
		else
			return getTotal(sale);
	}

	public boolean hasTax() {
		return getTaxesTotalAmount() > 0;
	}

	public boolean isTemporaryPlaced() {
		return temporaryPlaced;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setSaleProductDiscounts(List<SaleProductDiscount> saleProductDiscounts) {
		this.saleProductDiscounts = saleProductDiscounts;
	}

	public void setTemporaryPlaced(boolean temporaryPlaced) {
		this.temporaryPlaced = temporaryPlaced;
	}

	public double getClearTotal(Boolean withTaxes) {
		if (withTaxes)
			return getProduct().getRealPrice() * getQuantity() + getTaxesTotalAmount();
		else
			return getClearTotal();
	}

	/**
	 * The sale argument is not read. Example: price 10, quantity 2 and discounts of 3 and 1.5 give
	 * 20 - 3 - 1.5 = 15.5. There is no floor, so discounts larger than the line make the total
	 * negative.
	 */
	@Override
	public double getTotal(Sale sale) {
		double total = getClearTotal();

		for (SaleProductDiscount saleProductDiscount : getSaleProductDiscounts())
			total -= saleProductDiscount.getTotal();

		return total;
	}

}
