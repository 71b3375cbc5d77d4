/*
 * A cart change meaning one item was added. checkModification sends the item and cart to the
 * handler's itemAdded.
 */
package com.ixvaza.features.sale.model.cartModifications;

import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialSaleCart;

public class ItemAddedModification extends SaleCartModification {

    public ItemAddedModification(MaterialItem item, MaterialSaleCart cart) {
        super(item, cart);
    }

    @Override
    public void checkModification(DoubleDispatchInterface ddi) {
        ddi.itemAdded(getItem(), getCart());
    }
}
