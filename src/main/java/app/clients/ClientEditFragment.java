/*
 * Lets the user create or edit a client's contact data and hands the saved client back to the
 * hosting activity. onCreate reads the login data and an optional client from the arguments that
 * newInstance sets. onCreateView binds the fields, builds the loading popup and request helper,
 * then fills the fields and wires their listeners. The birthdate field opens a date picker on any
 * key, touch or focus. The country field opens a list fetched from the clients repository on click
 * or focus, and the pick is kept in selectedCountry until save. The menu's save button validates
 * the input and builds an updated client. If nothing changed it just finishes; otherwise it posts
 * the client to the server and finishes with the client parsed from the reply.
 */
package app.clients;

import app.alerts.AlertFragmentKt;
import androidx.core.content.res.ResourcesCompat;
import app.di.Injector;
import kotlin.Lazy;
import app.ui.theme.TypefaceProvider;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BuyersInterface;
import com.ixvaza.dialogs.genericAlert.GenericAlert;
import com.ixvaza.model.Client;
import com.ixvaza.model.ClientHelper;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.repository.clients.ClientsRepository;
import com.ixvaza.repository.core.DataCallback;
import com.ixvaza.repository.core.RepositoryErrorLegacy;
import com.ixvaza.utils.GenericRequestViewUtil;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.utils.Validator;
import com.ixvaza.utils.httpClient.CommonRequestCallback;
import com.ixvaza.utils.httpClient.serializers.ClientSerializer;
import com.ixvaza.view.DatePickerDialogFragment;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.toolbar.ToolbarColors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Country;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ClientEditFragment extends Fragment implements DatePickerDialogFragment.DatePickerCallback {

	private MaterialLoginData loginData;
	private Client client;
	private TextInputEditText emailInput;
	private TextInputEditText nameInput;
	private TextInputEditText dniInput;
	private TextInputEditText phoneInput;
	private TextInputEditText birthdateInput;
	private TextInputEditText addressInput;
	private TextInputEditText countryInput;
	private TextInputEditText cityInput;
	private TextInputEditText provinceInput;
	private TextInputEditText zipCodeInput;
	private TextInputLayout dniLayout;
	private AppCompatTextView moreDataView;
	private LoadingPopUp loadingPopUp;
	private GenericRequestViewUtil requestUtil;
	private Country selectedCountry;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		// Requires arguments to be set, as newInstance does; a fragment built without them fails
		// here.
		loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
		// A missing client key yields null, which puts the screen in create mode: fillFields does
		// nothing and save starts from an empty Client.
		client = getArguments().getSerializable(IxvazaConstants.KEY_CLIENT) != null ? (Client) getArguments().getSerializable(IxvazaConstants.KEY_CLIENT) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.material_client_edit, container, false);

		// Fields must be bound before initViews, which reads and wires them.
		bindViews(view);
		setupLoading();
		initViews();

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Button saveButton = createSaveButton();
		// The button is set as the item's action view, so taps are handled by its own listener
		// calling save rather than by onOptionsItemSelected.
		MenuItem item = menu.add(0, R.id.action_change_password, 0, R.string.Guardar);
		item.setActionView(saveButton);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	/*
	 * Navigation
	 */

	public static ClientEditFragment newInstance(MaterialLoginData loginData, Client client) {

		Bundle arguments = new Bundle();
		arguments.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		// The client key is only stored when there is a client, which is what makes onCreate read
		// null in create mode.
		if (client != null) {
			arguments.putSerializable(IxvazaConstants.KEY_CLIENT, client);
		}

		ClientEditFragment fragment = new ClientEditFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	/**
	 * With a null client no result is set, so the caller gets the activity's default result rather
	 * than RESULT_OK; this is used both for back navigation and for unchanged edits.
	 */
	private void finishWithResult(Client client) {

		// Set result
		if (client != null) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra(IxvazaConstants.KEY_CLIENT, client);
			getActivity().setResult(Activity.RESULT_OK, returnIntent);
		}

		// Finish
		getActivity().finish();
		TransitionHelper.outToDownTransition(getActivity());
	}

	private void expiredSession() {
		authService.getValue().expireSession();
	}

	/**
	 * Each dependency is resolved lazily on its first getValue(), not when the fragment is
	 * constructed.
	 */
	private Lazy<ClientsRepository> clientsRepository = Injector.inject(ClientsRepository.class);
	private Lazy<AuthService> authService = Injector.inject(AuthService.class);
	private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

	/*
	 * Views & actions
	 */

	private void initViews() {
		fillFields();
		setupBirthdate();
		setupCountry();
		setupDniVisibility();
	}

	private void showDatePicker() {

		DialogFragment newFragment = DatePickerDialogFragment.newInstance(null,
				Calendar.getInstance().getTime());
		// Focus, touch and key events can each request the picker, so the tag lookup keeps an
		// already shown picker from being stacked with a second one.
		if (getChildFragmentManager().findFragmentByTag("date picker") == null) {
			newFragment.show(getChildFragmentManager(), "date picker");
		}
	}

	private void showCountryPicker() {

		// Every callback path below hides the popup again before doing anything else.
		loadingPopUp.show();

		clientsRepository.getValue().getCountries(loginData.getUser().getUserId(), new DataCallback<List<Country>>() {

			@Override
			public void onDataRetrieved(final List<Country> countries) {
				loadingPopUp.hide();

				AlertDialog.Builder builder = new AlertDialog.Builder(ClientEditFragment.this.getContext(), R.style.MaterialDialogTheme);
				builder.setTitle(getString(R.string.choose_country));

				String[] countryList = new String[countries.size()];
				// Stays -1, so no entry is preselected, when no country id matches the one picked before
				// or, with none picked, the client's.
				int selectedItem = -1;
				for (int i = 0; i < countries.size(); i++) {
					countryList[i] = countries.get(i).getName();
					// A country picked earlier in this session wins over the client's stored id;
					// for example, with a client country id of 3 and an earlier pick of id 5, the
					// row with id 5 is checked.
					if (selectedCountry != null ? countries.get(i).getId() == selectedCountry.getId()
							: client != null && countries.get(i).getId() == client.getCountryId()) {
						selectedItem = i;
					}
				}

				builder.setSingleChoiceItems(countryList, selectedItem, (dialog, which) -> selectCountry(countries, dialog, which));

				builder.setNegativeButton(getString(R.string.Cancelar), (dialog, which) -> cancelCountry(dialog, which));

				builder.create().show();
			}

			private void selectCountry(final List<Country> countries, DialogInterface dialog, int which) {
				// An empty country name leaves the field's old text, but selectedCountry is still
				// updated.
				setTextIfNotEmpty(countries.get(which).getName(), countryInput);
				selectedCountry = countries.get(which);
				dialog.cancel();
				// Moving focus to the city field makes the country field lose focus, so focusing
				// it again fires the focus listener and reopens the list.
				cityInput.requestFocus();
			}

			private void cancelCountry(DialogInterface dialog, int which) {
				dialog.cancel();
				cityInput.requestFocus();
			}

			@Override
			public void onError(RepositoryErrorLegacy error) {
				loadingPopUp.hide();
				AlertFragmentKt.showMessageAlert(ClientEditFragment.this, error.getDetails(), "", GenericAlert.ButtonStyle.DISMISS);
			}

			@Override
			public void onSessionExpired(String details) {
				loadingPopUp.hide();
				expiredSession();
			}
		});
	}

	private void bindViews(View view) {

		// Without this flag the two icons keep whatever visibility the layout gives them.
		if (appConfiguration.getValue().getHasIconsOnEditClientScreen()) {

			// Show icons
			View emailIcon = view.findViewById(R.id.imageEmail);
			emailIcon.setVisibility(View.VISIBLE);

			View nameIcon = view.findViewById(R.id.imageName);
			nameIcon.setVisibility(View.VISIBLE);
		}

		emailInput = (TextInputEditText) view.findViewById(R.id.email);
		nameInput = (TextInputEditText) view.findViewById(R.id.name);
		dniLayout = (TextInputLayout) view.findViewById(R.id.dniInputLayout);
		dniInput = (TextInputEditText) view.findViewById(R.id.dni);
		phoneInput = (TextInputEditText) view.findViewById(R.id.phone);
		birthdateInput = (TextInputEditText) view.findViewById(R.id.birthdate);
		addressInput = (TextInputEditText) view.findViewById(R.id.address);
		countryInput = (TextInputEditText) view.findViewById(R.id.country);
		cityInput = (TextInputEditText) view.findViewById(R.id.city);
		provinceInput = (TextInputEditText) view.findViewById(R.id.province);
		zipCodeInput = (TextInputEditText) view.findViewById(R.id.zipCode);
		moreDataView = (AppCompatTextView) view.findViewById(R.id.moreData);
	}

	private void fillFields() {
		if (client != null) {
			setTextIfNotEmpty(client.getEmail(), emailInput);
			setTextIfNotEmpty(client.getFullName(), nameInput);
			setTextIfNotEmpty(client.getDocumentNumber(), dniInput);
			setTextIfNotEmpty(client.getPhone(), phoneInput);
			// A date of 5 March 1990 shows as "05/03/1990"; a null birthdate becomes "", which
			// setTextIfNotEmpty skips.
			setTextIfNotEmpty(client.getBirthdate() != null ? dateFormat().format(client.getBirthdate()) : "", birthdateInput);
			setTextIfNotEmpty(client.getAddress(), addressInput);
			setTextIfNotEmpty(client.getCity(), cityInput);
			setTextIfNotEmpty(client.getProvince(), provinceInput);
			setTextIfNotEmpty(client.getZipCode(), zipCodeInput);
			// Only the name is shown here; selectedCountry stays null, so save keeps the client's
			// country unless a new one is picked.
			setTextIfNotEmpty(client.getCountry(), countryInput);
		}
	}

	private void setTextIfNotEmpty(String text, TextInputEditText textInputEditText) {
		// A null or empty value leaves the field's current text as it is instead of clearing it.
		if (text != null && !text.isEmpty()) {
			textInputEditText.setText(text);
		}
	}

	private Button createSaveButton() {
		View actionBarButton = getLayoutInflater().inflate(R.layout.actionbar_button, null);
		Button button = (Button) actionBarButton.findViewById(R.id.action_bar_button);

		button.setTypeface(TypefaceProvider.getTypeface(getContext(), 4));
		button.setText(getString(R.string.Guardar).toUpperCase());
		// The text colour follows the clients toolbar's inverted setting so the button matches the
		// toolbar content.
		button.setTextColor(ResourcesCompat.getColor(getResources(), ToolbarColors.INSTANCE.getToolbarContentColor(appConfiguration.getValue().getToolbarConfigurations().getClients().getToolbarInverted()), null));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		return button;
	}

	private void save() {

		// Validate client
		if (nameInput.getText().toString().isEmpty()) {
			nameInput.setError(getString(R.string.este_campo_es_obligatorio));
			return;
		} else if (!Validator.validateEmail(emailInput.getText().toString())) {
			emailInput.setError(getString(R.string.Debes_ingresar_un_email_valido));
			return;
		}

		// Create new client with updated values
		Client newClient = client != null ? new Client(client) : new Client();
		newClient.setFullName(nameInput.getText().toString());
		newClient.setEmail(emailInput.getText().toString());
		try {
			// An empty or malformed date throws ParseException and leaves the birthdate as it came
			// from the client. Parsing is lenient by default, so "31/02/1990" becomes 3 March
			// 1990.
			newClient.setBirthdate(dateFormat().parse(birthdateInput.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// These fields take the raw text, empty strings included, even when the DNI field is
		// hidden.
		newClient.setDocumentNumber(dniInput.getText().toString());
		newClient.setAddress(addressInput.getText().toString());
		newClient.setCity(cityInput.getText().toString());
		newClient.setProvince(provinceInput.getText().toString());
		newClient.setZipCode(zipCodeInput.getText().toString());
		newClient.setPhone(phoneInput.getText().toString());
		// Country name and id change only when one was picked in this session.
		if (selectedCountry != null) {
			newClient.setCountry(selectedCountry.getName());
			newClient.setCountryId(selectedCountry.getId());
		}

		// No changes, nothing to be done
		if (client != null && newClient.isEqualTo(client)) {
			finishWithResult(null);
			return;
		}

		// Start request
		requestUtil.startLoading();

		// Call server
		ApiClientModule.getServiceGenerator()
				.createService(BuyersInterface.class)
				.saveBuyer(loginData.getUser().getToken(), ClientSerializer.obtainRequestMap(newClient))
				.enqueue(new CommonRequestCallback<JsonObject>(requestUtil, getContext()) {

					@Override
					public void onSuccess(JsonObject response) {
						try {
							// The Gson reply is turned into an org.json object via its string form
							// so ClientHelper can build the client that is handed back. If parsing
							// throws, the exception is printed and the screen stays open.
							final JSONObject responseJSON = new JSONObject(response.toString());
							Client newClient = ClientHelper.obtainClientFrom(responseJSON);
							finishWithResult(newClient);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void setupLoading() {
		// The hosting activity's layout must contain main_frame, since the loading popup and the
		// request helper attach to it.
		FrameLayout mainFrame = (FrameLayout) getActivity().findViewById(R.id.main_frame);
		loadingPopUp = new LoadingPopUp(getActivity(), mainFrame);

		requestUtil = new GenericRequestViewUtil(loadingPopUp, mainFrame) {
			@Override
			public void onError(String message) {
				// Server errors reported through requestUtil during save are shown as a
				// dismissable alert.
				AlertFragmentKt.showMessageAlert(ClientEditFragment.this, message, "", GenericAlert.ButtonStyle.DISMISS);
			}

			@Override
			public void onExpiredSession(String details) {
				expiredSession();
			}
		};
	}

	/*
	 * Listeners
	 */

	private void setupBirthdate() {
		// Every key down, key up and other key event opens the picker and reports itself handled,
		// so keys never edit the text; only onDateSet writes it.
		birthdateInput.setKeyListener(new KeyListener() {

			@Override
			public int getInputType() {
				return InputType.TYPE_NULL;
			}

			@Override
			public boolean onKeyDown(View view, Editable text, int keyCode,
									 KeyEvent event) {
				showDatePicker();
				return true;
			}

			@Override
			public boolean onKeyUp(View view, Editable text, int keyCode,
								   KeyEvent event) {
				showDatePicker();
				return true;
			}

			@Override
			public boolean onKeyOther(View view, Editable text,
									  KeyEvent event) {
				showDatePicker();
				return true;
			}

			@Override
			public void clearMetaKeyState(View view, Editable content, int states) {

			}

		});

		birthdateInput.setOnFocusChangeListener((v, hasFocus) -> onBirthdateFocusChanged(v, hasFocus));
		// The touch handler returns true and so consumes the touch itself; together with the focus
		// handler it opens the picker however the field is reached.
		birthdateInput.setOnTouchListener((view, motionEvent) -> onBirthdateTouch(view, motionEvent));
	}

	private void setupCountry() {
		countryInput.setOnClickListener(v -> onCountryClick(v));
		countryInput.setOnFocusChangeListener((v, hasFocus) -> onCountryFocusChanged(v, hasFocus));
		// The soft keyboard stays hidden when the country field gains focus, because its value
		// comes only from the list.
		countryInput.setShowSoftInputOnFocus(false);
	}

	private void setupDniVisibility() {
		// When the flag is off both the input and its layout are hidden.
		if (!appConfiguration.getValue().getHasClientDNIInput()) {
			dniInput.setVisibility(View.GONE);
			dniLayout.setVisibility(View.GONE);
		}
	}

	/*
	 * Utils
	 */

	public SimpleDateFormat dateFormat() {
		// A new formatter is built on each call. The same dd/MM/yyyy pattern is used for display
		// and parsing, so text written by fillFields or onDateSet parses back in save.
		return new SimpleDateFormat("dd/MM/yyyy", new Locale("ES"));
	}

	/*
	 * Listeners
	 */

	@Override
	public void onDateSet(Date date) {
		birthdateInput.setText(dateFormat().format(date));
		// Relies on the birthdate field declaring a next-focus-down view in the layout, which is
		// then looked up and focused.
		getView().findViewById(birthdateInput.getNextFocusDownId()).requestFocus();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow leaves without a result and discards any edits.
			case android.R.id.home:
				finishWithResult(null);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void onCountryClick(View v) {
		showCountryPicker();
	}

	private void onCountryFocusChanged(View v, boolean hasFocus) {
		// Only gaining focus opens the list; losing it does nothing.
		if (hasFocus) {
			showCountryPicker();
		}
	}

	private boolean onBirthdateTouch(View view, MotionEvent motionEvent) {
		showDatePicker();
		return true;
	}

	private void onBirthdateFocusChanged(View v, boolean hasFocus) {
		// Only gaining focus opens the picker, matching the country field's behaviour.
		if (hasFocus) {
			showDatePicker();
		}
	}
}
