/*
 * A cart change that affects every item, so no single item is attached. It sends allItemChanged to
 * the handler.
 */
package com.ixvaza.features.sale.model.cartModifications;

import com.model.ixvaza.model.MaterialSaleCart;

public class AllItemsModification extends SaleCartModification {
    public AllItemsModification(MaterialSaleCart cart) {
        // The item is null because this change concerns the whole cart.
        super(null, cart);
    }

    @Override
    public void checkModification(DoubleDispatchInterface ddi) {
        ddi.allItemChanged(getCart());
    }
}
