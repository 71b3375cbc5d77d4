/*
 * Holds one product's SKU, available units and low-stock threshold, and hands selling and gauging
 * to a swappable on or off state object that calls back into it. The zero and under-zero checks
 * and gaugeAfter test the control flag themselves, so they answer false or NORMAL while control is
 * off.
 */
package com.ixvaza.model.stockControl;

public class StockInformation {
    
    public enum StockGauge {
        NORMAL,
        LOW,
        EMPTY
    }

    private StockControlState controlState;
    private int available;
    private int minAlert;
    private String sku;

    StockInformation(String sku, int available, int minAlert, boolean stockControlTurnedOn){
        this.sku = sku;
        this.available = available;
        this.minAlert = minAlert;
        setStockControl(stockControlTurnedOn);
    }

    StockInformation() {
        this.sku = "";
        // Products without control start with one unit, an empty SKU and a threshold of 0, with
        // the state set directly to off.
        this.available = 1;
        this.minAlert = 0;
        this.controlState = new StockControlStateOff(this);
    }

    void reduceAvailable(int reduceAmount){
        // No lower bound: selling more than is available makes the count negative.
        available -= reduceAmount;
    }

    boolean isAvailableUnderZeroAfter(int sellingUnits){
        // An exact zero also counts: with 5 available, selling 5 gives true.
        return isStockControlTurnedOn() &&
                (getAvailable() - sellingUnits) <= 0;
    }

    boolean isAvailableZeroAfter(int sellingUnits){
        return isStockControlTurnedOn() &&
                (getAvailable() - sellingUnits) == 0;
    }

    StockGauge gaugeAfter(int sellingUnits) {
        if(!isStockControlTurnedOn()) {
            return StockGauge.NORMAL;
        }
        else if ((getAvailable()-sellingUnits) <= 0) {
            return StockGauge.EMPTY;
        }
        else if (getAvailable()-sellingUnits <= minAlert) {
            return StockGauge.LOW;
        }

        return StockGauge.NORMAL;
    }

    void sell(int units) {
        controlState.sell(units);
    }

    void setStockControl(boolean stockControl) {
        // Builds a new state object on each call, so the switch takes effect at once and keeps the
        // available count, minAlert and SKU.
        controlState = stockControl ? new StockControlStateOn(this)
                : new StockControlStateOff(this);
    }

    StockGauge gaugeFor(int units) {
        return controlState.gaugeFor(units);
    }

    public int getAvailable(){
        return available;
    }

    public int getMinAlert() {
        return minAlert;
    }

    public String getSku(){
        return sku;
    }

    public boolean isStockControlTurnedOn() {
        return controlState.isTurnedOn();
    }
}
