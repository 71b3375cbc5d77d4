/*
 * Gathers the app's shared live state by wiring the injected services' LiveData streams into
 * private MediatorLiveData fields, each exposed read-only through an ObservableValue, and it
 * passes cart, login and session edits on to those services. A single integer navigation code,
 * posted by setNavigationCode or requestTormeNex, is read by three handlers wired in the
 * constructor. They split it by value (15, 27 or any other) and each resets it to -1 once handled.
 * Reader updates and subsidiary tracking pair a stream with a ViewModelEvent trigger that callers
 * fire and the handler consumes. Live chat is built from login data through an ActionMediator.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.account3.ProductCatalogViewModel;
import app.account3.SubsidiaryService;
import app.account3.UserService;
import app.di.Injector;
import app.state.ActionMediator;
import app.state.LiveDataExtKt;
import app.state.ObservableValue;
import app.state.ViewModelEvent;

import com.telvavel.ixvaza.model.AccountDocumentationState;
import com.telvavel.ixvaza.model.AccountInfo;
import com.telvavel.ixvaza.model.UserCapabilities;
import com.ixvaza.crm.livechat.model.LiveChatRequest;
import com.ixvaza.crm.livechat.navigation.LiveChatNavigation;
import com.ixvaza.featureTormenexPublic.TormeNexService;
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateStatusService;
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Category;
import com.model.ixvaza.model.MaterialDiscount;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.NotificationItem;
import com.model.ixvaza.model.ProductCatalog;
import com.model.ixvaza.model.Tax2;
import com.model.ixvaza.model.UserSession;
import com.model.ixvaza.model.reader.ReaderModel;

import tormenex.TormeNexStatus;
import com.ixvaza.featureTormeNex.model.TormeNexURL;

import tracking.TrackingEvent;

import reader.info.ReaderInfo2;

import events.DataEvent;
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection;

import merchant.ShowMerchantAccountSuspendedNotificationNavigation;

import navigation2.ChangeFragmentNavigation;

import talneza.OperationLiveDataKt;

import app.resources3.ResourceLiveDataKt;

import results.Resource;

import org.koin.core.parameter.ParametersHolder;
import values.ValueFactory;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public class MainViewModel extends ViewModel {

    /**
     * Each service is resolved through Injector on its first getValue(). Several are first read in
     * the constructor or in field initializers, so building this object needs them to be
     * injectable.
     */
    private final Lazy<ProductCatalogViewModel> cartService = Injector.inject(ProductCatalogViewModel.class);
    private final Lazy<LoginDataService> loginDataService = Injector.inject(LoginDataService.class);
    private final Lazy<UserService> userSessionService = Injector.inject(UserService.class);
    private final Lazy<SubsidiaryService> accountInfoService = Injector.inject(SubsidiaryService.class);
    private final Lazy<TormeNexService> tormeNexService = Injector.inject(TormeNexService.class);
    private final Lazy<AppConfiguration> configService = Injector.inject(AppConfiguration.class);
    /**
     * Calls loginDataService.getValue() while fields initialize, so this field must stay declared
     * after loginDataService. unwrapPresent turns the service's Resource stream into plain login
     * data. That data feeds subsidiary selection, navigation, tracking, TormeNex status and live
     * chat.
     */
    private final LiveData<MaterialLoginData> loginData = ResourceLiveDataKt.unwrapPresent(loginDataService.getValue().getLoginData());

    /* Navigation data */
    private final MediatorLiveData<Integer> navigationCode = new MediatorLiveData<>();
    private final MediatorLiveData<DataEvent<ChangeFragmentNavigation>> navigationEvent = new MediatorLiveData<>();
    public final ObservableValue<DataEvent<ChangeFragmentNavigation>> navigationEventLive = new ObservableValue<>(navigationEvent);

    /**
     * Holds the first notification the current session has not yet seen, as chosen by
     * selectSubsidiaryForUser.
     */
    private final MediatorLiveData<NotificationItem> selectedSubsidiaryData = new MediatorLiveData<>();
    public final ObservableValue<NotificationItem> selectedSubsidiary = new ObservableValue<>(selectedSubsidiaryData);

    /* Readers' updates */
    private final MediatorLiveData<NavigationDirection> flexibleUpdateEvent = new MediatorLiveData<>();
    /**
     * Fired by triggerFlexibleUpdate(true) and consumed in onFlexibleUpdateReaderList. The
     * immediate-update and subsidiary triggers below follow the same pattern.
     */
    private final ViewModelEvent flexibleUpdateTrigger = new ViewModelEvent();
    private final MediatorLiveData<DataEvent<ReaderModel>> flexibleUpdateReaders = new MediatorLiveData<>();
    public final ObservableValue<NavigationDirection> flexibleUpdateEvents = new ObservableValue<>(flexibleUpdateEvent);

    private final MediatorLiveData<NavigationDirection> immediateUpdateEvent = new MediatorLiveData<>();
    private final ViewModelEvent immediateUpdateTrigger = new ViewModelEvent();
    /**
     * Starts as false in the constructor, and triggerImmediateUpdate(false) posts true.
     */
    private final MediatorLiveData<Boolean> loadingFlag = new MediatorLiveData<>();
    private final MediatorLiveData<DataEvent<ReaderModel>> immediateUpdateReaders = new MediatorLiveData<>();
    public final ObservableValue<NavigationDirection> immediateUpdateEvents = new ObservableValue<>(immediateUpdateEvent);
    public final ObservableValue<DataEvent<ReaderModel>> flexibleUpdateReadersLive = new ObservableValue<>(flexibleUpdateReaders);
    public final ObservableValue<DataEvent<ReaderModel>> immediateUpdateReadersLive = new ObservableValue<>(immediateUpdateReaders);
    public final ObservableValue<Boolean> loadingState = new ObservableValue<>(loadingFlag);

    /* Account suspension */
    private final MediatorLiveData<ShowMerchantAccountSuspendedNotificationNavigation> suspensionState = new MediatorLiveData<>();
    public final ObservableValue<ShowMerchantAccountSuspendedNotificationNavigation> suspension = new ObservableValue<>(suspensionState);

    /* Subsidiary details */
    private final ViewModelEvent subsidiaryTrigger = new ViewModelEvent();
    private final MediatorLiveData<TrackingEvent> subsidiaryDetails = new MediatorLiveData<>();
    public ObservableValue<TrackingEvent> subsidiaryDetailsLive = new ObservableValue<>(subsidiaryDetails);

    /* Buy reader */
    private final MediatorLiveData<TormeNexURL> tormeNexUrl = new MediatorLiveData<>();
    /**
     * tormeNexUrl holds the latest purchase URL from the service. tormeNexState receives it only
     * when navigation code 15 is handled.
     */
    private final MediatorLiveData<TormeNexURL> tormeNexState = new MediatorLiveData<>();
    public final ObservableValue<TormeNexURL> tormeNexStateLive = new ObservableValue<>(tormeNexState);
    private final MediatorLiveData<NavigationDirection> settingsEvent = new MediatorLiveData<>();
    public final ObservableValue<NavigationDirection> settingsEventLive = new ObservableValue<>(settingsEvent);
    private final MediatorLiveData<TormeNexStatus> tormeNexAvailability = new MediatorLiveData<>();
    public final ObservableValue<TormeNexStatus> tormeNexAvailabilityLive = new ObservableValue<>(tormeNexAvailability);

    //Datos usuario completos.
    private final MediatorLiveData<NavigationDirection> userDataEvent = new MediatorLiveData<>();
    public final ObservableValue<NavigationDirection> userDataEventLive = new ObservableValue<>(userDataEvent);

    /**
     * Built from login data via withSources in the constructor and invoked through openLiveChat.
     */
    private final ActionMediator<LiveChatNavigation> liveChatNavigation = new ActionMediator<>();
    public final ObservableValue<LiveChatNavigation> liveChatNavigationLive = new ObservableValue<>(liveChatNavigation);


    public MainViewModel() {
        // Gives the loading flag a defined false value before any update request posts true.
        loadingFlag.setValue(false);

        // Pairs the unwrapped login data with the user service's session stream, and the callback
        // posts its choice into selectedSubsidiaryData.
        LiveDataExtKt.combineTwoLatest(selectedSubsidiaryData, loginData, ResourceLiveDataKt.unwrapPresent(userSessionService.getValue().getLoginData()), this::selectSubsidiaryForUser);

        // The reader status service is built with the parameters from buildReaderStatus, so the
        // configured default reader is read when getValue() first runs below. Later getValue()
        // calls return that same instance.
        Lazy<ReaderUpdateStatusService> readerStatusService = Injector.injectLazy(ReaderUpdateStatusService.class, null, this::buildReaderStatus);

        // Each update kind has two paths: one raises a navigation event when readers need
        // updating, and the other, tied to a trigger, publishes the last reader's model.
        flexibleUpdateEvent.addSource(OperationLiveDataKt.extractSuccessValues(readerStatusService.getValue().getUsedReadersWithFlexibleUpdateAvailable()),
                this::onFlexibleUpdateReaders);
        LiveDataExtKt.withEvent(flexibleUpdateReaders, flexibleUpdateTrigger).observe1(
                OperationLiveDataKt.getSuccessValues(readerStatusService.getValue().getUsedReadersWithFlexibleUpdateAvailable()), this::onFlexibleUpdateReaderList);

        immediateUpdateEvent.addSource(OperationLiveDataKt.getSuccessValues(readerStatusService.getValue().getUsedReadersWithImmediateUpdateAvailable()),
                this::onImmediateUpdateReaders);
        LiveDataExtKt.withEvent(immediateUpdateReaders, immediateUpdateTrigger).observe1(OperationLiveDataKt.getSuccessValues(
                readerStatusService.getValue().getUsedReadersWithImmediateUpdateAvailable()), this::onImmediateUpdateReaderList);

        LiveDataExtKt.withEvent(subsidiaryDetails, subsidiaryTrigger).observe1(loginData, this::onSubsidiaryLoaded);

        // The service's URL string is wrapped as a TormeNexURL so that it can be combined with the
        // navigation code.
        tormeNexUrl.addSource(OperationLiveDataKt.getSuccessValues(tormeNexService.getValue().getTormeNexURL()), this::onTormeNexUrl);
        LiveDataExtKt.combineTwoLatest(tormeNexAvailability, tormeNexService.getValue().isAvailable(), loginData, this::onTormeNexAvailability);

        userDataEvent.addSource(OperationLiveDataKt.getSuccessValues(userSessionService.getValue().getCapabilities()), this::onUserCapabilities);
        // The three handlers here all read navigationCode. Code 15 goes to onTormeNexResult and 27
        // to onSettingsNavigation. Any other value except the -1 idle value goes to
        // onNavigationRequest.
        LiveDataExtKt.combineTwoLatest(tormeNexState, navigationCode, tormeNexUrl, this::onTormeNexResult);
        settingsEvent.addSource(navigationCode, this::onSettingsNavigation);
        LiveDataExtKt.combineTwoLatest(navigationEvent, navigationCode, loginData, this::onNavigationRequest);

        observeAccountInfo();

        liveChatNavigation.withSources(loginData, this::onLiveChatRequested);
    }

    /**
     * Returns the first reader in the configured set's iteration order, or ReaderModel.NotSet when
     * the set is empty.
     */
    private ReaderModel defaultReader() {
        Set<ReaderModel> availableReaders = configService.getValue().getAvailableReaders();
        if (availableReaders.isEmpty() || !availableReaders.iterator().hasNext()) {
            return ReaderModel.NotSet;
        } else {
            return availableReaders.iterator().next();
        }
    }

    /**
     * Only a MERCHANT_SUSPENDED documentation code raises the notice, and other codes leave
     * suspensionState unchanged. dismissSuspension later sets it to false.
     */
    private void onAccountInfo(AccountInfo accountInfo) {
        if (accountInfo.getDocumentationState().getCode() == AccountDocumentationState.DocumentationCode.MERCHANT_SUSPENDED) {
            suspensionState.postValue(new ShowMerchantAccountSuspendedNotificationNavigation(true));
        }
    }

    /**
     * Yields the app settings' total feedback count, or 0 when there is no login data.
     * getSubsidiaryStatus returns the same value.
     */
    private static Integer getSubsidiaryCode(MaterialLoginData loginData) {
        if (loginData != null) {
            return loginData.getAppSettings().getTotalFeedbacks();
        } else {
            return 0;
        }
    }

    private static Integer getSubsidiaryStatus(MaterialLoginData loginData) {
        if (loginData != null) {
            return loginData.getAppSettings().getTotalFeedbacks();
        } else {
            return 0;
        }
    }

    /**
     * Walks the subsidiary's notifications in order and posts the first one whose id is not among
     * the session's notification ids. For example, with items [1, 2, 3] and seen ids {1, 3}, it
     * posts item 2. If either input is null or every item has been seen, nothing is posted.
     */
    private Unit selectSubsidiaryForUser(MaterialLoginData loginData, UserSession userSession) {
        if (loginData == null || userSession == null)
            return Unit.INSTANCE;
        for (NotificationItem item : loginData.getSubsidiary().getNotifications()) {
            if (!userSession.getNotificationIds().contains(item.getId())) {
                selectedSubsidiaryData.postValue(item);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps the default reader as the injection parameters for ReaderUpdateStatusService.
     */
    private ParametersHolder buildReaderStatus() {
        return ValueFactory.of(defaultReader());
    }

    /**
     * Publishes the latest URL only when the code is 15, then resets the code to -1 so the same
     * request is not handled twice. A null code would throw when unboxed.
     */
    private Unit onTormeNexResult(Integer status, TormeNexURL url) {
        if (status == 15) {
            tormeNexState.postValue(url);
            resetNavigationCode();
        }

        return Unit.INSTANCE;
    }

    /**
     * Handles code 27 by clearing the code and then emitting a settings navigation.
     */
    private void onSettingsNavigation(Integer status) {
        if (status == 27) {
            resetNavigationCode();

            settingsEvent.postValue(new NavigationDirection());
        }
    }

    /**
     * Any code other than 27, 15 or -1 becomes a fragment change that carries the login data. For
     * example, code 4 from "catalog" posts ChangeFragmentNavigation(4, loginData). The code then
     * resets to -1, which this check ignores, so the change is not sent again.
     */
    private Unit onNavigationRequest(Integer status, MaterialLoginData loginData) {
        if (status != 27 && status != 15 && status != -1) {
            ChangeFragmentNavigation navigation = new ChangeFragmentNavigation(status, loginData);
            navigationEvent.postValue(new DataEvent<>(navigation));
            resetNavigationCode();
        }

        return Unit.INSTANCE;
    }

    /**
     * Adds Curp__c and Country__c only when the owner has a CURP; otherwise the request carries an
     * empty field map. savedData must not be null.
     */
    private Unit onLiveChatRequested(MaterialLoginData savedData) {

        HashMap<String, String> customFields = new HashMap<>();

        if (savedData.getSubsidiary().getOwner().getCurp() != null) {
            customFields.put("Curp__c", savedData.getSubsidiary().getOwner().getCurp().getNumber());
            customFields.put("Country__c", savedData.getAppSettings().getCountryCode());
        }

        LiveChatRequest liveChatRequest = new LiveChatRequest(customFields);

        liveChatNavigation.setValue(new LiveChatNavigation(liveChatRequest));
        return Unit.INSTANCE;
    }

    /**
     * Raises the flexible-update navigation only when readers are listed and reader settings are
     * enabled in the configuration.
     */
    private void onFlexibleUpdateReaders(List<ReaderInfo2> readerInfos) {
        if (!readerInfos.isEmpty() && configService.getValue().getReaderSettingsEnabled()) {
            flexibleUpdateEvent.postValue(new NavigationDirection());
        }
    }

    /**
     * Consumes the trigger, then publishes the model of the last reader. With three readers
     * getLastIndex gives 2, so readerInfos.get(2) is used. An empty list publishes nothing.
     */
    private Unit onFlexibleUpdateReaderList(List<ReaderInfo2> readerInfos) {
        flexibleUpdateTrigger.consume();

        if (!readerInfos.isEmpty()) {
            flexibleUpdateReaders.postValue(new DataEvent<>(readerInfos.get(CollectionsKt.getLastIndex(readerInfos)).getModel()));
        }

        return Unit.INSTANCE;
    }

    /**
     * Unlike the flexible path, this one does not check the reader settings flag.
     */
    private void onImmediateUpdateReaders(List<ReaderInfo2> readerInfos) {
        if (!readerInfos.isEmpty()) {
            immediateUpdateEvent.postValue(new NavigationDirection());
        }
    }

    /**
     * Works like the flexible handler: it consumes the trigger, then publishes the last reader's
     * model if there is one.
     */
    private Unit onImmediateUpdateReaderList(List<ReaderInfo2> readerInfos) {
        immediateUpdateTrigger.consume();

        if (!readerInfos.isEmpty()) {
            immediateUpdateReaders.postValue(new DataEvent<>(readerInfos.get(CollectionsKt.getLastIndex(readerInfos)).getModel()));
        }

        return Unit.INSTANCE;
    }

    /**
     * Consumes the trigger, then sets the tracking event with setValue rather than postValue, so
     * it must run on the main thread.
     */
    private Unit onSubsidiaryLoaded(MaterialLoginData loginData) {
        subsidiaryTrigger.consume();
        subsidiaryDetails.setValue(new TrackingEvent(loginData.getSubsidiary().getTrackingCodes()));
        return Unit.INSTANCE;
    }

    private void onTormeNexUrl(String url) {
        tormeNexUrl.setValue(new TormeNexURL(url));
    }

    /**
     * Combines the service's availability with whether the subsidiary has already purchased a
     * reader.
     */
    private Unit onTormeNexAvailability(Boolean available, MaterialLoginData loginData) {
        tormeNexAvailability.setValue(new TormeNexStatus(available, loginData.getSubsidiary().getReaderPurchased()));
        return Unit.INSTANCE;
    }

    /**
     * Asks for user data completion only when biometrics are unavailable but the user data can be
     * completed.
     */
    private void onUserCapabilities(UserCapabilities userCapabilities) {
        if (!userCapabilities.canMakeBiometric() && userCapabilities.canCompleteUserData()) {
            userDataEvent.setValue(new NavigationDirection());
        }
    }

    /* Reset the state of the cart */
    private void resetCart() {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.reloadIfReady();
    }

    private void observeAccountInfo() {
        suspensionState.addSource(OperationLiveDataKt.getSuccessValues(accountInfoService.getValue().getAccountInfoLiveData()), this::onAccountInfo);
    }

    /**
     * -1 is the idle value that every navigation handler skips. Because setValue is used, the
     * reset runs synchronously and must happen on the main thread.
     */
    private void resetNavigationCode() {
        navigationCode.setValue(-1);
    }

    /**
     * Maps a destination name to a navigation code, ignoring case; for example "TormeNex" gives
     * 15. Unknown names give 0, which onNavigationRequest treats as an ordinary fragment code.
     * dest must not be null.
     */
    public int getNavigationCodeFor(String dest) {
        switch (dest.toLowerCase()) {
            case "catalog":
                return 4;
            case "history":
                return 2;
            case "customers":
                return 3;
            case "help":
                return 7;
            case "settings":
                return 27;
            case "tormenex":
                return 15;
            case "deposits":
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Each call builds a new mapped LiveData over the login data.
     */
    public LiveData<Integer> getSubsidiaryCodeLiveData() {
        return Transformations.map(getLoginDataLiveData(), MainViewModel::getSubsidiaryCode);
    }

    public LiveData<MaterialLoginData> getLoginDataLiveData() {
        return loginData;
    }

    public LiveData<Integer> getSubsidiaryStatusLiveData() {
        return Transformations.map(getLoginDataLiveData(), MainViewModel::getSubsidiaryStatus);
    }

    /**
     * Sets false synchronously to hide the suspension notice.
     */
    public void dismissSuspension() {
        suspensionState.setValue(new ShowMerchantAccountSuspendedNotificationNavigation(false));
    }

    /**
     * Posts code 15, which onTormeNexResult turns into a TormeNexURL emission.
     */
    public void requestTormeNex() {
        navigationCode.postValue(15);
    }

    public void openLiveChat() {
        liveChatNavigation.call();
    }

    /* Start flexible reader update */
    public void triggerFlexibleUpdate(Boolean reset) {
        if (reset) {
            flexibleUpdateTrigger.fire();
        }
    }

    /* Start immediate reader update */
    public void triggerImmediateUpdate(Boolean reset) {
        if (reset) {
            immediateUpdateTrigger.fire();
        } else {
            loadingFlag.postValue(true);
        }
    }

    /**
     * This and the cart edits below each pass straight through to the injected
     * ProductCatalogViewModel.
     */
    public void addDiscount(MaterialDiscount discount) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.addDiscount(discount);
    }

    /**
     * Delegates to resetCart, which asks the cart to reload through reloadIfReady.
     */
    public void resetCartState() {
        resetCart();
    }

    public void removeCategoryMovingProducts(Category category) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.removeCategoryMovingProducts(category);
    }

    public void removeCategoryAndProducts(Category category) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.removeCategoryAndProducts(category);
    }

    public void removeDiscounts(ArrayList<Integer> discountIds) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.removeDiscounts(discountIds);
    }

    public void deleteProducts(ArrayList<Integer> productIds) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.deleteProducts(productIds);
    }

    /**
     * Persists the session code through the user service, with null as the second argument.
     */
    public void updateSessionCode(Integer sessionCode) {
        UserService sessionInfo = userSessionService.getValue();
        sessionInfo.persistLoginData(sessionCode, null);
    }

    /**
     * Exposes the cart's state with the Resource wrapper removed.
     */
    public LiveData<ProductCatalog> getInventoryLiveData() {
        return ResourceLiveDataKt.unwrapPresent(cartService.getValue().getState());
    }

    /**
     * Posting lets callers off the main thread request navigation, and the constructor's handlers
     * route the value by code. For example, getNavigationCodeFor("settings") gives 27, which opens
     * settings.
     */
    public void setNavigationCode(int code) {
        navigationCode.postValue(code);
    }

    public void clearSubsidiaryDetails() {
        subsidiaryTrigger.fire();
    }

    public void updateProducts(ArrayList<MaterialProduct> products) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.updateProducts(products);
    }

    /**
     * Skips the service update when the data equals what the service holds now. When nothing is
     * present it compares with null. loginData must not be null.
     */
    public void updateLoginData(MaterialLoginData loginData) {
        Resource<MaterialLoginData> savedData = this.loginDataService.getValue().getLoginData().getValue();
        if(loginData.equals(savedData != null && savedData.isPresent() ? savedData.getData() : null))
            return;

        this.loginDataService.getValue().update(loginData);
    }

    public void addOrUpdateCategory(Category category) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.addOrUpdateCategory(category);
    }

    public void setProductTaxes(MaterialProduct product, ArrayList<Tax2> taxes) {
        ProductCatalogViewModel cart = cartService.getValue();
        cart.setProductTaxes(product, taxes);
    }

}
