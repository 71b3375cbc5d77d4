/*
 * Turns the loaded service list, the saved TordeTia state and an auto-select string into
 * navigation directions for the screen. The three sources meet in combinedState, which picks a
 * direction. companyState and servicesState then split that direction by its type. A separate
 * chain turns each user ServiceSelection into a ToCarrierDirection. The init block requests a
 * refresh, seeds the auto-select value, links back navigation to loading being false and routes
 * service errors into the error channel.
 */
package app.selreren

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.ServicesService
import app.cards.state.CarrierSelection
import app.cards.state.ToCarrierDirection
import app.cards.state.ToCarrierListDirection
import app.cards.state.ToServiceDirection
import talneza.getSuccessValues
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.combineThreeLatest
import app.state.map
import app.tordetia.TordeTiaService
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import walletpay.ServiceSelection

class ServicesViewModel(
    servicesService: ServicesService,
    private val tordeTiaService: TordeTiaService,
    private val mustShowTransportCarriers: Boolean,
    private val appConfiguration: AppConfiguration,
    autoSelectCompany: String,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<CarrierSelection>,
) : ViewModel(), LoadingState, BackNavigator {
    /**
     * Inside initializers and init, the constructor parameter of the same name shadows this
     * property, so the class reaches the property through this.autoSelectCompany.
     */
    private val autoSelectCompany = MutableLiveData<String>()
    private val selectedService = MutableLiveData<ServiceSelection>()
    private val carrierServices = servicesService.servicesData.unwrapPresent()
    private val tordeTiaLoading =
        tordeTiaService.getTordeTiaState().getSuccessValues()
    /**
     * Recomputed whenever one of the three combined sources changes; when no case below matches,
     * the previous direction stays in place.
     */
    private val combinedState = MediatorLiveData<NavigationDirection>().also { target ->
        target.combineThreeLatest(
            carrierServices,
            tordeTiaLoading,
            this.autoSelectCompany,
        ) { carrierServices, savedTordeTia, autoSelect ->
            val serviceCompanies = carrierServices.filter { it.company is Company.ServiceCompany }
            val noServiceCompanies = carrierServices.filter { it.company is Company.NoServiceCompany }
            // Only "Transport" and "Phone" produce a direction; any other string leaves target
            // unchanged.
            when (autoSelect) {
                "Transport" -> {
                    // There is no else branch: with no service companies and no saved TordeTia,
                    // none of the cases match and nothing is emitted.
                    when {
                        // With exactly one service company and nothing saved, it skips the list
                        // and goes straight to that company's service id.
                        serviceCompanies.size == 1 && savedTordeTia.tordeTia.isEmpty() -> {
                            target.value = ToServiceDirection(
                                serviceCompanies.size,
                                serviceCompanies[0].id,
                            )
                        }
                        // Because && binds tighter than ||, this reads as (several companies and
                        // nothing saved) or (something saved and carriers must be shown).
                        serviceCompanies.size > 1 && savedTordeTia.tordeTia.isEmpty() ||
                            (savedTordeTia.tordeTia.isNotEmpty() && mustShowTransportCarriers) -> {
                            target.value = ToCarrierListDirection(serviceCompanies)
                        }
                        // With something saved and carriers not forced, it goes to a fixed
                        // ServiceId and ignores the list's ids; the count is still passed along.
                        savedTordeTia.tordeTia.isNotEmpty() && !mustShowTransportCarriers -> {
                            target.value = ToServiceDirection(
                                serviceCompanies.size,
                                ServiceId(7),
                            )
                        }
                    }
                }
                "Phone" -> target.value = ToCarrierListDirection(noServiceCompanies)
            }
        }
    }
    /**
     * Re-emits each selection as a ToCarrierDirection. Like every MediatorLiveData, it only
     * receives values from its source while it has an active observer.
     */
    private val selectedServiceSource = MediatorLiveData<ToCarrierDirection>().also { target ->
        target.addSource(selectedService) { selectService(target, it) }
    }
    /**
     * Keeps only ToServiceDirection values from combinedState; a list direction leaves the last
     * service direction in place.
     */
    private val companyState = MediatorLiveData<ToServiceDirection>().also { target ->
        target.addSource(combinedState) { forwardCompanyState(target, it) }
    }
    /**
     * Keeps only ToCarrierListDirection values from combinedState, mirroring companyState.
     */
    private val servicesState =
        MediatorLiveData<ToCarrierListDirection>().also { target ->
            target.addSource(combinedState) { forwardServicesState(target, it) }
        }
    /**
     * Both this wrapper and servicesStateLiveData wrap servicesState, so getServices and
     * getServicesState report the same values.
     */
    private val servicesLiveData = ObservableValue(servicesState)
    private val selectedServiceState = ObservableValue(selectedServiceSource)
    private val companyStateLiveData = ObservableValue(companyState)
    private val selectedServiceInput = ObservableValue(selectedService)
    private val servicesStateLiveData = ObservableValue(servicesState)
    private val autoSelectCompanyLiveData = ObservableValue(this.autoSelectCompany)

    init {
        servicesService.refresh()
        // combinedState gets no auto-select value until this assignment, because the
        // MutableLiveData starts without one.
        this.autoSelectCompany.value = autoSelectCompany

        // Back navigation receives the negated loading flag, so it is tied to loading having
        // finished.
        backBehavior.addEnabler(loading.map { !it })

        // Each error from the services data becomes a ViewModelError with CarrierSelection.Other
        // that keeps the original details.
        errorBehavior.errors.addSource(servicesService.servicesData.mapToErrorLiveData()) {
            errorBehavior.errors.value = ViewModelError(CarrierSelection.Other, it.details)
        }
    }

    fun getServices(): ObservableValue<ToCarrierListDirection> = servicesLiveData

    fun getAutoSelectCompany(): ObservableValue<String> = autoSelectCompanyLiveData

    fun getSelectedServiceState(): ObservableValue<ToCarrierDirection> = selectedServiceState

    fun getCompanyState(): ObservableValue<ToServiceDirection> = companyStateLiveData

    fun getServicesState(): ObservableValue<ToCarrierListDirection> = servicesStateLiveData

    /**
     * The error is passed to the channel first, and then back navigation is requested.
     */
    fun onErrorResolved(error: ViewModelError<CarrierSelection>) {
        errorBehavior.handleError(error)
        backBehavior.backRequested()
    }

    /**
     * Feeds selectedService, which reaches observers of getSelectedServiceState as a
     * ToCarrierDirection.
     */
    fun onServiceSelected(service: ServiceSelection) {
        selectedService.value = service
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    fun getError(): ObservableValue<ViewModelError<CarrierSelection>> = errorBehavior.errorsView

    /**
     * With Factory.create, this flag follows only the loading state of servicesData.
     */
    override val loading: ObservableValue<Boolean> get() = loadingCopyingStates.loading

    override val navigateBack: ObservableValue<NavigationDirection> get() = backBehavior.navigateBack

    /**
     * Builds the view model with default collaborators: a loading aggregator over the services
     * loading flag, a new NavigationViewModel and a new ErrorChannel.
     */
    companion object Factory {
        fun create(
            servicesService: ServicesService,
            tordeTiaService: TordeTiaService,
            mustShowTransportCarriers: Boolean,
            appConfiguration: AppConfiguration,
            autoSelectCompany: String,
        ): ServicesViewModel {
            return ServicesViewModel(
                servicesService = servicesService,
                tordeTiaService = tordeTiaService,
                mustShowTransportCarriers = mustShowTransportCarriers,
                appConfiguration = appConfiguration,
                autoSelectCompany = autoSelectCompany,
                loadingCopyingStates = LoadingAggregator(
                    listOf(servicesService.servicesData.mapToIsLoading()),
                ),
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel(),
            )
        }

        private fun selectService(
            target: MediatorLiveData<ToCarrierDirection>,
            service: ServiceSelection,
        ) {
            target.value = ToCarrierDirection(service)
        }

        /**
         * Any direction that is not a ToServiceDirection is dropped.
         */
        private fun forwardCompanyState(
            target: MediatorLiveData<ToServiceDirection>,
            direction: NavigationDirection,
        ) {
            if (direction is ToServiceDirection) {
                target.value = direction
            }
        }

        /**
         * Any direction that is not a ToCarrierListDirection is dropped.
         */
        private fun forwardServicesState(
            target: MediatorLiveData<ToCarrierListDirection>,
            direction: NavigationDirection,
        ) {
            if (direction is ToCarrierListDirection) {
                target.value = direction
            }
        }
    }
}
