/*
 * A list adapter that shows inventory items in name order for a sale and marks how many of each
 * item the cart holds. Items arrive as a map keyed by id. initData, setList and both updateData
 * methods copy the map's values, sort them by name, and refresh the list. Row positions refer to
 * that sorted list, and row ids are the item ids. Each bound row gets a pricing object built from
 * the merchant settings and the current price list, together with the item's count in the current
 * cart. The cart can be swapped either for the whole list or for a single row.
 */
package com.ixvaza.features.sale.inventory;

import android.content.Context;

import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.features.inventory.productViews.MaterialAbsSelectableListItemsAdapter;
import com.ixvaza.features.inventory.productViews.MaterialInventoryItemDiscountHolderInit;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.TaxConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import invoicing.FacturatorProvider;

public class MaterialSaleListInventoryItemAdapter extends MaterialAbsSelectableListItemsAdapter {

    private HashMap<String, MaterialItem> itemsById;
    private MaterialInventoryItemDiscountHolderInit discountHolderInit;
    private TaxConfig priceList;
    private ArrayList<MaterialItem> sortedItems;
    private MaterialSaleCart saleCart;
    private final MerchantSettings saleContext;

    public MaterialSaleListInventoryItemAdapter(Context context, boolean showPrice,
                                                HashMap<String, MaterialItem> items,
                                                MaterialSaleCart cart,
                                                OnProductListItemClick onClickListener,
                                                OnProductListLongItemClick onLongClickListener,
                                                MerchantSettings merchant,
                                                TaxConfig priceList) {
        super(context, items, onClickListener, onLongClickListener);
        // getItemId returns the item's own id, so rows stay matched to their items across the full
        // refreshes in setList. RecyclerView accepts this setting only before the adapter has
        // observers.
        setHasStableIds(true);
        this.saleContext = merchant;
        this.priceList = priceList;
        // The holder initializer is built once, using the merchant's currencies. It is reused for
        // every row.
        discountHolderInit =
                new MaterialInventoryItemDiscountHolderInit(context,
                        showPrice,
                        merchant.getCurrencies(),
                        1,
                        false);
        this.saleCart = cart;
    }

    @Override
    protected boolean canToggleViewMode() {
        return true;
    }

    @Override
    protected int getDataIndex(int position) {
        // The name says index, but the method returns the id of the item at this sorted position.
        // It needs setList to have run first, or sortedItems is still null.
        return sortedItems.get(position).getId();
    }

    @Override
    protected List<MaterialItem> getItems() {
        return sortedItems;
    }

    @Override
    protected void bindItem(ViewHolder inventoryViewHolder, int position) {
        MaterialItem item = getItems().get(position);
        // A new pricing object is created on every bind. A price list replaced through updateData
        // therefore takes effect on the next bind, without anything cached going stale.
        discountHolderInit.initViewHolder(item,
                FacturatorProvider.create(GeneralFlavorConstants.FACTURATOR, saleContext, priceList),
                priceList, inventoryViewHolder,
                saleCart.getItemCount(item));
    }

    @Override
    public long getItemId(int position) {
        return getDataIndex(position);
    }

    public ArrayList<MaterialItem> getItemsSorted(ArrayList<MaterialItem> items) {
        // The method sorts a copy, so the caller's list keeps its order. Collections.sort is
        // stable, so items that compare equal by name stay in input order, and that order comes
        // from HashMap iteration.
        ArrayList<MaterialItem> mutableItems = new ArrayList<MaterialItem>(items);
        Collections.sort(mutableItems, new Comparator<MaterialItem>() {
            public int compare(MaterialItem a, MaterialItem b) {
                return a.compareByName(b);
            }
        });
        return mutableItems;
    }

    @Override
    protected void initData(HashMap<String, ?> data) {
        // The cast is unchecked. The adapter keeps the caller's own map, so a later
        // updateData(Object) changes that same map.
        this.itemsById = (HashMap<String, MaterialItem>) data;
        setList(new ArrayList<MaterialItem>(this.itemsById.values()));
    }

    @Override
    public void setList(List<?> items) {
        // The cast needs an ArrayList. Each call in this class passes a freshly built one.
        this.sortedItems = getItemsSorted((ArrayList<MaterialItem>) items);
        notifyDataSetChanged();
    }

    @Override
    public void updateData(Object newItem) {
        MaterialItem productItem = (MaterialItem) newItem;
        // The key is the id written as a decimal string, for example id 42 gives "42". An item
        // with an id already present replaces the old entry, and any other item is added. After
        // that the whole list is sorted again.
        itemsById.put(Integer.toString(productItem.getId()), productItem);
        setList(new ArrayList<MaterialItem>(itemsById.values()));
    }

    public void updateSaleCart(MaterialSaleCart cart) {
        // The count on any row may have changed, so every row is redrawn.
        this.saleCart = cart;
        notifyDataSetChanged();
    }

    public void updateSaleCartItemChanged(MaterialSaleCart cart, MaterialItem item) {
        this.saleCart = cart;
        // Only the row of the given item is redrawn. Its position is found with indexOf, which
        // relies on MaterialItem's equals.
        notifyItemChanged(sortedItems.indexOf(item));
    }

    public void updateData(HashMap<String, MaterialItem> itemsById, TaxConfig priceList) {
        // The map and the price list are replaced together before the list is rebuilt. Rows bound
        // after this use the new prices.
        this.itemsById = itemsById;
        this.priceList = priceList;
        setList(new ArrayList<MaterialItem>(this.itemsById.values()));
    }
}
