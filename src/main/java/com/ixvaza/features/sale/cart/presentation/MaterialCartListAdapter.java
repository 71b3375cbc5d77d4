/*
 * Shows the cart's lines as a selectable list, keeping an insertion-ordered map from item to
 * quantity as the record of what is in the cart. The rows are a separate ArrayList copied from
 * that map's keys. Most changes edit the map and then rebuild the row list through setList, which
 * redraws the whole list. removeItem instead edits both structures in place and sends targeted
 * notifications. Each row is bound by one shared discount holder, using the facturator, the
 * current taxes and the row's quantity.
 */
package com.ixvaza.features.sale.cart.presentation;

import android.content.Context;

import com.ixvaza.features.inventory.productViews.MaterialAbsSelectableListItemsAdapter;
import com.ixvaza.features.inventory.productViews.MaterialInventoryItemDiscountHolderInit;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.TaxConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MaterialCartListAdapter extends MaterialAbsSelectableListItemsAdapter {

    /**
     * Row order, copied from the quantity map's keys, so it follows the map's insertion order.
     * setList replaces it as a whole.
     */
    private ArrayList<MaterialItem> items;
    private final Facturator facturator;
    /**
     * Item-to-count map. A row is bound only while its item is still a key here.
     */
    private LinkedHashMap<MaterialItem, Integer> quantities;
    private MaterialInventoryItemDiscountHolderInit discountHolderInit;
    /**
     * Stays null until updateTaxes is called, and is passed to the row binder as it is.
     */
    private TaxConfig taxes;

    public MaterialCartListAdapter(Context context,
                                   LinkedHashMap<MaterialItem, Integer> quantities,
                                   LinkedHashMap<String, MaterialItem> items,
                                   OnProductListItemClick onProductListItemClick,
                                   OnProductListLongItemClick onProductListLongItemClick,
                                   ArrayList<MaterialCurrency> currencies,
                                   Facturator facturator) {

        super(context, items, onProductListItemClick, onProductListLongItemClick);
        this.discountHolderInit = new MaterialInventoryItemDiscountHolderInit(context, true, currencies, 2, true);
        this.quantities = quantities;
        this.facturator = facturator;
        // Rows come from the quantity map's keys, not from the items map given to the superclass.
        this.setList(new ArrayList(this.quantities.keySet()));
    }

    public void addItem(MaterialItem newItem) {
        Integer quantity;
        // Key lookup relies on MaterialItem equality. A new item starts at 0 and is stored as 1; a
        // second add stores 2, and the item keeps its first position in the map's order.
        if (quantities.containsKey(newItem)) {
            quantity = quantities.get(newItem);
        } else {
            quantity = 0;
        }
        quantities.put(newItem, ++quantity);
        this.setList(new ArrayList(this.quantities.keySet()));
    }

    @Override
    protected int getDataIndex(int position) {
        // Uses the item's id rather than the row position.
        return items.get(position).getId();
    }

    @Override
    protected List<MaterialItem> getItems() {
        return items;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        MaterialItem item = getItems().get(position);

        Integer itemQuantity = quantities.get(item);

        // The quantity is null once the item has left the map, and the row is then left as it was.
        if (itemQuantity != null) {
            this.discountHolderInit.initViewHolder(item, facturator, taxes, holder, itemQuantity);
        }
    }

    @Override
    protected boolean canToggleViewMode() {
        return false;
    }

    @Override
    protected void initData(HashMap<String, ?> initialData) {

    }

    public MaterialItem getItemForPosition(int position) {
        return items.get(position);
    }

    public void removeItem(MaterialItem item) {
        // Both structures must hold the item; otherwise nothing changes and no notification is
        // sent.
        if (quantities.containsKey(item) && items.contains(item)) {
            quantities.remove(item);
            // The index is read before removal so that the notifications point at the slot that
            // was emptied.
            int index = items.indexOf(item);
            items.remove(item);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, getItemCount());
        }
    }

    @Override
    public void setList(List<?> newList) {
        // Unchecked cast: a list that is not an ArrayList of MaterialItem fails here with
        // ClassCastException.
        this.items = (ArrayList<MaterialItem>) newList;
        notifyDataSetChanged();
    }

    @Override
    public void updateData(Object updatedData) {
        throw new IllegalStateException("not used");
    }

    public void updateItemById(MaterialItem updatedItem, int newQuantity) {

        MaterialItem itemToUpdate = null;

        for (MaterialItem newItem : quantities.keySet()) {
            // Matches by id, not by equality, and stops at the first hit. The old key is removed
            // before the put, so the updated item moves to the end: ids 1,2,3 with 1 updated give
            // the order 2,3,1. If no id matches, the list is left untouched.
            if (newItem.getId() == updatedItem.getId()) {
                itemToUpdate = newItem;
                break;
            }
        }

        if (itemToUpdate != null) {
            quantities.remove(itemToUpdate);
            quantities.put(updatedItem, newQuantity);
            this.setList(new ArrayList(this.quantities.keySet()));
        }
    }

    public void updateTaxes(TaxConfig taxes) {
        this.taxes = taxes;
        // Rebuilt only to rebind every row with the new taxes.
        this.setList(new ArrayList(this.quantities.keySet()));
    }

    public void updateData(LinkedHashMap<MaterialItem, Integer> quantities) {
        // Keeps the caller's map itself, so later addItem and removeItem calls change that same
        // map.
        this.quantities = quantities;
        this.setList(new ArrayList(this.quantities.keySet()));
    }
}
