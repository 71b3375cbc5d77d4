/*
 * Shows a searchable list of clients and opens a chosen client either in a detail pane beside the
 * list or in a separate activity. A ClientListModel presenter is created from the fragment
 * arguments, or restored from saved state, and it reports back through the ClientListView
 * callbacks here (showLoading, hideLoading, showClients, showRequestError, onExpiredSession,
 * filter). Those callbacks post to the UI thread and switch between the list, the empty-state
 * layouts and a loading pop-up. Text typed into the toolbar SearchView goes to the presenter, and
 * ClientFilter matches normalized names and emails as substrings before sending the result back
 * through showClients. Two-pane mode depends on whether the inflated layout has a detail
 * container, and the detail fragment is tracked in the child fragment manager under one fixed tag.
 */
package app.clients;

import app.di.Injector;
import text.TextNormalizer;
import app.ui.theme.TypefaceProvider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clients.MaterialClientDetailActivity;
import clients.MaterialEditClientActivity;

import com.ixvaza.common.view.DrawerMenuListener;
import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.SearchBarAnimator;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Lazy;

/**
 * Besides the list callbacks, closeDetail and onClientUpdated come from
 * ClientDetailFragment.ClientDetailHost, and both end by reloading the list through
 * hideMainLayout(true).
 */
public class MaterialClientsFragment extends Fragment implements ClientListView, ClientDetailFragment.ClientDetailHost {
    /**
     * Tag for the detail fragment in the child fragment manager; onCreateView, closeDetail and
     * renderClients look it up to learn whether a detail is currently shown.
     */
    private static final String DETAIL_TAG = "MaterialClientDetailFragment";
    private AppCompatTextView clientsNotFound;
    private MaterialLoginData loginData;
    private ClientListModel presenter;
    private DrawerMenuListener drawerListener;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private View mainLayout;
    private LoadingViewInterface loadingView;
    private View startSearchLayout;
    private View noResultLayout;
    /**
     * Set in onCreateView from the inflated layout, so it reads false until the view has been
     * created.
     */
    private boolean twoPane;
    /**
     * Only found in the two-pane layout and null otherwise, which is why every use is
     * null-checked.
     */
    private View waitingSelectionView;
    private RecyclerView recyclerView;
    private ClientListAdapter adapter;
    private SearchBarAnimator searchBarAnimator;
    private LinearLayoutManager layoutManager;
    private FloatingActionButton addClientButton;
    /**
     * Resolved lazily; the service is fetched only when onExpiredSession runs.
     */
    private Lazy<AuthService> authService = Injector.inject(AuthService.class);

    /**
     * A null query makes createPresenter build a presenter with no search state.
     */
    public static MaterialClientsFragment newInstance(MaterialLoginData loginData) {
        return newInstance(loginData, null);
    }

    /**
     * Arguments carry the login data and the optional query; onCreate reads both back under the
     * same keys.
     */
    public static MaterialClientsFragment newInstance(MaterialLoginData loginData, String query) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        bundle.putSerializable("com.ixvaza.query_data", query);
        MaterialClientsFragment fragment = new MaterialClientsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DrawerMenuListener, or this cast throws
        // ClassCastException when the fragment attaches.
        drawerListener = (DrawerMenuListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes arguments were set, as the newInstance factories do; getArguments() would be
        // null otherwise.
        loginData = (MaterialLoginData) getArguments()
                .getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        String query = getArguments().getString("com.ixvaza.query_data");
        // A presenter saved in the instance state wins over building a new one from the arguments.
        restorePresenter(savedInstanceState,
                (ArrayList<Client>) getArguments().getSerializable(IxvazaConstants.KEY_CLIENTS), query);

        // Reads the language and country from the presenter, so it must run after restorePresenter
        // has set that field.
        LanguageHelper.changeLanguage(presenter.getUserLanguage(), getContext(), presenter.getUserCountryCode());
        // Needed so the framework calls onCreateOptionsMenu and the search item gets built.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu so only this fragment's search menu is shown.
        menu.clear();
        inflater.inflate(R.menu.material_search_history_menu, menu);

        setupSearchView(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The whole presenter goes into the bundle, so ClientListModel and everything it holds
        // must be serializable; restorePresenter reads it back under this key.
        outState.putSerializable("key_presenter", presenter);
        if (layoutManager != null) {
            // Keeps the scroll position across recreation; the manager is null if the view was
            // never created.
            outState.putParcelable("layout_manager_state", layoutManager.onSaveInstanceState());
        }
        if (adapter != null) {
            adapter.onSaveInstanceState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.material_clients_layout,
                container, false);
        addClientButton = root.findViewById(R.id.addClientBtn);
        // The add button is wired only when the build flag allows creating clients in the app;
        // otherwise it is removed from the layout.
        if (GeneralFlavorConstants.HAS_CREATE_CLIENT_IN_APP) {
            addClientButton.setOnClickListener(this::onAddClientClicked);
        } else {
            addClientButton.setVisibility(View.GONE);
        }
        // Two-pane mode is decided purely by whether this layout variant contains the detail
        // container.
        twoPane = root.findViewById(R.id.material_client_detail) != null;
        if (twoPane) {
            waitingSelectionView = root.findViewById(R.id.waiting_selection_view);
            // Starts invisible; the end of onCreateView decides whether the "select a client"
            // placeholder should appear.
            waitingSelectionView.setVisibility(View.INVISIBLE);
            TextView textView = waitingSelectionView.findViewById(R.id.text);
            textView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
            textView.setText(getString(R.string.selecciona_cliente));
            Drawable image = ResourcesCompat.getDrawable(getResources(), R.drawable.material_ic_person_item, null);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        }
        setupNoResultsView(root);
        clientsNotFound = root.findViewById(R.id.clientsNotFound);
        clientsNotFound.setTypeface(TypefaceProvider.getBoldTypeface(getContext()));
        mainLayout = root.findViewById(R.id.main_layout);
        setupStartSearchView(root);
        loadingView = new LoadingPopUp(getActivity(), (FrameLayout) root.findViewById(R.id.frameContainer));
        recyclerView = root.findViewById(R.id.clientsListView);
        recyclerView.setHasFixedSize(true);
        // On a click, two-pane mode swaps a new ClientDetailFragment into the container under
        // DETAIL_TAG; single-pane mode starts the detail activity for CODE_CLIENT_VIEW, which
        // onActivityResult handles.
        adapter = new ClientListAdapter(presenter, getContext(), twoPane, new ClientListAdapter.ClientClickListener() {
            @Override
            public void onClientSelected(Client client) {
                // Restores full opacity on the detail pane, which search focus and the search
                // animation dim to 0.25.
                if (getActivity().findViewById(R.id.material_client_detail) != null) {
                    getActivity().findViewById(R.id.material_client_detail).animate().alpha(1);
                }
                if (twoPane) {
                    if (waitingSelectionView != null) {
                        waitingSelectionView.setVisibility(View.GONE);
                    }
                    int containerViewId = R.id.material_client_detail;
                    Fragment fragment = ClientDetailFragment.newInstance(client, loginData, twoPane);
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.replace(containerViewId, fragment, DETAIL_TAG);
                    fragmentTransaction.commit();
                } else {
                    Intent intent = new Intent(getContext(), MaterialClientDetailActivity.class);
                    intent.putExtra(IxvazaConstants.KEY_CLIENT, client);
                    intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
                    intent.putExtra(IxvazaConstants.KEY_TWO_PANE, twoPane);
                    startActivityForResult(intent, IxvazaConstants.CODE_CLIENT_VIEW);
                    TransitionHelper.forwardTransition(getActivity());
                }
            }
        });

        // The adapter restores its own saved state, which onSaveInstanceState wrote with
        // adapter.onSaveInstanceState.
        if (savedInstanceState != null) {
            adapter.onRestoreInstanceState(savedInstanceState);
        }

        // getFilter() in filter() returns this ClientFilter, so search text typed later is
        // filtered against the presenter's clients.
        adapter.setFilter(new ClientFilter());

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        // Restores the scroll state saved in onSaveInstanceState before the manager is attached to
        // the list.
        if (savedInstanceState != null && savedInstanceState.getParcelable("layout_manager_state") != null) {
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("layout_manager_state"));
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        List<String> ignoredDivider = Arrays.asList("client_load_more", "client_list_item");
        SelectiveDividerItemDecoration itemDecoration = new SelectiveDividerItemDecoration(getContext(),
                RecyclerView.VERTICAL, ignoredDivider, Math.round(getResources().getDimension(R.dimen.history_list_side_padding)));
        itemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
        recyclerView.addItemDecoration(itemDecoration);

        // After recreation the child fragment manager brings back a detail fragment on its own, so
        // the placeholder is shown only when none was restored.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DETAIL_TAG);
        if (twoPane) {
            if (fragment != null) {
                if (waitingSelectionView != null) {
                    waitingSelectionView.setVisibility(View.GONE);
                }
            } else {
                if (waitingSelectionView != null) {
                    waitingSelectionView.setVisibility(View.VISIBLE);
                }
            }
        }
        //ocultar mainlayout mientras se carga la lista
        hideMainLayout(savedInstanceState == null);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                setActionBarTitle(actionBar);
                // While search results are shown, the action bar gets an up arrow and an empty
                // title.
                if (presenter.isShowingSearchResults()) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }

    }

    private void setActionBarTitle(ActionBar actionBar) {
        actionBar.setTitle(presenter.isShowingSearchResults() ? "" : getString(R.string.menu_clients));
    }

    /**
     * The list stays invisible until hideLoading reaches showMainLayout, which makes it visible
     * again.
     */
    private void hideMainLayout(boolean loadClients) {
        mainLayout.setVisibility(View.INVISIBLE);
        presenter.loadClients(loadClients);
    }

    private void clearSearchResults() {
        presenter.refresh();
    }

    /**
     * Without a query the presenter starts plain; with one it also receives the client list and
     * the query to start in search-results mode.
     */
    private void createPresenter(ArrayList<Client> clients, String query) {
        if (query == null) {
            presenter = new ClientListModel(loginData, getContext(), this);
        } else {
            presenter = new ClientListModel(loginData, getContext(), clients, query, this);
        }
    }

    /**
     * Starts gone and fully transparent; the SearchBarAnimator callbacks fade it in and out over
     * 250 ms.
     */
    private void setupStartSearchView(View root) {
        startSearchLayout = root.findViewById(R.id.startSearchLayout);
        startSearchLayout.setVisibility(View.GONE);
        startSearchLayout.setAlpha(0);
        TextView textView = root.findViewById(R.id.searchTransaction);
        textView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        TextView searchTransactionTip = root.findViewById(R.id.searchTransactionTip);

        textView.setText(getString(R.string.searching_client));
        String searchTransactionMessage1 = getString(R.string.clients_search_tip1);
        String searchTransactionMessage2 = getString(R.string.clients_search_tip2);
        String searchTransactionMessage3 = getString(R.string.clients_search_tip3);
        // The tip is three strings joined; the whole text gets the regular typeface and only the
        // middle part is bold.
        String totalTransactionTip = searchTransactionMessage1 + searchTransactionMessage2 + searchTransactionMessage3;
        int bold1 = searchTransactionMessage1.length();
        int bold2 = searchTransactionMessage2.length();
        Spannable spannableString = new SpannableString(totalTransactionTip);

        spannableString.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getRegularTypeface(getContext())), 0, totalTransactionTip.length(), 0);
        // Bold range runs from the end of tip1 to the end of tip2: if tip1 has 10 characters and
        // tip2 has 4, indices 10 to 14 are bold.
        spannableString.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())), bold1, bold1 + bold2, 0);

        searchTransactionTip.setText(spannableString);
    }

    private void restorePresenter(Bundle savedInstanceState, ArrayList<Client> clients, String query) {
        // A new presenter is built when there is no saved state or no presenter stored in it.
        if (savedInstanceState == null || savedInstanceState.getSerializable("key_presenter") == null) {
            createPresenter(clients, query);
        } else {
            presenter = (ClientListModel) savedInstanceState.getSerializable("key_presenter");
            if (presenter == null) {
                createPresenter(clients, query);
            }
            // A deserialized presenter has no view or context, so both are reattached here before
            // it can call back.
            presenter.setView(this);
            presenter.setContext(getContext());
        }
    }

    /**
     * Builds the search-with-no-results layout, reusing the same three tip strings and bold middle
     * part as the start-search layout.
     */
    private void setupNoResultsView(View root) {

        noResultLayout = root.findViewById(R.id.noResultFoundLayout);
        noResultLayout.setVisibility(View.GONE);
        TextView textView = root.findViewById(R.id.transactionsNotfound);
        textView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        TextView searchTransaction = root.findViewById(R.id.searchTransaction);
        TextView tvSearchTransactionTip = root.findViewById(R.id.searchTransactionNotFoundTip);

        searchTransaction.setText(getString(R.string.searching_client));
        String searchTransactionNotFoundTip1 = getString(R.string.clients_search_tip1);
        String searchTransactionNotFoundTip2 = getString(R.string.clients_search_tip2);
        String searchTransactionNotFoundTip3 = getString(R.string.clients_search_tip3);
        String searchTransactionNotFoundTip = searchTransactionNotFoundTip1 + searchTransactionNotFoundTip2 + searchTransactionNotFoundTip3;
        int bold2Lenght = searchTransactionNotFoundTip1.length();
        int bold3Lenght = searchTransactionNotFoundTip2.length();

        Spannable spannableString = new SpannableString(searchTransactionNotFoundTip);
        spannableString.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getRegularTypeface(getContext())), 0, searchTransactionNotFoundTip.length(), 0);
        // Same arithmetic as the start tip: the bold span covers only the characters of tip2.
        spannableString.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())), bold2Lenght, bold2Lenght + bold3Lenght, 0);

        tvSearchTransactionTip.setText(spannableString);
    }

    @Override
    public void closeDetail() {
        if (twoPane) {
            if (waitingSelectionView != null) {
                waitingSelectionView.setVisibility(View.INVISIBLE);
            }
            Fragment detailFragment = getChildFragmentManager().findFragmentByTag(DETAIL_TAG);
            if (detailFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(detailFragment);
                fragmentTransaction.commit();
            }
        }
        hideMainLayout(true);
    }

    @Override
    public void onClientUpdated(Client updatedClient) {
        hideMainLayout(true);
    }

    private void setupSearchView(final Menu menu) {
        searchMenuItem = menu.findItem(R.id.m_search);
        // The animator is only created when not already showing search results; the collapse
        // listener creates it later if needed.
        if (!presenter.isShowingSearchResults()) {
            setupSearchBarAnimator(menu);
        }

        searchView = (SearchView) searchMenuItem.getActionView();
        // Keeps the search field expanded instead of collapsed to an icon inside the action view.
        searchView.setIconified(false);
        // Removes the search plate background from the SearchView.
        searchView.findViewById(androidx.appcompat.R.id.search_plate)
                .setBackground(null);

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // When not in results mode, collapsing animates the toolbar back and creates the
                // animator first if it is still null; in results mode it refreshes the presenter
                // and collapses the item.
                if (searchMenuItem.isActionViewExpanded()) {
                    if (!presenter.isShowingSearchResults()) {
                        if (searchBarAnimator != null) {
                            searchBarAnimator.animateSearchToolbar(1, false, false);
                        } else {
                            setupSearchBarAnimator(menu);
                            searchBarAnimator.animateSearchToolbar(1, false, false);
                        }
                    } else {
                        clearSearchResults();
                        searchMenuItem.collapseActionView();
                    }
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // In results mode no animator may exist, so the expand animation is skipped there.
                if (!presenter.isShowingSearchResults()) {
                    searchBarAnimator.animateSearchToolbar(1, true, true);
                }
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; searching
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text shows the presenter's full client list directly; any other text is
                // stored in the presenter and applySearch is called.
                if (newText.equals("")) {
                    showClients(presenter.getClients());
                } else {
                    presenter.setSearchQuery(newText);
                    presenter.applySearch();
                }
                return true;
            }
        });

        searchView.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        searchView.setQueryHint(getString(R.string.buscar_cliente));
        // In results mode the item is expanded and the saved query restored without submitting it,
        // then focus is cleared.
        if (presenter.isShowingSearchResults()) {
            searchMenuItem.expandActionView();

            searchView.setQuery(presenter.getSearchQuery(), false);
            searchView.clearFocus();
        }
    }

    /**
     * Dims the detail pane to 0.25 while the search field has focus; the click listener and the
     * hide animation restore it to 1.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (getActivity().findViewById(R.id.material_client_detail) != null) {
                getActivity().findViewById(R.id.material_client_detail).animate().alpha(0.25f);
            }
        }

    }

    private void setupSearchBarAnimator(Menu menu) {
        // The toolbar comes from the activity layout, and its navigation button is found by
        // drawable identity in getToolbarNavigationButton.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ImageButton navButton = getToolbarNavigationButton(toolbar);

        searchBarAnimator = new SearchBarAnimator(toolbar, navButton, null,
                searchMenuItem, getContext(), new SearchBarAnimator.SearchBarAnimatorListener() {
            @Override
            public void onHideAnimationStart() {
                // Ending a search refreshes the presenter, unlocks the drawer and fades the start
                // layout out before setting it to gone.
                presenter.refresh();
                drawerListener.unlockMenu();
                startSearchLayout.animate().alpha(0).setDuration(250)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                startSearchLayout.setVisibility(View.GONE);
                                if (getActivity().findViewById(R.id.material_client_detail) != null) {
                                    // In two-pane mode the options menu is rebuilt and the detail
                                    // pane is brought back to full opacity once the fade finishes.
                                    getActivity().invalidateOptionsMenu();
                                    getActivity().findViewById(R.id.material_client_detail).animate().alpha(1);
                                }
                            }
                        });
            }

            @Override
            public void onShowAnimationStart() {
                // The drawer stays locked during search, and the delete and edit items, when
                // present in the menu, are hidden.
                drawerListener.lockMenu();
                if (menu.findItem(R.id.actionmode_delete) != null) {
                    menu.findItem(R.id.actionmode_delete).setVisible(false);
                }
                if (menu.findItem(R.id.actionbar_edit) != null) {
                    menu.findItem(R.id.actionbar_edit).setVisible(false);
                }

                startSearchLayout.animate().alpha(1).setDuration(250)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (getActivity().findViewById(R.id.material_client_detail) != null) {
                                    getActivity().findViewById(R.id.material_client_detail).animate().alpha(0.25f);
                                }
                                startSearchLayout.setVisibility(View.VISIBLE);
                            }
                        });

            }

            @Override
            public void onHideAnimationEnd() {
            }

            @Override
            public void onShowAnimationEnd() {
            }
        });

    }

    @Override
    public void showLoading() {
        // Presenter callbacks may arrive off the UI thread, so the work is posted; nothing happens
        // once the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showLoadingView());
        }
    }

    private void showLoadingView() {
        loadingView.show();
        if (waitingSelectionView != null) {
            waitingSelectionView.setVisibility(View.INVISIBLE);
        }
        if (drawerListener != null) {
            drawerListener.lockMenu();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showMainLayout());
        }
    }

    private void showMainLayout() {
        loadingView.hide();
        mainLayout.setVisibility(View.VISIBLE);
        if (drawerListener != null)
            drawerListener.unlockMenu();
    }

    @Override
    public void showClients(List<? extends Client> cls) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> renderClients((List<Client>) cls));
        }
        hideLoading();
    }

    @Override
    public void showRequestError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        drawerListener.unlockMenu();
        getActivity().onBackPressed();
    }

    @Override
    public void onExpiredSession() {
        drawerListener.unlockMenu();
        authService.getValue().expireSession();
    }

    private void renderClients(List clients) {
        // An empty list in results mode shows the no-result layout and reopens the keyboard on the
        // search field; outside results mode the "not found" text is shown.
        if (clients.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            if (presenter.isShowingSearchResults()) {
                clientsNotFound.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);

                searchView.requestFocusFromTouch();
                SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), searchView);
            } else {
                noResultLayout.setVisibility(View.GONE);
                clientsNotFound.setVisibility(View.VISIBLE);
            }
            if (waitingSelectionView != null) {
                waitingSelectionView.setVisibility(View.INVISIBLE);
            }
            // With nothing to select, a two-pane detail fragment is removed so no stale client
            // stays on screen.
            Fragment detailFragment = getChildFragmentManager().findFragmentByTag(DETAIL_TAG);
            if (twoPane && detailFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(detailFragment);
                fragmentTransaction.commit();
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            startSearchLayout.setVisibility(View.GONE);
            clientsNotFound.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            // A non-empty list hides every empty-state view before handing the rows to the
            // adapter.
            adapter.setList(clients);
            recyclerView.clearOnScrollListeners();

            Fragment detailFragment = getChildFragmentManager().findFragmentByTag(DETAIL_TAG);
            // Shows the "select a client" placeholder only in two-pane mode when no detail
            // fragment is present.
            if (twoPane && detailFragment == null) {
                if (waitingSelectionView != null) {
                    waitingSelectionView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void filter(String text) {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
        adapter.getFilter().filter(text);
    }

    /**
     * Finds the toolbar's navigation button by comparing each ImageButton's drawable with the
     * navigation icon by reference; returns null when no child matches.
     */
    public ImageButton getToolbarNavigationButton(Toolbar toolbar) {
        int toolbarChildCount = toolbar.getChildCount();

        for (int i = 0; i < toolbarChildCount; i++) {
            View child = toolbar.getChildAt(i);

            if (child instanceof ImageButton) {
                ImageButton candidate = (ImageButton) child;

                if (candidate.getDrawable() == toolbar.getNavigationIcon()) {
                    return candidate;
                }

            }
        }
        return null;
    }

    private void onAddClientClicked(View v) {
        // Opens the client editor without requesting a result, so this screen does not reload
        // after a client is added.
        Intent intent = new Intent(getContext(), MaterialEditClientActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        startActivity(intent);
        TransitionHelper.inToUpTransition(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned client reloads the list; otherwise a delete result closes the detail; both
        // paths call super exactly once.
        if (requestCode == IxvazaConstants.CODE_CLIENT_VIEW) {
            if (data != null && data.hasExtra(IxvazaConstants.KEY_CLIENT)) {
                Client client = (Client) data.getSerializableExtra(IxvazaConstants.KEY_CLIENT);
                onClientUpdated(client);
                super.onActivityResult(requestCode, resultCode, data);
                return;
            } else if (resultCode == IxvazaConstants.RESULT_CODE_DELETE) {
                closeDetail();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches the presenter's clients against the normalized search text; the matches are shown
     * through showClients.
     */
    private class ClientFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<Client> filteredList = new ArrayList<>();
            String searchText = TextNormalizer.normalize(constraint.toString().trim());
            // Empty or blank text returns the presenter's full list unchanged.
            if (searchText == null || searchText.length() == 0) {
                filteredList = presenter.getClients();
            } else {
                for (Client client : presenter.getClients()) {
                    try {
                        String search = null;
                        if (searchText.length() > 0) {
                            // the typed text is matched literally, as a substring
                            search = ".*" + Pattern.quote(searchText.toLowerCase()) + ".*";
                        }
                        String fullName = TextNormalizer.normalize(client.getFullName().toLowerCase());
                        String email = TextNormalizer.normalize(client.getEmail().toLowerCase());
                        if (fullName.matches(search) || email.matches(search)) {
                            filteredList.add(client);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // count and values always describe the same list, which publishResults reads.
            results.count = filteredList.size();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and goes through showClients, which also hides the loading
            // view.
            showClients((List<Client>) results.values);
        }

    }

}
