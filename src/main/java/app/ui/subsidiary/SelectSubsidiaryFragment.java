/*
 * Shows the user's available subsidiaries in a searchable list and, when one other than the
 * current subsidiary is tapped, asks the user service to switch to it. While that request runs, a
 * loading pop-up covers the screen and back presses are ignored. Success closes the host activity
 * with RESULT_OK, while failure shows an error dialog and hides the pop-up. The login data comes
 * from the arguments set by newInstance. The scroll position, highlighted subsidiary and loading
 * flag go into the saved state bundle and are read back in onCreateView.
 */
package app.ui.subsidiary;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.UserService;
import app.di.Injector;
import navigation.BackPressListener;
import app.resources3.LoginCallback;
import results.ResourceError;

import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.IdentifiedName;
import com.model.ixvaza.model.MaterialLoginData;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Unit;

public class SelectSubsidiaryFragment extends Fragment implements BackPressListener {

	/**
	 * Bundle keys written by onSaveInstanceState and read back in onCreateView; each value is
	 * written only when its source object is non-null.
	 */
	private static final String KEY_SAVED_SUBSIDIARY = "currentSubsidiaryKey";
	private static final String KEY_SAVED_LAYOUT_MANAGER = "LayoutManagerKey";
	private static final String KEY_SAVED_LOADING_STATE = "isLoading";

	private LoadingViewInterface	loadingView;
	private MaterialLoginData loginData;
	private SubsidiaryAdapter adapter;
	private LinearLayoutManager               layoutManager;
	/**
	 * Both services are resolved lazily through the injector; subsidiaryService is looked up on
	 * its first getValue call, when a switch is requested.
	 */
	private Lazy<AuthService> 		 authService = Injector.inject(AuthService.class);
	private Lazy<UserService> subsidiaryService = Injector.inject(UserService.class);

	/**
	 * Wraps selectSubsidiary in a method with a Unit return type so it fits the adapter's click
	 * callback, returning null as that result.
	 */
	private Unit onSubsidiarySelected(IdentifiedName subsidiary) {
		selectSubsidiary(subsidiary);
		return null;
	}

	/**
	 * The fragment needs these arguments, because onCreateView reads the login data from them with
	 * no fallback.
	 */
	public static SelectSubsidiaryFragment newInstance(MaterialLoginData loginData) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		SelectSubsidiaryFragment fragment = new SelectSubsidiaryFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept across a rotation, so a pending change request answers the recreated screen.
		setRetainInstance(true);
	}

	private void selectSubsidiary(IdentifiedName subsidiary) {
		// Tapping the subsidiary already in the login data does nothing: no pop-up is shown and no
		// request is sent.
		if (!subsidiary.equals(loginData.getSubsidiary().getIdentification())) {
			getLoadingView().show();
			subsidiaryService.getValue().changeSubsidiary(subsidiary.getId(), new LoginCallback() {
				@Override
				public void onError(ResourceError error) {
					MaterialAlertDialogFragment.newInstance(
							null,
							error.getMessage() != null ? error.getMessage() : getString(R.string.error_inesperado),
							getString(R.string.ok),
							null,
							"errorDialogTag").show(getChildFragmentManager(), "errorDialogTag");
					// Hiding the pop-up after showing the dialog lets back navigation work again,
					// since onBackPressed checks whether the pop-up is showing.
					getLoadingView().hide();
				}

				@Override
				public void onSuccess(MaterialLoginData result) {
					// The pop-up stays visible here because the activity is finished right away.
					finishWithResult();
				}
			});
		}
	}

	private void finishWithResult()
	{
		// RESULT_OK tells the launching activity that the subsidiary changed, and the backward
		// transition is applied after finish.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
		TransitionHelper.backwardTransition(getActivity());
	}

	public LoadingViewInterface getLoadingView() {
		return loadingView;
	}

	@Override
	public void onBackPressed() {
		// Back does nothing while the pop-up shows, that is, while a change request is pending.
		if (!getLoadingView().isShowed()) {
			getActivity().finish();
			TransitionHelper.backwardTransition(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.select_subsidiary_layout, container, false);
		loadingView = new LoadingPopUp(inflater, (FrameLayout) v.findViewById(R.id.frameLayout));
		loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);

		RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.list);
		final SearchView searchView = (SearchView) v.findViewById(R.id.search);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				((SubsidiaryAdapter) recyclerView.getAdapter()).getFilter().filter(newText);
				return true;
			}
		});
		IdentifiedName currentSubsidiary = loginData.getSubsidiary().getIdentification();
		// A subsidiary saved before recreation overrides the one in the login data, so the
		// highlighted row survives a configuration change.
		if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_SAVED_SUBSIDIARY) != null) {
			currentSubsidiary = (IdentifiedName) savedInstanceState.getSerializable(KEY_SAVED_SUBSIDIARY);
		}
		adapter = new SubsidiaryAdapter(currentSubsidiary, loginData.getUser().getAvailableSubsidiaries(), getContext());
		adapter.setOnSubsidiaryClick(subsidiary -> onSubsidiarySelected(subsidiary));
		layoutManager = new LinearLayoutManager(getContext());

		// Scroll state is restored into the layout manager before it is attached to the list, so
		// the list opens at the saved position.
		if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_SAVED_LAYOUT_MANAGER) != null) {
			layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_SAVED_LAYOUT_MANAGER));
		}
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);

		// Shows the pop-up again if a request was pending when the state was saved.
		if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_SAVED_LOADING_STATE, false)) {
			loadingView.show();
		}
		SelectiveDividerItemDecoration divider = new SelectiveDividerItemDecoration(getContext(), 1, Arrays.asList("item"), 0);
		divider.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
		recyclerView.addItemDecoration(divider);
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The null checks cover a save that happens before onCreateView has built these objects.
		if (layoutManager != null) {
			outState.putParcelable(KEY_SAVED_LAYOUT_MANAGER, layoutManager.onSaveInstanceState());
		}
		if (adapter != null) {
			outState.putSerializable(KEY_SAVED_SUBSIDIARY, adapter.getCurrentSubsidiary());
		}
		if (loadingView != null) {
			outState.putBoolean(KEY_SAVED_LOADING_STATE, loadingView.isShowed());
		}
		super.onSaveInstanceState(outState);
	}

}
