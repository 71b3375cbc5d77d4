/*
 * Drives a two-panel screen. The first panel takes the card holder's security code, document
 * number and an optional ticket; the second, slid in sideways, collects an address. Both sit on
 * top of an OperationFlow presenter. onCreate picks the presenter: the one restored from saved
 * state, a SaleCartPresenter when the arguments carry a sale cart, or otherwise a RefundFlow. The
 * views bound afterwards in onCreateView read its flags to decide which inputs to show. Text
 * changes, switch toggles and spinner picks are forwarded to the presenter, which answers through
 * the FlowCallbacks methods here to show field errors, dialogs or the loading overlay, or to
 * finish the activity. The toolbar button is rebuilt on each invalidateOptionsMenu, and dialog
 * presses return through onPositive and onNegative keyed by dialog tag.
 */
package checkout.Readers.securityCode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.operation.flow.FlowCallbacks;
import app.operation.flow.OperationFlow;
import app.operation.flow.RefundFlow;
import app.operation.flow.SaleCartPresenter;
import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import app.ui.theme.TypefaceProvider;
import address2.Address;
import device.TerminalDevice;
import fees.Installment2;
import permissions.dispatcher.PermissionRequest;
import pei.PeiTokenDialog;
import androidx.core.content.res.ResourcesCompat;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.model.BundleKeys;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

/**
 * The host must be an AppCompatActivity, because getToolbar casts to it. The loading overlay, and
 * so isLoginSent, only take effect when the host is MaterialSecurityCodeAndDocumentActivity. With
 * any other host, loading is never reported as shown.
 */
public class SecurityCodeFragment extends Fragment implements FlowCallbacks, MaterialSecurityCodeAndDocumentActivity.BackPressHandler, MaterialAlertDialogFragment.OnClickListener, PeiTokenDialog.PeiTokenListener {

    /**
     * Tag of the force-transaction dialog. onPositive matches the same text as a string literal
     * while onNegative uses this constant, so both must change together.
     */
    private final String forceTag = "confirmForceTransaction";

    /**
     * Set in onCreate, before any view is bound, because bindCardViews reads its flags. It is
     * serialized whole in onSaveInstanceState and re-wired to this fragment in restorePresenter.
     */
    private OperationFlow presenter;
    private TextInputEditText ticketInput;
    private TextInputEditText cvvInput;
    private TextInputEditText dniInput;
    private TextInputLayout cvvLayout;
    private TextInputLayout dniLayout;
    private TextInputEditText addressInput;
    private TextInputEditText apartmentInput;
    private TextInputEditText zipCodeInput;
    private TextInputEditText cityInput;
    private TextInputLayout addressLayout;
    private TextInputLayout apartmentLayout;
    private TextInputLayout zipCodeLayout;
    private TextInputLayout cityLayout;
    private AppCompatSpinner stateSpinner;
    private AppCompatTextView stateText;
    private AppCompatTextView infoText;
    private SwitchCompat peiSwitch;
    private View cvvDniContainer;
    private View extraDataContainer;
    private View cvvImage;
    private View dniImage;
    /**
     * Address suggested by the server in showValidationResult. It is held until the autocomplete
     * dialog is answered, and is kept across recreation under KEY_SERVER_FORM.
     */
    private Address serverForm;
    /**
     * Pending location permission request stored by showRationaleDialog. It is proceeded at most
     * once, when the rationale dialog's positive button is pressed, and then cleared.
     */
    private PermissionRequest permissionCallback;

    @Override
    public void confirmForceTransaction(String message) {
        // Hides the loading overlay before asking. The answer comes back to onPositive (submit
        // without address) or onNegative (finish without result) with forceTag.
        hideLoading();
        MaterialAlertDialogFragment.newInstance(null, message, "Realizar de todas formas", "Cancelar", true, forceTag).show(getChildFragmentManager(), forceTag);
    }

    @Override
    public void proceedAfterValidation() {
        // Rebuilds the toolbar menu, so onCreateOptionsMenu re-evaluates whether the action button
        // is enabled for the current inputs.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showDialogError(String message) {
        hideLoading();
        MaterialAlertDialogFragment.newInstance(null, message, "Ok", null, true, "errorDialog").show(getChildFragmentManager(), "errorDialog");
    }

    @Override
    public void continueFlowWithIntent(Intent intent) {
        // FLAG_ACTIVITY_FORWARD_RESULT makes the started activity return its result to whoever
        // started this one, which lets this activity finish right away. setFlags replaces any
        // flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showEmptyDocumentError(String message) {
        // Each field error callback follows the same pattern: set the message on the layout, focus
        // the field and open the keyboard on it. The text watchers clear the error again as soon
        // as the user edits.
        dniLayout.setError(message);
        dniInput.requestFocus();
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), dniInput);
    }

    @Override
    public void showCvvError(String message) {
        cvvLayout.setError(message);
        cvvInput.requestFocus();
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), cvvInput);
    }

    @Override
    public void showAddressError(String message) {
        addressLayout.setError(message);
        addressInput.requestFocus();
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), addressInput);
    }

    @Override
    public void showLocalityError(String message) {
        cityLayout.setError(message);
        cityInput.requestFocus();
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), cityInput);
    }

    @Override
    public void showPostalCodeError(String message) {
        zipCodeLayout.setError(message);
        zipCodeInput.requestFocus();
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), zipCodeInput);
    }

    @Override
    public void showStateError() {
        // The state picker is a spinner fronted by stateText, which has no error slot. The error
        // is shown by painting the text and tint in the error color and resetting it to the
        // select-state prompt. The keyboard is hidden because there is nothing to type.
        // showStateText undoes this styling.
        stateText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.error_text_color, null));
        ViewCompat.setBackgroundTintList(stateText, ContextCompat.getColorStateList(getContext(), R.color.error_text_color));
        stateText.setText(getSelectStateText());
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
    }

    private String getSelectStateText() {
        return getString(R.string.select_state);
    }

    @Override
    public String getSessionToken() {
        // Returns whatever is currently typed in the document field, read fresh on every call.
        return dniInput.getText().toString();
    }

    @Override
    public void handleBack() {
        // While the loading overlay is not shown and the address panel is up, back slides to the
        // card panel. In every other case, including the card panel or an in-flight request, the
        // presenter decides through onContinue. The animation is posted to the UI thread.
        if (!isLoginSent() && extraDataContainer.getVisibility() == View.VISIBLE) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::slideToCardData);
            }
        } else {
            presenter.onContinue();
        }
    }

    @Override
    public void onPositive(String tag) {
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        switch (tag) {
            case "confirmForceTransaction":
                // The address is built only when installments are enabled; otherwise null is
                // submitted. The city inside it is null while the city field is hidden, see
                // getCityValue.
                Address address = null;
                if (presenter.isInstallmentsEnabled()) {
                    String street = addressInput.getText().toString();
                    String apartment = apartmentInput.getText().toString();
                    String zipCode = zipCodeInput.getText().toString();
                    String state = (String) stateSpinner.getSelectedItem();
                    String city = getCityValue();
                    address = new Address(street, apartment, zipCode, state, city);
                }
                presenter.submitWithoutAddress(peiSwitch.isChecked(), cvvInput.getText().toString(),
                        dniInput.getText().toString(), ticketInput.getText().toString(), address);
                break;
            case "updateFormDialog":
                // The suggestion is applied only while the address panel is still visible. If the
                // user slid back before answering, the dialog has no effect.
                if (serverForm != null && extraDataContainer != null && extraDataContainer.getVisibility() == View.VISIBLE) {
                    addressInput.setText(serverForm.getAddress());
                    apartmentInput.setText(serverForm.getApartment());
                    zipCodeInput.setText(serverForm.getZipCode());
                    cityInput.setText(serverForm.getCity());
                    Adapter adapter = stateSpinner.getAdapter();
                    // Finds the spinner entry equal to the server's state, ignoring case. For
                    // example, a server value of "abc" selects an item "ABC". When nothing
                    // matches, the spinner and state text keep their current values.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (((String) adapter.getItem(i)).toUpperCase().equals(serverForm.getState().toUpperCase())) {
                            stateSpinner.setSelection(i);
                            showStateText((String) adapter.getItem(i));
                            // Position 1 is the entry for which the spinner listener hides the
                            // city field, so a city just copied from the server is blanked.
                            if (isFirstOption(i)) {
                                cityInput.setText("");
                            }
                            break;
                        }
                    }
                }
                break;
            case "LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG":
                // Opens this app's system details settings page, so the location permission can be
                // granted by hand after "never ask again".
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);
                break;
            case "LOCATION_PERMISSIONS_SHOW_RATIONALE_DIALOG_TAG":
                // Clearing the callback after proceeding makes a second press of the same dialog
                // do nothing.
                if (permissionCallback != null) {
                    permissionCallback.proceed();
                    permissionCallback = null;
                }
                break;
        }
    }

    @Override
    public void onNegative(String tag) {
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        switch (tag) {
            // Cancelling the force dialog ends the flow through the presenter. Negative presses on
            // any other dialog only hide the keyboard.
            case forceTag:
                presenter.finishWithoutResult();
                break;
        }
    }

    @Override
    public void finishWithResult(MaterialLoginData loginData, Intent intent) {
        // Hands the presenter's intent back as RESULT_OK and closes with a fade. The loginData
        // parameter is not used here.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void requestLogin(MaterialLoginData loginData) {
        // Login data goes back to the caller under KEY_MATERIAL_LOGIN_DATA with RESULT_CANCELED,
        // followed by the backward transition.
        Intent intent = new Intent();
        intent.putExtra(BundleKeys.KEY_MATERIAL_LOGIN_DATA, loginData);
        getActivity().setResult(Activity.RESULT_CANCELED, intent);
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());
    }

    void retryRequest() {
        presenter.release();
    }

    void showRationaleDialog(PermissionRequest permisionsCallback) {
        // The callback is stored so onPositive can proceed with it. The $appName$ placeholder in
        // the message is replaced by the app name string before display.
        permissionCallback = permisionsCallback;
        MaterialAlertDialogFragment
                .newInstance(getString(R.string.location_permission_title), getString(R.string.location_non_bluetooth_show_rationale_againpermission_text)
                        .replace("$appName$", getString(R.string.mpos_app_name)), "De Acuerdo", null, false, "LOCATION_PERMISSIONS_SHOW_RATIONALE_DIALOG_TAG")
                .show(getChildFragmentManager(), "LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG");
    }

    void showLocationNeverAskDialog() {
        // The positive button opens app settings through onPositive. The negative button has no
        // case in onNegative, so it only hides the keyboard.
        MaterialAlertDialogFragment
                .newInstance(getString(R.string.location_permission_title), getString(R.string.location_non_bluetooth_never_ask_againpermission_text).replace("$appName$", getString(R.string.mpos_app_name)), "Ajustes", "Ahora no", false, "LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG")
                .show(getChildFragmentManager(), "LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG");
    }

    @Override
    public void showValidationResult(Address formFromServer) {
        // Suggestions are ignored unless the address panel is visible, so no dialog appears over
        // the card panel.
        if (extraDataContainer != null && extraDataContainer.getVisibility() == View.VISIBLE) {
            serverForm = formFromServer;
            MaterialAlertDialogFragment.newInstance(null, "\u00bfQuer\u00e9s completar su domicilio autom\u00e1ticamente?", "Completar domicilio", "No, gracias", false, "updateFormDialog").show(getChildFragmentManager(), "updateFormDialog");
        }
    }

    private void showCvvInput() {
        // Both showing and hiding reset the CVV text, so a mode switch never carries an old code
        // over. The reset also fires the card text watcher, which revalidates.
        cvvInput.setText("");
        cvvLayout.setVisibility(View.VISIBLE);
        cvvImage.setVisibility(View.VISIBLE);
    }

    private void hideCvvInput() {
        cvvInput.setText("");
        cvvLayout.setVisibility(View.GONE);
        cvvImage.setVisibility(View.GONE);
    }

    @Override
    public void onAbort() {
        hideLoading();
        // Hides the overlay, then opens the token dialog. Its outcome returns through the
        // PeiTokenListener methods.
        PeiTokenDialog.newInstance().show(getChildFragmentManager(), "peiTokenTag");
    }

    @Override
    public void hideLoading2() {
        // Rebuilds the menu so the action button's enabled state is recomputed.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showLoading() {
        // The instanceof test also rejects a null activity. With any other host, nothing is shown
        // and the keyboard stays as it is.
        if (getActivity() != null && getActivity() instanceof MaterialSecurityCodeAndDocumentActivity) {
            ((MaterialSecurityCodeAndDocumentActivity) getActivity()).showLoading();
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        }
    }

    @Override
    public boolean isLoginSent() {
        // True only while the host's loading overlay is showing. handleBack, onViewCreated and
        // onSaveInstanceState use it as the request-in-flight flag.
        return getActivity() != null && getActivity() instanceof MaterialSecurityCodeAndDocumentActivity && ((MaterialSecurityCodeAndDocumentActivity) getActivity()).isLoadingShown();
    }

    public void hideLoading() {
        if (getActivity() != null && getActivity() instanceof MaterialSecurityCodeAndDocumentActivity) {
            ((MaterialSecurityCodeAndDocumentActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void submitTransaction(String amount) {
        // The address is assembled the same way as in the force-dialog path. The amount supplied
        // by the presenter is passed through to submitWithHolder.
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        Address address = null;
        if (presenter.isInstallmentsEnabled()) {
            String street = addressInput.getText().toString();
            String apartment = apartmentInput.getText().toString();
            String zipCode = zipCodeInput.getText().toString();
            String state = (String) stateSpinner.getSelectedItem();
            String city = getCityValue();
            address = new Address(street, apartment, zipCode, state, city);
        }
        presenter.submitWithHolder(peiSwitch.isChecked(), cvvInput.getText().toString(),
                dniInput.getText().toString(), ticketInput.getText().toString(), amount, address);

    }

    @Override
    public void clearFields() {
        if (getActivity() != null) {
            // No input is cleared here; this slides the address panel in. It is posted to the UI
            // thread because it animates views.
            getActivity().runOnUiThread(this::slideToExtraData);
        }
    }

    private ActionBar getToolbar() {
        // Casts the host to AppCompatActivity; any other host throws ClassCastException here.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    private void slideToExtraData() {
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The default display's width in pixels is the slide distance for both panels.
        int displayWidthInPx = size.x;

        // For example, on a 1080 px wide display the card panel moves from 0 to -1080 (off to the
        // left) while the address panel moves from 1080 to 0. Both take 250 ms.
        float removeFrom = 0;
        float removeTo = -displayWidthInPx;
        float addFrom = displayWidthInPx;
        float addTo = 0;

        ObjectAnimator removeAnim = ObjectAnimator.ofFloat(cvvDniContainer, "translationX", removeFrom, removeTo);
        removeAnim.setDuration(250).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Keeps the card panel visible for the whole slide, whatever its state before.
                cvvDniContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the slide ends, the card panel leaves the layout and the title switches.
                // The menu is rebuilt, so the button now follows isAddressComplete, and focus and
                // keyboard move to the street field.
                cvvDniContainer.setVisibility(View.GONE);
                getToolbar().setTitle("Domicilio del cliente");
                getActivity().invalidateOptionsMenu();
                addressInput.requestFocus();
                SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), addressInput);
            }
        });

        ObjectAnimator addAnim = ObjectAnimator.ofFloat(extraDataContainer, "translationX", addFrom, addTo);
        addAnim.setDuration(250).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The address panel is GONE until this point; making it visible at the start lets
                // it slide in from the right edge.
                extraDataContainer.setVisibility(View.VISIBLE);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run at once, so the two panels move side by side.
        animatorSet.playTogether(addAnim, removeAnim);
        animatorSet.start();
    }

    private void slideToCardData() {
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidthInPx = size.x;

        // Mirror of slideToExtraData. With 1080 px, the address panel goes from 0 to 1080 (off to
        // the right) and the card panel comes in from -1080 to 0.
        float removeFrom = 0;
        float removeTo = displayWidthInPx;
        float addFrom = -displayWidthInPx;
        float addTo = 0;

        ObjectAnimator removeAnim = ObjectAnimator.ofFloat(extraDataContainer, "translationX", removeFrom, removeTo);
        removeAnim.setDuration(250).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                extraDataContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                extraDataContainer.setVisibility(View.GONE);
                // Restores the presenter's title and rebuilds the menu, so the button again
                // follows isSubmittable.
                getToolbar().setTitle(presenter.getToolbarTitle());
                getActivity().invalidateOptionsMenu();
            }
        });

        ObjectAnimator addAnim = ObjectAnimator.ofFloat(cvvDniContainer, "translationX", addFrom, addTo);
        addAnim.setDuration(250).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                cvvDniContainer.setVisibility(View.VISIBLE);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(addAnim, removeAnim);
        animatorSet.start();
    }

    public static SecurityCodeFragment newInstance(MaterialLoginData loginData, HistoryOperation
            historyOperation, MaterialMoney materialMoney, CardData cardData, TerminalDevice readerData) {
        // Arguments for the flow without a sale cart. Because SALE_CART_KEY is absent,
        // restorePresenter builds a RefundFlow from these values.
        Bundle bundle = new Bundle();
        bundle.putSerializable(BundleKeys.KEY_READER_DATA, readerData);
        bundle.putSerializable(BundleKeys.KEY_HISTORY_OPERATION, historyOperation);
        bundle.putSerializable(BundleKeys.KEY_MATERIAL_LOGIN_DATA, loginData);
        bundle.putSerializable(BundleKeys.KEY_MATERIAL_AMOUNT, materialMoney);
        bundle.putSerializable(BundleKeys.MATERIAL_CARD_DATA_KEY, cardData);

        SecurityCodeFragment fragment = new SecurityCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SecurityCodeFragment newInstanceWithCart(
            MaterialSaleCart saleCart,
            MaterialLoginData loginData,
            PaymentMethod2 paymentMethodList,
            CardData cardData, Installment2 paymentMethodOption,
            TerminalDevice readerData,
            boolean sendReceipt, String sdkExtRef) {
        Bundle bundle = new Bundle();
        // Read back later with a default of true, so a bundle without this key means the receipt
        // is sent.
        bundle.putBoolean("openpay.intent.send_receipt", sendReceipt);
        bundle.putSerializable(BundleKeys.KEY_READER_DATA, readerData);
        bundle.putSerializable(BundleKeys.SALE_CART_KEY, saleCart);
        bundle.putSerializable(BundleKeys.KEY_MATERIAL_LOGIN_DATA, loginData);
        bundle.putSerializable(BundleKeys.KEY_PAYMENT_METHOD_LIST_KEY, paymentMethodList);
        bundle.putSerializable(BundleKeys.MATERIAL_CARD_DATA_KEY, cardData);
        bundle.putSerializable("KEY_PAYMENT_METHOD_OPTION", paymentMethodOption);
        // Stored only when present; createSaleCartPresenter checks containsKey and passes null
        // otherwise.
        if (sdkExtRef != null) {
            bundle.putString(BundleKeys.KEY_SDK_EXT_REF, sdkExtRef);
        }

        SecurityCodeFragment fragment = new SecurityCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login data argument is required: its app settings are dereferenced right away to
        // apply language and country.
        MaterialLoginData loginData = (MaterialLoginData) getArguments().getSerializable(BundleKeys.KEY_MATERIAL_LOGIN_DATA);

        LanguageHelper.changeLanguage(loginData.getAppSettings().getLanguage(), getContext(), loginData.getAppSettings().getCountryCode());

        // The presenter must exist before onCreateView runs, because bindCardViews queries it.
        restorePresenter(savedInstanceState, loginData);

        // Makes onCreateOptionsMenu run, which installs the confirm or continue button.
        setHasOptionsMenu(true);
    }

    private void showStateText(String state) {
        // Restores the normal color and tint, undoing showStateError, and shows the given entry.
        stateText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.z_black, null));
        ViewCompat.setBackgroundTintList(stateText, ContextCompat.getColorStateList(getContext(), R.color.z_black));
        stateText.setText(state);
    }

    private void updatePeiState(boolean isSwitchChecked) {
        // The info text follows the switch: on shows the token information, off shows the
        // document-required message.
        if (isSwitchChecked) {
            infoText.setText(R.string.pei_on_info);
        } else {
            infoText.setText(R.string.request_document_obligatory);
        }
        // The CVV field shows when the switch is on and a document is required, or when it is off
        // and a CVV is required. For example, switch off with isCvvRequired false hides and clears
        // the field.
        if ((isSwitchChecked && presenter.isDocumentRequired()) || (!isSwitchChecked && presenter.isCvvRequired())) {
            showCvvInput();
        } else {
            hideCvvInput();
        }
        // The document field's visibility depends only on the presenter, not on the switch.
        int visibility = presenter.isDocumentNotRequired() ? View.GONE : View.VISIBLE;
        dniLayout.setVisibility(visibility);
        dniImage.setVisibility(visibility);
    }

    private void clearAddressFields() {
        // Resets every address input and returns the spinner to item 0. Any exception, such as
        // from address views not yet bound or an empty adapter, is swallowed.
        try {
            addressInput.setText("");
            apartmentInput.setText("");
            zipCodeInput.setText("");
            cityInput.setText("");
            stateSpinner.setSelection(0);
            showStateText((String) stateSpinner.getAdapter().getItem(0));
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to LocationPermissionHelper, which then calls back into
        // this fragment.
        LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the presenter itself plus the raw field values. KEY_IS_LOADING and
        // KEY_EXTRA_DATA_SHOWED let bindCardViews and onCreateView restore the overlay and the
        // visible panel.
        outState.putSerializable("KEY_PRESENTER", presenter);
        outState.putString("KEY_CVV", cvvInput.getText().toString());
        outState.putString("KEY_DNI", dniInput.getText().toString());
        outState.putString("KEY_TICKET", (ticketInput.getText().toString()));
        outState.putBoolean("KEY_PEI", peiSwitch.isChecked());
        outState.putBoolean("KEY_IS_LOADING", isLoginSent());
        outState.putBoolean("KEY_EXTRA_DATA_SHOWED", extraDataContainer != null && extraDataContainer.getVisibility() == View.VISIBLE);
        outState.putSerializable("KEY_SERVER_FORM", serverForm);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view is bound and panel visibility is already
        // restored.
        getToolbar().setTitle(presenter.getToolbarTitle());
        // Focus goes to the CVV field when it is shown, else to the document field.
        View inputToFocus = cvvLayout.getVisibility() == View.VISIBLE ? cvvInput : dniInput;
        inputToFocus.requestFocus();
        // While a request is loading, the keyboard stays closed. Location permission is asked only
        // on a fresh start, not after recreation.
        if (!isLoginSent()) {
            SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), inputToFocus);
            if (savedInstanceState == null) {
                LocationPermissionHelper.requestLocationPermission(this);
            }
        }
        // Applies the switch state to the info text and the CVV and document visibility, on top of
        // what binding set.
        updatePeiState(peiSwitch.isChecked());
    }

    private void restorePresenter(Bundle savedInstanceState, MaterialLoginData loginData) {
        // The presence of a sale cart in the arguments decides between SaleCartPresenter and
        // RefundFlow.
        boolean hasInstallments = getArguments().getSerializable(BundleKeys.SALE_CART_KEY) != null;
        if (savedInstanceState != null && savedInstanceState.getSerializable("KEY_PRESENTER") != null) {
            presenter = (OperationFlow) savedInstanceState.getSerializable("KEY_PRESENTER");
            if (presenter == null) {
                createPresenter(loginData, hasInstallments);
            }
            // The restored presenter is re-wired to this fragment instance and its current context
            // before anything uses it.
            presenter.setCallbacks(this);
            presenter.setContext(getContext());
        } else {
            createPresenter(loginData, hasInstallments);
        }
    }

    private void createPresenter(MaterialLoginData loginData, boolean hasInstallments) {
        if (hasInstallments) {
            createSaleCartPresenter(loginData);
        } else {
            createMaterialPresenter(loginData);
        }
    }

    private void createSaleCartPresenter(MaterialLoginData loginData) {
        // Every input comes from the arguments written by newInstanceWithCart, and this fragment
        // is passed as the callbacks.
        MaterialSaleCart saleCart = (MaterialSaleCart) getArguments().getSerializable(BundleKeys.SALE_CART_KEY);
        PaymentMethod2 paymentMethodList = (PaymentMethod2) getArguments().getSerializable(BundleKeys.KEY_PAYMENT_METHOD_LIST_KEY);
        CardData cardData = (CardData) getArguments().getSerializable(BundleKeys.MATERIAL_CARD_DATA_KEY);
        Installment2 paymentMethodOption =
                (Installment2) getArguments().getSerializable("KEY_PAYMENT_METHOD_OPTION");
        TerminalDevice readerData = (TerminalDevice) getArguments().getSerializable(BundleKeys.KEY_READER_DATA);
        String sdkExtRef = null;
        if (getArguments().containsKey(BundleKeys.KEY_SDK_EXT_REF)) {
            sdkExtRef = getArguments().getString(BundleKeys.KEY_SDK_EXT_REF);
        }

        presenter = new SaleCartPresenter(
                saleCart,
                loginData,
                paymentMethodList,
                cardData,
                paymentMethodOption,
                getContext(),
                readerData,
                getArguments().getBoolean("openpay.intent.send_receipt", true),
                this,
                sdkExtRef);
    }

    private void createMaterialPresenter(MaterialLoginData loginData) {
        CardData cardData = (CardData) getArguments().getSerializable(BundleKeys.MATERIAL_CARD_DATA_KEY);
        TerminalDevice readerData = (TerminalDevice) getArguments().getSerializable(BundleKeys.KEY_READER_DATA);
        HistoryOperation historyOperation = (HistoryOperation) getArguments().getSerializable(BundleKeys.KEY_HISTORY_OPERATION);
        MaterialMoney materialMoney = (MaterialMoney) getArguments().getSerializable(BundleKeys.KEY_MATERIAL_AMOUNT);

        // Built from the arguments written by newInstance, with this fragment as the callbacks.
        presenter = new RefundFlow(materialMoney, historyOperation, loginData, cardData, getContext(), readerData, this, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is rebuilt from scratch on every invalidateOptionsMenu, so there is only ever
        // one action item.
        menu.clear();

        View actionBarButton = getLayoutInflater()
                .inflate(R.layout.actionbar_button, null);
        Button actionButton = (Button) actionBarButton.findViewById(R.id.action_bar_button);
        actionButton.setTypeface(TypefaceProvider.getTypeface(getContext(), 4));

        // The label reads continue when installments are enabled and confirm otherwise. A null
        // presenter falls to confirm.
        if (presenter != null && presenter.isInstallmentsEnabled()) {
            actionButton.setText(getString(R.string.action_continue).toUpperCase());
        } else {
            actionButton.setText(getString(R.string.confirm).toUpperCase());
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, R.string.confirm);
        item.setActionView(actionButton)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        boolean isEnabled;
        // The enable rule depends on the visible panel: the address panel asks isAddressComplete
        // with the current address, while the card panel asks isSubmittable with the inputs and
        // switch.
        if (extraDataContainer.getVisibility() == View.VISIBLE) {
            String street = addressInput.getText().toString();
            String apartment = apartmentInput.getText().toString();
            String zipCode = zipCodeInput.getText().toString();
            String state = (String) stateSpinner.getSelectedItem();
            String city = getCityValue();
            isEnabled = presenter.isAddressComplete(new Address(street, apartment, zipCode, state, city));
        } else {
            isEnabled = presenter.isSubmittable(cvvInput.getText().toString(),
                    dniInput.getText().toString(), ticketInput.getText().toString(), peiSwitch.isChecked());
        }
        actionButton.setEnabled(isEnabled);
        // A disabled button is greyed, an enabled one uses the primary color.
        actionButton.setTextColor(ResourcesCompat.getColor(getResources(), isEnabled ? R.color.primary : R.color.z_gray_ligth, null));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.material_security_code_layout, container, false);

        cvvImage = rootView.findViewById(R.id.imageCvv);
        dniImage = rootView.findViewById(R.id.imageDni);

        cvvDniContainer = rootView.findViewById(R.id.cvvDniInput);
        extraDataContainer = rootView.findViewById(R.id.extraDataInput);

        // Restores which panel was showing. The slide offset is not saved; freshly inflated panels
        // start untranslated.
        if (savedInstanceState != null && savedInstanceState.getBoolean("KEY_EXTRA_DATA_SHOWED", false)) {
            cvvDniContainer.setVisibility(View.GONE);
            extraDataContainer.setVisibility(View.VISIBLE);
        } else {
            cvvDniContainer.setVisibility(View.VISIBLE);
            extraDataContainer.setVisibility(View.GONE);
        }

        // Card views are bound before address views. If restored card text fires the watcher
        // before the address views exist, clearAddressFields swallows the failure.
        bindCardViews(savedInstanceState, rootView);
        bindAddressViews(savedInstanceState, rootView);

        // Brings back a pending server suggestion, so accepting the dialog after recreation still
        // fills the form.
        if (savedInstanceState != null && savedInstanceState.getSerializable("KEY_SERVER_FORM") != null) {
            serverForm = (Address) savedInstanceState.getSerializable("KEY_SERVER_FORM");
        }

        return rootView;
    }

    private boolean isFirstOption(int position) {
        // Position 1 is the spinner entry handled specially: picking it hides the city field, and
        // the server autofill blanks the city for it.
        return position == 1;
    }

    private void bindAddressViews(Bundle savedInstanceState, View rootView) {
        addressInput = (TextInputEditText) rootView.findViewById(R.id.address);
        apartmentInput = (TextInputEditText) rootView.findViewById(R.id.apartment);
        zipCodeInput = (TextInputEditText) rootView.findViewById(R.id.zipCode);
        cityInput = (TextInputEditText) rootView.findViewById(R.id.city);

        addressLayout = (TextInputLayout) rootView.findViewById(R.id.addressLayout);
        apartmentLayout = (TextInputLayout) rootView.findViewById(R.id.apartmentLayout);
        zipCodeLayout = (TextInputLayout) rootView.findViewById(R.id.zipCodeLayout);
        cityLayout = (TextInputLayout) rootView.findViewById(R.id.cityLayout);
        stateSpinner = (AppCompatSpinner) rootView.findViewById(R.id.stateSpinner);
        stateText = (AppCompatTextView) rootView.findViewById(R.id.state);

        // All address inputs and the state label share the regular typeface.
        stateText.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        addressInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        apartmentInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        zipCodeInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        cityInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        // One watcher serves all four address fields.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Clear the error only on the field whose text changed
                if (addressInput.getText() != null && addressInput.getText().hashCode() == s.hashCode()) {
                    addressLayout.setError(null);
                    addressLayout.setErrorEnabled(false);
                } else if (apartmentInput.getText() != null && apartmentInput.getText().hashCode() == s.hashCode()) {
                    apartmentLayout.setError(null);
                    apartmentLayout.setErrorEnabled(false);
                } else if (cityInput.getText() != null && cityInput.getText().hashCode() == s.hashCode()) {
                    cityLayout.setError(null);
                    cityLayout.setErrorEnabled(false);
                } else if (zipCodeInput.getText() != null && zipCodeInput.getText().hashCode() == s.hashCode()) {
                    zipCodeLayout.setError(null);
                    zipCodeLayout.setErrorEnabled(false);
                }
                // After every address edit, the full address is sent to the presenter, including
                // the spinner value and the city, which is null if hidden.
                presenter.onAddressChanged(new Address(
                        addressInput.getText().toString(),
                        apartmentInput.getText().toString(),
                        zipCodeInput.getText().toString(),
                        (String) stateSpinner.getSelectedItem(), getCityValue()));
            }
        };

        // Each of the four fields shares the same watcher instance.
        addressInput.addTextChangedListener(textWatcher);
        apartmentInput.addTextChangedListener(textWatcher);
        cityInput.addTextChangedListener(textWatcher);
        zipCodeInput.addTextChangedListener(textWatcher);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 hides the city and moves focus to the zip code. Positions above 1
                // show the city and focus it. Position 0 only shows the city field, without moving
                // focus.
                if (isFirstOption(position)) {
                    cityLayout.setVisibility(View.GONE);
                    zipCodeInput.requestFocus();
                } else {
                    if (position > 1) {
                        cityInput.requestFocus();
                    }
                    cityLayout.setVisibility(View.VISIBLE);
                }
                // A missing or non-string entry is ignored, leaving stateText unchanged.
                try {
                    showStateText((String) stateSpinner.getAdapter().getItem(position));
                } catch (Exception e) {
                }
                // Spinner picks do not fire the text watcher, so the address is pushed to the
                // presenter here as well.
                presenter.onAddressChanged(new Address(addressInput.getText().toString(),
                        apartmentInput.getText().toString(),
                        zipCodeInput.getText().toString(),
                        (String) stateSpinner.getSelectedItem(), getCityValue()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the spinner's dropdown. If the label still shows the select-state prompt,
                // for example after showStateError, item 0 is shown in normal style instead.
                stateSpinner.performClick();
                if (stateText.getText().equals(getSelectStateText())) {
                    showStateText((String) stateSpinner.getAdapter().getItem(0));
                }
            }
        });
        cityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the city keyboard submits the form, as the toolbar button does.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                    return true;
                }
                return false;
            }
        });

        zipCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next on the zip code opens the state picker rather than moving to another text
                // field.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    stateText.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    private void bindCardViews(Bundle savedInstanceState, View rootView) {
        cvvInput = (TextInputEditText) rootView.findViewById(R.id.cvv);
        dniInput = (TextInputEditText) rootView.findViewById(R.id.dni);
        cvvLayout = (TextInputLayout) rootView.findViewById(R.id.cvvInputLayout);
        dniLayout = (TextInputLayout) rootView.findViewById(R.id.dniInputLayout);
        ticketInput = (TextInputEditText) rootView.findViewById(R.id.ticket);
        peiSwitch = (SwitchCompat) rootView.findViewById(R.id.peiSwitch);
        AppCompatTextView info = (AppCompatTextView) rootView.findViewById(R.id.info);
        AppCompatTextView infoWithOutPei = (AppCompatTextView) rootView.findViewById(R.id.infoWithOutPei);
        infoWithOutPei.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        info.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        // Two info views exist. isSignatureRequired picks which one is used, and the other is
        // hidden.
        if (presenter.isSignatureRequired()) {
            infoText = info;
            infoWithOutPei.setVisibility(View.GONE);
        } else {
            infoText = infoWithOutPei;
            info.setVisibility(View.GONE);
        }
        infoText.setVisibility(View.VISIBLE);
        infoText.setTypeface(TypefaceProvider.getLightTypeface(getContext()));

        cvvInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        dniInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        ticketInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        peiSwitch.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        // The ticket field and its icon are removed unless a PIN is required.
        if (!presenter.isPinRequired()) {
            rootView.findViewById(R.id.ticketInputLayout).setVisibility(View.GONE);
            rootView.findViewById(R.id.imageTicket).setVisibility(View.GONE);
        }
        // The switch is offered only when a signature is required.
        peiSwitch.setVisibility(presenter.isSignatureRequired() ? View.VISIBLE : View.GONE);
        if (presenter.isAmountEditable()) {
            infoText.setText(R.string.pei_on_info);
        } else {
            infoText.setText(R.string.request_document_obligatory);
        }
        // The initial switch state equals isAmountEditable. It is set before the listener is
        // attached, so it does not trigger validation.
        peiSwitch.setChecked(presenter.isAmountEditable());
        peiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the amount is editable, the switch is forced back on. Turning it off
                // re-enters this listener once with isChecked true, so validation runs twice.
                if (presenter.isAmountEditable()) {
                    peiSwitch.setChecked(true);
                    updatePeiState(true);
                } else {
                    updatePeiState(isChecked);
                }
                // Revalidates with the current inputs after every toggle, so the presenter can
                // update the button or submit.
                presenter.validateAndSubmit(cvvInput.getText().toString(),
                        dniInput.getText().toString(), ticketInput.getText().toString(), peiSwitch.isChecked());
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Any edit in the card fields clears both errors, revalidates with all current
                // inputs, and resets the address panel through clearAddressFields.
                dniLayout.setError(null);
                dniLayout.setErrorEnabled(false);
                cvvLayout.setError(null);
                cvvLayout.setErrorEnabled(false);
                presenter.validateAndSubmit(cvvInput.getText().toString(),
                        dniInput.getText().toString(), ticketInput.getText().toString(), peiSwitch.isChecked());

                clearAddressFields();
            }
        };

        cvvInput.addTextChangedListener(textWatcher);
        dniInput.addTextChangedListener(textWatcher);
        ticketInput.addTextChangedListener(textWatcher);

        // Restored after the watchers and switch listener are attached, so each setText
        // revalidates and a changed switch runs its listener.
        if (savedInstanceState != null) {
            cvvInput.setText(savedInstanceState.getString("KEY_CVV", ""));
            dniInput.setText(savedInstanceState.getString("KEY_DNI", ""));
            ticketInput.setText(savedInstanceState.getString("KEY_TICKET", ""));
            peiSwitch.setChecked(savedInstanceState.getBoolean("KEY_PEI", false));
            // Brings the overlay back if a request was in flight when state was saved.
            if (savedInstanceState.getBoolean("KEY_IS_LOADING", false)) {
                showLoading();
            }
        }

        ticketInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the ticket keyboard submits the form.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                    return true;
                }
                return false;
            }
        });
        // The CVV length filter, sized by getCvvLength, is installed only when isBackEnabled is
        // true.
        if (presenter.isBackEnabled()) {
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(presenter.getCvvLength())};
            cvvInput.setFilters(inputFilter);
        }
    }

    public void submitForm() {
        // The address goes with the submission only while the address panel is visible. From the
        // card panel, the same presenter call receives null.
        if (extraDataContainer.getVisibility() == View.VISIBLE) {
            presenter.submitWithAddress(peiSwitch.isChecked(), cvvInput.getText().toString(),
                    dniInput.getText().toString(), ticketInput.getText().toString(), new Address(
                            addressInput.getText().toString(), apartmentInput.getText().toString(),
                            zipCodeInput.getText().toString(), (String) stateSpinner.getSelectedItem(), getCityValue()));
        } else {
            presenter.submitWithAddress(peiSwitch.isChecked(), cvvInput.getText().toString(),
                    dniInput.getText().toString(), ticketInput.getText().toString(), null);
        }
    }

    private String getCityValue() {
        // The city is null rather than empty while the city field is hidden, for example after
        // spinner position 1 is picked.
        return cityLayout.getVisibility() == View.VISIBLE ? cityInput.getText().toString() : null;
    }
}
