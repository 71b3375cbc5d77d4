/*
 * Shows the sale screen's product catalog as a list or grid that the user can search, filter by
 * category and tap to add items to the current sale cart. Each time the catalog or the login data
 * changes, the two latest values are paired into an InventoryState and onInventoryLoaded rebinds
 * the search bar, the empty view, the recycler and the listeners. Filtering goes through the
 * adapter's active Filter: the category filter is active by default and while search is closed,
 * and the name filter is active while search is open. Changes to the sale cart are pushed to the
 * same adapter so rows can show what is in the cart. Two activity-result launchers open category
 * selection and product creation, and their results update the active category or the catalog and
 * then re-run the filter.
 */
package com.ixvaza.features.sale.inventory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.AddToCartEvent;
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.features.inventory.createEditProductPublic.CreateEditProductNavigation;
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductRequiredData;
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductResult;
import com.ixvaza.features.inventory.selectCategoryPublic.SelectCategoryNavigation;
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData;
import com.ixvaza.features.sale.cart.presentation.SaleCartViewModel;
import com.ixvaza.features.sale.model.cartModifications.SaleCartModification;
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.extensions.ViewExtensionsKt;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Category;
import com.model.ixvaza.model.MaterialDiscount;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.ProductCatalog;
import com.model.ixvaza.model.TaxConfig;
import com.model.ixvaza.model.UserSession;

import app.state.LiveDataExtKt;
import app.di.Injector;
import app.result.ResultCallbacks;
import app.ui.theme.TypefaceProvider;
import app.bitmap.BitmapUtils;
import app.resources3.ResourceLiveDataKt;
import fragment.viewmodel.FragmentViewModelDelegates;
import invoicing.FacturatorProvider;
import text.TextNormalizer;
import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class MaterialSaleInventoryFragment extends Fragment {

    /**
     * Category hash that stands for all products: refilter turns it into an empty constraint, and
     * onCategorySelected shows the "all products" label for it.
     */
    public static final String DEFAULT_CATEGORY_HASH = "0";
    /**
     * Bundle key for the RecyclerView layout manager's scroll state, written in
     * onSaveInstanceState and read back in setupRecycler.
     */
    public static final String KEY_LAYOUT_MANAGER_STATE = "layout_manager_state";
    /**
     * Name of the analytics event logged when the floating add button is tapped.
     */
    public static final String CATALOG_PLUS_BUTTON = "catalog_plus_button";
    private View emptyView;
    private View spaceView;
    private RecyclerView.LayoutManager layoutManager;
    private FloatingActionButton addItemButton;
    private SearchView searchView;
    /**
     * Latest search text, stored on every query change and exposed through getQuery.
     */
    private String query;
    private View inventoryView;
    /**
     * Grid column count, set in onViewCreated: 5 on tablets and 2 otherwise.
     */
    private int spanCount;
    private AppCompatImageButton listModeButton;
    /**
     * True for the single-column list and false for the grid; restored in onCreate and saved in
     * onSaveInstanceState so the mode survives recreation.
     */
    private boolean listViewMode = true;
    private MaterialSaleListInventoryItemAdapter adapter;
    private RecyclerView itemsListView;
    private AppCompatTextView filterText;
    /**
     * Category currently chosen in the category picker; starts at the all-products hash, so the
     * first refilter shows every product.
     */
    private String categoryHash = DEFAULT_CATEGORY_HASH;

    private Lazy<LoginDataService> loginDataService = Injector.inject(LoginDataService.class);
    private Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);
    private Lazy<SaleCartViewModel> saleCartViewModel = FragmentViewModelDelegates.fragmentViewModels(this, SaleCartViewModel.class);
    private Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

    /**
     * Catalog from the latest InventoryState; null until the first state arrives, and the filters
     * then return an empty list.
     */
    private ProductCatalog inventory = null;
    private Lazy<SelectCategoryNavigation> selectCategoryNavigation = Injector.inject(SelectCategoryNavigation.class);
    /**
     * Both launchers are registered in field initializers, so registration runs while the fragment
     * is being constructed, before it is created, as AndroidX requires; the picked category is
     * then delivered to onCategorySelected.
     */
    private ActivityResultLauncher<SelectCategoryRequiredData> selectCategoryLauncher = registerForActivityResult(selectCategoryNavigation.getValue().getSelectCategoryContract(), ResultCallbacks.toCallback(categoryName -> onCategorySelected(categoryName)));

    private Lazy<CreateEditProductNavigation> createEditProductNavigation = Injector.inject(CreateEditProductNavigation.class);
    /**
     * The result of the create or edit product screen is delivered to onProductCreated.
     */
    private ActivityResultLauncher<CreateEditProductRequiredData> createEditProductLauncher = registerForActivityResult(createEditProductNavigation.getValue().getCreateEditProductContract(), ResultCallbacks.toCallback(result -> onProductCreated(result)));

    public MaterialSaleInventoryFragment() {
        // Required empty public constructor
    }

    public static MaterialSaleInventoryFragment newInstance() {
        Log.e("MatSaleInventoryFragmen", "new Instance");
        return new MaterialSaleInventoryFragment();
    }

    /**
     * Callback for combineTwoLatest: wraps the latest catalog and login data in a new
     * InventoryState and pushes it into the mediator. It returns Unit because the callback is
     * typed for Kotlin.
     */
    private static Unit buildInventoryState(MediatorLiveData liveData, ProductCatalog inventory, MaterialLoginData loginData) {
        liveData.setValue(new InventoryState(loginData,inventory));
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the view mode is read here; the layout manager and adapter state are restored
        // later, in setupRecycler, once the first inventory state arrives.
        if (savedInstanceState != null) {
            listViewMode = savedInstanceState.getBoolean("key_list_view_mode", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated without attaching it to the container, as the fragment manager
        // adds it; views are looked up in onViewCreated.
        View root = inflater.inflate(R.layout.material_sale_inventory_layout, container, false);


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen from another one counts as a new
        // screen view.
        analyticsLogger.getValue().logEvent(new ScreenViewEvent("MainPage-Catalogue", MaterialSaleInventoryFragment.class.getSimpleName()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("key_list_view_mode", listViewMode);
        // The layout manager is null until the first inventory state has run setupRecycler, so the
        // scroll state is saved only after that.
        if (layoutManager != null) {
            outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager.onSaveInstanceState());
        }

        // Lets the adapter add its own state to the same bundle; adapter.onRestoreInstanceState
        // reads it back in setupRecycler.
        if (adapter != null) {
            adapter.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        emptyView = view.findViewById(R.id.inventoryViewEmpty);
        spaceView = view.findViewById(R.id.space);
        inventoryView = view.findViewById(R.id.inventoryView);
        addItemButton = view.findViewById(R.id.addItemBtn);
        itemsListView = view.findViewById(R.id.itemsListView);
        searchView = view.findViewById(R.id.search);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        listModeButton = view.findViewById(R.id.listMode);
        filterText = view.findViewById(R.id.filter);
        filterText.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        // A tablet shows five columns in grid mode and a phone shows two; the value is read when
        // the grid layout manager is built.
        spanCount = getResources().getBoolean(R.bool.isTablet) ? 5 : 2;

        MediatorLiveData<InventoryState> stateLiveData = new MediatorLiveData<>();

        // Pairs the view model's catalog with the login data once a value is present; each time
        // either side emits after both have a value, buildInventoryState posts a fresh
        // InventoryState.
        LiveDataExtKt.combineTwoLatest(stateLiveData, getSaleCartViewModel().getInventoryLiveData(), ResourceLiveDataKt.unwrapPresent( loginDataService.getValue().getLoginData()), (inventory,loginData) -> buildInventoryState(stateLiveData,inventory,loginData));

        // Bound to the view lifecycle, so no state is delivered after the view is destroyed. Every
        // state runs the full onInventoryLoaded, together with the same saved bundle.
        stateLiveData.observe(getViewLifecycleOwner(), state -> onInventoryLoaded(view,savedInstanceState,state));

        // The first non-null modification refreshes the whole cart; each later one is dispatched
        // by its kind. Null modifications are ignored. When the adapter does not exist yet, the
        // update is skipped, and the adapter is later given the view model's current cart when it
        // is created.
        getSaleCartViewModel().observeSaleCart(this, new Observer<SaleCartModification>() {

            private boolean initialChange = true;

            @Override
            public void onChanged(SaleCartModification saleCartModification) {
                if (saleCartModification != null) {
                    // The flag is cleared even when the adapter is still null, so only the first
                    // delivered modification is treated as the initial one.
                    if (initialChange) {
                        initialChange = false;
                        if (adapter != null)
                            adapter.updateSaleCart(saleCartModification.getCart());
                    } else {
                        // Double dispatch: the modification calls back the method for its kind.
                        // Added, updated and removed items refresh only that item's row against
                        // the new cart.
                        saleCartModification.checkModification(new SaleCartModification.DoubleDispatchInterface() {

                            @Override
                            public void itemUpdated(MaterialItem item, int changedIndex, MaterialSaleCart saleCart) {
                                if (adapter != null) {
                                    adapter.updateSaleCartItemChanged(saleCartModification.getCart(), item);
                                }
                            }

                            @Override
                            public void itemAdded(MaterialItem item, MaterialSaleCart saleCart) {
                                if (adapter != null) {
                                    adapter.updateSaleCartItemChanged(saleCartModification.getCart(), item);
                                }
                            }

                            @Override
                            public void itemRemoved(MaterialItem item, MaterialSaleCart saleCart) {
                                if (adapter != null) {
                                    adapter.updateSaleCartItemChanged(saleCartModification.getCart(), item);
                                }
                            }

                            @Override
                            public void allItemChanged(MaterialSaleCart saleCart) {
                                if (adapter != null) {
                                    adapter.updateSaleCart(saleCartModification.getCart());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void onCatalogPlusClick(MaterialLoginData loginData, ProductCatalog inventory, View v) {
        // The analytics event is sent from the floating add button only; the empty-view create
        // button opens the same screen without logging it.
        analyticsLogger.getValue().logEvent(new CustomEvent(CATALOG_PLUS_BUTTON, new Bundle()));
        openCreateProduct(loginData,inventory);
    }

    private void onEmptyCreateClick(MaterialLoginData loginData, ProductCatalog inventory, View v) {
        openCreateProduct(loginData,inventory);
    }

    /**
     * A product logs an add-to-cart event with its name, category and amount (zero when unset) and
     * is then added to the cart. A discount is added without an event. Any other item type is
     * ignored.
     */
    private void handleCartSelection(Object item, boolean selected) {
        if (item instanceof MaterialProduct) {
            MaterialProduct mProduct = (MaterialProduct) item;
            analyticsLogger.getValue().logEvent(new AddToCartEvent(mProduct.getName(), getCategoryName(mProduct), mProduct.getAmount().getAmountOrZero()));
            getSaleCartViewModel().addItem(mProduct);
        } else if (item instanceof MaterialDiscount) {
            getSaleCartViewModel().addDiscount((MaterialDiscount) item);
        }
    }

    private void openCreateProduct(MaterialLoginData loginData, ProductCatalog inventory) {
        // The product editor receives the login data, the catalog's categories and an invoicing
        // helper built from the flavor constant, the subsidiary and the catalog's tax
        // configuration. The new product comes back through onProductCreated.
        createEditProductLauncher.launch(new CreateEditProductRequiredData(loginData, inventory.getCategories(), FacturatorProvider.create(GeneralFlavorConstants.FACTURATOR, loginData.getSubsidiary(), inventory.getTaxesInventory())));

        // Tablets use the slide-up transition and phones the forward one; onSelectCategoryClick
        // makes the same choice.
        if (getResources().getBoolean(R.bool.isTablet))
            TransitionHelper.inToUpTransition(getActivity());
        else
            TransitionHelper.forwardTransition(getActivity());
    }

    /**
     * Called on every inventory state, so each listener is replaced and captures that state's
     * login data and catalog.
     */
    private void bindListeners(MaterialLoginData loginData, ProductCatalog inventory) {

        filterText.setOnClickListener(v -> onSelectCategoryClick(inventory, v));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String q) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // While search is open the name filter is active, so each keystroke filters
                // products by name.
                setQuery(newText);
                filter(newText);
                return true;
            }
        });

        searchView.setOnSearchClickListener(v -> onSearchOpened(v));
        // The close listener's return value is returned to the SearchView, which decides whether
        // it runs its default closing.
        searchView.setOnCloseListener(() -> onSearchClosed());

        addItemButton.setOnClickListener(v -> onCatalogPlusClick(loginData, inventory, v));
    }

    /**
     * Fills the empty-state view. Its final text depends on whether the user can edit the catalog;
     * only such a user gets a visible create button.
     */
    private void bindEmptyView(View layoutView, MaterialLoginData loginData, ProductCatalog inventory) {
        AppCompatTextView title = layoutView.findViewById(R.id.emptyListDescription);
        AppCompatImageView icon = layoutView.findViewById(R.id.emptyListIcon);
        AppCompatButton button = layoutView.findViewById(R.id.emptyListBtnCreate);

        title.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        button.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

        title.setText(Html.fromHtml(getString(R.string.inventory_empty_products)));

        button.setText(getString(R.string.crear_producto));

        icon.setImageResource(R.drawable.empty_inventory);

        // Here only the catalog-edit capability is checked, while the floating add button also
        // needs the configuration flag (see canAddItems).
        boolean hasCapability = loginData.getUser().getCapabilities().canEditCatalog();
        if (hasCapability) {
            title.setText(Html.fromHtml(getString(R.string.empty_view_description)));
            button.setText(getString(R.string.crear_producto));
            ViewExtensionsKt.setOnThrottledClickListener(button, v -> onEmptyCreateClick(loginData, inventory, v));
            button.setVisibility(View.VISIBLE);
        } else {
            title.setText(getString(R.string.empty_view_description_no_catalog_editor));
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the text stays
            // where it is.
            button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the floating add button only when canAddItems allows it, tints the chevron drawn at
     * the end of the category label and makes the search plate background transparent.
     */
    private void updateSearchBar(View layoutView, UserSession user) {
        boolean hasCapability = canAddItems(user);
        addItemButton.setVisibility(hasCapability ? View.VISIBLE : View.GONE);

        Drawable chevronDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.back_chevron, null);
        BitmapUtils.tintDrawable(chevronDrawable, ResourcesCompat.getColor(getResources(), R.color.back_chevron, null));
        filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, chevronDrawable, null);

        // search_plate is the AppCompat SearchView's internal text area; clearing its background
        // removes the default underline.
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
    }

    /**
     * Builds the view-mode toggle, creates the adapter on the first call only, selects the active
     * filter and sets up the layout manager. The fragment keeps one adapter across inventory
     * states, while a new layout manager is set on each call.
     */
    private void setupRecycler(MerchantSettings merchantSettings, ProductCatalog inventory, Bundle savedInstanceState) {
        final Drawable listIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.list, null);
        BitmapUtils.tintDrawable(listIcon, ResourcesCompat.getColor(getResources(), R.color.list_inventory_icon, null));
        final Drawable listIconBlocks = ResourcesCompat.getDrawable(getResources(), R.drawable.blocks, null);
        BitmapUtils.tintDrawable(listIconBlocks, ResourcesCompat.getColor(getResources(), R.color.list_inventory_icon, null));
        listModeButton.setOnClickListener(new View.OnClickListener() {
            // One grid manager and one list manager are made per listener instance and reused on
            // each toggle, while setupRecycler sets a new manager each time it runs.
            GridLayoutManager glm = new GridLayoutManager(getActivity(), spanCount);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());

            @Override
            public void onClick(View v) {
                // The listener is removed during the switch and attached again at the end, so
                // clicks made while the switch runs are not handled.
                listModeButton.setOnClickListener(null);
                if (listViewMode) {
                    layoutManager = glm;
                    itemsListView.setLayoutManager(layoutManager);
                    // Clearing the pool drops view holders made for the old mode, so they are not
                    // rebound after the adapter changes its view mode.
                    itemsListView.getRecycledViewPool().clear();
                    adapter.changeViewMode();
                    // The button shows the mode it will switch to: the list icon while in grid
                    // mode and the blocks icon while in list mode.
                    listModeButton.setImageDrawable(listIcon);
                    listViewMode = false;
                } else {
                    layoutManager = llm;
                    itemsListView.setLayoutManager(layoutManager);
                    itemsListView.getRecycledViewPool().clear();
                    adapter.changeViewMode();
                    listModeButton.setImageDrawable(listIconBlocks);
                    listViewMode = true;
                }
                listModeButton.setOnClickListener(this);
            }
        });

        // Later inventory states reuse this adapter and pass the new data through updateData in
        // onInventoryLoaded. The constructor is given whether the device is not a tablet, the
        // catalog's products and discounts, the current cart and the tap handler.
        if (adapter == null) {
            adapter = new MaterialSaleListInventoryItemAdapter(
                    getContext(),
                    !getResources().getBoolean(R.bool.isTablet),
                    getInventoryProductsAndDiscounts(inventory),
                    getSaleCartViewModel().getSaleCart(),
                    (selectedItem, wasAdded) -> handleCartSelection(selectedItem, wasAdded)
                    ,
                    null,
                    merchantSettings,
                    inventory.getTaxesInventory());
        }

        // The saved bundle is passed in again on every inventory state, so each later rebinding
        // also restores this state.
        if (savedInstanceState != null) {
            adapter.onRestoreInstanceState(savedInstanceState);
        }
        // The category filter is set on every call, which replaces the name filter if a state
        // arrives while search is open.
        adapter.setFilter(new CategoryFilter2());
        // The manager follows listViewMode, so a restored grid mode starts as a grid with the
        // current span count.
        layoutManager = listViewMode ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setItemPrefetchEnabled(false);
        // Restores the scroll position saved under KEY_LAYOUT_MANAGER_STATE before the manager is
        // attached.
        if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE) != null) {
            Parcelable state = savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE);
            layoutManager.onRestoreInstanceState(state);
        }
        itemsListView.setLayoutManager(layoutManager);
        itemsListView.setAdapter(adapter);
    }

    /**
     * Re-applies the category filter: the all-products hash or a null hash becomes an empty
     * constraint, which keeps every product, and any other hash is passed through unchanged.
     */
    private void refilter() {
        String constraint = categoryHash != null && !categoryHash.equals(DEFAULT_CATEGORY_HASH) ? categoryHash : "";
        filter(constraint);
    }

    /**
     * Adding items from the sale screen needs both the catalog-edit capability and the app
     * configuration flag; without either, updateSearchBar hides the button.
     */
    private boolean canAddItems(UserSession user) {
        boolean hasCapability = user.getCapabilities().canEditCatalog();
        AppConfiguration config = appConfiguration.getValue();
        boolean addItemBtnOnSaleTransaction = config.getShowAddItemBtnOnSaleTransaction();
        return hasCapability && addItemBtnOnSaleTransaction;
    }

    /**
     * Looks up the category map by the product's hash; without a match the localized "without
     * category" label is used for the analytics event.
     */
    private String getCategoryName(MaterialProduct mProduct) {
        String categoryName = getString(R.string.without_category);
        Category category = inventory.getCategories().get(mProduct.getProductHash());
        if (category != null)
            categoryName = category.getName();

        return categoryName;
    }

    /**
     * Runs when the category picker returns a hash. The hash is stored before refilter, which
     * reads it.
     */
    private Unit onCategorySelected(String categoryHash) {

        this.categoryHash = categoryHash;
        // The label shows the chosen category's name, or the "all products" text for the default
        // hash or when no catalog is loaded yet.
        filterText.setText(!categoryHash.equals(DEFAULT_CATEGORY_HASH) && inventory != null ? inventory.getCategories().get(this.categoryHash).getName() : getString(R.string.all_products));
        refilter();
        // Null is returned where the Kotlin callback expects Unit.
        return null;
    }

    /**
     * Hands the new product to the cart view model, then re-applies the current category filter.
     */
    private Unit onProductCreated(CreateEditProductResult result) {
        MaterialProduct product = result.getProduct();
        getSaleCartViewModel().addProduct(product);
        refilter();
        return null;
    }

    /**
     * Runs for every InventoryState. The order matters: setupRecycler creates the adapter that the
     * later updateData call uses, and the catalog field is set first so the filters read this
     * state.
     */
    private void onInventoryLoaded(View layoutView, Bundle arguments, InventoryState state) {
        inventory = state.inventory;

        updateSearchBar(layoutView,state.loginData.getUser());

        bindEmptyView(layoutView,state.loginData,state.inventory);

        // The subsidiary from the login data serves as the merchant settings given to the adapter.
        setupRecycler(state.loginData.getSubsidiary(),state.inventory,arguments);

        bindListeners(state.loginData,state.inventory);

        LinkedHashMap<String, MaterialItem> products = getInventoryProductsAndDiscounts(state.inventory);
        TaxConfig taxConfig = state.inventory.getTaxesInventory();

        if (adapter != null) {
            adapter.updateData(products,taxConfig);
        }

        // The count includes discounts, so a catalog with discounts and no products still shows
        // the list rather than the empty view.
        boolean isEmpty = products == null || products.isEmpty();

        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        inventoryView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the category picker with the catalog's categories and the all-products entry. The
     * chosen hash comes back through selectCategoryLauncher to onCategorySelected.
     */
    private void onSelectCategoryClick(ProductCatalog inventory, View v) {
        selectCategoryLauncher.launch(
                new SelectCategoryRequiredData(
                        inventory.getCategories(),
                        DEFAULT_CATEGORY_HASH,
                        getString(R.string.all_products)
                ));
        if (getResources().getBoolean(R.bool.isTablet))
            TransitionHelper.inToUpTransition(getActivity());
        else
            TransitionHelper.forwardTransition(getActivity());
    }

    /**
     * While search is open the category label and the mode toggle are hidden, the spacer keeps its
     * space, and typed text is matched against product names.
     */
    private void onSearchOpened(View v) {
        spaceView.setVisibility(View.INVISIBLE);
        filterText.setVisibility(View.GONE);
        listModeButton.setVisibility(View.GONE);
        MaterialSaleListInventoryItemAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setFilter(new ProductNameFilter());
        }
    }

    /**
     * Restores the category label and the toggle, brings back the category filter and re-applies
     * the chosen category, so the list returns to the state before searching.
     */
    private boolean onSearchClosed() {
        spaceView.setVisibility(View.GONE);
        filterText.setVisibility(View.VISIBLE);
        listModeButton.setVisibility(View.VISIBLE);
        MaterialSaleListInventoryItemAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setFilter(new CategoryFilter2());
        }
        refilter();
        // Returning false lets the SearchView run its default close handling.
        return false;
    }

    /**
     * Goes through whichever filter the adapter holds at the time. Android's Filter runs
     * performFiltering on a worker thread and publishResults on the main thread. Nothing happens
     * before the adapter exists.
     */
    public void filter(String newText) {
        MaterialSaleListInventoryItemAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.getFilter().filter(newText);
        }
    }

    /**
     * Products are added first and discounts after them, both in map order. A discount whose key
     * matches a product key replaces that product's value but keeps the product's place: with
     * products {a, b} and discounts {b, c}, the order is a, b, c with b holding the discount.
     */
    public LinkedHashMap<String, MaterialItem> getInventoryProductsAndDiscounts(ProductCatalog inventory) {
        LinkedHashMap<String, MaterialItem> itemList = new LinkedHashMap<>();

        itemList.putAll(inventory.getProducts());
        itemList.putAll(inventory.getDiscounts());

        return itemList;
    }

    protected SaleCartViewModel getSaleCartViewModel() {
        return saleCartViewModel.getValue();
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Category filter. The constraint is normalized, lowercased and used as a regular expression
     * that must match a product's whole hash; an empty constraint keeps every product. Only
     * products are searched, so discounts are not in the filtered list.
     */
    private class CategoryFilter2 extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            List<MaterialProduct> filteredList = new ArrayList<>();

            // Trimming and normalizing first means a constraint made only of spaces becomes empty
            // and keeps all products.
            constraint = TextNormalizer.normalize(constraint.toString().trim());

            ArrayList<MaterialProduct> productList = new ArrayList<>();
            // The product list is copied from the catalog, so filtering on the worker thread reads
            // a snapshot while the field may be replaced.
            if (inventory != null) {
                productList = new ArrayList<>(inventory.getProducts().values());
            }

            if (constraint.length() == 0) {
                filteredList = productList;

            } else {
                final String filterPattern = constraint.toString().toLowerCase();
                for (MaterialProduct product : productList) {

                    try {
                        // String.matches needs the whole hash to match the pattern. A pattern that
                        // fails to compile throws here, and the product is skipped after its stack
                        // trace is printed.
                        if (product.getProductHash().matches(filterPattern)) {
                            filteredList.add(product);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            results.count = filteredList.size();
            results.values = filteredList;
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (adapter != null) {
                // The lists are built from products, which the adapter takes as MaterialItem
                // values.
                adapter.setList((List<MaterialItem>) results.values);
            }
        }
    }

    /**
     * Name search: keeps products whose lowercased, normalized name contains the normalized,
     * lowercased query anywhere; an empty query keeps all products. Only products are searched,
     * not discounts.
     */
    private class ProductNameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<MaterialProduct> filteredList = new ArrayList<>();
            constraint = TextNormalizer.normalize(constraint.toString().trim());

            ArrayList<MaterialProduct> productList = new ArrayList<>();
            if (inventory != null) {
                productList = new ArrayList<>(inventory.getProducts().values());
            }
            if (constraint.length() == 0) {
                filteredList = productList;
            } else {
                final String filterPattern = constraint.toString().toLowerCase();
                for (MaterialProduct product : productList) {
                    try {
                        // A name that cannot be read stays empty, and an empty name never contains
                        // a non-empty query, so that product is left out.
                        String name = "";
                        try {
                            // For example, when the lowercased, normalized name is "cola zero",
                            // the query "zero" matches because the pattern allows any text before
                            // and after it.
                            name = TextNormalizer.normalize(product.getName().toLowerCase());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The typed text is matched literally, not as a regular expression
                        if (name.matches(".*" + Pattern.quote(filterPattern) + ".*")) {
                            filteredList.add(product);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (adapter != null) {
                adapter.setList((List<MaterialItem>) results.values);
            }
        }
    }

    /**
     * Holds one login data and catalog pair from combineTwoLatest, so onInventoryLoaded gets both
     * from the same emission.
     */
    private static class InventoryState {

        public MaterialLoginData loginData;
        public ProductCatalog inventory;

        public InventoryState(MaterialLoginData loginData, ProductCatalog inventory) {
            this.loginData = loginData;
            this.inventory = inventory;
        }
    }

}
