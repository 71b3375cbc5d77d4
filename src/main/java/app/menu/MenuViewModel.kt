/*
 * Builds the set of menu options the current user may see and turns option selections into events,
 * fetching a TormeNex URL when that option is picked. User, subsidiary and settings data are
 * unwrapped from their services and combined with the reader availability flag into menuOptions.
 * Selections posted through selectOption reach getOptionEvents observers and an internal observer
 * registered in init. URL request errors flow into the ErrorChannel and successes into
 * tormeNexUrl. Loading flags from those requests feed the LoadingAggregator behind the
 * LoadingState delegate.
 */
package app.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.LoginDataHolder
import app.account3.SubsidiaryService
import app.account3.UserService
import app.resources3.unwrapPresent
import app.state.NavigationViewModel
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineFourLatest
import app.state.postFailure
import com.ixvaza.config.SDKFlavorConstants
import com.ixvaza.featureTormenexPublic.TormeNexService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import menuoptions.BuyReaderUrl
import menuoptions.MenuOption
import results.ApiFailure

/**
 * The constructor is private, so instances come from create. loadingBehavior is both the
 * LoadingState delegate and the sink for request loading flags, so the loading state seen by the
 * view includes each URL request.
 */
class MenuViewModel private constructor(
    userService: UserService,
    subsidiaryService: SubsidiaryService,
    settingsService: LoginDataHolder,
    tormeNexService: TormeNexService,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    BackNavigator by NavigationViewModel(),
    LoadingState by loadingBehavior {
    /**
     * Held as a Set, so each option appears at most once, and each recombination replaces the
     * whole set.
     */
    private val menuOptions = MediatorLiveData<Set<MenuOption>>()

    private val tormeNexService = tormeNexService
    private val mediator = ObserverRegistry()
    private val userLiveData = userService.getLoginData().unwrapPresent()
    private val settingsLiveData = settingsService.loginData.unwrapPresent()
    private val subsidiaryLiveData = subsidiaryService.getSubsidiaryLiveData().unwrapPresent()
    private val selectedOption = MutableLiveData<MenuOption>()

    private val tormeNexUrl = MediatorLiveData<BuyReaderUrl>()
    private val optionEvents = ObservableValue(selectedOption)
    private val tormeNexUrlEvents = ObservableValue(tormeNexUrl)
    /**
     * These hold the sources attached by the latest URL request, so the next request can detach
     * them first.
     */
    private var tormeNexErrorSource: LiveData<*>? = null
    private var tormeNexUrlSource: LiveData<*>? = null

    fun getAvailableOptions(): LiveData<Set<MenuOption>> = menuOptions

    fun getError(): ObservableValue<ViewModelError<ApiFailure>> = errorBehavior.errorsView

    fun getOptionEvents(): ObservableValue<MenuOption> = optionEvents

    fun getTormeNexUrlEvents(): ObservableValue<BuyReaderUrl> = tormeNexUrlEvents

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    /**
     * Only a TormeNex selection starts a URL request. Every other option is handled by whoever
     * observes getOptionEvents.
     */
    init {
        observeMenuOptions()
        mediator.observe(selectedOption) { option ->
            if (option == MenuOption.TormeNex) loadTormeNexUrl()
        }
    }

    private fun loadTormeNexUrl() {
        val loader = tormeNexService.getTormeNexURL()
        // Each request adds its own loading flag to the aggregator.
        loadingBehavior.addSource(loader.isLoading())
        // Errors from the URL request go to the shared error channel and appear in getError.
        // Successful values go to tormeNexUrl.
        tormeNexErrorSource?.let { errorBehavior.errors.removeSource(it) }
        tormeNexUrlSource?.let { tormeNexUrl.removeSource(it) }
        val errorSource = loader.getErrors()
        val urlSource = loader.getSuccessValues()
        tormeNexErrorSource = errorSource
        tormeNexUrlSource = urlSource
        errorBehavior.errors.addSource(errorSource, this::postTormeNexError)
        tormeNexUrl.addSource(urlSource, this::postTormeNexUrl)
    }

    private fun postTormeNexError(error: ApiFailure) {
        errorBehavior.errors.postFailure(error)
    }

    private fun postTormeNexUrl(url: String) {
        // Assigning value directly works here because MediatorLiveData source callbacks run on the
        // main thread.
        tormeNexUrl.value = BuyReaderUrl(url)
    }

    // Rebuilds the option set whenever the user, subsidiary, settings or reader availability change.
    private fun observeMenuOptions() {
        menuOptions.combineFourLatest(
            userLiveData,
            subsidiaryLiveData,
            settingsLiveData,
            tormeNexService.isAvailable(),
        ) { user, subsidiary, appSettings, isAvailable ->
            val finalOptions = mutableSetOf<MenuOption>()

            // For example, a user with isCanViewReports false but isCanRefund true still gets
            // History. A user without isCanReceivePayments never gets Staff, whatever the
            // biometric and void flags are.
            if (canViewInventory(user.capabilities)) {
                finalOptions.add(MenuOption.Inventory)
            }
            if (canViewClients(user.capabilities)) {
                finalOptions.add(MenuOption.Clients)
            }
            if (canViewHistory(user.capabilities)) {
                finalOptions.add(MenuOption.History)
            }
            if (canManageStaff(user)) {
                finalOptions.add(MenuOption.Staff)
            }
            if (canGiveFeedback(user.capabilities)) {
                finalOptions.add(MenuOption.Feedback)
            }
            if (isDepositsEnabled(subsidiary)) {
                finalOptions.add(MenuOption.Deposits)
            }
            if (isAvailable) {
                finalOptions.add(MenuOption.TormeNex)
            }
            if (isGuideEnabled(appSettings)) {
                finalOptions.add(MenuOption.GuideOfUse)
            }

            // postValue hands the set to the main thread, so several quick recombinations may
            // deliver only the latest set.
            menuOptions.postValue(finalOptions)
        }
    }

    /**
     * If the flavor flag MENU_SHOW_EDIT_CATALOG is false, Inventory is hidden for every user.
     * Otherwise the user needs both capabilities.
     */
    private fun canViewInventory(userCapabilities: UserCapabilities2): Boolean =
        SDKFlavorConstants.MENU_SHOW_EDIT_CATALOG &&
            userCapabilities.isCanSeeBalance &&
            userCapabilities.isCanPayServices

    private fun canViewClients(userCapabilities: UserCapabilities2): Boolean =
        SDKFlavorConstants.MENU_SHOW_CLIENTS &&
            userCapabilities.isCanManageProducts &&
            userCapabilities.isCanTopUp

    private fun isDepositsEnabled(subsidiary: MerchantSettings): Boolean = subsidiary.tipAvailable

    private fun canGiveFeedback(userCapabilities: UserCapabilities2): Boolean = userCapabilities.isCanManageSubsidiaries

    private fun isGuideEnabled(appSettings: AppConfig): Boolean = appSettings.hasError()

    private fun canViewHistory(userCapabilities: UserCapabilities2): Boolean = userCapabilities.isCanViewReports || userCapabilities.isCanRefund

    /**
     * The early return makes isCanReceivePayments a hard requirement. After that, either
     * biometrics or the void capability is enough.
     */
    private fun canManageStaff(user: UserSession): Boolean {
        if (!user.capabilities.isCanReceivePayments) return false
        return user.isBiometricEnabled || user.capabilities.isCanVoid
    }

    fun selectOption(option: MenuOption) {
        // postValue lets the selection come from any thread. The observer registered in init then
        // starts a URL request when TormeNex is selected.
        selectedOption.postValue(option)
    }

    override fun onCleared() {
        super.onCleared()
        // This drops the selection observer registered in init, so it stops reacting once the
        // ViewModel is cleared.
        mediator.unsubscribeAll()
    }

    companion object {
        /**
         * Each instance gets a fresh ErrorChannel and LoadingAggregator, so errors and loading
         * state are not shared between ViewModels.
         */
        fun create(
            userService: UserService,
            subsidiaryService: SubsidiaryService,
            settingsService: LoginDataHolder,
            tormeNexService: TormeNexService,
        ): MenuViewModel =
            MenuViewModel(
                userService = userService,
                subsidiaryService = subsidiaryService,
                settingsService = settingsService,
                tormeNexService = tormeNexService,
                errorBehavior = ErrorChannel(),
                loadingBehavior = LoadingAggregator(),
            )
    }
}
