/*
 * Keeps one shared operation state in a LiveData and derives separate loading, success and error
 * streams from it, each wrapped in an ObservableValue for the feature's UI classes. Callers move
 * the state with onOperationInProgress, onOperationSuccess and onOperationError, and onErrorSolved
 * and onUserDismiss send it back to Idle. Every change goes through postValue, so it reaches
 * observers later on the main thread, and several posts made before that may collapse into the
 * last one. A separate stream carries the direction posted by onDismissAfterSuccess, and the
 * third-party flag stays as it was given to the constructor.
 */
package com.ixvaza.features.bankAccountSetupPublic.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import app.state.map

/**
 * This ViewModel is responsible for handling the state of shared operations making its information
 * publicly available to ui classes that are part of the feature.
 */
class BankAccountSetupSharedOperationViewModel(
    isThirdPartyTransfer: Boolean,
): ViewModel() {

    sealed class SharedOperationState {
        object Idle : SharedOperationState()
        object Loading : SharedOperationState()
        object Success : SharedOperationState()
        sealed class Error: SharedOperationState() {
            class Generic(val message: String?) : Error()
            object None: Error()
        }
    }

    /**
     * Starts Idle, so before any operation loading and success read false and the error stream
     * reads Error.None.
     */
    private val state = MutableLiveData<SharedOperationState>(SharedOperationState.Idle)

    private val loadingFlag = state.map { it is SharedOperationState.Loading }
    private val successFlag = state.map { it is SharedOperationState.Success }
    // Emits the current error, or Error.None when the state is not an error
    private val errorLiveData =  MediatorLiveData<SharedOperationState.Error>().apply {
        addSource(state) { s ->
            value =
                if (s is SharedOperationState.Error)
                    s
                else
                    SharedOperationState.Error.None
        }
    }
    /**
     * Has no initial value, so observers receive nothing until onDismissAfterSuccess posts a
     * direction.
     */
    private val dismissDirection = MutableLiveData<CompleteTellaRexDirection>()

    // ObservableValue<*> wrappers exposed through the public getters
    private val loadingState = ObservableValue(loadingFlag)
    private val errorState = ObservableValue(errorLiveData)
    private val successState = ObservableValue(successFlag)
    private val dismissAfterSuccessState = ObservableValue(dismissDirection)
    /**
     * No method here changes this value after construction.
     */
    private val thirdPartyTransferState = ObservableValue(MutableLiveData(isThirdPartyTransfer))

    val error: ObservableValue<SharedOperationState.Error>
        get() = errorState
    val success: ObservableValue<Boolean>
        get() = successState
    fun isDismissAfterSuccessDirection(): ObservableValue<CompleteTellaRexDirection> = dismissAfterSuccessState
    fun isLoading(): ObservableValue<Boolean> = loadingState
    fun isThirdPartyTransfer(): ObservableValue<Boolean> = thirdPartyTransferState

    fun onDismissAfterSuccess(action: ContinueTellaRexAction) {
        dismissDirection.postValue(CompleteTellaRexDirection(action))
    }

    fun onErrorSolved() { resetState() }

    fun onOperationError(message:String?) {
        state.postValue(SharedOperationState.Error.Generic(message))
    }

    fun onOperationInProgress() {
        state.postValue(SharedOperationState.Loading)
    }

    fun onOperationSuccess() {
        state.postValue(SharedOperationState.Success)
    }

    fun onUserDismiss() { resetState() }

    // Utilities
    private fun resetState() { state.postValue(SharedOperationState.Idle) }
}
