/*
 * The base type for cart-change events. It holds the changed item, which may be null, and the cart
 * after the change. Each subclass overrides checkModification to call the matching
 * DoubleDispatchInterface method. A handler therefore reacts to the kind of change without any
 * instanceof checks.
 */
package com.ixvaza.features.sale.model.cartModifications;

import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialSaleCart;

public abstract class SaleCartModification {

    /**
     * One method for each kind of change. Adding a new kind of modification means adding a method
     * here, and every implementer must then provide it.
     */
    public interface DoubleDispatchInterface {
        void itemAdded(MaterialItem item, MaterialSaleCart cart);

        void itemRemoved(MaterialItem item, MaterialSaleCart cart);

        void itemUpdated(MaterialItem item, int index, MaterialSaleCart cart);

        void allItemChanged(MaterialSaleCart cart);
    }

    private final MaterialSaleCart cart;
    private final MaterialItem item;

    protected SaleCartModification(MaterialItem item, MaterialSaleCart cart) {
        this.item = item;
        this.cart = cart;
    }

    public MaterialSaleCart getCart() {
        return cart;
    }

    public MaterialItem getItem() {
        return item;
    }

    /**
     * Each subclass calls exactly one handler method and passes its own stored values.
     */
    public abstract void checkModification(DoubleDispatchInterface ddi);
}
