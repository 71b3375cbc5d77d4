/*
 * Keeps one StockInformation per product id in a single static map shared by all callers, and
 * forwards each stock question or sale for a Product to that entry. Every lookup except contains
 * goes through stockInformationFrom. A product must therefore be registered with addProduct or
 * addProductWithoutControl first, or a RuntimeException is thrown.
 */
package com.ixvaza.model.stockControl;

import com.ixvaza.model.Product;

import java.util.HashMap;

public class Stock {

    /**
     * Keyed by product id alone, so adding the same id again replaces its stock entry and count.
     */
    private static HashMap<Integer, StockInformation> informationByProductId = new HashMap<Integer, StockInformation>();

    public static void addProduct(Product product, String sku, int stock, int minAlert, boolean controlIsOn) {
        informationByProductId.put(product.getId(), new StockInformation(sku, stock, minAlert, controlIsOn));
    }

    /**
     * Registers a product with control off: its gauge is always NORMAL, and sales change nothing.
     */
    public static void addProductWithoutControl(Product product) {
        informationByProductId.put(product.getId(), new StockInformation());
    }

    public static boolean availableUnitsIsUnderZero(Product product, int sellingUnits) {
        return stockInformationFrom(product).isAvailableUnderZeroAfter(sellingUnits);
    }

    public static boolean availableUnitsIsZero(Product product, int sellingUnits) {
        return stockInformationFrom(product).isAvailableZeroAfter(sellingUnits);
    }

    public static void clear() {
        informationByProductId.clear();
    }

    public static boolean contains(Product product) {
        return informationByProductId.containsKey(product.getId());
    }

    public static boolean isUnderStockControl(Product product) {
        return stockInformationFrom(product).isStockControlTurnedOn();
    }

    public static void productSold(Product product, int soldUnits) {
        // Zero or negative counts are rejected; with control off, a valid sale is accepted but has
        // no effect.
        if(soldUnits <=0 ) {
            throw new RuntimeException("Invalid sale. The amount of item sold can't be less than zero");
        }
        stockInformationFrom(product).sell(soldUnits);
    }

    public static StockInformation.StockGauge stockGauge(Product product, int sellingUnits) {
        return stockInformationFrom(product).gaugeFor(sellingUnits);
    }

    public static StockInformation stockInformationFrom(Product product) {
        if(!contains(product)) {
            throw new RuntimeException("Invalid product " + product.getName() + "->id:"+product.getId());
        }
        return informationByProductId.get(product.getId());
    }

    public static void turnStockControlOffFor(Product product) {
        stockInformationFrom(product).setStockControl(false);
    }
}
