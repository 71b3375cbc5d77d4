/*
 * Shows a form where the customer enters the details a receipt is sent to (email, name, document
 * number, phone, birthdate, address, country, city, province, postal code) and hands them to an
 * injected presenter. The presenter is built in onCreate from the fragment arguments, or read back
 * from saved state and re-attached to the new fragment. When the user taps the send button,
 * onSendClicked gathers every field into a PersonalDataForm. The presenter then answers through
 * the View callbacks: prefilled values, field errors, loading, the country list, or finishing the
 * host activity. Birthdate and country cannot be typed; they open a date picker and a country
 * dialog. The loading overlay belongs to the host activity, which must be a
 * MaterialSendReceiptFullDataFloatingActivity because several methods cast to it.
 */
package checkout.sendReceipt;

import sharing.PersonalDataForm;
import app.di.Injector;
import app.receipt.ReceiptDataForSuccessTransaction;
import app.ui.theme.TypefaceProvider;
import org.koin.core.parameter.ParametersHolder;
import values.ValueFactory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.DatePickerDialogFragment;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Country;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SendReceiptFragment extends Fragment implements SendReceiptMVP.View, DatePickerDialogFragment.DatePickerCallback {

    /**
     * Set in onCreate, either freshly injected or restored from the saved Bundle; every user
     * action and every View callback goes through it.
     */
    private SendReceiptMVP.Presenter presenter;

    /**
     * These view references are filled by bindViews during onCreateView and stay null before it
     * runs.
     */
    private TextInputEditText mail;
    private TextInputLayout mailInputLayout;
    private TextInputEditText name;
    private TextInputLayout nameInputLayout;
    private TextInputEditText dni;
    private TextInputLayout dniInputLayout;
    private TextInputEditText telephone;
    private TextInputLayout telephoneInputLayout;
    private TextInputEditText birthdate;
    private TextInputLayout birthdateInputLayout;
    private TextInputEditText address;
    private TextInputLayout addressInputLayout;
    private TextInputEditText country;
    private TextInputLayout countryInputLayout;
    private TextInputEditText city;
    private TextInputLayout cityInputLayout;
    private TextInputEditText province;
    private TextInputLayout provinceInputLayout;
    private TextInputEditText postalCode;
    private TextInputLayout postalCodeInputLayout;

    /**
     * Resolved once when the fragment is constructed; only applyClientDniVisibility reads it.
     */
    private AppConfiguration appConfiguration = Injector.inject(AppConfiguration.class).getValue();

    public SendReceiptFragment() {
    }

    /**
     * Packs everything createPresenter needs into the arguments. Name and email are stored only
     * when non-null, so createPresenter can tell a missing value from an empty one. The operation
     * id is read back with getInt and defaults to 0.
     */
    public static SendReceiptFragment newInstance(final MaterialLoginData materialLoginData,
                                                  final int operationId,
                                                  final Client client,
                                                  final MaterialMoney amount,
                                                  final String inputName,
                                                  final String inputEmail) {
        final Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        args.putSerializable(IxvazaConstants.KEY_OPERATION_ID, operationId);
        args.putSerializable(IxvazaConstants.KEY_CLIENT, client);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT, amount);
        if (inputName != null) {
            args.putString("KEY_INPUT_NAME", inputName);
        }
        if (inputEmail != null) {
            args.putString("KEY_INPUT_EMAIL", inputEmail);
        }

        final SendReceiptFragment fragment = new SendReceiptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The login data argument must be present: its language and country code are applied to the
     * context before the presenter is created. setHasOptionsMenu is what makes onCreateOptionsMenu
     * add the send button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MaterialLoginData materialLoginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        LanguageHelper.changeLanguage(materialLoginData.getAppSettings().getLanguage(), getContext(), materialLoginData.getAppSettings().getCountryCode());

        setHasOptionsMenu(true);
        restorePresenter(savedInstanceState);
    }

    /**
     * On first creation the presenter loads the client data, which comes back through
     * setClientEmail and setClientName, and the email field gets focus with the keyboard up. After
     * recreation only the loading overlay is shown again, if it was visible when state was saved.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            presenter.retrieveClientData();

            //Should have the focus in mail
            mail.requestFocus();
            SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), mail);
        } else {
            if (savedInstanceState.getBoolean("KEY_IS_LOADING", false)) {
                showLoading();
            }
        }
    }

    /**
     * A restored presenter still refers to the destroyed fragment and its context, so the new view
     * and context are set on it before any callback can reach the view.
     */
    private void restorePresenter(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getSerializable("KEY_PRESENTER") != null) {
            presenter = (SendReceiptMVP.Presenter) savedInstanceState.getSerializable("KEY_PRESENTER");
            if (presenter == null) {
                createPresenter();
            }
            presenter.setView(this);
            presenter.setContext(getContext());
        } else {
            createPresenter();
        }
    }

    /**
     * Name and email typed in an earlier pass override those of the client argument. If there is
     * no client, a new one is created. For example, with client null and only an email argument,
     * the presenter gets a new Client that has just that email. The lazy injection is resolved at
     * once by getValue, so the parameter supplier runs inside this call.
     */
    private void createPresenter() {
        final MaterialLoginData materialLoginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        final int operationId = getArguments().getInt(IxvazaConstants.KEY_OPERATION_ID, 0);
        Client client = (Client) getArguments().getSerializable(IxvazaConstants.KEY_CLIENT);
        final MaterialMoney amount = (MaterialMoney) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT);
        final String inputName = getArguments().getString("KEY_INPUT_NAME");
        final String inputEmail = getArguments().getString("KEY_INPUT_EMAIL");
        if ((inputName != null) || (inputEmail != null)) {
            if (client == null) {
                client = new Client();
            }
            if (inputName != null) {
                client.setFullName(inputName);
            }
            if (inputEmail != null) {
                client.setEmail(inputEmail);
            }
        }
        final ReceiptDataForSuccessTransaction receiptDataForSuccessTransaction = new ReceiptDataForSuccessTransaction(amount, operationId, client, null);
        presenter = (SendReceiptMVP.Presenter) Injector.injectLazy(SendReceiptMVP.Presenter.class, null, () -> createPresenterHolder(materialLoginData, receiptDataForSuccessTransaction)).getValue();
    }

    /**
     * Bundles the context, login data, this fragment as view, and the receipt data into the
     * parameters passed to the injected presenter definition.
     */
    private ParametersHolder createPresenterHolder(MaterialLoginData materialLoginData, ReceiptDataForSuccessTransaction receiptDataForSuccessTransaction) {
        return ValueFactory.of(getContext(), materialLoginData, this, receiptDataForSuccessTransaction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.send_receipt_client_form_layout, container, false);
        // bindViews must run first, because each setup call below dereferences the bound fields.
        bindViews(view);
        setupTextWatchers();
        setupBirthdateListeners();
        setupCountryListeners();
        applyClientDniVisibility();
        return view;
    }

    /**
     * The country field only opens the selector: the soft keyboard is suppressed, and both a click
     * and gaining focus ask the presenter, which answers with showCountrySelector.
     */
    private void setupCountryListeners() {
        country.setOnClickListener(this::onCountryClicked);
        country.setOnFocusChangeListener(this::onCountryFocusChanged);
        country.setShowSoftInputOnFocus(false);
    }

    private void onCountryFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            presenter.onCountriesClicked();
        }
    }

    private void onCountryClicked(View v) {
        presenter.onCountriesClicked();
    }

    /**
     * Any key event on birthdate opens the date picker instead of editing the text. Input type 0
     * and the true returns consume the keys. Touches are consumed too, so the field is only ever
     * filled by onDateSet. Focus, touch and keys can fire together, and showDatePicker guards
     * against opening twice.
     */
    private void setupBirthdateListeners() {
        birthdate.setKeyListener(new KeyListener() {
            @Override
            public int getInputType() {
                return 0;
            }

            @Override
            public boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
                onBirthdateKeyPressed(SendReceiptFragment.this);
                return true;
            }

            @Override
            public boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
                onBirthdateKeyPressed(SendReceiptFragment.this);
                return true;
            }

            @Override
            public boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
                onBirthdateKeyPressed(SendReceiptFragment.this);
                return true;
            }

            @Override
            public void clearMetaKeyState(View view, Editable editable, int states) {
            }
        });

        birthdate.setOnFocusChangeListener((view, hasFocus) -> onBirthdateFocusChanged(view, hasFocus));
        birthdate.setOnTouchListener((view, motionEvent) -> onBirthdateTouched(view, motionEvent));
    }

    private void setupTextWatchers() {
        // Formats the phone number for the given region while the user types.
        telephone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("AR"));

        // One shared watcher is attached to all ten fields. Any edit, including text set by the
        // presenter through setClientEmail or setCountryText, clears the error of every layout.
        // Disabling the error also removes the space it took under the field.
        TextWatcher cleanErrors = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getMailInputLayout(SendReceiptFragment.this).setError(null);
                getMailInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getNameInputLayout(SendReceiptFragment.this).setError(null);
                getNameInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getDniInputLayout(SendReceiptFragment.this).setError(null);
                getDniInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getTelephoneInputLayout(SendReceiptFragment.this).setError(null);
                getTelephoneInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getBirthdateInputLayout(SendReceiptFragment.this).setError(null);
                getBirthdateInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getAddressInputLayout(SendReceiptFragment.this).setError(null);
                getAddressInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getCountryInputLayout(SendReceiptFragment.this).setError(null);
                getCountryInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getCityInputLayout(SendReceiptFragment.this).setError(null);
                getCityInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getProvinceInputLayout(SendReceiptFragment.this).setError(null);
                getProvinceInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
                getPostalCodeInputLayout(SendReceiptFragment.this).setError(null);
                getPostalCodeInputLayout(SendReceiptFragment.this).setErrorEnabled(false);
            }
        };
        mail.addTextChangedListener(cleanErrors);
        name.addTextChangedListener(cleanErrors);
        dni.addTextChangedListener(cleanErrors);
        telephone.addTextChangedListener(cleanErrors);
        birthdate.addTextChangedListener(cleanErrors);
        address.addTextChangedListener(cleanErrors);
        city.addTextChangedListener(cleanErrors);
        province.addTextChangedListener(cleanErrors);
        postalCode.addTextChangedListener(cleanErrors);
        country.addTextChangedListener(cleanErrors);
    }

    /**
     * When hidden, the DNI field is still read by onSendClicked, so it sends whatever text the
     * field holds.
     */
    private void applyClientDniVisibility() {
        if (!appConfiguration.getHasClientDNIInput()) {
            dni.setVisibility(View.GONE);
            dniInputLayout.setVisibility(View.GONE);
        }
    }

    private void bindViews(View view) {
        mail = view.findViewById(R.id.mail);
        mailInputLayout = view.findViewById(R.id.mailInputLayout);
        name = view.findViewById(R.id.name);
        nameInputLayout = view.findViewById(R.id.nameInputLayout);
        dni = view.findViewById(R.id.dni);
        dniInputLayout = view.findViewById(R.id.dniInputLayout);
        telephone = view.findViewById(R.id.telephone);
        telephoneInputLayout = view.findViewById(R.id.telephoneInputLayout);
        birthdate = view.findViewById(R.id.birthdate);
        birthdateInputLayout = view.findViewById(R.id.birthdateInputLayout);
        address = view.findViewById(R.id.address);
        addressInputLayout = view.findViewById(R.id.addressInputLayout);
        country = view.findViewById(R.id.country);
        countryInputLayout = view.findViewById(R.id.countryInputLayout);
        city = view.findViewById(R.id.city);
        cityInputLayout = view.findViewById(R.id.cityInputLayout);
        province = view.findViewById(R.id.province);
        provinceInputLayout = view.findViewById(R.id.provinceInputLayout);
        postalCode = view.findViewById(R.id.postalCode);
        postalCodeInputLayout = view.findViewById(R.id.postalCodeInputLayout);
    }

    /**
     * The item uses a custom action view. Taps reach onSendClicked through the button's own
     * listener, not through onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Button actionBarButton = createSendButton();
        menu.add(Menu.NONE, R.id.action_done, Menu.NONE, R.string.send_receipt).setActionView(actionBarButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * The button layout is inflated without a parent because the menu item hosts it as its action
     * view.
     */
    private Button createSendButton() {
        View btnView = getLayoutInflater().inflate(R.layout.actionbar_button, null);
        Button actionBarButton = btnView.findViewById(R.id.action_bar_button);
        actionBarButton.setTypeface(TypefaceProvider.getTypeface(getContext(), 4));
        actionBarButton.setText(getString(R.string.send_receipt).toUpperCase());
        actionBarButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.reader_action_button_text_color, null));
        actionBarButton.setOnClickListener(this::onSendClicked);
        return actionBarButton;
    }

    /**
     * Validation is left to the presenter; this method only copies text. Birthdate is parsed with
     * the same presenter format that onDateSet uses to write it, so a picked date makes the round
     * trip; empty or unparsable text leaves setBirthdate uncalled. Country comes from the
     * presenter's stored selection, not from the field text.
     */
    private void onSendClicked(View view) {
        PersonalDataForm personalDataForm = new PersonalDataForm();
        personalDataForm.setName(name.getText().toString());
        personalDataForm.setEmail(mail.getText().toString());
        personalDataForm.setDni(dni.getText().toString());
        personalDataForm.setTelephone(telephone.getText().toString());
        try {
            personalDataForm.setBirthdate(presenter.getDateFormat().parse(birthdate.getText().toString()));
        } catch (ParseException ignore) {
        }
        personalDataForm.setAddress(address.getText().toString());
        personalDataForm.setCity(city.getText().toString());
        personalDataForm.setProvince(province.getText().toString());
        personalDataForm.setPostalCode(postalCode.getText().toString());
        personalDataForm.setCountry(presenter.getSelectedCounty());
        presenter.onContinueRequested(personalDataForm);
    }

    private void onBirthdateKeyPressed(SendReceiptFragment sendReceiptFragment) {
        showDatePicker();
    }

    private void onBirthdateFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showDatePicker();
        }
    }

    private boolean onBirthdateTouched(View view, MotionEvent motionEvent) {
        showDatePicker();
        return true;
    }

    /**
     * A new picker starting at today's date is built on each call, but it is shown only when no
     * fragment tagged "date picker" is attached. This stops focus, touch and key events from
     * stacking several pickers.
     */
    private void showDatePicker() {
        final DialogFragment datePickerDialogFragment = DatePickerDialogFragment.newInstance(null, Calendar.getInstance().getTime());
        Fragment previous = getChildFragmentManager().findFragmentByTag("date picker");
        if (previous == null) { // prevent double date picker
            datePickerDialogFragment.show(getChildFragmentManager(), "date picker");
        }
    }

    /**
     * Focus moves to the layout's nextFocusDown view after the text is set, so the birthdate field
     * loses focus; returning to it later fires the focus listener and opens the picker again.
     */
    @Override
    public void onDateSet(Date date) {
        birthdate.setText(presenter.getDateFormat().format(date));
        View nextFocusField = getView().findViewById(birthdate.getNextFocusDownId());
        nextFocusField.requestFocus();
    }

    /**
     * Static accessors used by the anonymous cleanErrors watcher to reach the layouts.
     */
    private static TextInputLayout getTelephoneInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.telephoneInputLayout;
    }

    private static TextInputLayout getBirthdateInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.birthdateInputLayout;
    }

    private static TextInputLayout getAddressInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.addressInputLayout;
    }

    private static TextInputLayout getCountryInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.countryInputLayout;
    }

    private static TextInputLayout getCityInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.cityInputLayout;
    }

    private static TextInputLayout getProvinceInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.provinceInputLayout;
    }

    private static TextInputLayout getNameInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.nameInputLayout;
    }

    private static TextInputLayout getPostalCodeInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.postalCodeInputLayout;
    }

    private static TextInputLayout getDniInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.dniInputLayout;
    }

    private static TextInputLayout getMailInputLayout(SendReceiptFragment sendReceiptFragment) {
        return sendReceiptFragment.mailInputLayout;
    }

    /**
     * The toolbar home button finishes without setting a result, so the caller receives the
     * default cancelled result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            //back button of toolbar
            getActivity().finish();
            TransitionHelper.doTransitionWith(getActivity(), TransitionHelper.TRANSITION.OUT_TO_DOWN);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The presenter is serialized here and restored by restorePresenter. The loading flag is taken
     * from the host activity, which keeps the overlay state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("KEY_PRESENTER", presenter);
        outState.putBoolean("KEY_IS_LOADING", ((MaterialSendReceiptFullDataFloatingActivity) getActivity()).isLoadingShowed());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setClientEmail(String email) {
        mail.setText(email);
    }

    /**
     * The error stays until the next edit in any field, which cleanErrors clears.
     */
    @Override
    public void setClientEmailError(String emailError) {
        mailInputLayout.setError(emailError);
        mailInputLayout.requestFocus();
    }

    /**
     * Leaves without a result, unlike receiptSent.
     */
    @Override
    public void receiptSentSkip() {
        getActivity().finish();
        TransitionHelper.doTransitionWith(getActivity(), TransitionHelper.TRANSITION.OUT_TO_DOWN);

    }

    /**
     * Has no effect in this fragment.
     */
    @Override
    public void setOperationTotal(MaterialMoney materialMoney) {
    }

    @Override
    public void shareReceipt(File receiptPrinted) {
    }

    @Override
    public void showReceipt(File receiptPrinted) {
    }

    @Override
    public void goToSmsShare(String receiptText) {
    }

    @Override
    public void goToWhatsAppShare() {
    }

    @Override
    public void finishAndGoBackWith(Intent data) {
    }

    /**
     * The keyboard is hidden first so it does not cover the overlay; the host activity owns the
     * overlay and reports it again in onSaveInstanceState.
     */
    @Override
    public void showLoading() {
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        ((MaterialSendReceiptFullDataFloatingActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MaterialSendReceiptFullDataFloatingActivity) getActivity()).hideLoading();
    }

    @Override
    public void showAuthorizationCode(String authorizationCode) {
    }

    @Override
    public void showMoreInfoView(Intent launchIntent) {
    }

    /**
     * Returns the entered name and email under the same keys newInstance accepts, so a caller can
     * pass them back in to prefill a later form, then finishes with RESULT_OK.
     */
    @Override
    public void receiptSent() {
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        Intent intent = new Intent();
        intent.putExtra("KEY_INPUT_NAME", name.getText().toString());
        intent.putExtra("KEY_INPUT_EMAIL", mail.getText().toString());
        getActivity().setResult(AppCompatActivity.RESULT_OK, intent);
        getActivity().finish();
        TransitionHelper.doTransitionWith(getActivity(), TransitionHelper.TRANSITION.OUT_TO_DOWN);
    }

    @Override
    public void setClientName(String clientName) {
        name.setText(clientName);
    }

    /**
     * Like the email error, this is cleared by the next edit in any field.
     */
    @Override
    public void setClientNameError(String clientNameError) {
        nameInputLayout.setError(clientNameError);
        nameInputLayout.requestFocus();
    }

    /**
     * Builds the dialog entries from the country names. The preselected entry is matched by id; it
     * stays -1, so no entry is checked, when nothing is selected or the id is missing from the
     * list. For example, a selected id equal to the third country's id gives index 2.
     */
    @Override
    public void showCountrySelector(final List<Country> counties, Country selectedCounty) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MaterialDialogTheme);
        builder.setTitle(getString(R.string.choose_country));
        String[] items = new String[counties.size()];
        int selectedCountyIndex = -1;
        for (int i = 0; i < counties.size(); ++i) {
            items[i] = counties.get(i).getName();
            if ((selectedCounty != null) && (selectedCounty.getId() == counties.get(i).getId())) {
                selectedCountyIndex = i;
            }
        }
        builder.setSingleChoiceItems(items, selectedCountyIndex, (DialogInterface dialog, int which) -> onCountryChosen(counties, dialog, which));
        builder.setNegativeButton(getString(R.string.Cancelar), (DialogInterface dialog, int which) -> onNegativeButtonClick(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The index maps back into the same list the dialog was built from. Moving focus to city takes
     * it off the country field, so focusing country again reopens the selector.
     */
    private void onCountryChosen(List<Country> countries, DialogInterface dialog, int which) {
        presenter.onCountrySelected(countries.get(which));
        dialog.cancel();
        city.requestFocus();
    }

    /**
     * Cancelling leaves the presenter's selection unchanged; focus still moves on to city for the
     * same reason as a choice.
     */
    private void onNegativeButtonClick(DialogInterface dialog, int which) {
        dialog.cancel();
        city.requestFocus();
    }

    /**
     * Setting the text also fires cleanErrors and clears every field error.
     */
    @Override
    public void setCountryText(String countryText) {
        country.setText(countryText);
    }

    /**
     * Shows the message under the tag "message"; unlike the date picker, nothing checks whether
     * one is already shown.
     */
    @Override
    public void showDialogMessage(String message) {
        MaterialAlertDialogFragment errorDialog = MaterialAlertDialogFragment.newInstance(null, message, "Aceptar", null, "message");
        errorDialog.show(getChildFragmentManager(), "message");
    }
}
