/*
 * Keeps one operation status as a single ViewState and derives the loading, success and error
 * streams from it, so all three follow the same value. Callers move the status forward with the
 * onOperation methods and return it to Idle through onErrorSolved or onUserDismiss. Readers get
 * each stream, the chosen address and the dismiss request wrapped in ObservableValue.
 */
package app.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import app.state.map
import com.model.ixvaza.model.Address
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * Shared state of an operation: progress, error, success, the selected address
 * and the request to dismiss after success.
 */
class CardDetailsViewModel : ViewModel() {
    /**
     * This is the only status that is written. It starts at Idle, so loading and success start
     * false.
     */
    private val loadingError: MutableLiveData<ViewState> = MutableLiveData(ViewState.Idle)
    /**
     * This is true only for InProgress. Idle, Success and any Error all map to false.
     */
    private val loading: LiveData<Boolean> = loadingError.map { it == ViewState.InProgress }
    private val success: LiveData<Boolean> = loadingError.map { it == ViewState.Success }
    /**
     * The source is observed only while this mediator has an active observer. When something
     * subscribes, the current status is forwarded. For example, an Idle status becomes NoError.
     */
    private val notifyError: MediatorLiveData<ViewState.Error> = MediatorLiveData<ViewState.Error>().apply {
        addSource(loadingError) { forwardErrorState(it) }
    }
    private val address: MutableLiveData<Address> = MutableLiveData()
    /**
     * LiveData keeps this value after delivery, so a later observer receives the last dismiss
     * request again.
     */
    private val directionAfterSuccess: MutableLiveData<NavigationDirection> = MutableLiveData()
    private val observableAddress: ObservableValue<Address> = ObservableValue(address)
    private val observableLoading: ObservableValue<Boolean> = ObservableValue(loading)
    private val observableError: ObservableValue<ViewState.Error> = ObservableValue(notifyError)
    private val observableSuccess: ObservableValue<Boolean> = ObservableValue(success)
    private val observableDismissDirection: ObservableValue<NavigationDirection> =
        ObservableValue(directionAfterSuccess)

    /**
     * Both onErrorSolved and onUserDismiss end here. Idle turns loading and success false and
     * turns the error stream to NoError.
     */
    private fun resetState() {
        loadingError.postValue(ViewState.Idle)
    }

    // Error states are forwarded as they are; any other state clears the error.
    private fun MediatorLiveData<ViewState.Error>.forwardErrorState(viewState: ViewState) {
        if (viewState is ViewState.Error) {
            value = viewState
        } else {
            value = ViewState.Error.NoError
        }
    }

    fun getAddress(): ObservableValue<Address> = observableAddress

    fun getError(): ObservableValue<ViewState.Error> = observableError

    fun getSuccess(): ObservableValue<Boolean> = observableSuccess

    fun isDismissAfterSuccessDirection(): ObservableValue<NavigationDirection> = observableDismissDirection

    fun isLoading(): ObservableValue<Boolean> = observableLoading

    fun requestDismiss() {
        // Each call posts a new instance, so repeated requests are separate values.
        directionAfterSuccess.postValue(NavigationDirection())
    }

    /**
     * postValue hands the value to the main thread, so it is not readable right after this
     * returns. If several values are posted quickly, only the last may be delivered.
     */
    fun setAddress(address: Address) {
        this.address.postValue(address)
    }

    fun onErrorSolved() {
        resetState()
    }

    fun onOperationError(message: String?) {
        // A null message is stored in Failure as it is. For example, InProgress followed by this
        // call leaves loading false, success false and the error set to Failure.
        loadingError.postValue(ViewState.Error.Failure(message))
    }

    fun onOperationInProgress() {
        loadingError.postValue(ViewState.InProgress)
    }

    fun onOperationSuccess() {
        loadingError.postValue(ViewState.Success)
    }

    fun onUserDismiss() {
        resetState()
    }

    /**
     * Error is a sealed subtype, so NoError counts as an error state too, and forwardErrorState
     * passes it through unchanged.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object InProgress : ViewState()
        sealed class Error : ViewState() {
            object NoError : Error()
            class Failure(val message: String?) : Error()
        }

        object Success : ViewState()
    }
}
