/*
 * Shows a user's transaction history as a paged list with sticky headers, and lets the user pick a
 * time period, search, and open an operation's details. All data comes from a presenter, chosen by
 * staff user id or client id and optional search query. The presenter calls back through the
 * HistoryListView methods. Those callbacks hop onto the UI thread to show the first page, append
 * further pages, or toggle loading and empty states. The layout decides between one pane, where
 * details open in a new activity, and two panes, where details go into a child fragment tagged
 * "ModernHistoryDetailFragment".
 */
package com.ixvaza.history.modernHistory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.BitmapUtils;
import app.di.Injector;
import app.ui.theme.TypefaceProvider;

import com.ixvaza.common.view.DrawerMenuListener;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.core.analytics.analytics_public.events.SearchEvent;
import com.ixvaza.history.HistoryOperationActivity;
import com.ixvaza.history.HistoryOperationFragment;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.HistorySummary;
import com.ixvaza.view.InterceptableTouchEventLinearLayout;
import com.ixvaza.view.SearchBarAnimator;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import history.MaterialHistorySelectPeriodActivity;

import kotlin.Lazy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class ModernHistoryFragment extends Fragment implements HistoryListInterface.HistoryListView,
		MaterialModernHistoryDetailFragment.HistoryDetailListener {

	/**
	 * Logging tag, also sent as the screen name in the screen-view event fired from onResume.
	 */
	public static final String TAG = "ModernHistoryFragment";
	/**
	 * Screen category passed with the screen-view analytics event.
	 */
	public static final String HISTORY = "history";
	/**
	 * Key for the search query, used both as a fragment argument and as an intent extra for the
	 * search result activity; a non-null value puts the presenter in search-results mode.
	 */
	public static final String QUERY_DATA = "com.ixvaza.query_data";
	/**
	 * Request code for the period selector activity; its result is handled in onActivityResult.
	 */
	public static final int SELECT_PERIOD_CODE = 1;
	public static final String KEY_LAYOUT_MANAGER_STATE = "layout_manager_state";
	/**
	 * Request code for the single-pane detail activities; a result carrying "key_history_changed"
	 * true triggers a reload.
	 */
	public static final int SHOW_HISTORY_DETAIL = 3;
	public static final int SEARCH_MORE_HISTORY = 2;
	/**
	 * Created or restored in onCreate, before any view exists; almost every other method reads it,
	 * so it must be set before onCreateView runs.
	 */
	private HistoryListInterface.HistoryListPresenter presenter;
	private ModernHistoryListAdapter listAdapter;
	private RecyclerView recyclerView;
	private View mainLayout;
	private View startSearchLayout;
	private AppCompatButton historySelectorButton;
	private DrawerMenuListener drawerMenuListener;
	private LoadingViewInterface loadingView;
	private MaterialLoginData loginData;
	/**
	 * Resolved lazily on first getValue(), which happens on resume and on search submit.
	 */
	private final Lazy<AnalyticsLogger> analyticsLogger =  Injector.inject(AnalyticsLogger.class);
	private LinearLayout selectorButtonContainer;
	private View noResultFoundLayout;
	private AppCompatTextView transactionsNotFound;
	private MenuItem searchMenuItem;
	private SearchView searchView;
	private SearchBarAnimator searchBarAnimator;
	/**
	 * True when the inflated layout contains the detail container; set in onCreateView and read by
	 * detail opening, empty state and search animations.
	 */
	private boolean twoPane;
	/**
	 * Only looked up in two-pane mode, so it stays null in single pane and every use checks for
	 * null.
	 */
	private View waitingSelectionView;
	/**
	 * Notifier handed over by the paging scroll listener while a further page is loading;
	 * appendOperations reports completion through it and clears it, and pages arriving while it is
	 * null are not appended.
	 */
	private org.zakariya.stickyheaders.PagedLoadScrollListener.LoadCompleteNotifier pendingSection;
	private StickyHeaderLayoutManager layoutManager;
	private Lazy<AuthService> authService = Injector.inject(AuthService.class);
	/**
	 * Built once in onCreate and set on both the start-search tip and the no-results tip.
	 */
	private Spannable searchTip;

	public ModernHistoryFragment() {
		super();
	}

	/**
	 * Staff user id wins over client id when both are given. A saved "key_presenter" is reused
	 * only when present, and it is rebound to this fragment and the current context because the
	 * fragment and its context are new after recreation.
	 */
	private void initPresenter(Bundle savedInstanceState, Integer clientId, Integer staffUserId, String queryString) {
		if (savedInstanceState == null || savedInstanceState.getSerializable("key_presenter") == null) {
			if (staffUserId != null) {
				createStaffPresenter(staffUserId, queryString);
			} else {
				createBuyerPresenter(clientId, queryString);
			}
		} else {
			this.presenter = (HistoryListInterface.HistoryListPresenter) savedInstanceState.getSerializable("key_presenter");
			if (this.presenter == null) {
				if (staffUserId != null) {
					createStaffPresenter(staffUserId, queryString);
				} else {
					createBuyerPresenter(clientId, queryString);
				}
			}
			this.presenter.setHistoryListView(this);
			this.presenter.setContext(getContext());
		}
	}

	/**
	 * The start-search overlay starts gone and fully transparent; the search bar animation fades
	 * it in and out. Tapping it collapses the search item, which ends the search.
	 */
	private void setupStartSearch(View rootView) {
		startSearchLayout = rootView.findViewById(R.id.startSearchLayout);
		startSearchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (searchMenuItem != null) {
					searchMenuItem.collapseActionView();
				}

			}
		});
		startSearchLayout.setVisibility(View.GONE);
		startSearchLayout.setAlpha(0f);
		TextView searchTransaction = rootView.findViewById(R.id.searchTransaction);
		searchTransaction.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

		TextView searchTransactionTip = rootView.findViewById(R.id.searchTransactionTip);
		searchTransactionTip.setText(searchTip);
	}

	/**
	 * When not showing search results, the selector button label follows the presenter's period.
	 * CUSTOM formats both dates as day number, the literal "de" and the Spanish month name, joined
	 * by " - ". The main layout is hidden until finishLoading shows it again, and cleanList is
	 * passed on to reloadHistory.
	 */
	private void updatePeriodLabelAndReload(boolean cleanList) {
		if (!presenter.isShowingSearchResults()) {
			switch (presenter.getSelectedPeriod()) {
				case TODAY:
					historySelectorButton.setText(R.string.today);
					break;
				case LAST_WEEK:
					historySelectorButton.setText(R.string.last_sevent_days);
					break;
				case LASTH_MONTH:
					historySelectorButton.setText(R.string.last_month);
					break;
				case CUSTOM:
					SimpleDateFormat format = new SimpleDateFormat("dd 'de' MMMM", new Locale("ES"));
					String customPeriodLabel = format.format(presenter.getDateFrom()) + " - " + format.format(presenter.getDateTo());
					historySelectorButton.setText(customPeriodLabel);
					break;
			}
		}
		mainLayout.setVisibility(View.INVISIBLE);
		// runOnUiThread runs at once when already on the main thread, as it is from onCreateView
		// and onActivityResult.
		getActivity().runOnUiThread(() -> reloadHistory(cleanList));
	}

	/**
	 * Skips when the fragment has no activity, since presenter callbacks can arrive after it is
	 * detached.
	 */
	private void hideLoading() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(() -> finishLoading());
		}
	}

	/**
	 * No client id, staff id or query is stored, so onCreate reads the -1 default for both ids and
	 * createBuyerPresenter receives a null client id.
	 */
	public static ModernHistoryFragment newInstance(MaterialLoginData loginData) {
		return newInstanceWithUserId(loginData, null, null);
	}

	/**
	 * Ids are stored as serializable Integers; onCreate reads them back with getInt and a -1
	 * default, so a null id becomes -1 and then null again.
	 */
	public static ModernHistoryFragment newInstanceWithStaffUserId(MaterialLoginData loginData, Integer staffUserId, String queryString) {
		Bundle args = new Bundle();
		args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		args.putSerializable(IxvazaConstants.KEY_STAFF_USER_ID, staffUserId);
		args.putSerializable(QUERY_DATA, queryString);
		ModernHistoryFragment fragment = new ModernHistoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static ModernHistoryFragment newInstanceWithUserId(MaterialLoginData loginData, Integer userId, String queryString) {
		Bundle args = new Bundle();
		args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		args.putSerializable(IxvazaConstants.KEY_CLIENT_ID, userId);
		args.putSerializable(QUERY_DATA, queryString);
		ModernHistoryFragment fragment = new ModernHistoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The fade transition is applied right after finish so the closing activity fades out instead
	 * of using the default animation.
	 */
	private void finishWithFade() {
		getActivity().finish();
		getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Joins seven string pieces and sets the regular typeface over the whole text. It then
	 * overlays bold on the second, fourth and sixth pieces. With piece lengths 5, 3, 4, 6, 2, 7,
	 * 1, bold covers 5–8, 12–18 and 20–27, because each start offset adds the length of the piece
	 * being skipped.
	 */
	private Spannable buildSearchTip() {
		String searchTransactionTip1 = getString(R.string.history_search_tip1);
		String searchTransactionTip2 = getString(R.string.history_search_tip2);
		String searchTransactionTip3 = getString(R.string.history_search_tip3);
		String searchTransactionTip4 = getString(R.string.history_search_tip4);
		String searchTransactionTip5 = getString(R.string.history_search_tip5);
		String searchTransactionTip6 = getString(R.string.history_search_tip6);
		String searchTransactionTip7 = getString(R.string.history_search_tip7);

		String searchTipText = searchTransactionTip1 + searchTransactionTip2 + searchTransactionTip3
				+ searchTransactionTip4 + searchTransactionTip5 + searchTransactionTip6 + searchTransactionTip7;
		
		int startPosSearchTip2 = searchTransactionTip1.length();
		int endPosSearchTip2 = startPosSearchTip2 + searchTransactionTip2.length();
		int startPosSearchTip3 = endPosSearchTip2 + searchTransactionTip3.length();
		int endPosSearchTip3 = startPosSearchTip3 + searchTransactionTip4.length();
		int startPosSearchTip5 = endPosSearchTip3 + searchTransactionTip5.length();
		int endPosSearchTip5 = startPosSearchTip5 + searchTransactionTip6.length();

		Spannable spannableTipText = new SpannableString( searchTipText );
		spannableTipText.setSpan(
				new CustomTypefaceSpan("sans-serif", TypefaceProvider.getRegularTypeface(getContext())),
				0, searchTipText.length(),
				0);

		spannableTipText.setSpan(
				new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())),
				startPosSearchTip2, endPosSearchTip2,
				0);

		spannableTipText.setSpan(
				new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())),
				startPosSearchTip3, endPosSearchTip3,
				0);

		spannableTipText.setSpan(
				new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())),
				startPosSearchTip5, endPosSearchTip5,
				0);

		return spannableTipText;
	}

	/**
	 * A null query gives the plain history presenter; a non-null query makes a presenter that
	 * shows search results.
	 */
	private void createBuyerPresenter(Integer clientId, String queryString) {
		if (queryString == null) {
			this.presenter = new HistoryListPresenterFromBuyerId(loginData, getContext(), clientId, this);
		} else {
			this.presenter = new HistoryListPresenterFromBuyerId(loginData, getContext(), clientId, queryString, this);
		}
	}

	/**
	 * Same choice as createBuyerPresenter, keyed by staff user id instead of client id.
	 */
	private void createStaffPresenter(Integer staffUserId, String queryString) {
		if (queryString == null) {
			this.presenter = new HistoryListPresenterFromStaffUserId(loginData, getContext(), staffUserId, this);
		} else {
			this.presenter = new HistoryListPresenterFromStaffUserId(loginData, getContext(), staffUserId, queryString, this);
		}
	}


	/**
	 * Ends a load started in applyLoadingState: hides the popup, shows the list layout hidden by
	 * updatePeriodLabelAndReload, and unlocks the drawer menu.
	 */
	private void finishLoading() {
		loadingView.hide();
		mainLayout.setVisibility(View.VISIBLE);
		if( drawerMenuListener != null ){
			drawerMenuListener.unlockMenu();
		}
	}

	/**
	 * Only acts while a page request is pending. hasMore decides whether the scroll listener may
	 * ask for another page. Clearing pendingSection before filling the adapter means a second
	 * delivery for the same request is ignored.
	 */
	private void appendOperations(boolean hasMore, ArrayList<HistoryOperation> iterable) {
		if (pendingSection != null && listAdapter != null) {
			if (hasMore) {
				pendingSection.notifyLoadComplete();
			} else {
				pendingSection.notifyNoMoreItems();
			}
			pendingSection = null;
			listAdapter.hideLoadingIndicator();
			listAdapter.setOperations(iterable);
		}
	}

	/**
	 * An empty first page goes to the empty state. Otherwise the adapter gets the operations and
	 * summary, and a fresh paging listener replaces any earlier one so that a reload does not
	 * leave two listeners requesting pages.
	 */
	private void showHistory(ArrayList<HistoryOperation> operations, HistorySummary summary) {
		if (operations.isEmpty()) {
			showEmptyState();
		} else {
			this.recyclerView.setVisibility(View.VISIBLE);
			this.transactionsNotFound.setVisibility(View.GONE);
			this.noResultFoundLayout.setVisibility(View.GONE);
			listAdapter.setOperations(operations, summary);
			recyclerView.clearOnScrollListeners();
			recyclerView.addOnScrollListener(new org.zakariya.stickyheaders.PagedLoadScrollListener(layoutManager) {
				@Override
				public void onLoadMore(final int page, final org.zakariya.stickyheaders.PagedLoadScrollListener.LoadCompleteNotifier notifier) {
					// Posting defers the adapter change and request out of the scroll callback
					// onto the next frame.
					recyclerView.post(() -> this.loadMore(notifier, page));
				}

				private void loadMore(org.zakariya.stickyheaders.PagedLoadScrollListener.LoadCompleteNotifier notifier, int page) {
					pendingSection = notifier;
					listAdapter.showLoadingIndicator();
					// The page number comes from the scroll listener; the true flag is the same
					// second argument reloadHistory passes when cleaning the list.
					presenter.retrieveHistory(page, true);
				}
			});
			
			// in two-pane mode without a detail fragment, show the waiting selection view
			Fragment pendingDetailFragment = getChildFragmentManager().findFragmentByTag("ModernHistoryDetailFragment");
			if( twoPane && pendingDetailFragment == null ) {
				if( waitingSelectionView != null ) {
					waitingSelectionView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Only the first page (startIndex 0) shows the full loading popup and hides the two-pane
	 * placeholder; later pages rely on the adapter's row indicator. The drawer menu is locked for
	 * every load and unlocked in finishLoading, on session expiry or on request error.
	 */
	private void applyLoadingState(int startIndex) {
		if (startIndex == 0) {
			loadingView.show();
			if( waitingSelectionView != null ) {
				waitingSelectionView.setVisibility(View.INVISIBLE);
			}
		}
		if( drawerMenuListener != null ){
			drawerMenuListener.lockMenu();
		}
	}

	/**
	 * Clears the adapter, and in two-pane mode any detail fragment, before requesting from index
	 * 0, so the list never mixes the old and new periods.
	 */
	private void reloadHistory(boolean retriveHistoryReport) {
		showEmptyState();
		this.presenter.retrieveHistory(0, retriveHistoryReport);
	}

	// Displays the search item in the action bar
	private void setupSearchMenu(Menu menu) {

		// The toolbar animation is only built outside search-results mode, so searchBarAnimator
		// stays null there; each later use of it is guarded by the same check.
		searchMenuItem = menu.findItem(R.id.m_search);

		if (!presenter.isShowingSearchResults()) {
			Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
			// Both helpers return null when no matching child is found.
			ImageButton navButtonView = getToolbarNavigationButton(toolbar);
			TextView title = getToolbarTitleTextView(toolbar);
			searchBarAnimator = new SearchBarAnimator(toolbar, navButtonView, title, searchMenuItem, getContext(), new SearchBarAnimator.SearchBarAnimatorListener() {
				@Override
				public void onShowAnimationEnd() {
				}

				@Override
				public void onShowAnimationStart() {
					if( drawerMenuListener != null ){
						drawerMenuListener.lockMenu();
					}
					if (menu.findItem(R.id.action_refund) != null) {
						menu.findItem(R.id.action_refund).setVisible(false);
					}
					if (menu.findItem(R.id.action_annulation) != null) {
						menu.findItem(R.id.action_annulation).setVisible(false);
					}

					startSearchLayout.animate().alpha(1.0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							// In two-pane mode the detail pane is dimmed to a quarter opacity
							// while search is open.
							View fragmantHistoryContainer = getActivity().findViewById(R.id.modern_history_detail);
							if( fragmantHistoryContainer != null ){
								fragmantHistoryContainer.animate().alpha( 0.25f );
							}
							InterceptableTouchEventLinearLayout mainView = getActivity().findViewById(R.id.mainView);
							if( mainView != null ){
								// The first touch anywhere on the main view collapses the search
								// and removes this interceptor. Returning true consumes that touch
								// so it does not also reach the list.
								mainView.setInterceptor((motionEvent) -> {
									if (searchMenuItem != null) {
										searchMenuItem.collapseActionView();
									}
									mainView.setInterceptor(null);
									return true;
								});
							}
							startSearchLayout.setVisibility(View.VISIBLE);
						}
					});
				}

				@Override
				public void onHideAnimationStart() {
					if( drawerMenuListener != null ){
						drawerMenuListener.unlockMenu();
					}
					startSearchLayout.animate().alpha( 0.0f ).setDuration(250).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// When the overlay has faded out, the detail fragment, if one exists,
							// rebuilds the menu, which restores the actions hidden on open. The
							// pane opacity and touch handling are then reset.
							View fragmantHistoryContainer = getActivity().findViewById(R.id.modern_history_detail);
							startSearchLayout.setVisibility(View.GONE);
							if( getChildFragmentManager().findFragmentByTag("ModernHistoryDetailFragment")  !=  null) {
								MaterialModernHistoryDetailFragment fragmentDetail = (MaterialModernHistoryDetailFragment) getChildFragmentManager().findFragmentByTag("ModernHistoryDetailFragment");
								fragmentDetail.updateMenu( menu );
							}
							if( fragmantHistoryContainer != null ){
								fragmantHistoryContainer.animate().alpha( 1.0f );
							}
							InterceptableTouchEventLinearLayout mainView = getActivity().findViewById(R.id.mainView);
							if( mainView != null ){
								mainView.setInterceptor(null);
							}
						}
					});
				}

				@Override
				public void onHideAnimationEnd() {
				}
			});
		}

		searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setIconified(false);

		ImageView closeButton = (ImageView) searchView.findViewById
				(R.id.search_close_btn);
		closeButton.setColorFilter(ResourcesCompat.getColor(getResources(),
				R.color.toolbar_icons_color, null), PorterDuff.Mode.SRC_ATOP);

		// Clearing the search plate background removes the default underline behind the query
		// text.
		int searchPlateId = androidx.appcompat.R.id.search_plate;
		View searchPlate = searchView.findViewById(searchPlateId);
		searchPlate.setBackground(null);

		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {

				// The animated collapse runs only outside search-results mode. In search-results
				// mode, collapsing the search closes this results screen with a fade instead.
				if (searchMenuItem.isActionViewExpanded()) {
					if (!presenter.isShowingSearchResults()) {
						searchBarAnimator.animateSearchToolbar(1, false, false);
					} else {
						finishWithFade();
						searchMenuItem.setVisible(false);
					}
				}
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				if (!presenter.isShowingSearchResults()) {
					searchBarAnimator.animateSearchToolbar(1, true, true);
				}
				return true;
			}
		});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Every submit logs a search event and opens a new results activity with the query
				// and both ids. An unset id is sent as -1, which onCreate there turns back to
				// null.
				analyticsLogger.getValue().logEvent(new SearchEvent(query));
				Intent searchResultIntent = new Intent(getContext(), MaterialModernHistorySearchResultActivity.class);
				searchResultIntent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
				searchResultIntent.putExtra(QUERY_DATA, query);
				searchResultIntent.putExtra(IxvazaConstants.KEY_CLIENT_ID, getArguments().getInt(IxvazaConstants.KEY_CLIENT_ID, -1));
				searchResultIntent.putExtra(IxvazaConstants.KEY_STAFF_USER_ID, getArguments().getInt(IxvazaConstants.KEY_STAFF_USER_ID, -1));
				// When already on a results screen, the new results activity takes over this
				// activity's result target and this one finishes, so repeated searches do not
				// stack results screens.
				if (presenter.isShowingSearchResults()) {
					searchResultIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				}
				startActivity(searchResultIntent);
				getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

				SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());

				if (presenter.isShowingSearchResults()) {
					finishWithFade();
				}
				searchMenuItem.collapseActionView();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Returning false leaves text changes to the SearchView's default handling;
				// searching only happens on submit.
				return false;
			}
		});

		searchView.setQueryHint(getString(R.string.search_transaction_widget));

		// On a results screen the search field is opened and filled with the query from the
		// arguments without submitting it again, and focus is cleared so the keyboard stays
		// hidden.
		if (presenter.isShowingSearchResults()) {
			searchMenuItem.expandActionView();
			String query = getArguments().getString(QUERY_DATA);
			searchView.setQuery(query, false);
			searchView.clearFocus();
		}
	}

	/**
	 * The no-results view appears only for searches (see showEmptyState) and shows the same tip
	 * text as the start-search overlay.
	 */
	private void bindNoResultsView(View rootView) {
		noResultFoundLayout = rootView.findViewById(R.id.noResultFoundLayout);
		noResultFoundLayout.setVisibility(View.GONE);
		TextView transactionsNotFound = rootView.findViewById(R.id.transactionsNotfound);
		transactionsNotFound.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

		TextView searchTransactionNotFoundTip = rootView.findViewById(R.id.searchTransactionNotFoundTip);
		searchTransactionNotFoundTip.setText(searchTip);
	}

	/**
	 * In two-pane mode the detail replaces whatever sits in the detail container under the shared
	 * tag. A null operation loads its detail by id; adjust operations use their own fragment;
	 * others receive the adapter's operation map. Single-pane mode dereferences operation, so it
	 * needs a non-null one there, and starts an activity for result.
	 */
	protected void openOperationDetail(HistoryOperation operation, int historyOperationId) {
		Intent intent;
		if( twoPane ) {
			if( waitingSelectionView != null ) {
				waitingSelectionView.setVisibility(View.GONE);
			}

			Fragment newFragment;
			if (operation == null) {
				newFragment = MaterialModernHistoryDetailFragment.newInstance(loginData, twoPane,
						historyOperationId);
			} else if ( operation.isAdjustOperation() ) {
				newFragment = HistoryOperationFragment.newInstance(operation, loginData);
			}  else {
				newFragment = MaterialModernHistoryDetailFragment.newInstance(operation,
						listAdapter.getMapOperations(), loginData, twoPane);
			}

			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.replace(R.id.modern_history_detail, newFragment, "ModernHistoryDetailFragment");
			transaction.commit();
		} else {
			if (operation.isAdjustOperation()) {
				intent = new Intent(getContext(), HistoryOperationActivity.class);
			} else {
				intent = new Intent(getContext(), MaterialModernHistoryDetailActivity.class);
				intent.putExtra("LOAD_OPERATION_ON_START", false);
				intent.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION_ID, historyOperationId);
				intent.putExtra(IxvazaConstants.KEY_HISTORY, listAdapter.getMapOperations());
				intent.putExtra(IxvazaConstants.KEY_TWO_PANE, false);
			}
			intent.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, operation);
			intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
			startActivityForResult(intent, SHOW_HISTORY_DETAIL);
			TransitionHelper.forwardTransition(getActivity());
		}
	}

	/**
	 * Finds the toolbar's navigation button by comparing each ImageButton's drawable by identity
	 * with the toolbar's navigation icon. It returns null when there is no navigation icon or no
	 * match.
	 */
	public ImageButton getToolbarNavigationButton(Toolbar toolbar) {
		int childCount = toolbar.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = toolbar.getChildAt(i);
			if (child instanceof ImageButton) {
				ImageButton childImageButton = (ImageButton) child;
				Drawable imageDrawable = childImageButton.getDrawable();
				Drawable navIconDrawable = toolbar.getNavigationIcon();
				if (imageDrawable == navIconDrawable) {
					return childImageButton;
				}
			}
		}
		return null;
	}

	/**
	 * Finds the title view by comparing each TextView's text with the toolbar title using equals;
	 * returns null when none matches.
	 */
	public TextView getToolbarTitleTextView(Toolbar toolbar) {
		int childCount = toolbar.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = toolbar.getChildAt(i);
			if (child instanceof TextView) {
				TextView childTextView = (TextView) child;
				if (childTextView.getText().toString().equals(toolbar.getTitle()))
					return childTextView;
			}
		}
		return null;
	}

	@Override
	public void moreHistoryLoaded(ArrayList<HistoryOperation> operations, boolean hasMore) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(() -> appendOperations(hasMore, operations));
		}
		hideLoading();
	}

	/**
	 * Also runs at the start of every reload, so it must not depend on data being present. For
	 * searches it shows the no-results layout and reopens the keyboard on the search field. In
	 * two-pane mode it removes any detail fragment, since the operation shown may no longer be
	 * listed.
	 */
	protected void showEmptyState() {
		listAdapter.clear();
		recyclerView.setVisibility(View.GONE);
		if( presenter.isShowingSearchResults() ) {
			transactionsNotFound.setVisibility(View.GONE);
			noResultFoundLayout.setVisibility(View.VISIBLE);
			if( searchView != null ) {
				searchView.requestFocusFromTouch();
				SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), searchView);
			}
		} else {
			noResultFoundLayout.setVisibility(View.GONE);
			transactionsNotFound.setVisibility(View.VISIBLE);
		}
		if( waitingSelectionView != null ) {
			waitingSelectionView.setVisibility(View.INVISIBLE);
		}
		Fragment detailFragment = getChildFragmentManager().findFragmentByTag("ModernHistoryDetailFragment");
		if( twoPane && detailFragment != null) {
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(detailFragment);
			transaction.commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == SELECT_PERIOD_CODE) {
			// The extra named as the old period holds the period just chosen. It reloads when that
			// period differs from the current one, or always for CUSTOM because its dates may have
			// changed while the period stays the same.
			if (resultCode == Activity.RESULT_OK) {
				MaterialHistorySelectPeriodActivity.Period oldPeriod = (MaterialHistorySelectPeriodActivity.Period) data
						.getSerializableExtra("com.ixvaza.history.selectPeriod");
				if (!oldPeriod.equals(presenter.getSelectedPeriod())
						|| oldPeriod.equals(MaterialHistorySelectPeriodActivity.Period.CUSTOM)) {
					Date dateFrom = (Date) data
							.getSerializableExtra("com.ixvaza.history.selectDateFrom");
					Date dateTo = (Date) data.getSerializableExtra("com.ixvaza.history.selectDateTo");
					presenter.selectedPeriodIs(oldPeriod, dateFrom, dateTo);
					updatePeriodLabelAndReload(true);
				}
			}
		} else if (requestCode == SHOW_HISTORY_DETAIL) {
			// A detail screen reports edits with "key_history_changed"; a missing result or false
			// leaves the list as it is.
			if (data != null && data.getBooleanExtra("key_history_changed", false)) {
				this.onHistoryChanged();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A host that is not a DrawerMenuListener makes the cast throw; the listener is then
			// left null, and every use checks for that.
			drawerMenuListener = (DrawerMenuListener) getActivity();
		} catch (Exception e) {
			drawerMenuListener = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onCreateOptionsMenu is called and the search menu is built.
		setHasOptionsMenu(true);
		this.loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
		int clientId = getArguments().getInt(IxvazaConstants.KEY_CLIENT_ID, -1);
		int staffUserId = getArguments().getInt(IxvazaConstants.KEY_STAFF_USER_ID, -1);
		// -1 is the "not given" value for both ids and is mapped to null, which lets initPresenter
		// tell staff from client mode.
		initPresenter(savedInstanceState, (clientId == -1) ? null : clientId, (staffUserId == -1) ? null : staffUserId, getArguments().getString(QUERY_DATA));
		// The user's language and country come from the presenter, so this must follow
		// initPresenter; the search tip strings are read after the change.
		LanguageHelper.changeLanguage(presenter.getUserLanguage(),getContext(), presenter.getUserCountryCode());
		searchTip = buildSearchTip();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first leaves only this fragment's history search menu in the toolbar.
		menu.clear();
		inflater.inflate(R.menu.material_search_history_menu, menu);
		setupSearchMenu(menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		final View rootView = inflater.inflate(R.layout.modern_history_layout, container, false);
		// Two-pane mode is chosen by the layout resource: only a layout with the detail container
		// enables it.
		twoPane = (rootView.findViewById(R.id.modern_history_detail) != null);


		if( twoPane ) {
			waitingSelectionView = rootView.findViewById(R.id.waiting_selection_view);
			waitingSelectionView.setVisibility( View.INVISIBLE );
			TextView titleTextView = waitingSelectionView.findViewById(R.id.text);
			titleTextView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
			Drawable defaultDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.historial, null );
			BitmapUtils.tintDrawable(defaultDrawable, ResourcesCompat.getColor(getResources(), R.color.z_gray_real, null));
			titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, defaultDrawable, null, null);
		}
		bindNoResultsView(rootView);

		transactionsNotFound = rootView.findViewById(R.id.transactionsNotFound);
		transactionsNotFound.setTypeface(TypefaceProvider.getBoldTypeface(getContext()));
		mainLayout = rootView.findViewById(R.id.main_layout);
		setupStartSearch(rootView);
		FrameLayout frameContainer = rootView.findViewById(R.id.frameContainer);
		// The loading popup lives in the frame container so it can cover the list while the first
		// page loads.
		this.loadingView = new LoadingPopUp(inflater, frameContainer);
		recyclerView = rootView.findViewById(R.id.historyListView);
		recyclerView.setHasFixedSize(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			recyclerView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}
		historySelectorButton = rootView.findViewById(R.id.historySelectorButton);

		selectorButtonContainer = rootView.findViewById(R.id.selectorButtonContainer);
		if (presenter.isShowingSearchResults()) {
			rootView.findViewById(R.id.selectorButtonContainer).setVisibility(View.GONE);
		} else {
			historySelectorButton.setAllCaps(false);
			Drawable defaultDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_keyboard_arrow_right_big, null );
			BitmapUtils.tintDrawable(defaultDrawable, ResourcesCompat.getColor(getResources(), R.color.primary, null));
			historySelectorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDrawable, null);
			historySelectorButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps are ignored while the search overlay is showing; otherwise the selector
					// opens with the current period, dates, country and language.
					if( startSearchLayout.getVisibility() == View.VISIBLE ) {
						return;
					}
					Intent intent = new Intent(getContext(), MaterialHistorySelectPeriodActivity.class);
					intent.putExtra("com.ixvaza.history.selectPeriod", presenter.getSelectedPeriod());
					intent.putExtra("com.ixvaza.history.selectDateFrom", presenter.getDateFrom());
					intent.putExtra("com.ixvaza.history.selectDateTo", presenter.getDateTo());
					intent.putExtra(IxvazaConstants.USER_COUNTRY_CODE, presenter.getUserCountryCode());
					intent.putExtra(IxvazaConstants.APP_LANGUAGE_CODE, presenter.getUserLanguage());

					startActivityForResult(intent, SELECT_PERIOD_CODE);
					// Two-pane screens use an upward transition for the selector, single-pane
					// screens the forward one.
					if( twoPane ) {
						TransitionHelper.inToUpTransition(getActivity());
					} else {
						TransitionHelper.forwardTransition(getActivity());
					}
				}
			});
		}

		this.listAdapter = new ModernHistoryListAdapter(this.presenter, getContext(), twoPane, new ModernHistoryListAdapter.OnHistoryOperationClickListener() {
			@Override
			public void onClick(HistoryOperation operation) {
				// Row taps pass the operation and its own id, so the detail is built from the
				// operation and not loaded by id.
				openOperationDetail(operation, operation.getId());
			}
		});
		if (savedInstanceState != null) {
			this.listAdapter.onRestoreInstanceState(savedInstanceState);
		}
		this.layoutManager = new StickyHeaderLayoutManager();
		// Prefetch is turned off for the sticky header layout manager; its saved scroll state is
		// restored before it is attached.
		this.layoutManager.setItemPrefetchEnabled(false);
		if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE) != null) {
			layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE));
		}
		recyclerView.setLayoutManager(this.layoutManager);
		recyclerView.setAdapter(this.listAdapter);
		
		// check if detail fragment exists for twoPanes mode
		Fragment detailFragment = getChildFragmentManager().findFragmentByTag("ModernHistoryDetailFragment");
		// A detail fragment kept by the child fragment manager across recreation hides the
		// placeholder; without one the placeholder is shown.
		if( twoPane ) {
			if( detailFragment != null ) {
				if( waitingSelectionView != null ) {
					waitingSelectionView.setVisibility(View.GONE);
				}
			} else {
				if( waitingSelectionView != null ) {
					waitingSelectionView.setVisibility(View.VISIBLE);
				}
			}
		}

		// A first creation reloads with a clean list; a recreated view passes false, so the
		// presenter is asked for index 0 with the flag off.
		this.updatePeriodLabelAndReload( savedInstanceState == null );
		// Presenters that do not retrieve a summary also hide the period selector.
		if( !presenter.mustRetrieveSummary() ){
			rootView.findViewById(R.id.selectorButtonContainer).setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public void onDetailsForOperationRequested(HistoryOperation operation, int historyOperationId) {
		Log.e(TAG, "onDetailsForOperationRequested");
		openOperationDetail(operation, historyOperationId);
	}

	@Override
	public void onExpiredSession() {
		if( drawerMenuListener != null ){
			drawerMenuListener.unlockMenu();
		}
		authService.getValue().expireSession();
	}

	@Override
	public void onHistoryChanged() {
		Log.e(TAG, "onHistoryChanged");
		updatePeriodLabelAndReload(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		analyticsLogger.getValue().logEvent(new ScreenViewEvent(HISTORY, ModernHistoryFragment.TAG));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back by initPresenter under the same key. The list and layout manager states go to
		// the same bundle and are restored in onCreateView.
		outState.putSerializable("key_presenter", this.presenter);
		if( this.layoutManager != null ) {
			outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, this.layoutManager.onSaveInstanceState());
		}
		if( this.listAdapter != null ) {
			this.listAdapter.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getActivity() != null) {
			// Search-results screens get an empty title and an up button; the normal history
			// screen shows the history title.
			String title = presenter.isShowingSearchResults() ? "" : getString(R.string.menu_history);
			ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(title);
				if (presenter.isShowingSearchResults()) {
					actionBar.setDisplayHomeAsUpEnabled(true);
				}
			}
		}
	}

	@Override
	public void setHistory(ArrayList<HistoryOperation> operations, HistorySummary summary) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(() -> showHistory(operations, summary));
		}
		hideLoading();
	}

	@Override
	public void showLoadingHistory(int startIndex) {
		getActivity().runOnUiThread(() -> applyLoadingState(startIndex));
	}

	@Override
	public void showRequestError(String errorMessage) {
		// After the toast, the screen is also backed out of, but only when a drawer listener is
		// attached, which also gets its menu unlocked.
		if (getContext() != null) {
			Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
			if( drawerMenuListener != null ){
				drawerMenuListener.unlockMenu();
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			}
		}
	}

}
