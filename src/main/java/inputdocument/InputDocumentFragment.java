/*
 * Collects a 7 or 8 digit identity document number and passes it to an operation flow that runs
 * either a card sale or a refund or annulment. One of two factory methods fills the argument
 * bundle. onCreate applies the login's language, then builds or restores the flow, choosing sale
 * or refund by whether a sale cart is present in the arguments. The flow reports back through the
 * FlowCallbacks methods here, which drive the host activity's loading view, error and confirmation
 * dialogs, and finishing with a result. Dialog buttons are routed by tag through onPositive and
 * onNegative, and location permission is requested through LocationPermissionHelper when the view
 * is first created.
 */
package inputdocument;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import checkout.inputUserData.inputDocument.InputDocumentActivity;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.GeneralInputFragment;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

import static com.model.ixvaza.model.IxvazaConstants.KEY_HISTORY_OPERATION;
import static com.model.ixvaza.model.IxvazaConstants.KEY_MATERIAL_AMOUNT;
import static com.model.ixvaza.model.IxvazaConstants.KEY_MATERIAL_LOGIN_DATA;
import static com.model.ixvaza.model.IxvazaConstants.KEY_PAYMENT_METHOD_KEY;
import static com.model.ixvaza.model.IxvazaConstants.KEY_READER_DATA;
import static com.model.ixvaza.model.IxvazaConstants.MATERIAL_CARD_DATA_KEY;
import static com.model.ixvaza.model.IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT;
import static com.model.ixvaza.model.IxvazaConstants.MATERIAL_KEY_IS_REFUND;
import static com.model.ixvaza.model.IxvazaConstants.SALE_CART_KEY;

import fees.Installment2;

import address2.Address;

import app.bitmap.BitmapUtils;
import app.operation.flow.FlowCallbacks;
import app.operation.flow.OperationFlow;
import app.operation.flow.RefundFlow;
import app.operation.flow.SaleCartPresenter;
import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import device.TerminalDevice;
import permissions.dispatcher.PermissionRequest;
import androidx.core.content.res.ResourcesCompat;
import navigation.BackPressListener;
import kotlin.Lazy;

public class InputDocumentFragment extends GeneralInputFragment implements FlowCallbacks, BackPressListener, MaterialAlertDialogFragment.OnClickListener {

    /**
     * Set by showLocationRationaleDialog and used by the positive button, which calls proceed()
     * once and then clears it. It is not saved with the instance state, so after recreation it
     * starts out null.
     */
    private PermissionRequest pendingRationale;
    /**
     * Used both to show the force-transaction dialog and to match its buttons. As a final field
     * with a constant initializer it is a constant variable, which is what lets it be used as a
     * switch case label.
     */
    private final String forceTransactionTag = "confirmForceTransaction";
    /**
     * Resolved lazily through Koin; the first getValue call happens in onResume.
     */
    private Lazy<AnalyticsLogger> analyticsLogger = org.koin.java.KoinJavaComponent.inject(AnalyticsLogger.class);

    /**
     * Cache for the CVV argument, filled on first use by getInputCvv.
     */
    private String inputCvv;

    /**
     * Created or restored in onCreate; every callback and button handler that calls it relies on
     * onCreate having run first.
     */
    private OperationFlow presenter;

    /**
     * Reads back the values written by newSaleInstance. The payment option uses a literal key, so
     * the writer and the reader must keep exactly the same string. The CVV is not passed here; the
     * sale flow receives it at submit time.
     */
    private void createSalePresenter(MaterialLoginData loginData){
        MaterialSaleCart saleCart = (MaterialSaleCart) getArguments().getSerializable(SALE_CART_KEY);
        PaymentMethod2 paymentMethod = (PaymentMethod2) getArguments().getSerializable(KEY_PAYMENT_METHOD_KEY);
        CardData cardData = (CardData) getArguments().getSerializable(MATERIAL_CARD_DATA_KEY);
        Installment2 paymentMethodOption = (Installment2) getArguments().getSerializable("KEY_PAYMENT_METHOD_OPTION");
        TerminalDevice terminalDevice = (TerminalDevice) getArguments().getSerializable(KEY_READER_DATA);
        presenter = new SaleCartPresenter(saleCart,loginData, paymentMethod, cardData,  paymentMethodOption,
                getContext(), terminalDevice,true, this, null);

    }

    /**
     * isSale is decided by restorePresenter from the presence of the sale cart.
     */
    private void createPresenter(MaterialLoginData loginData, boolean isSale){

        if(isSale){
            createSalePresenter(loginData);
        } else {
            createRefundPresenter(loginData);
        }

    }

    /**
     * Reads the values written by newOperationInstance. isAnnulment defaults to false when absent,
     * and the CVV is handed to RefundFlow at construction.
     */
    private void createRefundPresenter(MaterialLoginData loginData) {
        CardData cardData = (CardData) getArguments().getSerializable(MATERIAL_CARD_DATA_KEY);
        TerminalDevice terminalDevice = (TerminalDevice) getArguments().getSerializable(KEY_READER_DATA);
        HistoryOperation historyOperation = (HistoryOperation) getArguments().getSerializable(KEY_HISTORY_OPERATION);
        MaterialMoney amount = (MaterialMoney) getArguments().getSerializable(KEY_MATERIAL_AMOUNT);
        boolean isAnnulment = getArguments().getBoolean(MATERIAL_KEY_IS_ANNULMENT, false);
        presenter = new RefundFlow(amount, historyOperation, loginData, cardData,
                getContext(), terminalDevice, isAnnulment, this,  getInputCvv());

    }

    /**
     * Builds a refund or annulment screen. The two flags are always opposite: isAnnulment=true
     * stores annulment true and refund false. No sale cart is stored, which is what later makes
     * restorePresenter pick the refund flow.
     */
    public static InputDocumentFragment newOperationInstance(MaterialLoginData loginData, HistoryOperation historyOperation, MaterialMoney refundAmount, CardData cardData, TerminalDevice terminalDevice, String inputCvv, boolean isAnnulment) {

        Bundle arguments = new Bundle();

        arguments.putBoolean(MATERIAL_KEY_IS_ANNULMENT, isAnnulment);
        arguments.putBoolean(MATERIAL_KEY_IS_REFUND, !isAnnulment);

        arguments.putSerializable(KEY_READER_DATA, terminalDevice);
        arguments.putSerializable(KEY_HISTORY_OPERATION, historyOperation);
        arguments.putSerializable(KEY_MATERIAL_LOGIN_DATA, loginData);
        arguments.putSerializable(KEY_MATERIAL_AMOUNT, refundAmount);
        arguments.putSerializable(MATERIAL_CARD_DATA_KEY, cardData);

        // Stored with putSerializable but read back with getString in getInputCvv; both use the
        // same literal key.
        arguments.putSerializable("KEY_INPUT_CVV", inputCvv);

        InputDocumentFragment inputDocumentFragment = new InputDocumentFragment();

        inputDocumentFragment.setArguments(arguments);

        return inputDocumentFragment;
    }

    /**
     * Marks the screen as a sale by storing the cart under SALE_CART_KEY. If saleCart is null, no
     * cart is stored and restorePresenter builds a refund flow instead.
     */
    public static InputDocumentFragment newSaleInstance(MaterialSaleCart saleCart, MaterialLoginData loginData, PaymentMethod2 paymentMethod, CardData cardData, Installment2 selectedOptions, TerminalDevice terminalDevice, String inputCvv) {

        Bundle arguments = new Bundle();

        arguments.putSerializable(KEY_READER_DATA, terminalDevice);
        arguments.putSerializable(SALE_CART_KEY, saleCart);
        arguments.putSerializable(KEY_MATERIAL_LOGIN_DATA, loginData);
        arguments.putSerializable(KEY_PAYMENT_METHOD_KEY, paymentMethod);
        arguments.putSerializable(MATERIAL_CARD_DATA_KEY, cardData);
        arguments.putSerializable("KEY_PAYMENT_METHOD_OPTION", selectedOptions);

        arguments.putSerializable("KEY_INPUT_CVV", inputCvv);

        InputDocumentFragment inputDocumentFragment = new InputDocumentFragment();

        inputDocumentFragment.setArguments(arguments);

        return inputDocumentFragment;
    }

    private void restorePresenter(Bundle savedInstanceState, MaterialLoginData loginData) {
        boolean isSale = getArguments().getSerializable(SALE_CART_KEY) != null ;

        // On recreation the saved flow object is reused so its state carries over. Callbacks and
        // context are set again so the restored flow points at this fragment instance and its
        // current context.
        if(savedInstanceState != null && savedInstanceState.getSerializable("KEY_PRESENTER") != null) {

            presenter = (OperationFlow) savedInstanceState.getSerializable("KEY_PRESENTER");

            if(presenter == null){
                createPresenter(loginData, isSale);
            }

            presenter.setCallbacks(this);
            presenter.setContext(getContext());

        } else {
            // First creation, or no flow saved: a new flow is built from the arguments.
            createPresenter(loginData, isSale);
        }
    }

    /**
     * Takes effect only when hosted by InputDocumentActivity; in any other host it does nothing.
     * The keyboard is hidden together with the overlay.
     */
    @Override public void showLoading() {
        if(getActivity() != null && getActivity() instanceof InputDocumentActivity) {
            ((InputDocumentActivity)getActivity()).showLoading();
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        }
    }

    /**
     * True only while the host activity shows its loading view. onSaveInstanceState stores this
     * value so the loading view can be shown again after recreation.
     */
    @Override public boolean isLoginSent() {
        return getActivity() != null && getActivity() instanceof InputDocumentActivity && ((InputDocumentActivity)getActivity()).isLoadingShown();
    }

    public void hideLoading() {
        if(getActivity() != null && getActivity() instanceof InputDocumentActivity) {
            ((InputDocumentActivity)getActivity()).hideLoading();
        }
    }

    /**
     * Hides loading before showing a one-button dialog tagged "errorDialog". That tag matches no
     * case in onPositive, so its button only hides the keyboard.
     */
    @Override public void showDialogError(String message) {
        hideLoading();
        MaterialAlertDialogFragment dialogFragment = MaterialAlertDialogFragment.newInstance(null, message, "Ok", null, true, "errorDialog");
        dialogFragment.show(getChildFragmentManager(), "errorDialog");
    }

    /**
     * Ends the screen with RESULT_CANCELED and puts the login data in the result intent, then
     * plays the backward transition.
     */
    @Override public void requestLogin(MaterialLoginData loginData) {
        Intent intent = new Intent();
        intent.putExtra(KEY_MATERIAL_LOGIN_DATA, loginData);
        getActivity().setResult(Activity.RESULT_CANCELED, intent);
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());

    }

    /**
     * The message is ignored; the only effect is to reopen the keyboard on the input.
     */
    @Override public void showEmptyDocumentError(String message) {
        showKeyboardForInput();
    }


    /**
     * Ends with RESULT_OK and the flow's intent as the result, using a fade transition.
     */
    @Override
    public void finishWithResult(MaterialLoginData loginData, Intent data) {
        getActivity().setResult(Activity.RESULT_OK,data);
        getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * These address, CVV, session and field callbacks from FlowCallbacks have empty bodies here,
     * and getSessionToken returns null.
     */
    @Override
    public void showValidationResult(Address suggestedAddress) {
    }

    @Override
    public void showAddressError(String message) {

    }

    @Override
    public void showStateError() {

    }

    @Override
    public void showLocalityError(String message) {

    }

    @Override
    public void showPostalCodeError(String message) {

    }

    @Override
    public void showCvvError(String cvv) {

    }

    @Override
    public String getSessionToken() {
        return null;
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void proceedAfterValidation() {

    }

    @Override
    protected String getInfoHelpText() {
        return null;
    }

    @Override
    protected boolean hasLiveValidation() {
        return true;
    }

    @Override
    protected String getDescriptionText() {
        return requireContext().getString(R.string.enter_document_text);
    }

    @Override
    protected int getDescriptionColor() {
        return R.color.z_gray;
    }

    /**
     * Pressing the positive button resubmits through submitWithoutAddress in onPositive; pressing
     * the negative button calls finishWithoutResult in onNegative.
     */
    @Override
    public void confirmForceTransaction(String message) {
        hideLoading();

        MaterialAlertDialogFragment.newInstance(null, message, "Realizar de todas formas", "Cancelar",
                true, forceTransactionTag).show(getChildFragmentManager(), forceTransactionTag);

    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the started activity, so
     * that activity's result goes to the caller of this screen. This screen then finishes with a
     * fade.
     */
    @Override
    public void continueFlowWithIntent(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        getActivity().setResult(Activity.RESULT_OK);
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    public void onAbort() {
        throw new IllegalStateException("No existe");
    }

    @Override
    protected Drawable getImageDrawable() {

        // The document icon is tinted black before it is returned.
        Drawable dniDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.i_dni, null);

        BitmapUtils.tintDrawable(dniDrawable, ResourcesCompat.getColor(getResources(), R.color.z_black, null));

        return dniDrawable;
    }

    @Override
    protected boolean isInputValid(String inputValue) {
        // The whole string must be 7 or 8 ASCII digits. For example "1234567" and "12345678" pass,
        // while "123456" and "1234567a" fail.
        return inputValue.matches("^[0-9]{7,8}$");
    }

    @Override
    protected void onInputAccepted(String inputValue) {
        // Submits with false, the cached CVV, the accepted document and two nulls. The
        // force-transaction confirmation later sends the same values through submitWithoutAddress.
        presenter.submitWithAddress(false, getInputCvv(), inputValue, null, null);
    }

    @Override
    protected void configureInputField(EditText inputEditText) {

        // The filter stops typing after 8 characters, which leaves isInputValid to enforce the
        // 7-character minimum and the digits-only rule.
        final int DNI_MAX_LENGTH = 8;
        inputEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(DNI_MAX_LENGTH)
        });

    }

    @Override
    protected void onInputRejected(EditText inputEditText) {
        // Shows the error on the field and refocuses it, so the user can correct the value with
        // the keyboard open.
        inputEditText.setError("Ingresa un número de documento válido");
        inputEditText.requestFocus();

        showKeyboardForInput();
    }


    /**
     * Reads the argument lazily. If it was stored as null, the lookup repeats on every call and
     * null is returned.
     */
    public String getInputCvv() {
        if(inputCvv == null){
            inputCvv = getArguments().getString("KEY_INPUT_CVV");
        }
        return inputCvv;
    }

    /**
     * The back press is handed to the flow's onContinue; the fragment does not close itself here.
     */
    @Override
    public void onBackPressed() {
        presenter.onContinue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both factory methods store login data; the next line dereferences it, so the argument
        // must be present.
        MaterialLoginData loginData = (MaterialLoginData) getArguments().getSerializable(KEY_MATERIAL_LOGIN_DATA);

        // Applies the login's language and country to the context before the flow is built with
        // that context.
        LanguageHelper.changeLanguage(loginData.getAppSettings().getLanguage(), getContext(), loginData.getAppSettings().getCountryCode());

        restorePresenter(savedInstanceState, loginData);

        setHasOptionsMenu(true);
    }

    /**
     * The negative buttons of the location dialogs only hide the keyboard. The force-transaction
     * negative ends the flow without a result.
     */
    @Override
    public void onNegative(String tag) {
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());

        switch (tag) {
            case LocationPermissionHelper.LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG:
                // Do nothing
                break;
            case LocationPermissionHelper.LOCATION_PERMISSIONS_SHOW_RATIONALE_DIALOG_TAG:
                // Do nothing
                break;
            case forceTransactionTag:
                presenter.finishWithoutResult();
                break;
        }
    }

    @Override
    public void onPositive(String tag) {
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());

        switch (tag) {
            case LocationPermissionHelper.LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG:
                // Opens this app's system details page, with a URI of the form package:<own
                // package name>, where location can be granted by hand.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            case LocationPermissionHelper.LOCATION_PERMISSIONS_SHOW_RATIONALE_DIALOG_TAG:
                // The null check makes a second tap, or a tap on a dialog restored after
                // recreation, do nothing.
                if (pendingRationale != null) {
                    pendingRationale.proceed();
                    pendingRationale = null;
                }
                break;
            case forceTransactionTag:
                // Uses the text currently in the field, read through getInputText, rather than a
                // stored copy.
                presenter.submitWithoutAddress(false, getInputCvv(), getInputText(), null, null);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper ignores request codes other than its own location code.
        LocationPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only the first one.
        analyticsLogger.getValue().logEvent(new ScreenViewEvent("DNI", "InputDocumentFragment"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flow object is saved as a Serializable and read back by restorePresenter; the
        // loading flag is saved next to it.
        outState.putSerializable("KEY_PRESENTER", presenter);
        outState.putBoolean("KEY_IS_LOADING", isLoginSent());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the screen was restored while loading, the loading view is shown again. On first
        // creation, location permission is requested. A restore without loading does neither, so
        // the request runs only on a fresh fragment.
        if (savedInstanceState != null && savedInstanceState.getBoolean("KEY_IS_LOADING", false)) {
            showLoading();
        } else if (savedInstanceState == null) {
            LocationPermissionHelper.requestLocationPermission(this);
        }
    }

    /**
     * Shown by LocationPermissionHelper when the grant is denied and no rationale is due. The
     * $appName$ placeholder is replaced with the app name, and the positive button opens the
     * settings page.
     */
    void showLocationNeverAskDialog() {
        MaterialAlertDialogFragment dialogFragment = MaterialAlertDialogFragment.newInstance(
                getString(R.string.location_permission_title),
                getString(R.string.location_non_bluetooth_never_ask_againpermission_text).replace("$appName$", getString(R.string.app_name)),
                "Ajustes",
                "Ahora no",
                false,
                LocationPermissionHelper.LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG
        );
        dialogFragment.show(getChildFragmentManager(), LocationPermissionHelper.LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG);
    }

    /**
     * Called by LocationPermissionHelper when the permissions are already held at request time, or
     * after the user grants them.
     */
    void onLocationPermissionGranted() {
        presenter.release();
    }

    void showLocationRationaleDialog(PermissionRequest callback) {
        // Stored before the dialog is shown so the positive button can call proceed(); this dialog
        // has no negative button.
        pendingRationale = callback;
        MaterialAlertDialogFragment dialogFragment = MaterialAlertDialogFragment.newInstance(
                getString(R.string.location_permission_title),
                getString(R.string.location_non_bluetooth_show_rationale_againpermission_text).replace("$appName$", getString(R.string.app_name)),
                "De Acuerdo",
                null,
                false,
                LocationPermissionHelper.LOCATION_PERMISSIONS_SHOW_RATIONALE_DIALOG_TAG
        );
        dialogFragment.show(getChildFragmentManager(), LocationPermissionHelper.LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG);
    }
}
