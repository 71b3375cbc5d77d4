/*
 * Control-off behaviour: the gauge is always NORMAL, and sales leave the available count
 * untouched.
 */
package com.ixvaza.model.stockControl;

public class StockControlStateOff extends StockControlState {

    StockControlStateOff(StockInformation information) {
        stockInformation = information;
    }

    @Override
    StockInformation.StockGauge gaugeFor(int units) {
        return StockInformation.StockGauge.NORMAL;
    }

    @Override
    boolean isTurnedOn() {
        return false;
    }

    @Override
    void sell(int units) {
        // Does nothing
    }
}
