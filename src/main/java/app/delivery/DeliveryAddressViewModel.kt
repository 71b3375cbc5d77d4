/*
 * Drives a delivery-address step. It merges an address from SubsidiaryService with the user's own
 * pick, and lets the user continue only once an address exists and nothing is loading. The chosen
 * address is then handed to the shared CardDetailsViewModel. Errors from the service and from the
 * shared model are folded into one error stream that starts at None and is reset after the UI
 * resolves it. The back and continue actions are gated on the loading flag, which the factory ties
 * to the shared model's loading state.
 */
package app.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account3.SubsidiaryService
import app.events.Trigger
import errors.ErrorKind as ProcessCallback
import app.resources3.mapToErrorLiveData
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoFiltered
import com.model.ixvaza.model.Address

class DeliveryAddressViewModel private constructor(
    private val subsidiaryService: SubsidiaryService,
    private val sharedViewModel: CardDetailsViewModel,
    private val loadingBehavior: LoadingAggregator,
) :
    ViewModel(), LoadingState {

    private val deliveryMediator = ObserverRegistry()
    /**
     * Holds the user's explicit choice and is written only by selectAddress through postValue, so
     * the new value arrives on the main thread after that call returns.
     */
    private val addressInput = MutableLiveData<Address?>()

    // Emits once the service or the user provides an address; a user selection takes precedence.
    private val address: MediatorLiveData<Address?> = MediatorLiveData<Address?>().apply {
        // The filter passes while either address is non-null, and the transform prefers
        // the user's pick (second) over the service address (first).
        combineTwoFiltered(
            subsidiaryService.getAddressLiveData().unwrapPresent(),
            addressInput,
            mustEmit = { first, second -> first != null || second != null },
            onChanged = { first, second -> if (second != null) value = second else value = first!! }
        )
    }

    /**
     * Because address only ever receives non-null values, this is true from the first address
     * onward; before any address arrives it holds no value at all.
     */
    private val addressSelected: LiveData<Boolean> =
        Transformations.map(address) { address -> address != null }

    /**
     * The lambda republishes the current address only when loading is false and an address exists,
     * and onContinue is the only caller of call() in this class.
     */
    private val advanceResult: ActionMediator<Address> = ActionMediator<Address>().apply {
        withSources(loading, addressSelected, address) { isLoading, canAdvance, selected ->
            if (!isLoading && canAdvance) {
                value = selected
            }
        }
    }.also {
        // Forwarding happens here rather than in onContinue, so the shared model only receives an
        // address that passed the loading and selection check.
        deliveryMediator.observe(it) { sharedViewModel.setAddress(it) }
    }

    /**
     * Sets a fresh Trigger only when loading is false, so a back request made while loading
     * produces no navigation from this lambda.
     */
    private val backTrigger: ActionMediator<Trigger> = ActionMediator<Trigger>().apply {
        withSources(loading) {
            if (!it) {
                value = Trigger()
            }
        }
    }

    private val successTrigger: MutableLiveData<Trigger> = MutableLiveData()

    /**
     * Starts at None. A service error becomes Other with its message, a shared Failure becomes
     * SharedOperation, and any other shared error value resets it to None. For example, a Failure
     * with message m shows as SharedOperation(m) until onErrorResolved clears it.
     */
    private val errorState =
        MediatorLiveData<ViewModelError<ProcessCallback>>().apply {
            value = ViewModelError(ProcessCallback.None)
            addSource(subsidiaryService.getAddressLiveData().mapToErrorLiveData()) { error ->
                value = ViewModelError(ProcessCallback.Other, message = error.message)
            }
            addSource(sharedViewModel.getError()) { error ->
                value = if (error is CardDetailsViewModel.ViewState.Error.Failure)
                    ViewModelError(
                        ProcessCallback.SharedOperation,
                        message = error.message
                    )
                else
                    ViewModelError(ProcessCallback.None)
            }
        }

    /**
     * Only true success values emit and false is ignored, so navigateNextWrapper gets one Trigger
     * per true value from the shared model.
     */
    private val successState = MediatorLiveData<Trigger>().apply {
        addSource(sharedViewModel.getSuccess()) { success ->
            if (success) value = Trigger()
        }
    }

    /**
     * These are public read-only views that the UI observes, while the private LiveData stay
     * writable only inside this class.
     */
    val navigateBack = ObservableValue(backTrigger)
    val canAdvance = ObservableValue(addressSelected)
    val addressWrapper = ObservableValue(address)
    val successWrapper = ObservableValue(successTrigger)
    val error = ObservableValue(errorState)
    val navigateNextWrapper = ObservableValue(successState)

    fun backRequestedByUser() {
        backTrigger.call()
    }

    /**
     * The error type is not inspected, so any unresolved error leads to the same back request as a
     * user back press.
     */
    fun onErrorNotResolved(error: ViewModelError<ProcessCallback>) {
        backTrigger.call()
    }

    /**
     * Only SharedOperation errors are reported back to the shared model. The reset to None is
     * posted, so observers see it after the main thread processes it.
     */
    fun onErrorResolved(error: ViewModelError<ProcessCallback>) {
        if (error.type == ProcessCallback.SharedOperation) {
            sharedViewModel.onErrorSolved()
        }
        errorState.postValue(ViewModelError(ProcessCallback.None))
    }

    fun onUserDismiss() {
        sharedViewModel.onUserDismiss()
    }

    /**
     * Emits a fresh Trigger on successWrapper; nothing else in this class writes successTrigger.
     */
    fun requestAddressRefresh() {
        successTrigger.postValue(Trigger())
    }

    fun onContinue() {
        advanceResult.call()
    }

    fun retryLoad() {
        // Delegates to the shared model's requestDismiss, and no reload is started here.
        sharedViewModel.requestDismiss()
    }

    fun selectAddress(address: Address) {
        addressInput.postValue(address)
    }

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    companion object Factory {

        fun create(
            subsidiaryService: SubsidiaryService,
            sharedViewModel: CardDetailsViewModel
        ): DeliveryAddressViewModel {
            // The aggregator is seeded with the shared model's loading flag, so loading, and with
            // it the back and continue gates, follows that model.
            return DeliveryAddressViewModel(
                subsidiaryService,
                sharedViewModel,
                LoadingAggregator(setOf(sharedViewModel.isLoading()))
            )
        }
    }


}
