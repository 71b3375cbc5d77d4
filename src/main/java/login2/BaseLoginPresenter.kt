/*
 * Runs the login screen's logic from a sign-in, a token refresh or a resumed session through to
 * the next screen. `login`, `refreshLogin` and `start` observe the auth service with the view as
 * lifecycle owner and send failures to `handleError`. The combined `loginState` pushes an
 * authenticated response into `loginResponse`. `loginActions` pairs that response with the saved
 * biometric state and picks router navigation, biometric login or the post-login gate chain. Each
 * gate calls back through the callback interfaces into the fields built in `createLoginChain`, and
 * every path ends in `onLoginDataReady`. `setContext` and `attachView` must run before any other
 * entry point.
 */
package login2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account3.UserService
import app.auth.LoginResult
import app.chain.ChainableOperation
import app.config.OnBoardingConfiguration
import app.di.Injector
import login.LoginPresenter
import app.network.LoginView
import app.prefs.PreferencesFacade
import app.resources3.mapToResourceBase
import app.state.ActionMediator
import app.state.ObserverRegistry
import app.state.asMediator
import app.state.map
import app.state.refresh
import app.state.combineLatestPair
import app.welrodex.WelroDexHandler
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.LoginEvent
import com.ixvaza.core.system.informationPublic.SystemInformation
import com.ixvaza.featurePushnotificationIndigitallPublic.service.CloudMessagingIndigitallService
import com.ixvaza.mpossdk.R
import com.ixvaza.onboarding.biometric.hardware.model.BiometricLoginSavedState
import com.ixvaza.onboarding.biometric.hardware.service.BiometricLoginService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.terms_and_conditions.TermsAndConditionsService
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import onboarding.OnboardingIntentProvider
import onboarding.gate.BiometricLoginGate
import onboarding.gate.OnboardingNavigationGate
import onboarding.gate.SignatureQueueGate
import onboarding.gate.TaxSettingsGate
import onboarding.gate.TermsGate
import onboarding.gate.UpdateCheckGate
import onboarding2.CbuValidationStep
import results.ApiFailure
import results.ResourceError
import talneza.OperationResult
import utils.saveReaderWasPurchased
import onboarding.OnBoardingType
import app.terms2.TermsFlow

/**
 * The three constructor values are only handed back through `hasHelpButton`,
 * `getHelpActivityClass` and `getVersionText`.
 */
abstract class BaseLoginPresenter(
    private val showHelpInLogin: Boolean,
    private val loginHelpActivityClass: Class<*>?,
    private val appVersion: String?,
) : LoginPresenter, UpdateCheckGate.UpdateCheckCallback,
    CbuValidationStep.CbuCallback,
    TaxSettingsGate.TaxSettingsCallback,
    TermsGate.TermsCallback,
    BiometricLoginGate.BiometricLoginCallback,
    TermsFlow.TermsAgreementCallback {

    /**
     * Dereferenced with `!!` almost everywhere, so `attachView` must be called before any flow
     * that reaches the view.
     */
    @Transient
    private var view: LoginView? = null
    @Transient
    @JvmField
    var context: Context? = null
    /**
     * When set, navigation goes through this handler instead of the intent from
     * `createLoginIntent`.
     */
    private var router: WelroDexHandler? = null
    /**
     * Makes `startRouterNavigation` open the router intent only once per router;
     * `setWelroDexHandler` clears it.
     */
    private var navigationStarted = false
    @Transient
    private var firstCbuFailureHandler: CbuValidationStep? = null
    @Transient
    private var secondCbuHandler: TermsGate? = null
    @Transient
    private var activityLauncher: OnboardingNavigationGate? = null
    @Transient
    private var biometricFlow: BiometricLoginGate? = null
    @Transient
    private var termsFlow: TermsFlow? = null
    /**
     * Blocks further `loginState` emissions once an authenticated response has been pushed;
     * `login`, `refreshLogin` and `start` reset it.
     */
    private var sessionHandled = false
    private val loginErrorCategory = "login_error"

    private val authService by Injector.injectLazy<AuthService>(AuthService::class.java)
    private val sessionManager by Injector.injectLazy<UserService>(UserService::class.java)
    private val loginDataService by Injector.injectLazy<LoginDataService>(LoginDataService::class.java)
    /**
     * Unlike the lazy services above, these two are resolved when the presenter is constructed.
     */
    private val appConfiguration = Injector.get(AppConfiguration::class.java)
    private val featureToggles = Injector.get(OnBoardingConfiguration::class.java)
    private val analyticsLogger by Injector.injectLazy<AnalyticsLogger>(AnalyticsLogger::class.java)
    private val systemInformation by Injector.injectLazy<SystemInformation>(SystemInformation::class.java)
    private val cloudMessagingService by Injector.injectLazy<CloudMessagingIndigitallService>(CloudMessagingIndigitallService::class.java)
    private val settingsProvider by Injector.injectLazy<OnboardingIntentProvider>(OnboardingIntentProvider::class.java)
    private val biometricLoginService by Injector.injectLazy<BiometricLoginService>(BiometricLoginService::class.java)
    private val termsAndConditionsService by Injector.injectLazy<TermsAndConditionsService>(TermsAndConditionsService::class.java)
    /**
     * Written by `handleLoginState` and re-emitted by `onSubFlowSucceeded`, and it feeds both
     * `loginActions` and `loginDataEvent`.
     */
    private val loginResponse = MutableLiveData<LoginDataResponse>()
    /**
     * The four services are combined into a single result stream, which is observed per view in
     * `observeLoginState`.
     */
    private val loginState = LoginStateCombiner.combineLoginState(
        cloudMessagingService, sessionManager, loginDataService, biometricLoginService
    )
    /**
     * Each login state result becomes a saved biometric state through `SavedStateMapper`;
     * `resetBiometricState` later forces it to NONE.
     */
    private val biometricState = loginState
        .map(SavedStateMapper)
        .asMediator()

    // Decides the next step once a login response arrives, using the latest saved biometric state.
    private val loginActions: MediatorLiveData<LoginResult> = MediatorLiveData<LoginDataResponse>().apply {
        addSource(loginResponse) { response -> value = response }
    }.combineLatestPair(biometricState) { response, biometric ->
        analyticsLogger.logEvent(
            LoginEvent(
                response.loginData.user.userId.toString(),
                response.loginData.subsidiary.id.toString(),
                response.loginData.user.email,
            )
        )
        // The view is told about the login data on every emitted pair, before the next step is
        // chosen.
        view!!.onLoginDataRetrieved(response.loginData)
        // Biometric login enabled and not NONE gives Empty, which shows biometric login.
        // Otherwise, with no router the result is Success and the gate chain runs; with a router
        // it is Idle and the router intent opens.
        value = if (!biometric.isNone() && biometric.isEnabled()) {
            LoginResult.Empty
        } else if (router == null) {
            LoginResult.Success(response)
        } else {
            LoginResult.Idle
        }
    }
    /**
     * The forwarder copies `loginData` from each response into this mediator, which
     * `onBiometricSuccess` triggers through `call()`.
     */
    private val loginDataEvent = ActionMediator<MaterialLoginData>().apply {
        withSources(loginResponse, LoginDataForwarder(this))
    }
    /**
     * Registered as a field initializer, so both observers exist from construction without a
     * lifecycle owner.
     */
    private val actionDispatcher = ObserverRegistry().apply {
        observe(loginActions) { action ->
            when (action) {
                is LoginResult.Idle -> startRouterNavigation()
                is LoginResult.Empty -> clearView()
                is LoginResult.Success -> {
                    // The whole gate chain runs with the current context, and only its completion
                    // callback moves on to `onLoginDataReady`.
                    createLoginChain(
                        action.loginDataResponse,
                        context!!
                    ).execute(object : ChainableOperation.CompletionCallback {
                        override fun onComplete() {
                            onLoginDataReady(action.loginDataResponse.loginData)
                        }
                    })
                }
            }
        }

        // The biometric path ends here, the same place where the gate chain ends.
        observe(loginDataEvent) { payload ->
            onLoginDataReady(payload)
        }
    }

    /**
     * Implemented as a function so it can be passed as a source handler to `withSources`.
     */
    private class LoginDataForwarder(
        private val mediator: ActionMediator<MaterialLoginData>
    ) : (LoginDataResponse) -> Unit {
        override fun invoke(response: LoginDataResponse) {
            setLoginData(response)
        }

        fun setLoginData(result: LoginDataResponse) {
            mediator.value = result.loginData
        }
    }

    /**
     * An error or loading result maps to DISABLED. So only a successful login state can carry an
     * enabled or NONE biometric setting.
     */
    private object SavedStateMapper : (OperationResult<ApiFailure, LoginDataResponse>) -> BiometricLoginSavedState {
        override fun invoke(result: OperationResult<ApiFailure, LoginDataResponse>): BiometricLoginSavedState {
            return (result as? OperationResult.SuccessResult)?.value?.biometricState
                ?: BiometricLoginSavedState.DISABLED
        }
    }

    /**
     * The event name and its `event_category` parameter are both the `login_error` category.
     */
    private fun trackLoginError() {
        val params = Bundle()
        params.putString("event_category", loginErrorCategory)
        val event = CustomEvent(loginErrorCategory, params)
        analyticsLogger.logEvent(event)
    }

    /**
     * Logs a custom event tagged with the given error label; used for password and connection
     * errors in `handleError`.
     */
    private fun trackError(errorMessage: String) {
        val params = Bundle()
        params.putString(errorMessage, "event_category")
        val event = CustomEvent("event_category", params)
        analyticsLogger.logEvent(event)
    }

    private fun startRouterNavigation() {
        if (navigationStarted) return

        navigationStarted = true
        // The router builds the intent, and the view opens it.
        view!!.openIntent(router!!.execute().build(context!!))
    }

    private fun observeLoginState() {
        // Tied to the view's lifecycle; `resetBiometricState` removes these observers again.
        loginState.observe(view!!) { result -> handleLoginState(result) }
    }

    /**
     * Every message shown this way also logs the login error event, even when the message is null
     * or empty.
     */
    private fun showError(message: String?) {
        trackLoginError()
        view!!.onMessageShown(message)
    }

    private fun showInvalidCredentials() {
        view!!.onCancelled()
    }

    /**
     * Stops `handleLoginState` from receiving further results for this view, then posts NONE
     * asynchronously to the biometric state.
     */
    private fun resetBiometricState() {
        view?.let(loginState::removeObservers)
        biometricState.postValue(BiometricLoginSavedState.NONE)
    }

    private fun handleLoginState(result: OperationResult<ApiFailure, LoginDataResponse>) {
        // Only the first authenticated success after a reset is handled.
        if (sessionHandled) return

        when (result) {
            is OperationResult.SuccessResult -> {
                val data = result.value
                val authenticated = authService.authenticated.value
                // Requires the auth flag to be present and true. Otherwise the success is skipped
                // and `sessionHandled` stays false, so a later emission can still be taken.
                if (authenticated?.isPresent == true && authenticated.data == true) {
                    // The reader flag is saved before `loginResponse` is set, so it is stored
                    // before any observer reacts to the new value.
                    saveReaderPurchasedFlag(data.loginData)
                    loginResponse.value = data
                    sessionHandled = true
                }
            }
            is OperationResult.ErrorResult -> Unit
            is OperationResult.LoadingResult -> Unit
        }
    }

    private fun saveReaderPurchasedFlag(data: MaterialLoginData) {
        // The flag is read from a per-user preference name, for example `"IxvaZaCommons_42"` for
        // user id 42, and defaults to false.
        val hasSubsidiaryFlag = PreferencesFacade.getBoolean(
            IxvazaConstants.KEY_SAVE_READER_PURCHASED_DATA,
            "IxvaZaCommons_" + data.user.userId,
            false,
            context!!,
        )
        if (hasSubsidiaryFlag) {
            data.subsidiary.saveReaderWasPurchased(
                true,
                context!!,
                data.user.userId,
            )
        }
    }

    private fun requireViewAndContext() {
        // Throws `IllegalStateException` when `setContext` or `attachView` has not run yet.
        check(view != null && context != null) { "View or Context not set" }
    }

    // Builds the ordered chain of post-login steps; each step continues to the next when done.
    private fun createLoginChain(
        loginDataResponse: LoginDataResponse,
        context: Context,
    ): ChainableOperation {
        // The onboarding type comes from the configuration resolved at construction.
        val onboardingPost: OnBoardingType = featureToggles.postLoginOnBoarding
        activityLauncher = OnboardingNavigationGate(
            context = context,
            type = onboardingPost,
            onBoardingNavigation = settingsProvider,
            mustShowCallback = object : OnboardingNavigationGate.MustShowCallback {
                override fun launchIntent(intent: Intent) {
                    view!!.onIntentReceived(intent)
                }
            },
        )

        // Each gate keeps this presenter as its callback, and the gates are kept in fields so the
        // view's answers can be routed back to them.
        firstCbuFailureHandler = CbuValidationStep(
            loginDataResponse.loginData.subsidiary,
            this,
            true,
        )
        secondCbuHandler = TermsGate(
            loginDataResponse.loginData.user,
            this,
        )
        biometricFlow = BiometricLoginGate(
            loginDataResponse.biometricState,
            this,
        )
        termsFlow = TermsFlow(
            termsAndConditionsService,
            this,
            view!!.lifecycleOwner,
        )

        // Steps run in this order: update check, onboarding navigation, signature queue, tax
        // settings, CBU validation, biometric setup, terms flow, terms gate.
        return UpdateCheckGate(loginDataResponse.loginData, this)
            .chain(activityLauncher!!)
            .chain(SignatureQueueGate(loginDataResponse.loginData.user, context))
            .chain(
                TaxSettingsGate(
                    loginDataResponse.loginData.subsidiary,
                    appConfiguration,
                    this,
                    context,
                ),
            )
            .chain(firstCbuFailureHandler!!)
            .chain(biometricFlow!!)
            .chain(termsFlow!!)
            .chain(secondCbuHandler!!)
    }

    private fun handleError(it: OperationResult<AuthenticationError, Unit>) {
        // Loading and success results are ignored here.
        if (it is OperationResult.ErrorResult) {
            val error = it.error
            // Only the two documentation errors set a code and get a dialog; every other case
            // falls through to `showError`.
            var errorCode: ResourceError.ErrorCode? = null
            val errorTitle: String
            var errorMessage: String?
            when (error) {
                is AuthenticationError.MissingDocumentation -> {
                    errorCode = ResourceError.ErrorCode.MissingDocumentation
                    errorTitle = error.title
                    errorMessage = error.message
                }

                is AuthenticationError.UncontrolledDocumentation -> {
                    errorCode = ResourceError.ErrorCode.UncontrolledDocumentation
                    errorTitle = error.title
                    errorMessage = error.message
                }

                is AuthenticationError.InvalidCredentials -> {
                    trackError("password_error")
                    showInvalidCredentials()
                    return
                }

                else -> {
                    // Any error not matched above is handled as Other, using its title and
                    // message.
                    errorTitle = (error as AuthenticationError.Other).title
                    errorMessage = error.message
                    trackError("conexion_internet_error")
                }
            }
            if (errorCode != null) {
                // A dialog never gets an empty body; the generic unexpected-error string replaces
                // it.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = context!!.getString(R.string.error_inesperado)
                }
                showMessageDialog(errorCode, errorTitle, errorMessage!!)
            } else {
                // For example, an Other error with an empty message shows its title instead.
                showError(if (TextUtils.isEmpty(errorMessage)) errorTitle else errorMessage)
            }
        }
    }

    override fun setWelroDexHandler(router: WelroDexHandler) {
        this.router = router
        // A new router can navigate once again.
        navigationStarted = false
    }

    override fun onTermsAndConditionsRejected() {
        // The session is expired with `false`, returning to login.
        authService.expireSessionAndGoToLogin(false)
    }

    override fun onSubFlowCancelled() {
        // The onboarding navigation gate finishes when its sub-flow is cancelled.
        activityLauncher!!.completeNavigation()
    }

    override fun getHelpActivityClass(): Class<*>? {
        return loginHelpActivityClass
    }

    override fun login(username: String, password: String) {
        requireViewAndContext()
        // Lets the next authenticated login state be handled again.
        sessionHandled = false
        authService
            .login(
                username,
                password,
                systemInformation.versionCode.toString(),
                systemInformation.versionName,
            )
            .observe(view!!) { result -> handleLoginResult(username, result) }
    }

    private fun handleLoginResult(
        username: String,
        result: OperationResult<AuthenticationError, Unit>,
    ) {
        when (result) {
            is OperationResult.ErrorResult -> {
                val error = result.error
                // An OTP requirement counts as a successful first step: the view gets the username
                // and expiry instead of an error.
                if (error is AuthenticationError.RequiresOTP) {
                    view!!.onLoginSuccess(username, error.expiresIn)
                    return
                }
                handleError(result)
            }

            is OperationResult.SuccessResult -> Unit
            is OperationResult.LoadingResult -> Unit
        }
    }

    /**
     * Open so subclasses can present coded errors differently.
     */
    open fun showMessageDialog(errorCode: ResourceError.ErrorCode, errorTitle: String, errorMessage: String) {
        view!!.showErrorCode(errorCode, errorTitle, errorMessage)
    }

    override fun onTermsRejected() {
        // Rejection reopens the terms screen through the terms gate.
        secondCbuHandler!!.openTermsScreen()
    }

    override fun onUpdateRequired(data: MaterialLoginData) {
        // Missing note, footer or label texts become empty strings.
        view!!.showUpdateDialog(
            data.appSettings.note.orEmpty(),
            data.appSettings.footer.orEmpty(),
            data.appSettings.label.orEmpty(),
        )
    }

    override fun onTaxSettingsError(error: String) {
        showError(error)
    }

    override fun onSubFlowSucceeded() {
        // Re-emits the current response, so the action decision and the forwarder run again.
        loginResponse.refresh()
    }

    override fun isLoginAfterWelcome(): Boolean {
        return featureToggles.hasWelcomeView
    }

    override fun onAccepted() {
        view!!.showTermsLogin()
    }

    override fun onUpdateCheckFailed() {
        showError("Número de versión incorrecto")
    }

    /**
     * Supplies the destination intent when no router is set.
     */
    protected abstract fun createLoginIntent(loginData: MaterialLoginData?): Intent

    protected open fun onLoginDataReady(data: MaterialLoginData?) {
        // Biometric state is reset before leaving, whichever destination is chosen.
        resetBiometricState()
        if (router != null) {
            startRouterNavigation()
        } else {
            view!!.openIntent(createLoginIntent(data))
        }
    }

    override fun onSessionExpired(message: String) {
        showError(message)
    }

    override fun onBiometricSuccess() {
        // Triggers `loginDataEvent`, which leads to `onLoginDataReady`.
        loginDataEvent.call()
    }

    override fun getVersionText(): String? {
        return appVersion
    }

    override fun onAgreed() {
        view!!.showTermsAndConditions()
    }

    override fun showTerms() {
        // Logs the error event and shows a null message.
        showError(null)
    }

    override fun showBiometricPrompt() {
        view!!.showBiometricEnable()
    }

    override fun hasHelpButton(): Boolean {
        return showHelpInLogin
    }

    override fun onFirstCbuFailure() {
        view!!.continueFirstCbuFailureFlow()
    }

    override fun onFirstCbuFailureFlowFinished(updateAllowed: Boolean) {
        // The view's CBU answer is passed back to the validation step.
        firstCbuFailureHandler!!.onCbuResult(updateAllowed)
    }

    override fun onSecondCbuFailure() {
        view!!.continueSecondCbuFailureFlow()
    }

    override fun onSecondCbuFailureFlowFinished() {
        // The second CBU flow also completes through the CBU validation step.
        firstCbuFailureHandler!!.completeIfContinue()
    }

    override fun onTermsAndConditionsAccepted() {
        // Acceptance from the view is forwarded to the terms flow.
        termsFlow!!.onTermsAccepted()
    }

    override fun refreshLogin() {
        requireViewAndContext()
        // Same reset as `login`, so the refreshed session can be handled.
        sessionHandled = false
        authService.refreshToken().observe(view!!) { operation ->
            handleRefreshResult(operation)
        }
    }

    private fun handleRefreshResult(operation: OperationResult<AuthenticationError, Unit>) {
        when (operation) {
            is OperationResult.SuccessResult -> Unit
            is OperationResult.ErrorResult -> {
                handleError(operation)
            }
            is OperationResult.LoadingResult -> Unit
        }
    }

    override fun setContext(context: Context) {
        this.context = context
    }

    open fun clearView() {
        // Uses a safe call, so it does nothing when no view is attached.
        view?.showBiometricLogin()
    }

    override fun onTermsAccepted() {
        // Acceptance completes the terms gate.
        secondCbuHandler!!.completeTerms()
    }

    override fun onBiometricEnabled() {
        // Completes the biometric gate so the chain can continue.
        biometricFlow!!.complete()
    }

    override fun start() {
        requireViewAndContext()
        sessionHandled = false
        // The auth flag is converted into an operation result before it is handled.
        authService.authenticated.mapToResourceBase().observe(view!!) { result ->
            handleAuthenticatedResult(result)
        }
    }

    override fun attachView(view: LoginView) {
        this.view = view
        // The view must be attached before `loginState` can be observed with it as owner.
        observeLoginState()
    }

    private fun handleAuthenticatedResult(result: OperationResult<ApiFailure, Boolean>) {
        when (result) {
            is OperationResult.ErrorResult -> {
                // Only IO failures supply their own details; any other failure, or missing
                // details, shows the generic unexpected-error string.
                val error = result.error as? ApiFailure.IOFailure
                val message = error?.details ?: context!!.getString(R.string.error_inesperado)
                showError(message)
            }
            is OperationResult.SuccessResult -> {
                // False shows an empty error. True navigates only when a router is set; otherwise
                // it waits for `loginState`.
                if (!result.value!!) {
                    showError("")
                    return
                }
                if (router != null) {
                    startRouterNavigation()
                }
            }
            is OperationResult.LoadingResult -> Unit
        }
    }
}
