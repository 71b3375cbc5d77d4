package inventory.selection;

import android.content.Context;

import com.ixvaza.features.inventory.productViews.MaterialAbsSelectableListItemsAdapter;
import com.ixvaza.features.inventory.productViews.MaterialInventoryItemDiscountHolderInit;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialDiscount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Shows discounts sorted by name. Positions index sortedProducts, while productMap holds the same
 * items keyed by id string.
 */
public class ProductListAdapter extends MaterialAbsSelectableListItemsAdapter {

    private ArrayList<MaterialDiscount> sortedProducts;
    private HashMap<String, MaterialDiscount> productMap;
    private MaterialInventoryItemDiscountHolderInit discountHolder;

    /**
     * Construye un ProductListAdapter.
     *
     * @param context               - The {@link Context} in which this adapter will operate.
     * @param ongimcia              - Descuentos a mostrar, indexados por id
     * @param itemClickListener     - An {@link OnProductListItemClick} to register with this adapter
     * @param itemLongClickListener - An {@link OnProductListLongItemClick} to register with this adapter
     * @param currencies            - Monedas usadas para mostrar los descuentos
     */

    public ProductListAdapter(Context context,
                              HashMap<String, MaterialDiscount> ongimcia,
                              OnProductListItemClick itemClickListener,
                              OnProductListLongItemClick itemLongClickListener,
                              ArrayList<MaterialCurrency> currencies) {

        super(context, ongimcia, itemClickListener, itemLongClickListener);
        this.discountHolder = new MaterialInventoryItemDiscountHolderInit(context,false, currencies, 2, true);
    }

    @Override
    protected int getDataIndex(int position) {
        // Maps a list position to the discount id, so it follows the sorted order, not map order.
        return sortedProducts.get(position).getId();
    }

    @Override
    protected List<?> getItems() {
        return sortedProducts;
    }

    /**
     * Inicializa la vista del item en la posición dada.
     *
     * @param viewHolder - vista a inicializar
     * @param position   - posición del item
     */
    @Override
    protected void bindItem(ViewHolder viewHolder, int position) {

        MaterialDiscount item = (MaterialDiscount) getItems().get(position);
        discountHolder.initViewHolder(item, viewHolder, 0);
    }

    @Override
    protected void initData(HashMap<String, ?> persistedObjects) {
        // The map is kept by reference, not copied, so later updateData calls also change the
        // caller's map.
        productMap = (HashMap<String, MaterialDiscount>) persistedObjects;
        setList(sortProducts((HashMap<String, MaterialDiscount>) persistedObjects));
    }

    /**
     * Ordena los descuentos y devuelve la lista ordenada.
     *
     * @return la lista ordenada
     */
    protected ArrayList<MaterialDiscount> sortProducts(HashMap<String, MaterialDiscount> persistedObjects) {
        // ordena los datos

        ArrayList<MaterialDiscount> list = new ArrayList<MaterialDiscount>(persistedObjects.values());
        // Collections.sort is stable, but items with equal names keep HashMap iteration order,
        // which is not defined.
        Collections.sort(list, new Comparator<MaterialDiscount>() {


            @Override
            public int compare(MaterialDiscount x, MaterialDiscount y) {

                return x.compareByName(y);
            }
        });

        return list;
    }

    /**
     * Ordena el listado de descuentos y actualiza la vista.
     *
     * @param persistedObjects
     */
    public void setProducts(HashMap<String, MaterialDiscount> persistedObjects) {
        productMap = persistedObjects;
        ArrayList<MaterialDiscount> list = sortProducts(productMap);
        setList(new ArrayList<MaterialDiscount>(list));
    }

    @Override
    public void setList(List<?> objects) {
        // Callers must pass an ArrayList of MaterialDiscount, or this cast fails.
        sortedProducts = (ArrayList<MaterialDiscount>) objects;
        notifyDataSetChanged();
    }

    /**
     * Agrega o reemplaza un item y actualiza la vista.
     *
     * @param objectToAdd - item to add
     */
    @Override
    public void updateData(Object objectToAdd) {
        final MaterialDiscount item = (MaterialDiscount) objectToAdd;
        // Keys must be Integer.toString(id), so an item with a known id replaces its entry instead
        // of adding a duplicate. Maps given to initData and setProducts need the same key form.
        productMap.put( Integer.toString(item.getId()), item);
        final ArrayList<MaterialDiscount> list = sortProducts(productMap);
        setList(new ArrayList<MaterialDiscount>(list));
    }

    @Override
    protected boolean canToggleViewMode() {
        // Fixed to false, so this list offers no view-mode switch.
        return false;
    }
}
