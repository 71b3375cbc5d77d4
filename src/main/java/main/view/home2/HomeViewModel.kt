/*
 * Drives the home screen by turning login data, card lists, identity verification state, user
 * capabilities and session state into LiveData chains that choose which settings section is shown
 * and which one-shot navigation or error outputs fire. The constructor flags switch rules on or
 * off: cash-out gating of navigation, mandatory biometrics, the prepaid card offer, the
 * admin-balance exception and a delay before the user-data prompt. A default section is resolved
 * from canNavigate and isAdministrator. currentOption then merges that default with selections
 * from onOptionSelected and with back requests from onBackRequestedByUser. Most navigation outputs
 * derive from currentOption, while error, cashOutEvent and the cards, identity and capability
 * events read the upstream sources directly.
 */
package main.view.home2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.account3.AuthStateHolder
import app.account3.CardsManager
import app.account3.UserService

import app.resources3.mapToErrorLiveData
import app.resources3.unwrapPresent

import app.state.ActionMediator
import app.state.ObservableValue
import app.state.ViewModelEvent
import app.state.combineFourLatest
import app.state.combineThreeLatest
import app.state.combineTwoLatest
import app.state.map
import app.state.asMediator
import app.state.mapIdentity
import app.state.withEvent

import com.telvavel.ixvaza.model.UserCapabilities
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.User2.UserRole
import com.model.ixvaza.model.UserSession

import identity.VerificationStatus

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import talneza.extractSuccessValues

import menu.SettingsDestination as HomeError
import menu.ProcessCallback
import menu.SettingsSection
import menu.ToSettingsNavigationDirection

class HomeViewModel(
    loginDataService: LoginDataService,
    cardsService: CardsManager,
    userService: UserService,
    private val authService: AuthService,
    private val sessionStateService: AuthStateHolder,
    private val analyticsLogger: AnalyticsLogger,
    private val hasMandatoryBiometrics: Boolean,
    private val hasPrepaidCardOffering: Boolean,
    private val hasBalanceEnabledForAdminRole: Boolean,
    private val requiresCashOutToWork: Boolean,
    private val addDelayBeforeBiometrics: Boolean,
) : ViewModel() {

    /**
     * True when the card list holds at least one card. An error from the same card stream forces
     * false, so a failed load counts as having no cards for canNavigate.
     */
    private val hasCards: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(cardsService.observeCards().unwrapPresent()) { cards ->
                value = cards.isNotEmpty()
            }
            addSource(cardsService.observeCards().mapToErrorLiveData()) {
                value = false
            }
        }

    /**
     * Because && binds tighter than ||, an identity-exempt subsidiary counts as verified outright.
     * Otherwise terms must be accepted and the verification state must be present and Completed.
     * Example: not exempt, terms accepted and state Pending gives false.
     */
    private val isIdentityVerified: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            combineTwoLatest(loginDataService.loginData.unwrapPresent(), userService.identityVerificationState) { loginData, identityVerificationState ->
                value = loginData.subsidiary.isIdentityExempt || loginData.user.isTermsAccepted && identityVerificationState.isPresent && identityVerificationState.data == VerificationStatus.Completed
            }
        }

    /**
     * Whether navigation is allowed. When cash-out is required to work, this needs
     * a verified identity, a card, or a subsidiary that allows starting a cash-out.
     */
    private val canNavigate: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            combineThreeLatest(hasCards, isIdentityVerified, loginDataService.loginData.unwrapPresent()) {
                hasCards,
                identityVerified,
                loginData,
                ->
                if (requiresCashOutToWork) {
                    // Example: with cash-out required, no cards and an unverified identity, access
                    // depends only on whether the subsidiary's cash-out policy allows starting a
                    // cash-out.
                    val accessToApp =
                        identityVerified ||
                            hasCards ||
                            loginData.subsidiary.cashOutPolicy().canStartCashOut()

                    value = accessToApp
                } else {
                    // With requiresCashOutToWork off, navigation is allowed regardless of cards or
                    // identity.
                    value = true
                }
            }
        }

    private val user: LiveData<UserSession> = userService.loginData.unwrapPresent()
    /**
     * Reads the session from userService rather than loginDataService. A user who has not accepted
     * terms counts as an administrator here only with the ADMINISTRADOR role and
     * hasBalanceEnabledForAdminRole set.
     */
    private val isAdministrator: LiveData<Boolean> = user.map {
        it.isTermsAccepted || (hasBalanceEnabledForAdminRole && it.accountType == UserRole.ADMINISTRADOR)
    }

    private val userCapabilities: LiveData<UserCapabilities> =
        userService.capabilities.extractSuccessValues()

    /**
     * Shared by currentOption and _completeEvent. A back request is consumed by whichever of the
     * two finds its condition met.
     */
    private val backHandler: ViewModelEvent =
        ViewModelEvent()

    /**
     * Written only by onOptionSelected; feeds currentOption, _cashOutEvent and _error.
     */
    private val selectedOption: MutableLiveData<SettingsSection> =
        MutableLiveData()

    private val resolvedOption: MediatorLiveData<SettingsSection> =
        MediatorLiveData<SettingsSection>().apply {
            // hasTellaTia receives canNavigate and isAccountNavigationEnabled receives
            // isAdministrator. The priority is Account, then Sale, then Settings. An administrator
            // lands on Account even when navigation is blocked, and a non-administrator who cannot
            // navigate lands on Settings.
            combineTwoLatest(canNavigate, isAdministrator) { hasTellaTia, isAccountNavigationEnabled ->

                val optionToNavigate =
                    when {
                        isAccountNavigationEnabled -> SettingsSection.Account
                        hasTellaTia -> SettingsSection.Sale
                        else -> SettingsSection.Settings
                    }

                value = optionToNavigate
            }
        }

    /**
     * The section currently shown. It is written from three places below, and the last write wins.
     */
    private val currentOption: MediatorLiveData<SettingsSection> =
        MediatorLiveData<SettingsSection>().apply {
            // Each new default section replaces whatever is showing, including an earlier user
            // selection.
            addSource(resolvedOption) { value = it }
            withEvent(backHandler).observe1(resolvedOption.mapIdentity()) {
                // Back on a section other than the default consumes the request and returns to the
                // default. When already on the default, the request is left for _completeEvent.
                if (value != it) {
                    backHandler.consume()
                    value = it
                }
            }
            combineTwoLatest(selectedOption, canNavigate) { option, hasTellaTia ->

                if (option == SettingsSection.Sale) {
                    // Sale is applied only while navigation is allowed. The equality checks avoid
                    // emitting an unchanged section to downstream chains.
                    if (hasTellaTia) {
                        if (value != option) {
                            value = option
                        }
                    } else {
                        // re-emits the current option
                        value = value
                    }
                } else {
                    // Any section other than Sale is applied without checking navigation rights.
                    if (value != option) {
                        value = option
                    }
                }
            }
        }

    /**
     * Emits only for History with login data present. Switching away does not clear the last
     * value.
     */
    private val _historyState: MediatorLiveData<ProcessCallback> =
        MediatorLiveData<ProcessCallback>().apply {
            combineTwoLatest(currentOption, loginDataService.loginData) { option, loginData ->
                if (option == SettingsSection.History && loginData.isPresent) {
                    value = ProcessCallback(loginData.data)
                }
            }
        }

    /**
     * Same pattern as _historyState, for the Settings section, carrying the login data into the
     * direction.
     */
    private val _settingsState: MediatorLiveData<ToSettingsNavigationDirection> =
        MediatorLiveData<ToSettingsNavigationDirection>().apply {
            combineTwoLatest(currentOption, loginDataService.loginData) { option, loginData ->
                if (option == SettingsSection.Settings && loginData.isPresent) {
                    value = ToSettingsNavigationDirection(loginData.data)
                }
            }
        }

    private val _saleNavigation: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Emits a fresh NavigationDirection each time currentOption is set to Sale, including
            // the re-emission when a blocked Sale selection keeps the current section.
            addSource(currentOption) {
                if (it == SettingsSection.Sale) {
                    value = NavigationDirection()
                }
            }
        }

    private val _businessNavigation: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Business is reached only through onOptionSelected, since resolvedOption never yields
            // it.
            addSource(currentOption) {
                if (it == SettingsSection.Business) {
                    value = NavigationDirection()
                }
            }
        }

    private val _accountNavigation: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Needs both the Account section and administrator status, so a non-administrator who
            // selects Account gets no navigation.
            combineTwoLatest(currentOption, isAdministrator) { option, isAccountNavigationEnabled ->
                if (option == SettingsSection.Account &&
                    isAccountNavigationEnabled
                ) {
                    value = NavigationDirection()
                }
            }
        }

    /**
     * withSources keeps this value in step with currentOption, and onUserDataRequested invokes
     * call() on it.
     */
    private val _userDataTrigger: ActionMediator<SettingsSection> =
        ActionMediator<SettingsSection>().apply {
            withSources(currentOption) {
                value = it
            }
        }

    private val _completeEvent: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Back on the default section consumes the request and emits completion. The opposite
            // case is handled in currentOption.
            withEvent(backHandler).observe2(currentOption, resolvedOption) { option, resolved ->
                if (option == resolved) {
                    backHandler.consume()
                    value = NavigationDirection()
                }
            }
        }

    private val _cardsEmptyEvent: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Fires only when cash-out is enabled, the card list is empty, terms are accepted,
            // hasPrepaidCardOffering is set and the session is not authenticated. With mandatory
            // biometrics, identity must also be verified. Example: no cards, biometrics mandatory
            // and identity Pending give no event here, while _identityPendingEvent can fire
            // instead.
            combineFourLatest(cardsService.observeCards().unwrapPresent(), loginDataService.loginData.unwrapPresent(), sessionStateService.authenticated, isIdentityVerified) { cards, loginData, authenticated, identityVerified ->
                if (loginData.subsidiary.cashOutSettings().isEnabled && cards.isEmpty() && loginData.user.isTermsAccepted && hasPrepaidCardOffering && !authenticated) {
                    if (hasMandatoryBiometrics) {
                        if (identityVerified) {
                            value = NavigationDirection()
                        }
                    } else {
                        value = NavigationDirection()
                    }
                }
            }
        }

    private val _identityPendingEvent: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Active only with mandatory biometrics; fires when terms are accepted and the
            // verification state is Pending.
            combineTwoLatest(userService.identityVerificationState.unwrapPresent(), loginDataService.loginData.unwrapPresent()) { identityVerificationState, loginData ->
                if (hasMandatoryBiometrics) {
                    if (loginData.user.isTermsAccepted && identityVerificationState == VerificationStatus.Pending) {
                        value = NavigationDirection()
                    }
                }
            }
        }

    private val _cashOutEvent: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Handles a Sale selection that canNavigate blocks while cash-out is enabled. _error
            // covers the same blocked case when cash-out is disabled.
            combineThreeLatest(selectedOption, canNavigate, loginDataService.loginData.unwrapPresent()) { option, hasTellaTia, loginData ->
                if (option == SettingsSection.Sale) {
                    if (
                        loginData.subsidiary.cashOutSettings().isEnabled && !hasTellaTia &&
                        loginData.user.isTermsAccepted
                    ) {
                        value = NavigationDirection()
                    }
                }
            }
        }

    /**
     * Fires whenever capabilities allow biometrics, which also rules out _userDataEvent for the
     * same capabilities.
     */
    private val _biometricEvent: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            addSource(userCapabilities) {
                if (it.canMakeBiometric()) {
                    value = NavigationDirection()
                }
            }
        }

    private val _userDataEvent: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // Fires only when biometrics cannot be made but user data can be completed.
            addSource(userCapabilities) {
                if (!it.canMakeBiometric() && it.canCompleteUserData()) {
                    // The 1000 ms delay runs in viewModelScope, so it is cancelled if the
                    // ViewModel is cleared before it ends.
                    if (addDelayBeforeBiometrics) {
                        viewModelScope.launch {
                            delay(1000)
                            value = NavigationDirection()
                        }
                    } else {
                        value = NavigationDirection()
                    }
                }
            }
        }

    /**
     * Starts at HomeDestination, which onError also restores after each handled error.
     */
    private val _error: MediatorLiveData<HomeError> =
        MediatorLiveData<HomeError>().apply {
            value = HomeError.HomeDestination

            // Inside these lambdas canNavigate names the emitted Boolean, shadowing the property.
            combineThreeLatest(selectedOption, canNavigate, loginDataService.loginData.unwrapPresent()) { option, canNavigate, loginData ->
                if (option == SettingsSection.Sale &&
                    !canNavigate &&
                    !loginData.subsidiary.cashOutSettings().isEnabled &&
                    loginData.user.isTermsAccepted
                ) {
                    value = HomeError.CloseDestination
                }
            }

            // A user who has not accepted terms and cannot navigate gets BackDestination, which
            // onError turns into a logout.
            combineTwoLatest(user, canNavigate.mapIdentity()) { currentUser, canNavigate ->

                if (!canNavigate && !currentUser.isTermsAccepted) {
                    value = HomeError.BackDestination
                }
            }
        }

    private val loading: MutableLiveData<Boolean> =
        MutableLiveData()

    /**
     * Each public output wraps one private source in ObservableValue; identityPendingEvent passes
     * through asMediator first.
     */
    val historyState: ObservableValue<ProcessCallback> =
        ObservableValue(_historyState)

    val saleNavigation: ObservableValue<NavigationDirection> =
        ObservableValue(_saleNavigation)

    val businessNavigation: ObservableValue<NavigationDirection> =
        ObservableValue(_businessNavigation)

    val settingsState: ObservableValue<ToSettingsNavigationDirection> =
        ObservableValue(_settingsState)

    val accountNavigation: ObservableValue<NavigationDirection> =
        ObservableValue(_accountNavigation)

    val administratorFlag: ObservableValue<Boolean> =
        ObservableValue(isAdministrator)

    val completeEvent: ObservableValue<NavigationDirection> =
        ObservableValue(_completeEvent)

    val loadingEvent: ObservableValue<Boolean> =
        ObservableValue(loading)

    val cardsEmptyEvent: ObservableValue<NavigationDirection> =
        ObservableValue(_cardsEmptyEvent)

    val identityPendingEvent: ObservableValue<NavigationDirection> =
        ObservableValue(_identityPendingEvent.asMediator())

    val userDataTrigger: ObservableValue<SettingsSection> =
        ObservableValue(_userDataTrigger)

    val cashOutEvent: ObservableValue<NavigationDirection> =
        ObservableValue(_cashOutEvent)

    val biometricEvent: ObservableValue<NavigationDirection> =
        ObservableValue(_biometricEvent)

    val userDataEvent: ObservableValue<NavigationDirection> =
        ObservableValue(_userDataEvent)

    val error: ObservableValue<HomeError> =
        ObservableValue(_error)

    /**
     * postValue lets callers on any thread toggle loading. If several posts happen before the main
     * thread runs, only the last value is delivered.
     */
    fun showLoading() {
        loading.postValue(true)
    }

    fun hideLoading() {
        loading.postValue(false)
    }

    /**
     * Calls markAuthenticated on sessionStateService, whose authenticated flag _cardsEmptyEvent
     * requires to be false.
     */
    fun endSession() {
        sessionStateService.markAuthenticated()
    }

    fun onUserDataRequested() {
        _userDataTrigger.call()
    }

    fun onBackRequestedByUser() {
        backHandler.fire()
    }

    /**
     * Sets the value directly, so unlike the loading methods this must be called on the main
     * thread.
     */
    fun onOptionSelected(option: SettingsSection) {
        selectedOption.value = option
    }

    /**
     * The reset to HomeDestination is posted, not set, so it reaches observers asynchronously.
     * Only BackDestination leads to the analytics event and the logout.
     */
    fun onError(homeError: HomeError) {
        _error.postValue(HomeError.HomeDestination)

        if (homeError == HomeError.BackDestination) {
            analyticsLogger.logEvent(
                ScreenViewEvent(
                    "SubUserPendingBiometricDialog",
                    "HomeViewModel",
                ),
            )
            authService.logout()
        }
    }

    companion object
}
