/*
 * A cart change meaning one item was updated. It also carries that item's index, which it sends
 * with the item and cart to the handler's itemUpdated.
 */
package com.ixvaza.features.sale.model.cartModifications;

import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialSaleCart;

public class ItemUpdatedModification extends SaleCartModification {

    /**
     * Stored at construction and passed to itemUpdated unchanged.
     */
    private int index;

    public ItemUpdatedModification(MaterialItem item, int index, MaterialSaleCart cart) {
        super(item, cart);
        this.index = index;
    }

    @Override
    public void checkModification(DoubleDispatchInterface ddi) {
        ddi.itemUpdated(getItem(), index, getCart());
    }
}
