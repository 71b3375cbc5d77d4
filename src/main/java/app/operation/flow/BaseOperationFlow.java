/*
 * Holds the validation and submission logic shared by operation flows, and leaves the
 * security-code rules, their error text and the request itself to subclasses. Screens call
 * validateAndSubmit or onAddressChanged to decide whether to move on, and one of the three submit
 * methods to send. Each submit path ends in the abstract submitWithLocation, and each rejected
 * check ends in callbacks.hideLoading2. The context and callbacks are transient, so a flow rebuilt
 * by deserialization has them null until setContext and setCallbacks are called again.
 */
package app.operation.flow;

import android.content.Context;

import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.platformservices.location.LocationProvider;
import com.model.ixvaza.model.MaterialLoginData;

import address2.Address;
import app.di.Injector;
import app.payment.card.CardData;
import device.TerminalDevice;
import kotlin.Lazy;

public abstract class BaseOperationFlow implements OperationFlow {

    protected MaterialLoginData loginData;
    protected CardData cardData;
    protected transient Context context;
    protected transient FlowCallbacks callbacks;
    protected TerminalDevice readerConfig;
    /**
     * Being transient, this is null after deserialization, and expireSession4 injects it again in
     * that case.
     */
    private transient Lazy<AuthService> authService = Injector.inject(AuthService.class);
    protected String pendingText;
    protected LocationProvider locationProvider = Injector.get(LocationProvider.class);

    protected BaseOperationFlow(MaterialLoginData loginData, CardData cardData, Context context, TerminalDevice readerConfig, FlowCallbacks callbacks) {
        this.loginData = loginData;
        this.cardData = cardData;
        this.context = context;
        this.readerConfig = readerConfig;
        this.callbacks = callbacks;
    }

    /**
     * submitWithAddress uses this for the street line: the text must be non-null and 3 to 50
     * characters long, inclusive.
     */
    private boolean isValidHolderName(String text) {
        boolean valid = text != null && text.length() >= 3 && text.length() <= 50;
        return valid;
    }

    private boolean isValidLocality(String text) {
        // Null passes, as it does in isAddressComplete; otherwise 3 to 50 characters are needed.
        boolean valid = text == null || (text.length() >= 3 && text.length() <= 50);
        return valid;
    }

    private boolean isValidState(String state) {
        // Rejects null and any value equal to the first entry of the states string-array resource,
        // so that entry never counts as a chosen state.
        boolean valid = state != null && !state.equals(context.getResources().getStringArray(R.array.states)[0]);
        return valid;
    }

    private boolean isValidPostalCode(String zipCode) {
        // Only the length is checked, so any 4-character value such as "12ab" passes.
        boolean valid = zipCode != null && zipCode.length() == 4;
        return valid;
    }

    @Override
    public boolean isPinRequired() {
        // Default for flows that do not override it; RefundFlow returns false.
        return true;
    }

    @Override
    public void validateAndSubmit(String pin, String docBusiness, String postalCode, boolean isZeroRefund) {
        // Only decides whether to move on: no per-field error is shown here, unlike
        // submitWithAddress.
        if (isSubmittable(pin, docBusiness, postalCode, isZeroRefund)) {
            callbacks.proceedAfterValidation();
        } else {
            callbacks.hideLoading2();
        }
    }

    @Override
    public void onAddressChanged(Address address) {
        if (isAddressComplete(address)) {
            callbacks.proceedAfterValidation();
        } else {
            callbacks.hideLoading2();
        }
    }

    @Override
    public void submitWithHolder(boolean isManual, String pin, String docBusiness, String postalCode, String name, Address address) {
        // Sends with no field checks and passes isAddressNotReaded as true.
        submitWithLocation(isManual, pin, docBusiness, postalCode, true, address);
    }

    @Override
    public void submitWithAddress(boolean isManual, String pin, String docBusiness, String postalCode, Address address) {
        // Every check runs even after one fails, so each bad field shows its own error at once;
        // the address checks apply only when an address is given.
        boolean isValid = true;
        if (!isValidCvv(pin, isManual)) {
            callbacks.showCvvError(getSecurityCodeError(pin));
            isValid = false;
        }

        // docBusiness must be non-null here, because isEmpty is called whenever the flow requires
        // a document.
        if (!isDocumentNotRequired() && docBusiness.isEmpty()) {
            callbacks.showEmptyDocumentError(context.getString(R.string.error_empty_document));
            isValid = false;
        }

        if (address != null && !isValidHolderName(address.getAddress())) {
            callbacks.showAddressError(context.getString(R.string.ingresa_una_direccion));
            isValid = false;
        }

        if (address != null && !isValidPostalCode(address.getZipCode())) {
            callbacks.showPostalCodeError(context.getString(R.string.ingresa_un_codigo_postal_valido));
            isValid = false;
        }

        if (address != null && !isValidState(address.getState())) {
            callbacks.showStateError();

            isValid = false;
        }

        if (address != null && !isValidLocality(address.getCity())) {
            callbacks.showLocalityError(context.getString(R.string.ingresa_una_localidad_valida));
            isValid = false;
        }

        if (isValid) {
            // The address was checked above, so isAddressNotReaded is false on this path.
            submitWithLocation(isManual, pin, docBusiness, postalCode, false, address);
        } else {
            callbacks.hideLoading2();
        }
    }

    @Override
    public void submitWithoutAddress(boolean isManual, String pin, String docBusiness, String postalCode, Address address) {
        submitWithLocation(isManual, pin, docBusiness, postalCode, true, address);
    }

    @Override
    public boolean isAddressComplete(Address address) {
        // A null city counts as complete but an empty one does not, and the other three fields
        // must be non-empty; for example a street, zip "1234", a state and a null city give true.
        boolean complete = address != null &&
                !address.getAddress().isEmpty() &&
                !address.getZipCode().isEmpty() &&
                !address.getState().isEmpty() &&
                (address.getCity() == null || !address.getCity().isEmpty());
        return complete;
    }

    @Override
    public boolean isSubmittable(String pin, String docBusiness, String postalCode, boolean isZeroRefund) {
        // The code counts as filled when a normal operation needs no CVV, when a zero refund needs
        // no document, or when pin is non-empty. Example in RefundFlow: isZeroRefund false, CVV
        // length 3, pin "" gives false, so the method returns false whatever the document holds.
        boolean cvvFilled = (!isZeroRefund && !isCvvRequired()) || (isZeroRefund && !isDocumentRequired()) || !pin.isEmpty();
        // The document must be present exactly when it is required
        return cvvFilled && ((!docBusiness.isEmpty() && !isDocumentNotRequired()) ||
                (docBusiness.isEmpty() && isDocumentNotRequired()));
    }

    protected abstract String getSecurityCodeError(String pin);

    protected abstract boolean isValidCvv(String pin, boolean isManual);

    /**
     * Implementations send the operation; isAddressNotReaded is true when called from
     * submitWithHolder and submitWithoutAddress, and false after submitWithAddress's checks pass.
     */
    protected abstract void submitWithLocation(boolean isTermInputVisible, String pin, String docBusiness, String postalCode, boolean isAddressNotReaded, Address address);

    protected void expireSession4() {
        // The field is transient and is null after deserialization, so it is injected again before
        // use.
        if (authService == null) {
            authService = Injector.inject(AuthService.class);
        }
        authService.getValue().expireSession();
    }

    @Override
    public void finishWithoutResult() {
        // The null intent tells the receiver that the flow ended without an operation result.
        callbacks.finishWithResult(this.loginData, null);
    }

    @Override
    public void onContinue() {
        // Skips the request when a login has already been sent, so repeated continues do not send
        // another.
        if (!callbacks.isLoginSent()) {
            callbacks.requestLogin(this.loginData);
        }
    }

    @Override
    public void setCallbacks(FlowCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Does nothing by default; RefundFlow does not override it.
     */
    @Override
    public void release() {

    }
}
