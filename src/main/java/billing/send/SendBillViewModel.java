/*
 * Drives a send-the-bill form: the screen fills the shared ContactInfo form, then calls submitBill
 * or submitValidBill with the chosen document type, which first posts validation error resources
 * and then either closes the flow or sends the bill. The network call builds a
 * TaxRegistrationRequest from the account id, document type and form, and its callback feeds
 * loading, error-message, success or session-expiry outcomes back through LiveData and one-shot
 * LiveEvents. Field errors are string resource ids and stay set until clearErrors posts null.
 * Skip, close and success are signalled only as events, with no payload.
 */
package billing.send;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.di.Injector;
import contact.ContactInfo;
import app.identification.IdentificationDocument;
import app.state.LiveEventUtils;

import billing.TaxRegistrationRequest;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BillingInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.google.gson.JsonObject;
import com.utils.ixvaza.viewModel.LiveEvent;
import com.utils.ixvaza.viewModel.MutableLiveEvent;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * Outputs use postValue, so they can be set from any thread and reach observers later on the main
 * thread; the injected services are Lazy and resolved on first getValue.
 */
public class SendBillViewModel extends ViewModel {
    private MutableLiveData<IdentificationDocument[]> billingOptions;
    /**
     * Mutable form shared with the view through getBillForm; validation and the request read its
     * current fields at submit time.
     */
    private ContactInfo billForm;
    private Lazy<AuthService> authService;
    /**
     * One-shot events: the close event ends the flow without a network call, the skip event is
     * raised on request, and the success event follows a successful send.
     */
    private MutableLiveEvent<Unit> closeEvent;
    private int accountId;
    private Lazy<AnalyticsLogger> analyticsLogger;
    /**
     * Hold a string resource id for the field error, or null for no error; only clearErrors resets
     * them to null.
     */
    private MutableLiveData<Integer> documentErrorRes;
    private MutableLiveData<Integer> emailErrorRes;
    private MutableLiveEvent<String> errorMessageEvent;
    private MutableLiveData<Boolean> loadingState;
    private Resources resources;
    private MutableLiveEvent<Unit> skipEvent;
    private MutableLiveEvent<Unit> successEvent;

    public SendBillViewModel(int accountId, Resources resources) {
        this.skipEvent = new MutableLiveEvent<>();
        this.successEvent = new MutableLiveEvent<>();
        this.errorMessageEvent = new MutableLiveEvent<>();
        this.closeEvent = new MutableLiveEvent<>();
        this.loadingState = new MutableLiveData<>();
        this.documentErrorRes = new MutableLiveData<>();
        this.emailErrorRes = new MutableLiveData<>();
        this.billingOptions = new MutableLiveData<>();
        this.billForm = new ContactInfo();
        this.authService = Injector.inject(AuthService.class);
        this.analyticsLogger = Injector.inject(AnalyticsLogger.class);
        this.accountId = accountId;
        this.resources = resources;
        // Posted, not set, so the options list reaches observers asynchronously after
        // construction.
        this.billingOptions.postValue(defaultBillingOptions());
    }

    /**
     * Only raises errors and never clears them, so an error posted earlier stays visible until
     * clearErrors runs, even if the field is now valid.
     */
    private void showValidationErrors(IdentificationDocument identificationDocument) {
        if (!this.billForm.isDocumentValid(identificationDocument)) {
            this.documentErrorRes.postValue(Integer.valueOf(R.string.bill_document_error));
        }
        if (!this.billForm.isEmailValid()) {
            this.emailErrorRes.postValue(Integer.valueOf(R.string.bill_email_error));
        }
    }

    /**
     * Returns a new array of five fixed options each call; only the first uses the DNI
     * identification type, while the other four share the CUIT type.
     */
    private IdentificationDocument[] defaultBillingOptions() {
        IdentificationDocument.IdentificationType identificationType = IdentificationDocument.IdentificationType.CUIT;
        return new IdentificationDocument[]{new IdentificationDocument(3, "Consumidor Final", IdentificationDocument.IdentificationType.DNI), new IdentificationDocument(2, "IVA Responsable Inscripto", identificationType), new IdentificationDocument(1, "Monotributista", identificationType), new IdentificationDocument(4, "IVA Exento", identificationType), new IdentificationDocument(5, "IVA No Responsable", identificationType)};
    }

    /**
     * Shows the loading state, then sends asynchronously; an empty email is sent as null in the
     * request rather than as an empty string.
     */
    private void sendBill2(IdentificationDocument identificationDocument) {
        this.loadingState.postValue(Boolean.TRUE);
        // The document number comes straight from the form; the selected option supplies the
        // document type.
        TaxRegistrationRequest taxRegistrationRequest = new TaxRegistrationRequest(this.accountId, identificationDocument, this.billForm.document, this.billForm.isEmailEmpty() ? null : this.billForm.email);
        ApiClientModule.getServiceGenerator().createService(BillingInterface.class).sendBill(taxRegistrationRequest).enqueue(new LegacyApiCallback<JsonObject>(this.resources) {
            @Override
            public void onError(String message) {
                // Only this path turns loading off before the error message is posted for the
                // screen.
                SendBillViewModel.this.loadingState.postValue(Boolean.FALSE);
                SendBillViewModel.this.errorMessageEvent.postValue(message);
            }

            @Override
            public void onExpiredSession(String message) {
                // On session expiry the session is ended through AuthService; no error message or
                // loading change is posted here.
                SendBillViewModel.this.authService.getValue().expireSession();
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Success carries no payload: the returned JSON is not read, and only the success
                // event is posted.
                SendBillViewModel.this.successEvent.postValue(null);
            }
        });
    }

    public LiveEvent<Unit> getCloseEvent() {
        return this.closeEvent;
    }

    public MutableLiveData<IdentificationDocument[]> getBillingOptions() {
        return this.billingOptions;
    }

    /**
     * Logs a screen-view analytics event with a fixed screen name, whichever state the form is in.
     */
    public void logScreen() {
        this.analyticsLogger.getValue().logEvent(new ScreenViewEvent("card_holder_id", "SuccessSendBillFragment"));
    }

    public LiveEvent<Unit> getSuccessEvent() {
        return this.successEvent;
    }

    public ContactInfo getBillForm() {
        return this.billForm;
    }

    /**
     * Exposes the document field error as a resource id, or null when cleared.
     */
    public MutableLiveData<Integer> getIdentificationError() {
        return this.documentErrorRes;
    }

    public void onSkipRequested() {
        LiveEventUtils.postUnit(this.skipEvent);
    }

    public LiveEvent<String> getErrorMessage() {
        return this.errorMessageEvent;
    }

    public MutableLiveData<Integer> getEmailError() {
        return this.emailErrorRes;
    }

    public LiveData<Boolean> getLoading() {
        return this.loadingState;
    }

    public LiveEvent<Unit> getSkipEvent() {
        return this.skipEvent;
    }

    /**
     * Validates first so errors show even when nothing is sent; a valid form with an empty email
     * closes the flow through closeEvent with no request, and a valid form with an email sends the
     * bill.
     */
    public void submitBill(IdentificationDocument identificationDocument) {
        showValidationErrors(identificationDocument);
        if (this.billForm.isValid(identificationDocument)) {
            if (this.billForm.isEmailEmpty()) {
                LiveEventUtils.postUnit(this.closeEvent);
            } else {
                sendBill2(identificationDocument);
            }
        }
    }

    /**
     * Unlike submitBill, a valid form is always sent, even with an empty email, which then goes as
     * null in the request.
     */
    public void submitValidBill(IdentificationDocument identificationDocument) {
        showValidationErrors(identificationDocument);
        if (this.billForm.isValid(identificationDocument)) {
            sendBill2(identificationDocument);
        }
    }

    /**
     * Posts null to both error fields so the view can hide them, for example before the user
     * re-enters data.
     */
    public void clearErrors() {
        this.documentErrorRes.postValue(null);
        this.emailErrorRes.postValue(null);
    }
}
