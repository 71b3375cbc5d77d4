/*
 * Base for the on and off stock-control behaviours, each holding the StockInformation it serves.
 */
package com.ixvaza.model.stockControl;

public abstract class StockControlState {

	protected StockInformation stockInformation;

	abstract StockInformation.StockGauge gaugeFor(int selectedUnits);

	abstract boolean isTurnedOn();

	abstract void sell(int selectedUnits);
}
