/*
 * Exposes three NavigationDirection event streams (complete, cancel and dismiss-after-success),
 * and delegates back navigation to a NavigationViewModel. Complete and cancel fire when
 * triggerComplete or triggerCancel call their ActionMediator. The dismiss stream mirrors the
 * shared view model's source with its payload dropped. The constructor is private, so instances
 * come only from Factory.create.
 */
package app.tellarex

import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.map
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class BankAccountSetupViewModel2 private constructor(
    sharedViewModel: BankAccountSetupSharedOperationViewModel,
    private val backBehavior: NavigationViewModel,
) : ViewModel(), BackNavigator {
    /**
     * The registered action emits a new NavigationDirection whenever triggerComplete calls the
     * mediator.
     */
    private val completeTrigger = ActionMediator<NavigationDirection>().also { mediator ->
        mediator.withAction { mediator.setValue(NavigationDirection()) }
    }
    /**
     * Uses the same pattern as completeTrigger, but is fired by triggerCancel.
     */
    private val cancelTrigger = ActionMediator<NavigationDirection>().also { mediator ->
        mediator.withAction { mediator.setValue(NavigationDirection()) }
    }
    /**
     * Any value from the shared dismiss-after-success source becomes a plain NavigationDirection;
     * its content is dropped.
     */
    private val dismissAfterSuccess = ObservableValue(
        sharedViewModel.isDismissAfterSuccessDirection()
            .map { NavigationDirection() },
    )
    /**
     * Observers of getCompleteEvents see whatever the mediator's action sets.
     */
    private val completeEvents = ObservableValue(completeTrigger)
    private val cancelEvents = ObservableValue(cancelTrigger)

    fun getCompleteEvents(): ObservableValue<NavigationDirection> = completeEvents

    fun getCancelEvents(): ObservableValue<NavigationDirection> = cancelEvents

    fun getDismissAfterSuccess(): ObservableValue<NavigationDirection> = dismissAfterSuccess

    fun triggerComplete() {
        completeTrigger.call()
    }

    fun triggerCancel() {
        // Each call runs the registered action, which emits a new NavigationDirection on the
        // cancel stream.
        cancelTrigger.call()
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    override val navigateBack: ObservableValue<NavigationDirection> get() = backBehavior.navigateBack

    companion object Factory {
        fun create(
            sharedViewModel: BankAccountSetupSharedOperationViewModel,
        ): BankAccountSetupViewModel2 {
            // Every instance gets its own NavigationViewModel, so back-navigation state is never
            // shared between view models.
            return BankAccountSetupViewModel2(
                sharedViewModel = sharedViewModel,
                backBehavior = NavigationViewModel(),
            )
        }
    }
}
