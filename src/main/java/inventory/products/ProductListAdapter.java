/*
 * Turns a map of products keyed by id string into a name-sorted list for a selectable list view,
 * binding each row through a discount holder that also needs a Facturator. productsById holds the
 * full data set, while sortedProducts holds what the rows show. setList re-sorts any list it
 * receives, so full rebuilds and filter results both appear in name order. Until setFacturator is
 * called, getItems reports no items, so no row is bound without a facturator.
 */
package inventory.products;

import android.content.Context;

import com.ixvaza.features.inventory.productViews.MaterialAbsSelectableListItemsAdapter;
import com.ixvaza.features.inventory.productViews.MaterialInventoryItemDiscountHolderInit;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.TaxConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ProductListAdapter extends MaterialAbsSelectableListItemsAdapter {

    private HashMap<String, MaterialProduct> productsById;
    private ArrayList<MaterialProduct> sortedProducts;
    private MaterialInventoryItemDiscountHolderInit discountHolder;
    private Facturator facturator;
    /**
     * Compares upper-cased names, so "apple" and "Apple" compare equal and, because
     * Collections.sort is stable, keep their incoming order.
     */
    private static Comparator<MaterialProduct> productComparator = (MaterialProduct product, MaterialProduct anotherProduct) ->
            product.getName().toUpperCase().compareTo(anotherProduct.getName().toUpperCase());

    public ProductListAdapter(final Context context, final HashMap<String, MaterialProduct> productList, final OnProductListItemClick productClickListener, final OnProductListLongItemClick productLongClickListener, ArrayList<MaterialCurrency> currencyList) {
        super(context, productList, productClickListener, productLongClickListener);
        discountHolder = new MaterialInventoryItemDiscountHolderInit(context, false, currencyList, 2, true);
    }

    @Override
    protected int getDataIndex(int position) {
        // Returns the product id of the row rather than its position in the list.
        return sortedProducts.get(position).getId();
    }

    @Override
    protected List<?> getItems() {
        if (facturator == null) {
            return Collections.emptyList();
        }
        // Obligamos a retornar la lista ordenada
        return sortedProducts;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        // Casts each item to MaterialProduct, so any list passed to setList must hold only
        // products.
        discountHolder.initViewHolder((MaterialProduct) this.getItems().get(position), facturator, holder, 1);
    }

    @Override
    protected void initData(HashMap<String, ?> items) {
        this.productsById = (HashMap<String, MaterialProduct>) items;
        // Keeps the map for later single-product updates; the list sorted here with compareByName
        // is sorted again by upper-cased name in setList.
        setList(sortProducts((HashMap<String, MaterialProduct>) items));
    }

    // Ordenar por nombre
    public ArrayList<MaterialProduct> sortByName(ArrayList<MaterialProduct> productList) {
        // Sorts a copy, leaving the caller's list unchanged.
        ArrayList<MaterialProduct> myList = new ArrayList<>(productList);
        Collections.sort(myList, productComparator);
        return myList;
    }

    public ArrayList<MaterialProduct> sortProducts(HashMap<String, MaterialProduct> products) {
        ArrayList<MaterialProduct> myProducts = new ArrayList<>(products.values());
        Collections.sort(myProducts, new Comparator<MaterialProduct>() {
            @Override
            public int compare(MaterialProduct o1, MaterialProduct o2) {
                return o1.compareByName(o2);
            }
        });

        return myProducts;
    }

    public void setFacturator(Facturator facturator) {
        this.facturator = facturator;
        this.notifyDataSetChanged();
    }

    @Override
    public void setList(List<?> newList) {
        // The argument must be an ArrayList, otherwise the cast throws ClassCastException.
        sortedProducts = sortByName((ArrayList<MaterialProduct>) newList);
        this.notifyDataSetChanged();
    }

    @Override
    public void updateData(Object updatedData) {
        MaterialProduct product = (MaterialProduct) updatedData;

        // Keys by the id as a decimal string, so a product whose id is already present replaces
        // the old entry; for example id 42 overwrites key "42".
        productsById.put(Integer.toString(product.getId()), product);
        // Rebuilds the shown list from the whole map, which replaces any filtered list set
        // earlier.
        setList(new ArrayList<>(productsById.values()));
    }

    public void updateData(HashMap<String, MaterialProduct> products, TaxConfig taxConfig) {
        // The map is kept as given, so later calls to updateData(Object) put into this same map.
        this.productsById = products;
        setList(new ArrayList<>(productsById.values()));
    }

    @Override
    protected boolean canToggleViewMode() {
        return true;
    }
}
