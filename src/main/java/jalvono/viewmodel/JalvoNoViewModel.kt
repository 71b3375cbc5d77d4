/*
 * Backs a screen showing a completed service payment. It takes the service, the charge option and
 * the operation info from a SuccessfulServiceOperationPayment and exposes them as observable
 * values. It also exposes three navigation directions, each from an ActionMediator fed by its own
 * source: the loading state for finishing, the service's host for more info, and the operation's
 * movementId for the JalvoNo screen. The view reads the getters and calls finish or
 * velneLorRequested to fire the matching mediator.
 */
package jalvono.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.ServicesService
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostFactory
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import com.ixvaza.featureServicespayment.navigation.MoreInfoDirection
import com.ixvaza.featureServicespayment.navigation.ToJalvoNoDirection as VelneLorDirection
import service.binding.getServiceHost
import walletpay.MoneyOperationState
import walletpay.ServiceOperationPaymentResponse
import walletpay.ServiceSelection

class JalvoNoViewModel(
  servicesService: ServicesService,
  hostFactory: HostFactory,
  operation: SuccessfulServiceOperationPayment,
  private val loadingStates: LoadingAggregator
) : ViewModel(), LoadingState {

  companion object JalvoNoViewModelFactory {
    /**
     * The only loading flag given to the aggregator comes from servicesService.servicesData, so
     * loading tracks just the services data.
     */
    fun create(servicesService: ServicesService, hostFactory: HostFactory, operation: SuccessfulServiceOperationPayment) =
        JalvoNoViewModel(
            servicesService,
            hostFactory,
            operation,
            LoadingAggregator(listOf(servicesService.servicesData.mapToIsLoading()))
        )
  }

  private val serviceSource = servicesService.findService(operation.serviceId).unwrapPresent()
  private val detailSource = MutableLiveData(operation.chargeOption)
  private val operationSource = MutableLiveData(operation.operationInfo)

  // Emits a finish direction once loading has completed
  private val finishTrigger = ActionMediator<NavigationDirection>().apply {
    // A direction is set only when loading emits false; a true value leaves this mediator
    // unchanged.
    withSources(loading) { if(!it) setValue(NavigationDirection()) }
  }
  private val moreInfoTrigger = ActionMediator<MoreInfoDirection>().apply {
    withSources(serviceSource) {
      val service = it.getServiceHost(hostFactory)
      // Any host kind other than Host.RealHost sets no more-info direction.
      if (service is Host.RealHost) {
        setValue(MoreInfoDirection(service))
      }
    }
  }

  private val velneLorTrigger = ActionMediator<VelneLorDirection>().apply {
    withSources(operationSource) { operation ->
      operation.movementId?.let { setValue(VelneLorDirection(it.toInt())) }
    }
  }

  private val serviceLive = ObservableValue(serviceSource)
  private val detailLive = ObservableValue(detailSource)
  private val operationLive = ObservableValue(operationSource)
  private val finishLive = ObservableValue(finishTrigger)
  private val moreInfoLive = ObservableValue(moreInfoTrigger)
  private val velneLorLive = ObservableValue(velneLorTrigger)

  /**
   * Read from the aggregator on each access rather than stored, so finishTrigger can use it while
   * the object is still being built.
   */
  override val loading: ObservableValue<Boolean> get() = loadingStates.loading

  fun finish() {
    finishTrigger.call()
  }

  fun getDetails(): ObservableValue<MoneyOperationState.Amount2> = detailLive
  fun getFinishDirection() = finishLive
  fun getMoreInfoDirection() = moreInfoLive
  fun getNavigationToJalvoNoDirection() = velneLorLive
  fun getOperation(): ObservableValue<ServiceOperationPaymentResponse> = operationLive
  fun getService(): ObservableValue<ServiceSelection> = serviceLive

  fun velneLorRequested() {
    velneLorTrigger.call()
  }
}
