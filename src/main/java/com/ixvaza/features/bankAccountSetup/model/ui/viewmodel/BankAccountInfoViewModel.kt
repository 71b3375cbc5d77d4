/*
 * View model for the bank account info screen. It passes on the success direction and third-party
 * flag from the shared operation view model and adds its own back-navigation and
 * cash-out-instruction events. Loading state is delegated to an aggregator that create builds from
 * the shared model's isLoading source. A back request fires an event, and the mediator reacts to
 * it together with the loading value. Instances come only from create, since the constructor is
 * private.
 */
package com.ixvaza.features.bankAccountSetup.model.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelEvent
import app.state.withEvent
import app.state.withReset
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.CompleteTellaRexDirection
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class BankAccountInfoViewModel private constructor(
    sharedOperation: BankAccountSetupSharedOperationViewModel,
    loadingBehavior: LoadingAggregator) : ViewModel(), LoadingState by loadingBehavior {

    private val backRequestHandler = ViewModelEvent()
    private val navigateBackSource = MediatorLiveData<NavigationDirection>()
    private val cashOutInstructionsTrigger = ActionMediator<NavigationDirection>().withReset()

    val navigateBack: ObservableValue<NavigationDirection> = ObservableValue(navigateBackSource)
    val successEvent: ObservableValue<CompleteTellaRexDirection> = ObservableValue(sharedOperation.isDismissAfterSuccessDirection())
    val showCashOutInstructions = ObservableValue(cashOutInstructionsTrigger)
    val isThirdPartyTranfer: ObservableValue<Boolean> = sharedOperation.isThirdPartyTransfer()

    fun backRequestedByUser() = backRequestHandler.fire()

    init {
        // A back request navigates back once nothing is loading anymore
        navigateBackSource
            .withEvent(backRequestHandler)
            .observe1(loading) { isLoading ->
                backRequestHandler.consume()

                // A back direction is set only when loading is false. Otherwise this callback sets
                // nothing.
                if(!isLoading) {
                    navigateBackSource.value = NavigationDirection()
                }
            }
    }

    /**
     * Emits through cashOutInstructionsTrigger, which the view observes as
     * showCashOutInstructions.
     */
    fun onShowCashOutInstructions() = cashOutInstructionsTrigger.call()

    companion object {
        // The aggregator is given a single source, the shared model's isLoading.
        fun create(sharedViewModel: BankAccountSetupSharedOperationViewModel) : BankAccountInfoViewModel = BankAccountInfoViewModel(
            sharedViewModel,
            LoadingAggregator(setOf(sharedViewModel.isLoading()))
        )
    }
}
