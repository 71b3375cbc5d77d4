/*
 * Drives the classic sale checkout screen by keeping the latest login data, facturator and sale
 * cart, and by updating the payment button total as each of them arrives. setViewAndAuthorities
 * has to come first, because it stores the view and starts observing login data and facturators;
 * onFirstCreate then observes capabilities. A payment click builds a chain of CBU validation,
 * capabilities, blocked and connection operations. The chain reports problems back through the
 * callback interfaces this class implements. It is handed a callback that builds the checkout
 * intent. The CBU step is kept in a field so the results of the view's failure flows can be fed
 * back into it.
 */
package com.ixvaza.features.sale.classic.presentation;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import app.account3.FacturatorService;
import app.account3.UserService;
import app.activityresult.DelegatingRouter;
import app.activityresult.ResultRouter;
import app.chain.ChainableOperation;

import com.telvavel.ixvaza.model.UserCapabilities;
import com.ixvaza.featureSocialTipPublic.SocialTipNavigation;
import com.ixvaza.features.sale.model.operations.BlockedCheckOperation;
import com.ixvaza.features.sale.model.operations.CapabilitiesOperation;
import com.ixvaza.features.sale.model.operations.ConnectionCheckOperation;
import com.ixvaza.legacy.IPaymentFlowManager;
import com.ixvaza.legacy.IUrlProfessionalAccount;
import com.ixvaza.network.host.HostProvider;
import com.ixvaza.network.host.HostsType;
import com.ixvaza.onboarding.internetconnection.ConnectionFinder;
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService;
import com.ixvaza.utils.TransitionHelper;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.SubsidiaryAccountType;

import talneza.OperationResult;

import app.location5.LocationServicesChecker;

import onboarding2.CbuValidationStep;

import permissions.DeferredPermissionRelay;
import permissions.PermissionRequester2;

import app.resources3.ResourceLiveDataKt;

import kotlin.Lazy;

public class SaleCheckoutPresenter
        implements SaleCheckoutMVP.Presenter,
        CbuValidationStep.CbuCallback,
        BlockedCheckOperation.BlockedCallback,
        CapabilitiesOperation.CapabilitiesCallback,
        ConnectionCheckOperation.ConnectionCheckCallback {

    /**
     * Null until setViewAndAuthorities runs, and most callbacks use it without a check.
     */
    private SaleCheckoutMVP.View view;
    /**
     * Created once per presenter; setViewAndAuthorities passes each newly attached view's
     * permission requester to it.
     */
    private DeferredPermissionRelay sessionHelper;
    private DelegatingRouter cardDataHolder;

    /**
     * Lazy handles: each service is resolved on its first getValue call, not in the constructor.
     */
    private final Lazy<UserService> capabilitiesRepository;

    private final Lazy<LoginDataService> loginDataServiceProvider;
    private final Lazy<FacturatorService> facturatorProvider;
    private final Lazy<LocationServicesChecker> paymentServiceProvider;
    private final Lazy<IUrlProfessionalAccount> urlProvider;
    private final Lazy<HostProvider> hostProvider;
    private final Lazy<ConnectionFinder> connectionFinderProvider;

    private final IPaymentFlowManager paymentFlowManager;

    private final SocialTipNavigation socialTipNavigation;

    private final AppConfiguration appConfiguration;

    private Context context;
    private MaterialLoginData loginData;
    private Facturator facturator;
    private MaterialSaleCart saleCart;

    /**
     * Set by createOperationChain and cleared in launchPaymentFlow; the CBU failure-flow callbacks
     * read it.
     */
    private CbuValidationStep operationChain;

    // Whether a payment button total has already been shown.
    private boolean totalInitialized = false;

    /**
     * Most dependencies are injected as lazy handles, while the payment flow manager, social tip
     * navigation and app configuration are resolved at once through getValue.
     */
    public SaleCheckoutPresenter() {
        this.loginDataServiceProvider = org.koin.java.KoinJavaComponent.inject(LoginDataService.class);
        this.sessionHelper = new DeferredPermissionRelay();
        this.cardDataHolder = new DelegatingRouter();
        this.facturatorProvider = org.koin.java.KoinJavaComponent.inject(FacturatorService.class);
        this.paymentServiceProvider = org.koin.java.KoinJavaComponent.inject(LocationServicesChecker.class);
        this.urlProvider = org.koin.java.KoinJavaComponent.inject(IUrlProfessionalAccount.class);
        this.capabilitiesRepository = org.koin.java.KoinJavaComponent.inject(UserService.class);
        // The HostProvider is requested with the Register host type as its injection parameter.
        this.hostProvider = org.koin.java.KoinJavaComponent.inject(HostProvider.class, null, SaleCheckoutPresenter::getRegisterHost);
        this.connectionFinderProvider = org.koin.java.KoinJavaComponent.inject(ConnectionFinder.class);

        this.paymentFlowManager = (IPaymentFlowManager) org.koin.java.KoinJavaComponent.inject(IPaymentFlowManager.class).getValue();

        this.socialTipNavigation = (SocialTipNavigation) org.koin.java.KoinJavaComponent.inject(SocialTipNavigation.class).getValue();
        this.appConfiguration = (AppConfiguration) org.koin.java.KoinJavaComponent.inject(AppConfiguration.class).getValue();
    }

    private static org.koin.core.parameter.ParametersHolder getRegisterHost() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(HostsType.Register);
    }

    // CBU validation, then capabilities, blocked and connection checks, run before the payment flow.
    private ChainableOperation createOperationChain(MerchantSettings subsidiary) {
        // The CBU step is stored as the head so its result methods can be called later. The
        // operations chained after it all report to this presenter.
        operationChain = new CbuValidationStep(subsidiary, this, false);
        return operationChain
                .chain(new CapabilitiesOperation(capabilitiesRepository.getValue(), this, view.getLifecycleOwner()))
                .chain(new BlockedCheckOperation(subsidiary, this))
                .chain(new ConnectionCheckOperation(connectionFinderProvider.getValue(), this));
    }

    @Override
    public void onTransactionLimitReached() {
        // The dialog appears only once login data has arrived, and only for occasional subsidiary
        // accounts; other account types get nothing.
        if (loginData != null && loginData.getSubsidiary().getSubsidiaryAccountType().equals(SubsidiaryAccountType.OCCASIONAL)) {
            view.showLimitTransactionsReachedErrorDialog();
        }
    }

    @Override
    public void onProfessionalAccountClick() {
        if (loginData != null) {
            // The URL is host, then the professional-account path, then the user's segment, joined
            // with no separator added.
            String professionalUrl = hostProvider.getValue().provideHost().getHost()
                    + urlProvider.getValue().getUrlProfessionalAccount()
                    + loginData.getUser().getUrlSegment();
            view.showProfessionalAccountWeb(professionalUrl);
        }
    }

    private void handleCapabilities(OperationResult data) {
        // Compares exact classes, so only a result whose class is SuccessResult itself is read;
        // every other result is ignored.
        if (data.getClass() == OperationResult.SuccessResult.class) {
            UserCapabilities result = (UserCapabilities) ((OperationResult.SuccessResult) data).getValue();
            // Capabilities that allow biometrics send the user straight to the biometric screen.
            if (result.canMakeBiometric()) {
                goToBiometric();
            }
        }
    }

    /**
     * Login data and the facturator can arrive in either order, so each handler gives the other
     * one the subsidiary when it is already present.
     */
    private void onLoginDataLoaded(SaleCheckoutMVP.View view, MaterialLoginData materialLoginData) {
        this.loginData = materialLoginData;

        if (facturator != null) {
            facturator.setSubsidiary(loginData.getSubsidiary());
        }

        // A zero total in the subsidiary's selected currency is shown only if no total has been
        // set yet, so it never overwrites a cart total computed earlier.
        if (!totalInitialized) {
            view.setPaymentButtonTotal(new MaterialMoney((double) 0, loginData.getSubsidiary().getSelectedCurrency()));
            totalInitialized = true;
        }
    }

    private void onFacturatorLoaded(SaleCheckoutMVP.View view, Facturator facturatorData) {
        facturator = facturatorData;

        if (loginData != null) {
            facturatorData.setSubsidiary(loginData.getSubsidiary());
        }

        // With no cart yet, the total shown stays as it was, either nothing or the zero total from
        // login data.
        if (saleCart != null) {
            MaterialMoney newTotal = facturatorData.calculateCartBase(saleCart);
            view.setPaymentButtonTotal(newTotal);
            totalInitialized = true;
        }
    }

    @Override
    public void onFirstCbuFailure() {
        view.continueFirstCbuFailureFlow();
    }

    @Override
    public void onFirstCbuFailureFlowFinished(boolean shouldContinue) {
        // Passes the view's answer into the CBU step of the current chain.
        operationChain.onCbuResult(shouldContinue);
    }

    @Override
    public void onSecondCbuFailure() {
        view.continueSecondCbuFailureFlow();
    }

    @Override
    public void onSecondCbuFailureFlowFinished() {
        // After the second failure flow, the CBU step is asked to complete if it is set to
        // continue.
        operationChain.completeIfContinue();
    }

    @Override
    public void onIsBlocked() {
        view.showBlockedWarning();
    }

    @Override
    public void onNoConnectionFound() {
        view.showNoConnectionFound();
    }

    @Override
    public void goToCompleteUserData() {
        view.goToCompleteUserData();
    }

    @Override
    public void goToBiometric() {
        view.goToBiometric();
    }

    @Override
    public void onCapabilityError(String errorMessage) {
        view.showTransactionCapabilityError(errorMessage);
    }

    @Override
    public void onCardDetailButtonClick() {
        // All four must be present; otherwise the click is ignored.
        if (loginData != null && facturator != null && saleCart != null && view != null) {
            view.goToCardDetail(facturator, saleCart, loginData);
        }
    }

    @Override
    public void onFirstCreate() {
        // Observes through the view's lifecycle owner, so the view must already be set.
        this.capabilitiesRepository.getValue()
                .getCapabilities()
                .observe(view.getLifecycleOwner(), this::handleCapabilities);
    }

    @Override
    public void onPaymentButtonClick(Context context) {
        // Without login data or a cart the click does nothing and no chain is built.
        if (loginData == null || saleCart == null) {
            return;
        }

        // Each click builds a fresh chain, which replaces any earlier one in operationChain.
        createOperationChain(loginData.getSubsidiary()).execute(() -> launchPaymentFlow(context));
    }

    private void launchPaymentFlow(Context context) {
        Pair<Intent, TransitionHelper.TRANSITION> pair;

        // When the tip configuration enables social tips, the social tip screen replaces the
        // regular checkout. Both paths yield an intent paired with a transition.
        if (appConfiguration.getTipConfiguration().getEnableSocialTip()) {
            pair = new Pair<>(
                    socialTipNavigation.getSocialTipIntent(loginData, saleCart, facturator).build(context),
                    TransitionHelper.TRANSITION.FORWARD
            );
        } else {
            pair = paymentFlowManager.getSaleScreenCheckoutIntent(loginData, saleCart, facturator, context);
        }

        // The chain is dropped before navigating, so a later click starts a new one.
        operationChain = null;
        view.startPaymentFlowWithIntent(pair.first, pair.second);
    }

    @Override
    public void saleCartChanged(MaterialSaleCart newSaleCart) {
        // The cart is stored even without a facturator; onFacturatorLoaded prices it once one
        // arrives.
        this.saleCart = newSaleCart;
        if (facturator != null) {
            MaterialMoney newTotal = facturator.calculateCartBase(newSaleCart);
            view.setPaymentButtonTotal(newTotal);
            totalInitialized = true;
        }
    }

    @Override
    public void setViewAndAuthorities(Context context, SaleCheckoutMVP.View view,
            PermissionRequester2 permissionRequester, ResultRouter cardDataDelegate) {
        this.context = context;
        this.view = view;
        // The long-lived relays are pointed at the newly attached view's requester and router.
        sessionHelper.setDelegate(permissionRequester);
        cardDataHolder.setDelegate(cardDataDelegate);

        // Each value from the unwrapped login data LiveData reaches onLoginDataLoaded together
        // with this view.
        ResourceLiveDataKt.unwrapPresent(loginDataServiceProvider.getValue().getLoginData())
                .observe(view.getLifecycleOwner(), (data) -> onLoginDataLoaded(view, data));

        // Facturator values are handled the same way; whichever stream emits last fills in what
        // the other one lacked.
        ResourceLiveDataKt.unwrapPresent(facturatorProvider.getValue().getFacturators())
                .observe(view.getLifecycleOwner(), (facturatorData) -> onFacturatorLoaded(view, facturatorData));
    }

}
