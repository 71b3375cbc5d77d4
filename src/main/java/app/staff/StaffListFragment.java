/*
 * Runs the staff list screen. It builds or restores a StaffListPresenter, asks it to load staff,
 * and renders each list the presenter pushes back through the StaffListView callbacks. Search text
 * goes to the presenter, and StaffFilter matches the normalized query against names and emails
 * before calling showStaffUsers again. If the inflated layout has a detail container, the screen
 * is two-pane and a selection swaps a StaffUserDetailFragment into that container; otherwise a
 * detail activity is started for a result. The presenter, the scroll state and the adapter's
 * highlighted row are saved in the instance-state Bundle and read back in onCreate and
 * onCreateView.
 */
package app.staff;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.common.view.DrawerMenuListener;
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
import com.model.ixvaza.model.Account;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import app.bitmap.BitmapUtils;

import app.di.Injector;

import kotlin.Lazy;

import text.TextNormalizer;

import app.ui.theme.TypefaceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import staff.MaterialStaffUserDetailActivity;

public class StaffListFragment extends Fragment implements StaffListView {

	/**
	 * Only onExpiredSession reads this, through getValue.
	 */
	private Lazy<AuthService> authServiceLazy = Injector.inject(AuthService.class);

	private static final String PRESENTER_KEY = "key_presenter";
	private static final String LAYOUT_MANAGER_STATE_KEY = "layout_manager_state";

	private View mainLayout;
	private FloatingActionButton addClientButton;
	private View startSearchLayout;
	private View detailView;
	private SearchBarAnimator searchBarAnimator;
	private DrawerMenuListener drawerListener;
	private MenuItem searchItem;
	private View noResultFoundLayout;
	private AppCompatTextView staffNotFoundText;
	private boolean twoPane;

	private LoadingViewInterface loadingView;
	private StaffListPresenter presenter;
	private StaffListAdapter adapter;
	private RecyclerView staffListView;
	private LinearLayoutManager layoutManager;
	private View waitingSelectionView;

	private MaterialLoginData loginData;

	private SearchView searchView;

	public static StaffListFragment newInstance(MaterialLoginData materialLoginData) {
		return newInstance(materialLoginData, null);
	}

	/**
	 * The query is stored under its own key. The one-argument overload passes null, and a null
	 * query later makes createPresenter use the constructor that takes no staff list.
	 */
	public static StaffListFragment newInstance(MaterialLoginData loginData, String query) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		bundle.putSerializable("com.ixvaza.query_data", query);
		StaffListFragment staffListFragment = new StaffListFragment();
		staffListFragment.setArguments(bundle);
		return staffListFragment;
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// The hosting activity must implement DrawerMenuListener, otherwise this cast throws
		// ClassCastException.
		this.drawerListener = (DrawerMenuListener) getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loginData = (MaterialLoginData) getArguments()
			.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
		String query = getArguments().getString("com.ixvaza.query_data");
		// The presenter has to exist at this point because the next call reads the user's language
		// and country code from it.
		restorePresenter(savedInstanceState, (ArrayList<Account>) getArguments().getSerializable(
			IxvazaConstants.KEY_STAFF), query);
		LanguageHelper.changeLanguage(this.presenter.getUserLanguage(), getContext(),
			this.presenter.getUserCountryCode());
		// Without this flag onCreateOptionsMenu never runs, so the search view would never be set
		// up.
		this.setHasOptionsMenu(true);

	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.material_staff_layout, container, false);
		this.addClientButton = root.findViewById(R.id.addClientBtn);
		this.addClientButton.setVisibility(View.GONE);

		this.detailView = root.findViewById(R.id.material_staff_user_detail);
		// Two-pane mode depends only on whether the inflated layout contains the detail container,
		// so one class serves both layouts.
		twoPane = detailView != null;
		if (twoPane) {
			waitingSelectionView = root.findViewById(R.id.waiting_selection_view);
			// The placeholder stays hidden until showList or the check below decides whether a
			// detail fragment already occupies the pane.
			waitingSelectionView.setVisibility(View.INVISIBLE);
			TextView text = waitingSelectionView.findViewById(R.id.text);
			text.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
			text.setText(getString(R.string.select_staff_user));
			Drawable drawable = ResourcesCompat.getDrawable(getResources(), R
				.drawable.material_ic_person_item, null);
			text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}

		setupNoResultsView(root);
		this.staffNotFoundText = root.findViewById(R.id.staffNotFound);
		this.staffNotFoundText.setTypeface(TypefaceProvider.getBoldTypeface(getContext()));
		this.mainLayout = root.findViewById(R.id.main_layout);
		this.setupStartSearchView(root);
		this.loadingView = new LoadingPopUp(getActivity(),
			(FrameLayout) root.findViewById(R.id.frameContainer));

		staffListView = root.findViewById(R.id.staffListView);

		staffListView.setHasFixedSize(true);
		this.adapter = new StaffListAdapter(this.presenter, getContext(), twoPane, this::onStaffUserSelected);
		// Restores the adapter's highlighted row from the same bundle that onSaveInstanceState
		// wrote.
		if (savedInstanceState != null) {
			adapter.onRestoreInstanceState(savedInstanceState);
		}

		adapter.setFilter(new StaffFilter());
		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setItemPrefetchEnabled(false);
		// Reapplies the scroll state saved under LAYOUT_MANAGER_STATE_KEY.
		if (savedInstanceState != null && savedInstanceState
			.getParcelable(LAYOUT_MANAGER_STATE_KEY) != null) {
			layoutManager.onRestoreInstanceState(savedInstanceState
				.getParcelable(LAYOUT_MANAGER_STATE_KEY));
		}
		staffListView.setLayoutManager(layoutManager);
		staffListView.setAdapter(adapter);

		String[] excludeTags = { "staff_load_more", "staff_list_item" };
		SelectiveDividerItemDecoration selectiveDividerItemDecoration = new SelectiveDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL,
			Arrays.asList(excludeTags),
			Math.round(getResources().getDimension(R.dimen.history_list_side_padding)));
		selectiveDividerItemDecoration.setDrawable(ResourcesCompat
			.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
		staffListView.addItemDecoration(selectiveDividerItemDecoration);

		// A detail fragment that survived recreation is found by its tag. If one exists, the
		// placeholder stays hidden so it does not cover the restored detail.
		Fragment fragment = getChildFragmentManager().findFragmentByTag("MaterialStaffUserDetailFragment");
		if (twoPane) {
			if (fragment != null) {
				waitingSelectionView.setVisibility(View.GONE);
			} else {
				waitingSelectionView.setVisibility(View.VISIBLE);
			}
		}
		// On first creation this passes true to loadStaffUsers. After a recreation such as a
		// rotation, savedInstanceState is non-null and it passes false.
		setLoadingVisibility(savedInstanceState == null);
		return root;
	}

	@Override
	public void onViewCreated(final View view,
							  final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getActivity() != null) {
			ActionBar
				actionBar = ((AppCompatActivity) getActivity())
				.getSupportActionBar();
			if (actionBar != null) {
				this.setActionBarTitle(actionBar);
				// The Up arrow is enabled only while the presenter is showing search results.
				if (this.presenter.isShowingSearchResults()) {
					actionBar.setDisplayHomeAsUpEnabled(true);
				}
			}

		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first removes any items already in the menu, so after inflation it holds only
		// the search menu's items.
		menu.clear();
		inflater.inflate(R.menu.material_search_history_menu, menu);
		setupSearchView(menu);
	}

	@Override
	public void onSaveInstanceState(Bundle instanceState) {
		// Stores the presenter as a Serializable so restorePresenter can reuse it and reattach
		// this fragment and its context.
		instanceState.putSerializable(PRESENTER_KEY, this.presenter);
		if (this.layoutManager != null) {
			instanceState.putParcelable(LAYOUT_MANAGER_STATE_KEY,
				this.layoutManager.onSaveInstanceState());
		}
		if (this.adapter != null) {
			adapter.onSaveInstanceState(instanceState);
		}
		super.onSaveInstanceState(instanceState);
	}

	@Override
	public void showStaffUsers(final List<Account> result) {
		if (getActivity() != null) {
			// Both showList and the later hideLoading go through runOnUiThread, so the view
			// changes happen on the main thread whichever thread calls this. While the fragment is
			// detached, neither one does anything.
			getActivity().runOnUiThread(() -> showList(result));
		}
		hideLoading();
	}

	@Override
	public void showLoading() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(this::showLoadingState);
		}
	}

	@Override
	public void filter(final String query) {
		// Filter.filter runs StaffFilter.performFiltering on a worker thread, then calls
		// publishResults on the main thread, which passes the matches to showStaffUsers.
		adapter.getFilter().filter(query);
	}

	@Override
	public void showRequestError(final String message) {
		// After the toast, the drawer is unlocked and the screen is left through a back press.
		Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
		drawerListener.unlockMenu();
		getActivity().onBackPressed();
	}

	@Override
	public void hideLoading() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(this::showContent);
		}
	}

	@Override
	public void onExpiredSession() {
		drawerListener.unlockMenu();
		authServiceLazy.getValue().expireSession();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == IxvazaConstants.CODE_STAFF_VIEW) {
			if (data != null) {
				data.hasExtra(IxvazaConstants.KEY_STAFF_USER);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void clearSearch() {
		this.presenter.refresh();
	}

	/**
	 * A null query selects the constructor without staff list or query. Any non-null query, even
	 * an empty one, selects the constructor that takes both.
	 */
	private void createPresenter(final ArrayList<Account> staff, final String query) {
		if (query == null) {
			this.presenter = new StaffListPresenter(loginData, getContext(), this);
		} else {
			this.presenter = new StaffListPresenter(loginData, getContext(), staff, query, this);
		}
	}

	/**
	 * Undoes showLoadingState: hides the popup, shows the main layout and unlocks the drawer.
	 */
	private void showContent() {
		loadingView.hide();
		mainLayout.setVisibility(View.VISIBLE);
		if (this.drawerListener != null) {
			this.drawerListener.unlockMenu();
		}
	}

	private void onStaffUserSelected(Account staffUser) {
		if (detailView != null) {
			// Restores full opacity after search focus or the search bar's show animation dimmed
			// the detail pane to 0.25.
			detailView.animate().alpha(1.0f);
		}
		if (twoPane) {
			if (waitingSelectionView != null) {
				waitingSelectionView.setVisibility(View.GONE);
			}
			StaffUserDetailFragment fragment = StaffUserDetailFragment
				.newInstance(staffUser, loginData, twoPane);
			FragmentTransaction trx = getChildFragmentManager().beginTransaction();
			// Uses the same tag that onCreateView and showList look up. Because this is a replace,
			// any earlier detail fragment in the container is swapped out.
			trx.replace(R.id.material_staff_user_detail, fragment, "MaterialStaffUserDetailFragment");
			trx.commit();
		} else {
			Intent intent = new Intent(getContext(), MaterialStaffUserDetailActivity.class);
			intent.putExtra(IxvazaConstants.KEY_STAFF_USER, staffUser);
			intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
			intent.putExtra(IxvazaConstants.KEY_TWO_PANE, twoPane);
			// The request code CODE_STAFF_VIEW is the one onActivityResult checks.
			startActivityForResult(intent, IxvazaConstants.CODE_STAFF_VIEW);
			TransitionHelper.forwardTransition(getActivity());
		}
	}

	private void showList(final List<Account> result) {
		// For an empty list, the message depends on the mode. In search-results mode the no-result
		// layout with tips appears and the keyboard is reopened on the search field; otherwise the
		// plain "not found" text is shown. In two-pane mode any detail fragment is also removed,
		// since no row is left to select.
		if (result.isEmpty()) {
			staffListView.setVisibility(View.GONE);
			if (this.presenter.isShowingSearchResults()) {
				this.staffNotFoundText.setVisibility(View.GONE);
				this.noResultFoundLayout.setVisibility(View.VISIBLE);
				searchView.requestFocusFromTouch();
				SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), searchView);
			} else {
				this.noResultFoundLayout.setVisibility(View.GONE);
				this.staffNotFoundText.setVisibility(View.VISIBLE);
			}
			if (waitingSelectionView != null) {
				waitingSelectionView.setVisibility(View.INVISIBLE);
			}
			Fragment fragment = getChildFragmentManager().findFragmentByTag("MaterialStaffUserDetailFragment");
			if (twoPane && fragment != null) {
				FragmentTransaction trx = getChildFragmentManager().beginTransaction();
				trx.remove(fragment);
				trx.commit();
			}
		} else {
			staffListView.setVisibility(View.VISIBLE);
			// For a non-empty list, the start-search overlay and both empty-state views are
			// hidden. setList also remaps the highlighted row onto the new list.
			startSearchLayout.setVisibility(View.GONE);
			this.staffNotFoundText.setVisibility(View.GONE);
			this.noResultFoundLayout.setVisibility(View.GONE);
			adapter.setList(result);
			staffListView.clearOnScrollListeners();
			Fragment fragment = getChildFragmentManager().findFragmentByTag("MaterialStaffUserDetailFragment");
			// The "select a staff user" placeholder appears only in two-pane mode when no detail
			// fragment is showing yet.
			if (twoPane && fragment == null && waitingSelectionView != null) {
				waitingSelectionView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void onSearchFocusChanged(View view, boolean isFocus) {
		// Only gaining focus dims the detail pane; losing focus changes nothing here.
		if (isFocus) {
			if (detailView != null) {
				detailView.animate().alpha(0.25f);
			}
		}
	}

	/**
	 * While loading, the placeholder is hidden and the drawer is locked until showContent unlocks
	 * it.
	 */
	private void showLoadingState() {
		loadingView.show();
		if (waitingSelectionView != null) {
			waitingSelectionView.setVisibility(View.INVISIBLE);
		}
		if (this.drawerListener != null) {
			this.drawerListener.lockMenu();
		}
	}

	/**
	 * Builds the animator for the activity's toolbar. Its show callback locks the drawer, hides
	 * the edit and delete items if the menu has them, fades in the start-search overlay and dims
	 * the detail pane. Its hide callback refreshes the presenter, unlocks the drawer and fades the
	 * overlay out.
	 */
	private void setupSearchBar(final Menu menu) {
		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		final ImageButton navigationButton = getToolbarNavigationButton(toolbar);
		this.searchBarAnimator = new SearchBarAnimator(toolbar, navigationButton, null, searchItem,
			getContext(), new SearchBarAnimator.SearchBarAnimatorListener() {

			@Override
			public void onShowAnimationStart() {
				drawerListener.lockMenu();
				if (menu.findItem(R.id.actionmode_delete) != null) {
					menu.findItem(R.id.actionmode_delete).setVisible(false);
				}
				if (menu.findItem(R.id.actionbar_edit) != null) {
					menu.findItem(R.id.actionbar_edit).setVisible(false);
				}

				// setupStartSearchView set the overlay's alpha to 0. It is made VISIBLE at the
				// start of this animation so the fade from 0 to 1 can be seen.
				startSearchLayout.animate().alpha(1f).setDuration(250).setListener(
					new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							if (detailView != null) {
								detailView.animate().alpha(0.25f);
							}
							startSearchLayout.setVisibility(View.VISIBLE);
						}
					});
			}

			@Override
			public void onShowAnimationEnd() {

			}

			@Override
			public void onHideAnimationStart() {
				presenter.refresh();
				drawerListener.unlockMenu();
				startSearchLayout.animate().alpha(0f).setDuration(250).setListener(
					new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// The overlay is set to GONE only after the 250 ms fade ends, so it
							// stays visible while fading.
							startSearchLayout.setVisibility(View.GONE);
							if (detailView != null) {
								// This runs only when a detail pane exists. invalidateOptionsMenu
								// makes onCreateOptionsMenu run again, and the detail pane returns
								// to full opacity.
								getActivity().invalidateOptionsMenu();
								detailView.animate().alpha(1.0f);
							}
						}
					});
			}

			@Override
			public void onHideAnimationEnd() {

			}

		});
	}

	/**
	 * Finds the navigation button by checking each ImageButton child for the same drawable
	 * instance as the toolbar's navigation icon. Returns null if no child matches.
	 */
	public ImageButton getToolbarNavigationButton(Toolbar toolbar) {
		int childCount = toolbar.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = toolbar.getChildAt(i);
			if (child instanceof ImageButton) {
				ImageButton btn = (ImageButton) child;
				if (btn.getDrawable() == toolbar.getNavigationIcon()) {
					return btn;
				}
			}
		}

		return null;
	}

	/**
	 * Tints the search icon with the primary color. The search bar animator is created only
	 * outside search-results mode.
	 */
	private void setupSearchView(Menu menu) {
		searchItem = menu.findItem(R.id.m_search);
		Drawable searchIcon = searchItem.getIcon();
		BitmapUtils.tintDrawable(searchIcon, ResourcesCompat.getColor(getResources(), R.color.primary, null));

		if (!this.presenter.isShowingSearchResults()) {
			this.setupSearchBar(menu);
		}

		searchView = (SearchView) searchItem.getActionView();
		searchView.setIconified(false);
		// Removes the background of the search field's inner plate, looked up by AppCompat's
		// search_plate id.
		searchView.findViewById(androidx.appcompat.R.id.search_plate)
			.setBackground(null);
		searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// The toolbar animates only outside search-results mode. In that mode
				// setupSearchBar was skipped above, so there may be no animator.
				if (!StaffListFragment.this.presenter.isShowingSearchResults()) {
					searchBarAnimator.animateSearchToolbar(1, true, true);
				}
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Acts only while the item still reports itself expanded. Outside search-results
				// mode, the animator is created lazily if it is missing. In search-results mode,
				// the presenter is refreshed and the item collapsed.
				if (searchItem.isActionViewExpanded()) {
					if (!StaffListFragment.this.presenter.isShowingSearchResults()) {
						if (searchBarAnimator != null) {
							searchBarAnimator.animateSearchToolbar(1, false, false);
						} else {
							setupSearchBar(menu);
							searchBarAnimator.animateSearchToolbar(1, false, false);
						}
					} else {
						clearSearch();
						searchItem.collapseActionView();
					}
				}
				return true;
			}
		});
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Empty text shows the presenter's full list directly. Any other text is stored in
				// the presenter, and then applyFilter is called.
				if (newText.equals("")) {
					showStaffUsers(StaffListFragment.this.presenter.getStaffUsers());
				} else {
					StaffListFragment.this.presenter.setSearchQuery(newText);
					StaffListFragment.this.presenter.applyFilter();
				}
				return true;
			}
		});


		searchView.setOnFocusChangeListener(
			(view, isChecked) -> onSearchFocusChanged(view, isChecked));

		searchView.setQueryHint(getString(R.string.search_staff_user));

		// To restore search-results mode, the item is expanded and the presenter's saved query is
		// put back without submitting it. Focus is then cleared from the field.
		if (this.presenter.isShowingSearchResults()) {
			searchItem.expandActionView();
			searchView.setQuery(this.presenter.getSearchQuery(), false);
			searchView.clearFocus();
		}
	}

	/**
	 * The main layout stays invisible until showContent makes it visible again.
	 */
	private void setLoadingVisibility(final boolean loadStaffOfClient) {
		mainLayout.setVisibility(View.INVISIBLE);
		presenter.loadStaffUsers(loadStaffOfClient);
	}

	private void setupStartSearchView(final View view) {
		startSearchLayout = view.findViewById(R.id.startSearchLayout);
		startSearchLayout.setVisibility(View.GONE);
		startSearchLayout.setAlpha(0f);
		TextView title = view.findViewById(R.id.searchTransaction);
		title.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
		TextView startSearchTip = view.findViewById(R.id.searchTransactionTip);

		((TextView) view.findViewById(R.id.searchTransaction))
			.setText(getString(R.string.searching_staff_user));
		String tip1 = getString(R.string.staff_user_search_tip1);
		String tip2 = getString(R.string.staff_user_search_tip2);
		String tip3 = getString(R.string.staff_user_search_tip3);

		// The three tip strings are joined into one text with tip2 in bold. Example: if tip1 has
		// 10 characters and tip2 has 5, the regular span covers the whole text and the bold span
		// covers characters 10 to 15.
		String text = tip1 + tip2 + tip3;
		int tip1Length = tip1.length();
		int tip2Length = tip2.length();

		Spannable sb = new SpannableString(text);
		sb.setSpan(new CustomTypefaceSpan("sans-serif",
				TypefaceProvider.getRegularTypeface(getContext())), 0, text.length(),
			0);
		sb.setSpan(
			new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())),
			tip1Length, tip2Length + tip1Length, 0);

		startSearchTip.setText(sb);
	}

	private void setActionBarTitle(ActionBar actionBar) {
		String title =
			presenter.isShowingSearchResults() ? "" : getString(R.string.menu_staff);
		actionBar.setTitle(title);
	}

	/**
	 * Hides the no-result layout at first and builds the same regular-and-bold tip text as
	 * setupStartSearchView, using the same character ranges.
	 */
	private void setupNoResultsView(final View parentView) {
		this.noResultFoundLayout = parentView.findViewById(R.id.noResultFoundLayout);
		this.noResultFoundLayout.setVisibility(View.GONE);
		TextView transactionsNotFound = parentView.findViewById(R.id.transactionsNotfound);
		transactionsNotFound.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
		TextView searchTransaction = parentView.findViewById(R.id.searchTransaction);
		TextView transactionNotFoundTip = parentView.findViewById(R.id.searchTransactionNotFoundTip);

		searchTransaction.setText(getString(R.string.searching_staff_user));
		String tip1 = getString(R.string.staff_user_search_tip1);
		String tip2 = getString(R.string.staff_user_search_tip2);
		String tip3 = getString(R.string.staff_user_search_tip3);
		String text = tip1 + tip2 + tip3;
		int tip1Length = tip1.length();
		int tip2Length = tip2.length();

		Spannable sb = new SpannableString(text);
		sb.setSpan(new CustomTypefaceSpan("sans-serif",
				TypefaceProvider.getRegularTypeface(getContext())), 0, text.length(),
			0);
		sb.setSpan(
			new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())),
			tip1Length, tip2Length + tip1Length, 0);

		transactionNotFoundTip.setText(sb);
	}

	/**
	 * A presenter found in the bundle is reused and pointed at this new fragment and its current
	 * context. With no saved presenter, a new one is built from the arguments.
	 */
	private void restorePresenter(final Bundle savedInstanceState, final ArrayList<Account> staff, final String query) {
		if (savedInstanceState != null && savedInstanceState.getSerializable(PRESENTER_KEY) != null) {
			this.presenter = (StaffListPresenter) savedInstanceState.getSerializable(PRESENTER_KEY);
			if (this.presenter == null) {
				this.createPresenter(staff, query);
			}
			this.presenter.setView(this);
			this.presenter.setContext(getContext());
		} else {
			this.createPresenter(staff, query);
		}
	}

	/**
	 * Matches staff against the query. The query is trimmed and normalized; if it is then empty,
	 * the presenter's whole list is returned. Otherwise it is lowercased and wrapped in
	 * Pattern.quote inside ".*….*", so characters such as "." or "+" match literally. Example: "
	 * Ana " becomes "ana" and matches the name "Mariana".
	 */
	private class StaffFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence c) {
			FilterResults result = new FilterResults();
			List<Account> foundStaffUsers = new ArrayList<>();
			String filter = TextNormalizer.normalize(c.toString().trim());
			if (filter.length() == 0) {
				foundStaffUsers = presenter.getStaffUsers();
			} else {
				filter = ".*" + Pattern.quote(filter.toLowerCase()) + ".*";
				List<Account> staffSearched = presenter.getStaffUsers();
				for (Account result1 : staffSearched) {
					// An exception while reading one account, such as a null full name, skips that
					// account and filtering continues with the rest.
					try {

						String currentName = TextNormalizer.normalize(result1.getFullName().toLowerCase());
						// A null email becomes an empty string, so for that account only the name
						// can match.
						String currentEmail = result1.getEmail() == null ? ""
							: TextNormalizer.normalize(result1.getEmail().toLowerCase());
						if (currentName.matches(filter) || currentEmail.matches(filter)) {
							foundStaffUsers.add(result1);
						}
					} catch (Exception e) {
					}
				}
			}
			result.count = foundStaffUsers.size();
			result.values = foundStaffUsers;
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// Runs on the main thread and passes the matches to showStaffUsers, which renders them
			// and hides the loading state.
			showStaffUsers((List<Account>) results.values);
		}
	}
}
