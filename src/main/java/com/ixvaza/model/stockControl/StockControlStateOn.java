/*
 * Control-on behaviour: gauging and selling are handed back to the owning StockInformation, so
 * each sale lowers its available count.
 */
package com.ixvaza.model.stockControl;

public class StockControlStateOn extends StockControlState {

    StockControlStateOn(StockInformation information) {
        stockInformation = information;
    }

    @Override
    StockInformation.StockGauge gaugeFor(int units) {
        return stockInformation.gaugeAfter(units);
    }

    @Override
    boolean isTurnedOn() {
        return true;
    }

    @Override
    void sell(int units) {
        stockInformation.reduceAvailable(units);
    }
}
