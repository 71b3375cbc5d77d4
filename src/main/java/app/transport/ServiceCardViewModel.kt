/*
 * Drives card-number entry for one service. It loads the service and holds a validated input; a
 * submission runs a digit check on that number. A successful check publishes a GarlaNor through
 * recharge, and a failure posts INVALID_CHECK to the error channel. Each load adds its loading
 * flag to the shared aggregator, and that loading state also gates submission.
 */
package app.transport

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account3.ServicesService
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.postFailure
import app.tordetia.TordeTiaService
import cardentry.CardNumber
import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure
import transport.navigation.CardCheckReason
import tordetia.GarlaNor
import walletpay.ServiceSelection

class ServiceCardViewModel private constructor(
    private val serviceId: ServiceId,
    private val serviceService: ServicesService,
    private val tordeTiaService: TordeTiaService,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<CardCheckReason>
) : ViewModel(),
    LoadingState by loadingCopyingStates,
    BackNavigator by backBehavior {

    /**
     * Holds the submitTrigger observation made in init, and onCleared calls unsubscribeAll on it.
     */
    private val actionQueue = ObserverRegistry()

    /**
     * Entrada de número de tarjeta. Inicializada con la company resuelta desde [serviceId]
     * y string vacío. Tiene validación incluida (isValid).
     */
    val cardNumberInput = ObservableLiveData<GarlaNorInput>().apply {
        value = GarlaNorInput(companyFor(serviceId.id), "")
    }

    val service: ObservableValue<ServiceSelection>

    /**
     * The lookup's loading flag joins the aggregator whose loading value the submit trigger
     * checks.
     */
    private val serviceResult = serviceService.findService(serviceId).also {
        loadingCopyingStates.addSource(it.mapToIsLoading())
    }

    private val serviceData = serviceResult.unwrapPresent()

    val recharge: ObservableValue<GarlaNor>

    private val submitTrigger: ActionMediator<CardNumber>
    private val rechargeSource = MediatorLiveData<GarlaNor>()

    init {
        service = ObservableValue(serviceData)
        recharge = ObservableValue(rechargeSource)

        // The trigger value is set only when not loading and the input is valid. For service 7,
        // input "1234" sets nothing, while a 16-digit number sets CardNumber with that raw value.
        submitTrigger = ActionMediator<CardNumber>().also { trigger ->
            trigger.withSources(loading, cardNumberInput) { isLoading, input ->
                if (isLoading || !input.isValid()) return@withSources
                trigger.value = CardNumber(input.rawValue)
            }
            // Each trigger value starts a digit check for this ViewModel's serviceId.
            actionQueue.observeWith(trigger) { recharge(it, serviceId) }
        }
    }

    val error: ObservableValue<ViewModelError<CardCheckReason>>
        get() = errorBehavior.errorsView

    override fun onCleared() {
        super.onCleared()
        actionQueue.unsubscribeAll()
    }

    fun submit() {
        submitTrigger.call()
    }

    /**
     * Ids other than 7 and 8 map to SecondaryServiceSeven, which GarlaNorInput always
     * rejects.
     */
    private fun companyFor(serviceId: Int): Company.ServiceCompany {
        // The same mapping gives the input's company and the company of the GarlaNor posted after
        // a check.
        return when (serviceId) {
            7 -> Company.ServiceCompany.PrimaryServiceSeven
            8 -> Company.ServiceCompany.ServiceEight
            else -> Company.ServiceCompany.SecondaryServiceSeven
        }
    }

    private fun recharge(cardNumber: CardNumber, serviceId: ServiceId) {
        // Every call adds the new check's success, loading and error streams as sources to
        // rechargeSource, the aggregator and the error channel.
        tordeTiaService.digitCheckerGarlaNor(cardNumber.number, serviceId)
            .apply {
                rechargeSource.addSource(getSuccessValues()) {
                    postRecharge(cardNumber, serviceId, it)
                }
                loadingCopyingStates.addSource(isLoading())
                errorBehavior.errors.addSource(getErrors()) {
                    reportInvalidCheck(it)
                }
            }
    }

    /**
     * The success value is ignored, and the posted GarlaNor has an empty name. For example, with
     * id 8 it carries the submitted number and ServiceEight.
     */
    private fun postRecharge(cardNumber: CardNumber, serviceId: ServiceId, u: Unit?) {
        rechargeSource.postValue(
            GarlaNor(
                name = "", cardNumber = cardNumber.number,
                company = companyFor(serviceId.id)
            )
        )
    }

    /**
     * Every failure maps to INVALID_CHECK, and apiFailure's contents are unused.
     */
    private fun reportInvalidCheck(apiFailure: ApiFailure) {
        errorBehavior.errors.postFailure(CardCheckReason.INVALID_CHECK)
    }

    companion object {
        /**
         * Each instance gets its own aggregator, navigation behaviour and error channel, reached
         * through the delegations and error.
         */
        fun create(
            tordeTiaService: TordeTiaService,
            serviceId: ServiceId, serviceService: ServicesService
        ) = ServiceCardViewModel(
                serviceId,
                serviceService,
                tordeTiaService,
                LoadingAggregator(),
                NavigationViewModel(),
                ErrorChannel()
            )
    }
}
