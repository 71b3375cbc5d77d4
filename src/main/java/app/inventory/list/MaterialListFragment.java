/*
 * Abstract base for a fragment that shows a selectable product list in a RecyclerView, with
 * toolbar search, a list/grid toggle, a multi-select action mode, and empty or no-results panels;
 * subclasses supply the adapter, filters, listeners and reactions to catalog updates. onCreate
 * reads login data, restores the view mode and observes the inventory in the activity-scoped view
 * model. onCreateView binds views; onViewCreated builds the list and then reapplies any saved
 * query. The query field holds the search state: null means search is inactive, and any other
 * value, including "", means it is active. The parent fragment must be an InventoryFragment that
 * is also a ResultListener, since both casts are made on it.
 */
package app.inventory.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.common.view.DrawerMenuListener;
import com.ixvaza.features.inventory.productViews.MaterialAbsSelectableListItemsAdapter;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.view.SearchBarAnimator;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration;
import com.google.android.material.snackbar.Snackbar;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.ProductCatalog;

import app.viewmodel.MainViewModel;


import app.bitmap.BitmapUtils;

import app.ui.theme.TypefaceProvider;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;

import app.di.Injector;

import ui.categories.CategoryListHost;

/**
 * Acts as its own ActionMode.Callback, so toolbar.startActionMode(this) routes the selection
 * toolbar's lifecycle back into this class.
 */
public abstract class MaterialListFragment extends Fragment implements CategoryListHost, ActionMode.Callback {

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; updateActionModeTitle does
     * nothing while it is null.
     */
    protected ActionMode actionMode;
    protected LoadingPopUp loadingPopUp;
    protected MaterialAbsSelectableListItemsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Created only when supportsViewModeToggle() is true, so they can stay null; hasMenuItems()
     * guards the paths that show or hide them.
     */
    private MenuItem gridModeItem, listModeItem;
    protected String listTitle;
    /**
     * null means no search is active (see isSearchActive); clearQuery resets it to null, while
     * each typed change stores the text, even "".
     */
    private String query;
    /**
     * Replaced on every list/grid switch; its scroll state is saved under "layout_manager_state"
     * and restored in setupRecyclerView.
     */
    private RecyclerView.LayoutManager layoutManager;
    private SearchBarAnimator searchBarAnimator;
    private View mainLayout;
    private AppCompatTextView noResultsDescText;
    private FrameLayout mainFragment;
    private DrawerMenuListener drawerListener;
    protected LinearLayout filterButton;
    protected AppCompatTextView filterButtonText;
    protected MaterialLoginData loginData;
    protected View emptyListLayout;
    protected AppCompatTextView emptyListDescription;
    protected AppCompatImageView emptyListIcon;
    protected AppCompatButton emptyListButton;
    private Lazy<AppConfiguration> configProvider = Injector.inject(AppConfiguration.class);
    private View noResultsLayout;
    private AppCompatTextView noResultsText;
    /**
     * Defaults to list mode and survives recreation through "key_list_view_mode", so
     * setupRecyclerView rebuilds the last chosen layout.
     */
    private boolean listViewMode = true;
    /**
     * Set in onViewCreated before setupViews runs, because setupRecyclerView and the grid toggle
     * both read it.
     */
    private int gridSpan;

    private Lazy<AuthService> authServiceProvider = Injector.inject(AuthService.class);
    protected MenuItem searchItem;
    private SearchView searchView;

    /**
     * Called from the inventory observer, and only with a non-null catalog.
     */
    protected abstract void onInventoryDataChanged(ProductCatalog productCatalog);

    /**
     * Receives true whenever at least one item is checked.
     */
    protected abstract void onSelectionChanged(boolean isOverflowVisible);

    /**
     * Called once during setupViews before the list is built, and again when the action mode ends.
     */
    protected abstract void onListReset();

    protected abstract void setupListeners();

    protected abstract boolean supportsViewModeToggle();

    /**
     * Applied when the list is first built and each time the search bar hides; getSearchFilter
     * replaces it while search is shown.
     */
    protected abstract Filter getDefaultFilter();

    protected abstract MaterialAbsSelectableListItemsAdapter createAdapter();

    protected abstract void onSearchShown();

    protected abstract void onSearchHidden();

    protected abstract Filter getSearchFilter();

    protected abstract boolean supportsSearch();

    /**
     * Called on every query text change, with "" when the query is cleared, and with the saved
     * query after recreation.
     */
    protected abstract void filter(String query);

    /**
     * The adapter's saved state is restored before it is attached, so a selection saved during
     * action mode is still present when isSelectionMode() is checked below.
     */
    private void setupRecyclerView(Bundle savedInstanceState) {
        recyclerView.setHasFixedSize(true);

        adapter = createAdapter();
        if (savedInstanceState != null && adapter != null) adapter.onRestoreInstanceState(savedInstanceState);
        adapter.setFilter(getDefaultFilter());

        if (listViewMode) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            layoutManager = new GridLayoutManager(getActivity(), gridSpan);
        }

        // Turns off item prefetch for whichever layout manager is used.
        layoutManager.setItemPrefetchEnabled(false);

        // Restores the scroll position saved by onSaveInstanceState under the same key.
        if (savedInstanceState != null && savedInstanceState.getParcelable("layout_manager_state") != null) {
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("layout_manager_state"));
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A restored selection re-opens the action mode and locks the drawer, matching what
        // startSelectionMode does for a fresh selection.
        if (adapter.isSelectionMode()) {
            drawerListener.lockMenu();
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            actionMode = toolbar.startActionMode(this);
        }

        // The side inset comes from history_list_side_padding, rounded to whole pixels.
        SelectiveDividerItemDecoration itemDecoration = new SelectiveDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, Arrays.asList("load_more", "list_item"), Math.round(getResources().getDimension(R.dimen.history_list_side_padding)));
        itemDecoration.setDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Tints the toolbar overflow button, found by its appcompat content description, once it
     * exists in the layout. The listener runs on every global layout until it finds an
     * AppCompatImageView with that description, then removes itself. Any exception is only
     * printed, so a tint that fails leaves the current color.
     */
    private static void applyOverflowIconColor(final int colorRes, final Activity activity) {
        try {
            final String overflowDescription = activity.getResources().getString(R.string.abc_action_menu_overflow_description);
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        final ArrayList<View> outViews = new ArrayList<View>(1);
                        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the description text rather
                        // than visible text.
                        decorView.findViewsWithText(outViews, overflowDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                        if (!outViews.isEmpty() && outViews.get(0) instanceof AppCompatImageView) {
                            AppCompatImageView overflow = (AppCompatImageView) outViews.get(0);
                            overflow.setColorFilter(ContextCompat.getColor(activity, colorRes));
                            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * mainFragment also anchors the Snackbar in showRequestError, so this must run before any
     * error is shown.
     */
    private void setupLoading(View rootView) {
        mainFragment = rootView.findViewById(R.id.main_fragment);
        loadingPopUp = new LoadingPopUp(LayoutInflater.from(getContext()), mainFragment);
    }

    /**
     * Builds the animator that swaps the toolbar into and out of search mode, handing it the
     * toolbar's navigation button. Showing search locks the drawer, hides the view-mode items and
     * switches to the search filter. Hiding it clears the query, unlocks the drawer, rebuilds the
     * menu and restores the default filter.
     */
    private void setupSearchBar(final Menu menu) {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        ImageButton navButtonView = getToolbarNavigationButton(toolbar);

        searchBarAnimator = new SearchBarAnimator(toolbar, navButtonView, null, searchItem, getContext(), new SearchBarAnimator.SearchBarAnimatorListener() {
            @Override
            public void onShowAnimationStart() {
                // Showing search locks the drawer.
                drawerListener.lockMenu();

                // The view-mode items are looked up by id because they exist only when the toggle
                // is supported.
                if (menu.findItem(R.id.actionbar_list_mode) != null)
                    menu.findItem(R.id.actionbar_list_mode).setVisible(false);
                if (menu.findItem(R.id.actionbar_grid_mode) != null)
                    menu.findItem(R.id.actionbar_grid_mode).setVisible(false);

                onSearchShown();
                adapter.setFilter(getSearchFilter());
                ((InventoryFragment) getParentFragment()).onSuccess();
            }

            @Override
            public void onHideAnimationStart() {
                MaterialListFragment.this.clearQuery();
                drawerListener.unlockMenu();
                // Rebuilding the menu re-runs onCreateOptionsMenu, which brings back the view-mode
                // item that matches the adapter's mode.
                getActivity().invalidateOptionsMenu();
                adapter.setFilter(getDefaultFilter());
                onSearchHidden();
                ((InventoryFragment) getParentFragment()).onFailure();
            }

            @Override
            public void onHideAnimationEnd() {
            }

            @Override
            public void onShowAnimationEnd() {
            }
        });
    }

    /**
     * The animator is built only when no query is active; if a restored search skipped it, the
     * collapse handler creates it on demand through setupSearchBarStatic.
     */
    private void setupSearchView(final Menu menu) {
        searchItem = menu.findItem(R.id.m_search);
        int icon_color = androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.toolbar_icons_color, null);
        BitmapUtils.tintDrawable(searchItem.getIcon(), icon_color);
        if (!isSearchActive()) setupSearchBar(menu);

        searchView = (SearchView) searchItem.getActionView();
        // Keeps the text field open instead of the collapsed search icon.
        searchView.setIconified(false);
        View v = searchView.findViewById(androidx.appcompat.R.id.search_plate); //I get the EditText's container View
        v.setBackground(null); //I remove the conatiner
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The toolbar animates in only when no query is active, so re-expanding during a
                // restore does not replay it.
                if (!isSearchActiveStatic(MaterialListFragment.this))
                    getSearchAnimator(MaterialListFragment.this).animateSearchToolbar(1, true, true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // With no query active, the collapse animates the toolbar back. With an active
                // query, the query is cleared first and the collapse is requested again.
                if (searchItem.isActionViewExpanded()) { // userCollapsed
                    if (!isSearchActiveStatic(MaterialListFragment.this)) {
                        if (getSearchAnimator(MaterialListFragment.this) != null) {
                            getSearchAnimator(MaterialListFragment.this).animateSearchToolbar(1, false, false);
                        } else {
                            setupSearchBarStatic(MaterialListFragment.this, menu);
                            getSearchAnimator(MaterialListFragment.this).animateSearchToolbar(1, false, false);
                        }
                    } else {
                        clearQueryStatic(MaterialListFragment.this);
                        searchItem.collapseActionView();
                    }
                }
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Storing the text makes the search active even when it is empty, then the
                // subclass filters with it.
                setQuery(newText);
                filter(newText);
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // Nothing needed here.
                return false;
            }
        });
        searchView.setOnFocusChangeListener((view, hasFocus) -> {
            onSearchFocusChanged(view, hasFocus);
        });

        searchView.setQueryHint(getString(R.string.buscar_producto));
        // Restoring an active search expands the item, refills the text without submitting it, and
        // clears focus so the keyboard stays closed.
        if (isSearchActive()) {
            searchItem.expandActionView();
            searchView.setQuery(getQuery(), false);
            searchView.clearFocus();
        }

    }

    /**
     * When search gains focus, the activity's material_client_detail view, if present, fades to
     * 25% opacity.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus && getActivity().findViewById(R.id.material_client_detail) != null) {
            getActivity().findViewById(R.id.material_client_detail).animate().alpha(0.25f);
        }
    }

    /**
     * The title is the checked count as text; for example, 3 checked items give "3" and
     * onSelectionChanged(true).
     */
    protected void updateActionModeTitle() {
        if (actionMode != null) {
            actionMode.setTitle(Integer.toString(adapter.getCheckedItemsCount()));
            onSelectionChanged(adapter.getCheckedItemsCount() > 0);
        }
    }

    /**
     * The outer test passes when search is not expanded, or when there is a non-empty query with
     * results; otherwise the no-results panel shows. Example: search open with query "abc" and 0
     * items leads to no-results. When the outer test passes, an empty listTitle or a non-empty
     * adapter lets isEmpty() choose between the empty panel, with menu items hidden, and the list.
     * A set listTitle with 0 items also shows no-results.
     */
    protected void updateEmptyState() {
        if (searchItem == null || !searchItem.isActionViewExpanded() || (getQuery() != null && !getQuery().isEmpty() && adapter.getItemCount() != 0)) {
            if ((listTitle == null || listTitle.isEmpty()) || adapter.getItemCount() != 0) {
                if (isEmpty()) {
                    if (hasMenuItems()) hideMenuItems();
                    emptyListLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.GONE);
                } else {
                    if (hasMenuItems()) showListOptions();
                    emptyListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.GONE);
                }
            } else {
                emptyListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            emptyListLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the toggle for the other mode is shown: in list view the grid item is visible, and the
     * other way round.
     */
    private void showListOptions() {
        searchItem.setVisible(true);
        gridModeItem.setVisible(adapter.getIsListView());
        listModeItem.setVisible(!adapter.getIsListView());
    }

    private void hideMenuItems() {
        searchItem.setVisible(false);
        gridModeItem.setVisible(false);
        listModeItem.setVisible(false);
    }

    /**
     * All three exist only after onCreateOptionsMenu ran with both search and the view-mode toggle
     * supported.
     */
    private boolean hasMenuItems() {
        return searchItem != null && gridModeItem != null && listModeItem != null;
    }

    /**
     * Setting null marks search inactive, and filtering with "" brings the full list back.
     */
    private void clearQuery() {
        setQuery(null);
        filter("");
    }

    protected void expiredSession() {
        authServiceProvider.getValue().expireSession();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DrawerMenuListener, or this cast throws
        // ClassCastException.
        drawerListener = (DrawerMenuListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires fragment arguments carrying the login data under KEY_MATERIAL_LOGIN_DATA.
        loginData = (MaterialLoginData) this.getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        if (savedInstanceState != null) {
            listViewMode = savedInstanceState.getBoolean("key_list_view_mode", true);
        }

        // The view model is scoped to the activity, so the catalog is shared with other fragments
        // of that activity; the observer follows this fragment's lifecycle, not its view's.
        new ViewModelProvider(getActivity()).get(MainViewModel.class).getInventoryLiveData().observe(this, this::onInventoryUpdated);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from accumulating each time the menu is rebuilt by
        // invalidateOptionsMenu.
        menu.clear();

        if (supportsSearch()) {
            inflater.inflate(R.menu.material_search_history_menu, menu);
            setupSearchView(menu);
        }

        if (supportsViewModeToggle()) {
            Drawable grid = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.blocks, null);
            BitmapUtils.tintDrawable(grid, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.toolbar_icons_color, null));
            // Groups and orders 2 and 3 place the toggle items after the inflated search menu.
            menu.add(2, R.id.actionbar_grid_mode, 2, R.string.grid).setIcon(grid).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            Drawable list = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.list, null);
            BitmapUtils.tintDrawable(list, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.toolbar_icons_color, null));
            menu.add(3, R.id.actionbar_list_mode, 3, R.string.list).setIcon(list).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            // Positions 1 and 2 match the grid and list entries only when the search menu put
            // exactly one item ahead of them.
            gridModeItem = menu.getItem(1);
            gridModeItem.setVisible(adapter.getIsListView());
            listModeItem = menu.getItem(2);
            listModeItem.setVisible(!adapter.getIsListView());
        }
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
        // Stored before updateActionModeTitle, which does nothing while actionMode is null.
        actionMode = mode;
        inflateActionModeMenu(menu);
        updateActionModeTitle();
        if (getActivity() != null)
            applyOverflowIconColor(R.color.z_white, getActivity());
        return true;
    }

    protected abstract void inflateActionModeMenu(Menu menu);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.material_list_items_fragment, container, false);
        bindViews(rootView);

        return rootView;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    /**
     * Reverses startSelectionMode: it notifies the parent, resets the subclass, unlocks the drawer
     * and restores the overflow color. It then leaves selection mode, rebinds every row so
     * checkmarks disappear, and drops actionMode last.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ((ResultListener) getParentFragment()).onFailure();

        onListReset();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            drawerListener.unlockMenu();
            applyOverflowIconColor(R.color.primary, activity);
        }
        adapter.hideSelectionMode();
        adapter.notifyDataSetChanged();
        actionMode = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionbar_grid_mode) {
            // Each switch builds a fresh layout manager with the span chosen in onViewCreated.
            layoutManager = new GridLayoutManager(getActivity(), gridSpan);

            recyclerView.setLayoutManager(layoutManager);
            // The pool is cleared so view holders built for the previous mode are not reused in
            // the new one.
            recyclerView.getRecycledViewPool().clear();
            adapter.changeViewMode();

            listModeItem.setVisible(true);
            gridModeItem.setVisible(false);
            listViewMode = false;
            return true;
        } else if (item.getItemId() == R.id.actionbar_list_mode) {
            layoutManager = new LinearLayoutManager(getActivity());

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.getRecycledViewPool().clear();
            adapter.changeViewMode();

            gridModeItem.setVisible(true);
            listModeItem.setVisible(false);
            listViewMode = true;
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The mode, scroll state, adapter state and query are saved here and read back in
        // onCreate, setupRecyclerView and onViewCreated.
        outState.putBoolean("key_list_view_mode", listViewMode);

        if (layoutManager != null) {
            outState.putParcelable("layout_manager_state", layoutManager.onSaveInstanceState());
        }

        if (adapter != null) {
            adapter.onSaveInstanceState(outState);
        }

        // Only a non-empty query is saved. On restore, onViewCreated sets it with setQuery and
        // reapplies it through filter.
        if (getQuery() != null && !getQuery().isEmpty())
            outState.putString("key_query", getQuery());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search and toggle items never
        // appear.
        setHasOptionsMenu(true);

        // For example, a tablet gets 5 grid columns and a phone gets 2.
        gridSpan = getResources().getBoolean(R.bool.isTablet) ? 5 : 2;
        // bindViews has already run in onCreateView, so the views used here are set.
        setupViews(savedInstanceState);
        setupLoading(view);


        // The query is restored after the adapter exists, so filter can use it; setQuery also
        // marks search active for setupSearchView.
        if (savedInstanceState != null && savedInstanceState.getString("key_query", null) != null) {
            setQuery(savedInstanceState.getString("key_query"));
            filter(savedInstanceState.getString("key_query"));
        }
        ((InventoryFragment) getParentFragment()).refreshAddItemButton();
    }

    /**
     * Returns the child ImageButton whose drawable is the same object as the toolbar's navigation
     * icon, or null when no child matches.
     */
    public ImageButton getToolbarNavigationButton(Toolbar toolbar) {
        Drawable originalDrawable = toolbar.getNavigationIcon();
        ImageButton imageButton;
        for (int i = 0, count = toolbar.getChildCount(); i < count; ++i) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                imageButton = (ImageButton) child;
                if (imageButton.getDrawable() == originalDrawable) return imageButton;
            }
        }
        return null;
    }

    /**
     * Every later setup step reads these fields, so an override must still bind them.
     */
    protected void bindViews(View rootView) {
        mainLayout = rootView.findViewById(R.id.main_layout);
        filterButton = rootView.findViewById(R.id.filterButton);
        filterButtonText = rootView.findViewById(R.id.filterButtonText);
        recyclerView = rootView.findViewById(R.id.itemsListView);
        emptyListLayout = rootView.findViewById(R.id.emptyListLayout);
        emptyListDescription = rootView.findViewById(R.id.emptyListDescription);
        emptyListIcon = rootView.findViewById(R.id.emptyListIcon);
        emptyListButton = rootView.findViewById(R.id.emptyListBtnCreate);
        noResultsLayout = rootView.findViewById(R.id.noResultsLayout);
        noResultsText = rootView.findViewById(R.id.noResultsText);
        noResultsDescText = rootView.findViewById(R.id.noResultsDescText);
    }

    /**
     * Order matters: listeners and the reset run before the recycler view and adapter are created.
     */
    private void setupViews(Bundle savedInstanceState) {
        emptyListDescription.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        emptyListButton.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        noResultsText.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        noResultsDescText.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        setupListeners();
        onListReset();
        setupRecyclerView(savedInstanceState);
    }

    /**
     * Active for any non-null query, including "".
     */
    private boolean isSearchActive() {
        return getQuery() != null;
    }

    protected Button createActionBarButton() {
        Typeface typeface = TypefaceProvider.getTypeface(getActivity(), 4);
        // Inflated with no parent, so the layout params of the XML root are not applied.
        Button button = (Button) getLayoutInflater().inflate(R.layout.actionbar_button, null).findViewById(R.id.action_bar_button);
        button.setTypeface(typeface);
        button.setTextColor(getResources().getColor(R.color.z_white));
        return button;
    }

    private void hideLoadingPopUp() {
        loadingPopUp.hide();
    }

    private void showLoadingPopUp() {
        loadingPopUp.show();
    }

    /**
     * Null catalogs are ignored.
     */
    private void onInventoryUpdated(ProductCatalog productCatalog) {
        Log.e("inventoryList", "onInventoryUpdated");
        if (productCatalog != null) {
            onInventoryDataChanged(productCatalog);
        }
    }

    /**
     * Locks the drawer, hides the filter button and may tell the parent onSuccess, as the
     * configuration flag decides. Starting the action mode on the activity toolbar calls
     * onCreateActionMode, and rebinding all rows shows the selection state.
     */
    protected void startSelectionMode() {
        drawerListener.lockMenu();

        if (configProvider.getValue().getHideNewCategoryButtonOnMultipleChoice()) {
            ((ResultListener) getParentFragment()).onSuccess();
        }
        filterButton.setVisibility(View.GONE);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        actionMode = toolbar.startActionMode(this);

        adapter.notifyDataSetChanged();
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    protected void hideLoading() {
        // Posted to the main looper, so it can be called from any thread; the popup changes later,
        // not during this call.
        new Handler(Looper.getMainLooper()).post(this::hideLoadingPopUp);
    }

    protected void showLoading() {
        new Handler(Looper.getMainLooper()).post(this::showLoadingPopUp);
    }


    protected void showRequestError(String error) {
        // The Snackbar is anchored to mainFragment, so setupLoading must have run; its text may
        // wrap to three lines.
        Snackbar snackbar = Snackbar.make(mainFragment, error, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(3);
        snackbar.show();
    }

    /**
     * Static helpers take the fragment explicitly; the search listeners call them with
     * MaterialListFragment.this.
     */
    static SearchBarAnimator getSearchAnimator(MaterialListFragment aThis) {
        return aThis.searchBarAnimator;
    }

    static DrawerMenuListener getDrawerListener(MaterialListFragment aThis) {
        return aThis.drawerListener;
    }

    static void clearQueryStatic(MaterialListFragment materialListFragment) {
        materialListFragment.clearQuery();
    }

    static boolean isSearchActiveStatic(MaterialListFragment materialListFragment) {
        return materialListFragment.isSearchActive();
    }

    static void setupSearchBarStatic(MaterialListFragment materialListFragment, Menu menu) {
        materialListFragment.setupSearchBar(menu);
    }
}
