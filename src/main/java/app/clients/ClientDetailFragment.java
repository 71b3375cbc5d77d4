/*
 * Shows one client's details, up to four of their recent history operations, and edit and delete
 * actions. onCreateView gets the client either from the arguments and saved state or by fetching
 * it by id from the buyers API. It then creates a history presenter for that client id, fills the
 * views and builds the transactions list, which asks the presenter for page 0. The presenter
 * answers through setHistory, which moves to the UI thread. setupPresenter must run before
 * setupHistory, because the adapter and the first request both use historyPresenter. Editing a
 * client returns through request code 1 and opening an operation through request code 2. Deleting
 * a client goes through a confirmation dialog, then the API call, then closeDetail.
 */
package app.clients;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clients.MaterialEditClientActivity;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BuyersInterface;
import com.ixvaza.dialogs.genericAlert.GenericAlert;
import com.ixvaza.history.modernHistory.HistoryListInterface;
import com.ixvaza.history.modernHistory.HistoryListPresenterFromBuyerId;
import com.ixvaza.history.modernHistory.MaterialModernHistoryActivity;
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity;
import com.ixvaza.history.modernHistory.ModernHistoryListAdapter;
import com.ixvaza.model.Client;
import com.ixvaza.model.ClientHelper;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.GenericRequestViewUtil;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.utils.httpClient.CommonRequestCallback;
import com.ixvaza.view.HistorySummary;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.model.ixvaza.model.IxvazaConstants.KEY_CLIENT;
import static com.model.ixvaza.model.IxvazaConstants.KEY_DATA_CHANGED;
import static com.model.ixvaza.model.IxvazaConstants.KEY_HISTORY;
import static com.model.ixvaza.model.IxvazaConstants.KEY_HISTORY_OPERATION;
import static com.model.ixvaza.model.IxvazaConstants.KEY_MATERIAL_LOGIN_DATA;
import static com.model.ixvaza.model.IxvazaConstants.KEY_TWO_PANE;
import static com.model.ixvaza.model.IxvazaConstants.RESULT_CODE_DELETE;
import static org.koin.java.KoinJavaComponent.inject;

public class ClientDetailFragment extends Fragment implements HistoryListInterface.HistoryListView,GenericAlert.Callback{

	/**
	 * Callbacks for the parent fragment in two-pane mode; the parent is cast to this type without
	 * a check, so it must implement it.
	 */
	public interface ClientDetailHost {
		void closeDetail();
		void onClientUpdated(Client client);
	}

	private AppCompatTextView nameView;
	private AppCompatTextView mailView;
	private AppCompatTextView dniView;
	private AppCompatTextView phoneView;
	private AppCompatTextView birthdayView;
	private AppCompatTextView streetView;
	private AppCompatTextView cityView;
	private AppCompatTextView stateView;
	private AppCompatTextView zipView;
	private AppCompatTextView dniLabel;
	private AppCompatTextView phoneLabel;
	private AppCompatTextView birthdayLabel;
	private AppCompatTextView addressLabel;
	/**
	 * The client being shown; it is replaced after a successful edit, and null means no client is
	 * loaded yet.
	 */
	private Client client;
	private LinearLayout clientDataLayout;
	private LinearLayout moreTransactionsButton;
	private View rootView;
	private MaterialLoginData loginData;
	/**
	 * True once an edit succeeded, so the home action returns the updated client to the caller; it
	 * is restored from the KEY_DATA_CHANGED argument.
	 */
	private boolean clientEdited;
	/**
	 * Chooses between notifying the parent fragment and finishing the activity, and picks the
	 * screen transition.
	 */
	private boolean twoPane;
	/**
	 * True when the arguments carry a client id rather than a Client, so the client must be
	 * fetched and kept in saved state.
	 */
	private boolean openedById;

	private LoadingPopUp loadingPopUp;

	private RecyclerView transactionsList;
	private ModernHistoryListAdapter historyAdapter;
	private LinearLayoutManager layoutManager;

	private HistoryListInterface.HistoryListPresenter historyPresenter;

	/**
	 * Set while a delete request is pending so a second confirmation does not send another
	 * request.
	 */
	private boolean deleteInProgress;
	/**
	 * Drives the loading popup for the delete request and forwards expired-session responses to
	 * the auth service.
	 */
	private GenericRequestViewUtil requestUtil;

	/**
	 * Koin lookup that resolves only when getValue is first called.
	 */
	private Lazy<AuthService> authService = inject(AuthService.class);

	/**
	 * Runs after a successful delete. In two-pane mode with an attached parent, the parent closes
	 * the pane; otherwise the activity finishes with RESULT_CODE_DELETE so the caller can drop the
	 * client.
	 */
	private void closeDetail() {
		if (twoPane && getParentFragment() != null && isAdded()) {
			((ClientDetailHost) getParentFragment()).closeDetail();
		} else if (getActivity() != null){
			getActivity().setResult(RESULT_CODE_DELETE);
			getActivity().finish();
		}
	}

	private void expiredSession() {
		authService.getValue().expireSession();
	}

	private void bindViews(View inflatedView) {
		nameView = inflatedView.findViewById(R.id.person_name);
		mailView = inflatedView.findViewById(R.id.person_mail);
		rootView = inflatedView.findViewById(R.id.main_layout);
		clientDataLayout = inflatedView.findViewById(R.id.clientDataLayout);
		dniView = inflatedView.findViewById(R.id.person_dni);
		dniLabel = inflatedView.findViewById(R.id.person_dni_label);
		phoneView = inflatedView.findViewById(R.id.person_phone);
		phoneLabel = inflatedView.findViewById(R.id.person_phone_label);
		birthdayView = inflatedView.findViewById(R.id.person_birthday);
		birthdayLabel = inflatedView.findViewById(R.id.person_birthday_label);
		addressLabel = inflatedView.findViewById(R.id.person_address_label);
		streetView = inflatedView.findViewById(R.id.person_street);
		cityView = inflatedView.findViewById(R.id.person_city);
		stateView = inflatedView.findViewById(R.id.person_state);
		zipView = inflatedView.findViewById(R.id.person_zipcode);
		transactionsList = inflatedView.findViewById(R.id.transactionsListView);
		moreTransactionsButton = inflatedView.findViewById(R.id.moreTransactionsButton);
	}

	/**
	 * Needs loginData, client and requestUtil, which onCreateView sets up before the delete menu
	 * item can be chosen.
	 */
	private void deleteClient() {
		if (deleteInProgress) {
			return;
		}
		deleteInProgress = true;
		BuyersInterface buyerAPI = ApiClientModule.getServiceGenerator().createService(BuyersInterface.class);
		Call<JsonObject> call = buyerAPI.deleteBuyer(loginData.getUser().getUserId(), String.valueOf(client.getId()));
		requestUtil.startLoading();
		call.enqueue(new CommonRequestCallback<JsonObject>(requestUtil, getContext()) {
			@Override
			public void onSuccess(JsonObject response) {
				deleteInProgress = false;
				closeDetail();
			}
		});
	}

	/**
	 * Request code 1 is matched in onActivityResult to take back the edited client.
	 */
	private void openEditClient(final Client client) {
		Intent intent = new Intent(getContext(), MaterialEditClientActivity.class);
		intent.putExtra(IxvazaConstants.KEY_CLIENT, client);
		intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		this.startActivityForResult(intent, 1);
		TransitionHelper.inToUpTransition(this.getActivity());
	}

	/**
	 * Shows the value and its label together when the value is non-null and non-empty, and hides
	 * both otherwise.
	 */
	private void bindField(String value, AppCompatTextView fieldView, AppCompatTextView fieldLabel) {
		if (isNotEmpty(value)) {
			fieldView.setText(value);
			fieldView.setVisibility(VISIBLE);
			fieldLabel.setVisibility(VISIBLE);
		} else {
			fieldView.setVisibility(GONE);
			fieldLabel.setVisibility(GONE);
		}
	}

	/**
	 * Called from onActivityResult; posting to the UI thread keeps the adapter changes on the main
	 * thread.
	 */
	private void onHistoryChanged() {
		getActivity().runOnUiThread( () -> reloadHistory());
	}

	/**
	 * Requires client and historyPresenter to be set, because both the filled fields and the list
	 * depend on them.
	 */
	private void setupHistory(Bundle savedInstanceState){
		fillClientData();
		setupTransactionsList(savedInstanceState);

		moreTransactionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				Intent intent = new Intent(getContext(), MaterialModernHistoryActivity.class);
				intent.putExtra(KEY_MATERIAL_LOGIN_DATA, loginData);
				intent.putExtra(KEY_CLIENT, client);
				startActivity(intent);
				TransitionHelper.forwardTransition(getActivity());
			}
		});

	}

	private boolean isNotEmpty( String value ) {
		return value != null && !value.isEmpty();
	}

	/**
	 * Empties the list and shows the spinner before asking again for page 0, passing true as a
	 * first load without saved state does.
	 */
	private void reloadHistory() {
		historyAdapter.clear();
		historyAdapter.showLoadingIndicator();
		historyPresenter.retrieveHistory(0, true);
	}

	/**
	 * Shows at most four operations: 7 operations show the first 4 plus the more button, 3 show
	 * all 3 without it, and 0 hide both the list and the button.
	 */
	private void showHistory( ArrayList<HistoryOperation> operations, HistorySummary historySummary ) {
		if (operations.isEmpty()) {
			transactionsList.setVisibility(GONE);
			moreTransactionsButton.setVisibility(GONE);
		} else {
			transactionsList.setVisibility(VISIBLE);
			if (operations.size() > 4) {
				// The sublist is copied into a new ArrayList so the adapter does not hold a view
				// onto the presenter's list.
				historyAdapter.setOperations(new ArrayList<>(operations.subList(0, 4)), historySummary);
				moreTransactionsButton.setVisibility(VISIBLE);
			} else {
				historyAdapter.setOperations(operations, historySummary);
				moreTransactionsButton.setVisibility(GONE);
			}
		}

		historyAdapter.hideLoadingIndicator();
	}

	/**
	 * Hides the content with alpha 0 behind the loading popup until the fetched client is bound.
	 */
	private void loadClient(int clientId) {
		loadingPopUp.show();
		rootView.setAlpha(0);
		BuyersInterface buyerAPI = ApiClientModule.getServiceGenerator().createService(BuyersInterface.class);
		Call<JsonObject> call = buyerAPI.getBuyerById(loginData.getUser().getUserId(), clientId);
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse( Call<JsonObject> call, Response<JsonObject> response ) {
				// The response can arrive after the fragment is detached; there is then no
				// activity to update or finish.
				if (getActivity() == null) {
					return;
				}
				if (response.isSuccessful()) {
					JsonObject responseBody = response.body();
					// The parsed map is keyed by the client id as a string, so the requested id is
					// looked up with String.valueOf.
					HashMap<String, Client> result= ClientHelper.obtainClientsFrom(responseBody.getAsJsonArray("data").toString());
					// An empty result or a failed request closes the screen, since there is no
					// client to show.
					if (result.isEmpty()) {
						getActivity().finish();
					} else {
						client = result.get(String.valueOf(clientId));
						// No saved state exists for a freshly fetched client, so a new presenter
						// is built and the list starts from page 0.
						setupPresenter(null,client.getId());
						setupHistory(null);
						// Reveal the content after a short delay
						new Handler().postDelayed(this::showContent, 500);
					}
				} else {
					getActivity().finish();
				}
			}

			// Fades the content back in and removes the popup that loadClient showed.
			private void showContent() {
				rootView.animate().alpha(1);
				loadingPopUp.hide();
			}

			@Override
			public void onFailure( Call<JsonObject> call, Throwable t ) {
				if (getActivity() == null) {
					return;
				}
				getActivity().finish();
			}
		});
	}

	/**
	 * Stores only the id; since KEY_CLIENT is absent, onCreateView fetches the client and hides
	 * the options menu.
	 */
	public static ClientDetailFragment newInstanceById(int clientId,MaterialLoginData loginData, boolean twoPane){
		Bundle arguments = new Bundle();
		arguments.putSerializable(IxvazaConstants.KEY_CLIENT_ID, clientId);
		arguments.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		arguments.putBoolean(KEY_TWO_PANE, twoPane);
		ClientDetailFragment instance = new ClientDetailFragment();
		instance.setArguments(arguments);
		return instance;
	}

    /**
     * Without KEY_CLIENT_ID, getInt falls back to -1 in onCreateView, so the fragment treats the
     * client as given and shows the edit and delete menu.
     */
    public static ClientDetailFragment newInstance(Client client,MaterialLoginData loginData, boolean twoPane){
        Bundle arguments = new Bundle();
        arguments.putSerializable(IxvazaConstants.KEY_CLIENT, client);
		arguments.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        arguments.putBoolean(KEY_TWO_PANE, twoPane);
        ClientDetailFragment instance = new ClientDetailFragment();
        instance.setArguments(arguments);
        return instance;
    }

	/**
	 * Called on first setup and again after an edit, so every field is rebound each time rather
	 * than only set once.
	 */
	private void fillClientData() {
		nameView.setText(client.getFullName());
		mailView.setText(client.getEmail());
		bindField(client.getDocumentNumber(), dniView, dniLabel);
		bindField(client.getPhone(), phoneView, phoneLabel);
		// Formats the birthdate as day/month/year with a Spanish locale; a null date becomes an
		// empty string, which hides the field and its label.
		bindField(client.getBirthdate() != null ? new SimpleDateFormat("dd/MM/yyyy", new Locale("ES")).format(client.getBirthdate()) : "", birthdayView, birthdayLabel);
		bindField(client.getAddress(), streetView, addressLabel);
		bindField(client.getProvince(), stateView, addressLabel);
		bindField(client.getCity(), cityView, addressLabel);
		bindField(client.getZipCode(), zipView, addressLabel);
		// The four address parts share addressLabel, so each bindField call overwrites its
		// visibility; this check sets it visible when any part has text.
		if (isNotEmpty(client.getAddress()) || isNotEmpty(client.getProvince()) || isNotEmpty(client.getCity()) || isNotEmpty(client.getZipCode())) {
			addressLabel.setVisibility(VISIBLE);
		} else {
			addressLabel.setVisibility(GONE);
		}
	}

	private void setupTransactionsList(Bundle savedInstanceState) {
		transactionsList.setHasFixedSize(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			transactionsList.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}

		// Tapping an operation opens its detail with request code 2; onActivityResult then reloads
		// the history only if the detail reports a change.
		historyAdapter = new ModernHistoryListAdapter(historyPresenter, getContext(), false, new ModernHistoryListAdapter.OnHistoryOperationClickListener() {
			@Override
			public void onClick( HistoryOperation clickedOperation ) {
					Intent intent = new Intent(ClientDetailFragment.this.getContext(), MaterialModernHistoryDetailActivity.class);
					intent.putExtra(KEY_MATERIAL_LOGIN_DATA, loginData);
					intent.putExtra(KEY_HISTORY_OPERATION, clickedOperation);
					intent.putExtra(KEY_HISTORY, historyAdapter.getMapOperations());
					intent.putExtra(KEY_TWO_PANE, twoPane);
					startActivityForResult(intent, 2);
					if (twoPane){
						TransitionHelper.inToUpTransition(getActivity());
					}else{
						TransitionHelper.forwardTransition(getActivity());
					}
				}

		});

		// Adapter state is restored before the adapter is attached to the list.
		if (savedInstanceState != null) {
			historyAdapter.onRestoreInstanceState(savedInstanceState);
		}

		// A grid with one column, so the list lays out like a vertical list.
		layoutManager = new GridLayoutManager(getActivity(), 1);
		layoutManager.setItemPrefetchEnabled(false);

		if (savedInstanceState != null) {
			// The layout manager's scroll state is read under this key when present and skipped
			// otherwise.
			Parcelable layoutManagerState = savedInstanceState.getParcelable("layout_manager_state");
			if (layoutManagerState != null) {
				layoutManager.onRestoreInstanceState(layoutManagerState);
			}
		}

		transactionsList.setLayoutManager(layoutManager);
		transactionsList.setAdapter(historyAdapter);
		String[] excludeTags = {
				"modern_history_load_more",
				"modern_history_list_item",
				"modern_history_summary_item"
		};

		// The listed tags go to the divider decoration as exclusions, with the side padding
		// dimension rounded to whole pixels.
		SelectiveDividerItemDecoration itemDecoration = new SelectiveDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, Arrays.asList(excludeTags), Math.round(getResources().getDimension(R.dimen.history_list_side_padding)));
		itemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
		transactionsList.addItemDecoration(itemDecoration);

		historyAdapter.showLoadingIndicator();
		// Starts the first request for page 0; the second argument is true only when there is no
		// saved state.
		historyPresenter.retrieveHistory(0, savedInstanceState == null);
	}


	/**
	 * Reuses the presenter serialized by onSaveInstanceState when there is one; otherwise it
	 * builds a new presenter for the client id.
	 */
	private void setupPresenter( Bundle savedInstanceState, Integer clientId) {
		if (savedInstanceState == null || savedInstanceState.getSerializable("key_history_presenter") == null) {
			historyPresenter = new HistoryListPresenterFromBuyerId(loginData, getContext(), clientId, this, null, null);
		} else {
			historyPresenter = (HistoryListInterface.HistoryListPresenter) savedInstanceState.getSerializable("key_history_presenter");
			if (historyPresenter == null) {
				historyPresenter = new HistoryListPresenterFromBuyerId(loginData, getContext(), clientId, this, null, null);
			}
			// A deserialized presenter must be pointed at this fragment and its current context
			// before it delivers results.
			historyPresenter.setHistoryListView(this);
			historyPresenter.setContext(getContext());
		}
	}

	private void showDeleteConfirmation() {
		GenericAlert genericAlert = new GenericAlert.Builder(GenericAlert.DialogType.WARNING)
				.setTitle(R.string.delete_client)
				.setContentText(R.string.delete_client_warning)
				.addButton(R.string.yes, GenericAlert.ButtonStyle.NORMAL)
				.addButton(R.string.cancelar, GenericAlert.ButtonStyle.DISMISS)
				.build();

		// This tag is how onButtonClick recognises the answer to this dialog.
		genericAlert.show(getChildFragmentManager(), "com.ixvaza.TAG_DELETE_CLIENT_WARNING");
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Assumes the edit screen returns the client under KEY_CLIENT whenever it reports
                // RESULT_OK.
                client = (Client) data.getSerializableExtra(IxvazaConstants.KEY_CLIENT);
                // Writing the client and the changed flag into the arguments lets onCreateView
                // restore the edited client and clientEdited after recreation.
                getArguments().putSerializable(IxvazaConstants.KEY_CLIENT, client);
                clientEdited = true;
                getArguments().putBoolean(KEY_DATA_CHANGED, true);
                fillClientData();
				// In two-pane mode the parent fragment is told so it can refresh its copy of the
				// client.
				if (twoPane && getParentFragment() != null && isAdded()) {
					((ClientDetailHost) getParentFragment()).onClientUpdated(client);
				}
            }
        } else if (requestCode == 2) {
            if (data != null && data.getBooleanExtra("key_history_changed", false)) {
                onHistoryChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	public void onButtonClick( int titleId, int buttonPosition, String dialogTag ) {
		switch (dialogTag) {
			case "com.ixvaza.TAG_DELETE_CLIENT_WARNING":
				if (titleId == R.string.yes) {
					deleteClient();
				}
				break;
		}
	}

	@Override
	public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
		super.onCreateOptionsMenu(menu, inflater);
		updateMenu(menu);
	}

	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
		// Views are bound and the loading helpers are built before any request, because loadClient
		// and deleteClient use them.
		super.onCreateView(inflater, container, savedInstanceState);

		final View inflatedView = inflater.inflate(R.layout.material_client_detail_fragment, container, false);
		bindViews(inflatedView);
		ActivityExtensionsKt.setStatusBarColor(requireActivity());
		loadingPopUp = new LoadingPopUp(getActivity(), (FrameLayout) inflatedView.findViewById(R.id.frameContainer));
        requestUtil = new GenericRequestViewUtil(loadingPopUp, inflatedView.findViewById(R.id.frameContainer)) {
            @Override
            public void onExpiredSession(String body) {
                expiredSession();
            }
        };

		loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
		// A missing id gives -1, so any id of 0 or more marks the fragment as opened by id; for
		// example, 25 sets openedById and hides the menu.
		int clientId = getArguments().getInt(IxvazaConstants.KEY_CLIENT_ID, -1);
		openedById = clientId > -1;
		setHasOptionsMenu(!openedById);
		twoPane = getArguments().getBoolean(KEY_TWO_PANE, false);

		// Saved state holds KEY_CLIENT only when the fragment was opened by id, so the client
		// otherwise comes from the arguments.
		if ((savedInstanceState != null && !savedInstanceState.containsKey(IxvazaConstants.KEY_CLIENT))){
			client = (Client) getArguments().getSerializable(IxvazaConstants.KEY_CLIENT);
		} else if (savedInstanceState != null) {
			client = (Client) savedInstanceState.getSerializable(IxvazaConstants.KEY_CLIENT);
		}

        // Opened by id with no restored client means the client must still be fetched; otherwise
        // it comes from the arguments, and a null client closes the activity.
        if (openedById && client == null) {
            loadClient(clientId);
        } else {
            if (client == null) {
                client = (Client) getArguments().getSerializable(IxvazaConstants.KEY_CLIENT);
            }

            clientEdited = getArguments().getBoolean(KEY_DATA_CHANGED, false);
			if (client == null) {
				getActivity().finish();
			} else {
				setupPresenter(savedInstanceState,client.getId());
				setupHistory(savedInstanceState);
			}
        }

		return inflatedView;
	}

	@Override
	public void onExpiredSession() {
		expiredSession();
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		// Home finishes the activity; when the client was edited, it first returns it with
		// RESULT_OK so the caller can update.
		if (android.R.id.home == item.getItemId()) {
			if (clientEdited) {
				Intent intent = new Intent();
				intent.putExtra(IxvazaConstants.KEY_CLIENT, client);
				getArguments().putSerializable(IxvazaConstants.KEY_CLIENT, client);
				getActivity().setResult(Activity.RESULT_OK, intent);
			}
			getActivity().finish();
			TransitionHelper.backwardTransition(getActivity());
			return true;
		} else 	if (R.id.actionbar_edit == item.getItemId()) {
			openEditClient(client);
			return true;
		} else if (R.id.actionmode_delete == item.getItemId()) {
			showDeleteConfirmation();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {
		// The presenter is saved so setupPresenter can reuse it after recreation.
		outState.putSerializable("key_history_presenter", historyPresenter);
		if (historyAdapter != null) {
			historyAdapter.onSaveInstanceState(outState);
		}
		// Only a client fetched by id is saved here, since a client passed in is already kept in
		// the arguments.
		if (openedById && client != null) {
			outState.putSerializable(IxvazaConstants.KEY_CLIENT, client);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setHistory( ArrayList<HistoryOperation> operations, HistorySummary historySummary ) {
		if (getActivity() != null) {
			getActivity().runOnUiThread( () -> showHistory(operations, historySummary));
		}
	}

	@Override
	public void moreHistoryLoaded( ArrayList<HistoryOperation> newOperations, boolean hasMoreOperations ) {

	}

	@Override
	public void showLoadingHistory( int pageToLoad ) {

	}

	@Override
	public void showRequestError( String error ) {

	}

	/**
	 * Reuses menu items that already exist by making them visible; otherwise it adds edit as an
	 * icon shown when there is room and delete in the overflow.
	 */
	public void updateMenu( Menu menu ) {
		if (menu.findItem(R.id.actionbar_edit) != null) {
			menu.findItem(R.id.actionbar_edit).setVisible(true);
		} else {
			Drawable editIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.action_edit_icon_drawable, null);
			menu.add(1, R.id.actionbar_edit, 2, R.string.editar).setIcon(editIcon).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		if (menu.findItem(R.id.actionmode_delete) != null) {
			menu.findItem(R.id.actionmode_delete).setVisible(true);
		} else {
			menu.add(0, R.id.actionmode_delete, 0, R.string.remove).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		}
	}
}
