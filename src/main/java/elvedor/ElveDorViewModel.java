/*
 * Holds the electronic-billing screen state and talks to the billing service. It keeps the
 * BillingAccountState and the fetched CompanyStatus, runs the getInfo, changeStatus and
 * getRegisterLink calls, and reports progress through the loading LiveData and outcomes through
 * one-shot LiveEvents that the fragment observes. It also implements data binding's Observable by
 * hand, so bound layout expressions re-read its getters whenever notifyChanged fires. Billing info
 * is fetched only for a linked account, at construction and again on each setAccount.
 */
package elvedor;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import billing.ChangeStatusRequest;
import billing.CompanyStatus;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BillingInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.google.gson.JsonObject;
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState;
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState.AccountStatus;
import com.utils.ixvaza.viewModel.LiveEvent;
import com.utils.ixvaza.viewModel.MutableLiveEvent;

import kotlin.Lazy;
import kotlin.Unit;

import app.di.Injector;

import app.state.LiveEventUtils;

public class ElveDorViewModel extends ViewModel implements Observable {

    private BillingAccountState account;
    private CompanyStatus billingInfo;
    private Resources resources;
    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    private MutableLiveEvent<Unit> linkEvent = new MutableLiveEvent<>();
    private MutableLiveEvent<String> errorEvent = new MutableLiveEvent<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveEvent<Unit> loginEvent = new MutableLiveEvent<>();
    private MutableLiveEvent<String> webUrlEvent = new MutableLiveEvent<>();
    private MutableLiveEvent<String> toastEvent = new MutableLiveEvent<>();
    /**
     * Resolved lazily; getValue is reached only when a call reports an expired session.
     */
    private Lazy<AuthService> authService = Injector.inject(AuthService.class);

    public ElveDorViewModel(Resources resources, BillingAccountState account) {
        this.resources = resources;
        this.account = account;
        // No callback can be registered yet during construction, so this notifies nobody.
        notifyChanged();
        init();
    }

    private void init(){
        // An unlinked account makes no network call, and billingInfo stays null.
        if (account.isLinked())
            fetchBillingInfo();
    }

    private void notifyChanged(){
        // Field id 0 is data binding's id for all properties, so every bound expression on this
        // object is re-evaluated.
        propertyChangeRegistry.notifyCallbacks(this, 0,null);
    }

    private void fetchBillingInfo(){
        // postValue rather than setValue, so the callbacks below may update it from any thread.
        loading.postValue(true);
        ApiClientModule.getServiceGenerator()
                .createService(BillingInterface.class)
                .getInfo()
                .enqueue(new LegacyApiCallback<CompanyStatus>(resources) {
                    @Override
                    public void onSuccess(CompanyStatus response) {
                        loading.postValue(false);
                        billingInfo = response;
                        notifyChanged();
                    }

                    @Override
                    public void onError(String message) {
                        // The message goes to both events: the fragment shows a toast and a
                        // snackbar, and its toast observer finishes the activity.
                        toastEvent.postValue(message);
                        errorEvent.postValue(message);
                    }

                    @Override
                    public void onExpiredSession(String message) {
                        loading.postValue(false);
                        authService.getValue().expireSession();
                    }
                });
    }

    public void setAccount(BillingAccountState account) {
        this.account = account;
        init();
    }

    public void clearLinkEvent(){
        // Posts a Unit to linkEvent through LiveEventUtils; the fragment observes that event and
        // shows the unlink confirmation dialog.
        LiveEventUtils.postUnit(this.linkEvent);
    }

    public void unlink(){
        loading.postValue(true);
        BillingInterface billingInterface = ApiClientModule.getServiceGenerator()
                .createService(BillingInterface.class);
        billingInfo.getCompany();
        throw null;
    }

    public void clearLoginEvent(){
        // Posts a Unit to loginEvent; the fragment observes it and starts the login activity.
        LiveEventUtils.postUnit(this.loginEvent);
    }

    public int getUnlinkVisibility(){
        // Mirrors getLinkVisibility: a linked account hides this view and shows the link view, and
        // an unlinked one does the reverse.
        return account.isLinked() ? View.GONE : View.VISIBLE;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    public void changeAccountStatus(boolean isChecked){
        AccountStatus status = account.getAccountStatus();
        // True when the requested state already holds, so no request is sent. ACTIVE with checked,
        // or any non-ACTIVE status with unchecked, returns at once; INACTIVE with checked goes on
        // to request ACTIVE.
        boolean statusSwitch = (
                (status == AccountStatus.ACTIVE && isChecked)
                        || (status != AccountStatus.ACTIVE && !isChecked));
        if (statusSwitch){
            return;
        }
        AccountStatus newStatus = isChecked ?
                AccountStatus.ACTIVE : AccountStatus.INACTIVE;
        loading.postValue(true);
        ApiClientModule.getServiceGenerator()
                .createService(BillingInterface.class)
                .changeStatus(
                        new ChangeStatusRequest(
                                newStatus))
                .enqueue(new LegacyApiCallback<JsonObject>(resources) {
                    @Override
                    public void onError(String message) {
                        // The stored status was not changed, so notifyChanged makes bound views
                        // read the old status again.
                        loading.postValue(false);
                        notifyChanged();
                    }

                    @Override
                    public void onExpiredSession(String message) {
                        loading.postValue(false);
                        notifyChanged();
                        authService.getValue().expireSession();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        loading.postValue(false);
                        account.setAccountStatus(newStatus);
                        billingInfo.getCompany();
                        newStatus.toString();
                        throw null;
                    }
                });
    }

    public int getLinkVisibility(){
        return account.isLinked() ? View.VISIBLE : View.GONE;
    }

    public void requestRegisterLink(){
        loading.postValue(true);
        ApiClientModule.getServiceGenerator()
                .createService(BillingInterface.class)
                .getRegisterLink()
                .enqueue(new LegacyApiCallback<JsonObject>(resources) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Reads the link from the response's url member; the fragment opens it in
                        // a browser when webUrlEvent fires.
                        String url = response.get("url").getAsString();
                        webUrlEvent.postValue(url);
                        loading.postValue(false);
                    }

                    @Override
                    public void onError(String message) {
                        loading.postValue(false);
                        errorEvent.postValue(message);
                    }

                    @Override
                    public void onExpiredSession(String message) {
                        loading.postValue(false);
                        authService.getValue().expireSession();
                    }
                });
    }

    public LiveEvent<Unit> getLinkEvent() {
        return linkEvent;
    }

    public BillingAccountState getAccount() {
        return account;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    public CompanyStatus getBillingInfo() {
        return billingInfo;
    }

    public LiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    public LiveEvent<String> getToastEvent() {
        return toastEvent;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveEvent<String> getWebUrlEvent() {
        return webUrlEvent;
    }

    public LiveEvent<Unit> getLoginEvent() {
        return loginEvent;
    }
}
