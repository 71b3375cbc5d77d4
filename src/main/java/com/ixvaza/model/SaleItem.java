/*
 * Base type for sale lines. Each line has a type constant that Sale uses to filter and cast, a
 * quantity starting at 1, and a deletion flag. Subclasses compute their own totals against the
 * owning Sale.
 */
package com.ixvaza.model;

public abstract class SaleItem {

	public final static int TYPE_PRODUCT = 1;
	public final static int TYPE_DISCOUNT = 2;
	public final static int TYPE_TAX = 3;
	public final static int TYPE_TIP = 4;

	private int type;
	private int quantity;
	private boolean toDelete;

	public SaleItem(int type) {
		this.quantity = 1;
		this.type = type;
		this.toDelete = false;
	}

	public int getQuantity() {
		return quantity;
	}

	public abstract String getShowText();

	public int getType() {
		return type;
	}

	/**
	 * How withTax is used is left to subclasses; the discount line ignores it.
	 */
	public abstract double getTotal(Sale sale, Boolean withTax);

	public abstract double getTotal(Sale sale);

	public boolean isToDelete() {
		return toDelete;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setToDelete(boolean toDelete) {
		this.toDelete = toDelete;
	}

	public void setType(int type) {
		this.type = type;
	}

}
