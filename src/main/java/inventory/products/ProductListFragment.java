/*
 * Shows the product inventory as a searchable, category-filterable list with a selection mode, and
 * routes user actions to other screens, the view model or the batch server request. Inventory and
 * facturator arrive through LiveData observers, and several actions do nothing until both are
 * loaded. Category assignment and deletion of selected products go through ProductBatchRequest,
 * whose callbacks land in this fragment's listener methods and then update the view model. Create
 * and edit screens return a result that either deletes the product or saves it with its taxes. The
 * category filter lives in listTitle as a category hash, where null or "0" means all products, and
 * is reapplied when the list is rebuilt or search closes.
 */
package inventory.products;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.account3.FacturatorService;
import app.di.Injector;
import app.bitmap.BitmapUtils;
import app.inventory.list.MaterialListFragment;
import app.resources3.ResourceLiveDataKt;
import app.result.ResultCallbacks;
import text.TextNormalizer;
import app.viewmodel.MainViewModel;

import com.ixvaza.features.inventory.createEditProductPublic.CreateEditProductNavigation;
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductRequiredData;
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductResult;
import com.ixvaza.features.inventory.productViews.MaterialAbsSelectableListItemsAdapter;
import com.ixvaza.features.inventory.selectCategoryPublic.SelectCategoryNavigation;
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.extensions.ViewExtensionsKt;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.ProductCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Lazy;
import kotlin.Unit;

public class ProductListFragment extends MaterialListFragment
        implements ProductBatchRequest.ProductRequestListener {

    /**
     * Typed reference to the adapter built in createAdapter, kept so a facturator that arrives
     * later can be forwarded to it.
     */
    private ProductListAdapter adapter2 = null;
    /**
     * Created or restored in onCreateView and saved in onSaveInstanceState; the selection actions
     * call it.
     */
    private ProductBatchRequest request;
    /**
     * Null until the inventory LiveData or onInventoryDataChanged supplies it; most actions return
     * early while it is null.
     */
    private ProductCatalog inventory = null;
    private Facturator facturator = null;
    private Lazy<FacturatorService> facturatorRepository = Injector.inject(FacturatorService.class);

    private Lazy<SelectCategoryNavigation> selectCategoryNavigation = Injector.inject(SelectCategoryNavigation.class);
    /**
     * Registering launchers in field initializers meets the AndroidX rule that result launchers be
     * registered before the fragment is started; this launcher's result assigns the selected
     * products to the chosen category.
     */
    private ActivityResultLauncher<SelectCategoryRequiredData> selectCategoryLauncher = registerForActivityResult(
            selectCategoryNavigation.getValue().getSelectCategoryContract(),
            ResultCallbacks.toCallback(categoryHash -> assignSelectedToCategory(categoryHash))
    );

    /**
     * A second launcher for the same contract sends a category picked for filtering to
     * onFilterCategorySelected instead of reassigning products.
     */
    private Lazy<SelectCategoryNavigation> categoryFilterNavigation = Injector.inject(SelectCategoryNavigation.class);
    private ActivityResultLauncher<SelectCategoryRequiredData> categoryFilterLauncher = registerForActivityResult(
            categoryFilterNavigation.getValue().getSelectCategoryContract(),
            ResultCallbacks.toCallback(categoryHash -> onFilterCategorySelected(categoryHash))
    );

    /**
     * Create and edit use separate launchers of the same contract, but both results end in
     * handleProductResult.
     */
    private Lazy<CreateEditProductNavigation> createProductNavigation = Injector.inject(CreateEditProductNavigation.class);
    private ActivityResultLauncher<CreateEditProductRequiredData> createProductLauncher = registerForActivityResult(
            createProductNavigation.getValue().getCreateEditProductContract(),
            ResultCallbacks.toCallback(result -> onCreateProductResult(result))
    );

    private Lazy<CreateEditProductNavigation> editProductNavigation = Injector.inject(CreateEditProductNavigation.class);
    private ActivityResultLauncher<CreateEditProductRequiredData> editProductLauncher = registerForActivityResult(
            editProductNavigation.getValue().getCreateEditProductContract(),
            ResultCallbacks.toCallback(result -> onEditProductResult(result))
    );

    public static Fragment newInstance(final MaterialLoginData loginData) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        Fragment fFragment = new ProductListFragment();
        fFragment.setArguments(mBundle);
        return fFragment;
    }

    private Unit assignSelectedToCategory(String categoryHash) {
        // Sends the currently selected ids with the chosen hash; the local products change only
        // when onCategoryChanged receives the server's success.
        request.changeCategory2(adapter.getSelectedIds(), categoryHash);
        // The callback expects a Kotlin Unit, and null is returned for it.
        return null;
    }

    private Unit onFilterCategorySelected(String categoryHash) {
        // The chosen hash becomes the active category filter, with "0" meaning all products.
        listTitle = categoryHash;
        applyFilter();
        return null;
    }

    private Unit onCreateProductResult(CreateEditProductResult result) {
        handleProductResult(result);
        return null;
    }

    private Unit onEditProductResult(CreateEditProductResult result) {
        handleProductResult(result);
        return null;
    }

    private void handleProductResult(CreateEditProductResult result) {
        // A delete result sends a one-element id list to the view model; any other result saves
        // the product with its taxes. Search collapses in both cases.
        if (result.getDelete()) {
            final ArrayList<Integer> idsToDelete = new ArrayList<>();

            idsToDelete.add(result.getProduct().getId());
            getProductViewModel().deleteProducts(idsToDelete);
        } else {
            getProductViewModel().setProductTaxes(result.getProduct(), result.getTaxes());
        }

        searchItem.collapseActionView();
    }

    private void onAssignCategoryClick(View v) {
        if (inventory != null) {
            // The picker gets "0" with the all-products label, the same value isAllCategories
            // treats as no category.
            selectCategoryLauncher.launch(new SelectCategoryRequiredData(
                    inventory.getCategories(),
                    "0",
                    getString(R.string.all_products)
            ));
            // Tablets use an upward transition and other devices a forward one; every screen this
            // fragment opens makes the same choice.
            if (getResources().getBoolean(R.bool.isTablet)) {
                TransitionHelper.inToUpTransition(getActivity());
            } else {
                TransitionHelper.forwardTransition(getActivity());
            }
        }
    }


    private void onFilterCategoryClick(View v) {
        if (inventory != null) {
            categoryFilterLauncher.launch(new SelectCategoryRequiredData(
                    inventory.getCategories(),
                    "0",
                    getString(R.string.all_products)
            ));
            if (getResources().getBoolean(R.bool.isTablet)) {
                TransitionHelper.inToUpTransition(getActivity());
            } else {
                TransitionHelper.forwardTransition(getActivity());
            }
        }
    }

    private boolean isAllCategories() {
        // Treats a null, "0" or unknown hash as all products; the third check reads inventory, so
        // callers must ensure it is loaded, as applyFilter does.
        return listTitle == null ||
                listTitle.equals("0") ||
                inventory.getCategories().get(listTitle) == null;
    }

    private String getFilterDisplayName() {
        // The category branch is reached only when isAllCategories found the category, so the
        // lookup here returns a value.
        return isAllCategories() ?
                getString(R.string.all_products) :
                inventory.getCategories().get(listTitle).getName();
    }

    private void applyFilter() {
        if (inventory != null) {
            filterButtonText.setText(getFilterDisplayName());
            // The all-products cases become an empty constraint, which both filters treat as no
            // filtering; for example listTitle null or "0" sends "".
            filter(listTitle != null && !listTitle.equals("0") ? listTitle : "");
        }
    }

    @Override
    public void onSessionExpired() {
        expiredSession();
    }

    @Override
    public boolean isEmpty() {
        // Empty while the inventory is not loaded or holds no products.
        return inventory == null || inventory.getProducts().isEmpty();
    }

    private MainViewModel getProductViewModel() {
        // A ViewModelProvider scoped to this fragment returns the same MainViewModel on each call,
        // so these calls share one view model.
        return new ViewModelProvider(this).get(MainViewModel.class);
    }

    private void setInventory(ProductCatalog inventory) {
        // Only stores the value; the adapter and filter are not updated here.
        this.inventory = inventory;
    }

    private void setFacturator(Facturator facturator) {
        this.facturator = facturator;
        // A facturator that arrives before the adapter exists is only kept in the field.
        if (this.adapter2 != null) {
            this.adapter2.setFacturator(facturator);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again for a new view.
        getProductViewModel().getInventoryLiveData().observe(getViewLifecycleOwner(), this::setInventory);
        ResourceLiveDataKt.unwrapPresent(facturatorRepository.getValue().getFacturators()).observe(getViewLifecycleOwner(), this::setFacturator);
    }

    @Override
    public void onCategoryChanged(ArrayList<Integer> items, String categoryHash) {
        // The server callback can arrive after the fragment leaves its activity or before the
        // inventory loads; the change is then not applied locally.
        if (getActivity() == null || inventory == null) {
            return;
        }

        ArrayList<MaterialProduct> selectedProductsList = new ArrayList<>(items.size());

        for (Integer productId : items) {
            // Products are looked up by id string and changed in place inside the inventory map.
            MaterialProduct selectedProduct = inventory.getProducts().get(String.valueOf(productId));

            // setUnits receives the category's id, or 0 when the hash is not among the inventory's
            // categories; for example a hash whose category id is 7 sets 7.
            selectedProduct.setUnits(inventory.getCategories().get(categoryHash) != null
                    ? inventory.getCategories().get(categoryHash).getId()
                    : 0);
            selectedProduct.setProductHash(categoryHash);
            selectedProductsList.add(selectedProduct);
        }

        // Terminamos con el cambio de categorías y salimos del modo seleccionar
        actionMode.finish();
        getActivity().invalidateOptionsMenu();
        // The edited products go to the view model after selection mode has ended.
        getProductViewModel().updateProducts(selectedProductsList);
    }

    // Pasamos a la pantalla para crear un producto.
    @Override
    public void openCreateCategory() {
        // Opens product creation only when both facturator and inventory are loaded; otherwise the
        // call does nothing.
        if (facturator != null && inventory != null) {
            createProductLauncher.launch(new CreateEditProductRequiredData(
                    loginData,
                    inventory.getCategories(),
                    facturator
            ));

            if (getResources().getBoolean(R.bool.isTablet)) {
                TransitionHelper.inToUpTransition(getActivity());
            } else {
                TransitionHelper.forwardTransition(getActivity());
            }
        }
    }

    @Override
    public void filter(String constraint) {
        // The adapter's Filter runs performFiltering on a worker thread and then publishResults on
        // the main thread.
        adapter.getFilter().filter(constraint);
    }

    @Override
    public void onProductsDeleted(ArrayList<Integer> productsIds) {
        if (getActivity() == null) {
            return;
        }

        // Runs after the server confirmed the deletion, and removes the ids through the view model
        // unless the fragment is detached.
        getProductViewModel().deleteProducts(productsIds);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void setupListeners() {
        updateEmptyState();
        emptyListDescription.setText(R.string.empty_inventory_description);
        emptyListButton.setText(R.string.create_product);
        emptyListIcon.setImageResource(R.drawable.empty_products_list_icon);
        // The empty-state button opens product creation through the same checks as
        // openCreateCategory.
        ViewExtensionsKt.setOnThrottledClickListener(emptyListButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateCategory();
            }
        });
    }

    @Override
    protected Filter getSearchFilter() {
        return new ProductSearchFilter();
    }

    @Override
    protected Filter getDefaultFilter() {
        return new ProductNameFilter();
    }

    // Filtro por texto libre — busca dentro de los productos
    private class ProductSearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            // Free-text filter over product names.
            FilterResults myResult = new FilterResults();
            List<MaterialProduct> modifiedList = new ArrayList<>();

            // When the fragment is detached or the inventory is missing, the result is an empty
            // list with count 0.
            if (isAdded() && inventory != null) {
                String normalizedFilter = TextNormalizer.normalize(keyword.toString().trim());
                ArrayList<MaterialProduct> fullList = new ArrayList<>(inventory.getProducts().values());

                if (normalizedFilter != null && !normalizedFilter.isEmpty()) {
                    // El texto buscado se toma literalmente, no como expresión regular
                    String stringCondition = ".*" + Pattern.quote(normalizedFilter.toLowerCase()) + ".*";
                    for (MaterialProduct product : fullList) {
                        try {
                            String productName = "";
                            try {
                                // If reading or normalizing the name throws, the name stays "" and
                                // cannot match the non-empty pattern, so that product is left out.
                                productName = TextNormalizer.normalize(product.getName().toLowerCase());
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                            if (productName.matches(stringCondition)) {
                                modifiedList.add(product);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                } else {
                    // An empty keyword returns every product unsorted; setList then sorts them by
                    // name.
                    modifiedList = fullList;
                }
            }
            myResult.count = modifiedList.size();
            myResult.values = modifiedList;

            return myResult;
        }

        @Override
        protected void publishResults(CharSequence keyword, FilterResults results) {
            if (isAdded()) {
                // Replaces only the adapter's shown list; its full product map is left as it was.
                adapter.setList((List<?>) results.values);
                updateEmptyState();
            }
        }
    }

    private class ProductNameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            // Filter over product hashes rather than names.
            FilterResults results = new FilterResults();
            List<MaterialProduct> productList = new ArrayList<>();

            if (isAdded() && inventory != null) {
                String normalizedFilter = TextNormalizer.normalize(keyword.toString().trim());
                ArrayList<MaterialProduct> fullList = new ArrayList<>(inventory.getProducts().values());

                if (normalizedFilter != null && !normalizedFilter.isEmpty()) {
                    // The constraint is used as a pattern over the whole hash, so "12" keeps
                    // products whose hash is exactly "12" and not "123".
                    String stringCondition = normalizedFilter.toLowerCase();
                    for (MaterialProduct product : fullList) {
                        String productName = "";
                        try {
                            productName = product.getProductHash();
                        } catch (Exception exc) { exc.printStackTrace(); }
                        if (productName.matches(stringCondition)) {
                            productList.add(product);
                        }
                    }
                } else {
                    productList = fullList;
                }
            }
            results.count = productList.size();
            results.values = productList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence keyword, FilterResults results) {
            if (isAdded()) {
                adapter.setList((List<?>) results.values);
                updateEmptyState();
            }
        }
    }

    @Override
    protected boolean supportsViewModeToggle() {
        return true;
    }

    @Override
    protected void onSearchShown() {
        filterButton.setVisibility(View.GONE);
    }

    @Override
    protected void onSearchHidden() {
        //Al ocultar la búsqueda, reaplicamos el filtro de categoría
        filterButton.setVisibility(View.VISIBLE);
        applyFilter();
    }

    @Override
    protected boolean supportsSearch() {
        return true;
    }

    @Override
    protected void onSelectionChanged(boolean hasItems) {
        // Shows the delete and assign items only while at least one product is selected.
        actionMode.getMenu()
                .findItem(R.id.actionmode_delete)
                .setVisible(hasItems);
        actionMode.getMenu()
                .findItem(R.id.actionmode_assign_category)
                .setVisible(hasItems);
    }

    @Override
    protected MaterialAbsSelectableListItemsAdapter createAdapter() {
        // Before the inventory loads, the adapter starts from an empty map and is filled when
        // onInventoryDataChanged runs.
        final HashMap<String, MaterialProduct> products = inventory != null ? inventory.getProducts() : new HashMap<>();

        adapter2 = new ProductListAdapter(getContext(), products, (product, isSelected) -> {
            onProductClick(product, isSelected);
        }, () -> startSelectionMode(), loginData.getSubsidiary().getCurrencies());
        return adapter2;
    }

    @Override
    protected void onListReset() {
        filterButton.setVisibility(View.VISIBLE);
        Drawable myIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.back_chevron, null);
        // Tints the chevron with the primary color and places it at the end of the filter label.
        BitmapUtils.tintDrawable(myIcon, ResourcesCompat.getColor(getResources(), R.color.primary, null));
        filterButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null, myIcon, null);
        filterButton.setOnClickListener(this::onFilterCategoryClick);
    }

    private void onProductClick(Object item, boolean isSelected) {
        if (isSelected) { //Si está en modo seleccionar, se actualiza el título de la ActionMode
            updateActionModeTitle();
        } else { //Si no está en modo seleccionar, se lanza la pantalla para editar el producto
            // Editing needs both inventory and facturator; without them the click is ignored.
            if (inventory == null || facturator == null) {
                return;
            } else {
                MaterialProduct selectedProduct = (MaterialProduct) item;

                editProductLauncher.launch(new CreateEditProductRequiredData(
                        loginData,
                        inventory.getCategories(),
                        facturator,
                        selectedProduct,
                        new ArrayList<>(inventory.getTaxesInventory().getTaxes(selectedProduct))
                ));
                if (getResources().getBoolean(R.bool.isTablet)) {
                    TransitionHelper.inToUpTransition(getActivity());
                } else {
                    TransitionHelper.forwardTransition(getActivity());
                }
            }
        }
    }

    protected void confirmDeleteProducts(ArrayList<Integer> productIds) {
        // Deletes without an extra confirmation step; deleteSelectedProducts sends the request.
        deleteSelectedProducts(productIds);
    }

    @Override
    protected void onInventoryDataChanged(ProductCatalog inventory) {
        this.inventory = inventory;
        ((ProductListAdapter) adapter).updateData(inventory.getProducts(), inventory.getTaxesInventory());
        applyFilter();
        updateEmptyState();
    }

    @Override
    protected void inflateActionModeMenu(Menu menu) {
        Button assignButton = createActionBarButton();
        // The assign button handles its own clicks, because its action view appears in the bar
        // when there is room.
        assignButton.setOnClickListener(this::onAssignCategoryClick);
        assignButton.setText(getString(R.string.Asignar_Categoria).toUpperCase());
        menu.add(2, R.id.actionmode_assign_category, 2, getString(R.string.Asignar_Categoria))
                .setActionView(assignButton)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        TextView deleteButton = createActionBarButton();
        deleteButton.setText(getString(R.string.remove));

        // The delete item never shows as an action, so it goes to the overflow menu and its clicks
        // reach onActionItemClicked; its TextView gets no listener.
        menu.add(3, R.id.actionmode_delete, 3, getString(R.string.remove))
                .setActionView(deleteButton)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    private void deleteSelectedProducts(ArrayList<Integer> productIds) {
        request.deleteProducts2(productIds);
        // Selection mode ends right after the request is enqueued; the list changes only when
        // onProductsDeleted runs.
        actionMode.finish();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.actionmode_delete) {
            // Delete is ignored when nothing is checked, and every path returns false.
            if (adapter.getCheckedItemsCount() > 0) {
                confirmDeleteProducts(adapter.getSelectedIds());
            }
            return false;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A restored request keeps its login data, but its listener and context are transient, so
        // they are rebound to this fragment and its current context.
        if (savedInstanceState != null && savedInstanceState.getSerializable("KEY_PRODUCT_API_REQ") != null) {
            request = (ProductBatchRequest) savedInstanceState.getSerializable("KEY_PRODUCT_API_REQ");
            if (request == null) {
                request = new ProductBatchRequest(this, getContext(), loginData);
            }
            request.setListener(this);
            request.setContext(getContext());
        } else {
            request = new ProductBatchRequest(this, getContext(), loginData);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestError(String msg) {
        showRequestError(msg);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null or empty filter is not saved.
        if (listTitle != null && !listTitle.isEmpty()) {
            outState.putString("key_filter", listTitle);
        }

        if (request != null) {
            outState.putSerializable("KEY_PRODUCT_API_REQ", request);
        }
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading only delegate to the base list fragment to satisfy the
        // listener interface.
        super.showLoading();
    }
}
