/*
 * A cart change meaning one item was removed. checkModification sends the item and cart to the
 * handler's itemRemoved.
 */
package com.ixvaza.features.sale.model.cartModifications;

import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialSaleCart;

public class ItemRemovedModification extends SaleCartModification {

    public ItemRemovedModification(MaterialItem item, MaterialSaleCart cart) {
        super(item, cart);
    }

    @Override
    public void checkModification(DoubleDispatchInterface ddi) {
        ddi.itemRemoved(getItem(), getCart());
    }
}
