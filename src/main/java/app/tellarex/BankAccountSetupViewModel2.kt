package app.tellarex

import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.map
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationDirection2

/**
 * Bank account setup navigation events; only create builds it, always with a new
 * NavigationViewModel.
 */
class BankAccountSetupViewModel2 private constructor(
    sharedViewModel: BankAccountSetupSharedOperationViewModel,
    private val backBehavior: NavigationViewModel,
) : ViewModel(), BackNavigator {
    /**
     * The registered action emits a new NavigationDirection2 whenever triggerComplete calls the
     * mediator.
     */
    private val completeTrigger = ActionMediator<NavigationDirection2>().also { mediator ->
        mediator.withAction { mediator.setValue(NavigationDirection2()) }
    }
    private val cancelTrigger = ActionMediator<NavigationDirection2>().also { mediator ->
        mediator.withAction { mediator.setValue(NavigationDirection2()) }
    }
    /**
     * Any value from the shared dismiss-after-success source becomes a plain NavigationDirection2;
     * its content is dropped.
     */
    private val dismissAfterSuccess = ObservableValue(
        sharedViewModel.isDismissAfterSuccessDirection()
            .map { NavigationDirection2() },
    )
    private val completeEvents = ObservableValue(completeTrigger)
    private val cancelEvents = ObservableValue(cancelTrigger)

    fun getCompleteEvents(): ObservableValue<NavigationDirection2> = completeEvents

    fun getCancelEvents(): ObservableValue<NavigationDirection2> = cancelEvents

    fun getDismissAfterSuccess(): ObservableValue<NavigationDirection2> = dismissAfterSuccess

    fun triggerComplete() {
        completeTrigger.call()
    }

    fun triggerCancel() {
        cancelTrigger.call()
    }

    /**
     * Back handling lives in NavigationViewModel; this screen adds no conditions of its own.
     */
    override fun backRequested() {
        backBehavior.backRequested()
    }

    override val navigateBack: ObservableValue<NavigationDirection2> get() = backBehavior.navigateBack

    companion object Factory {
        fun create(
            sharedViewModel: BankAccountSetupSharedOperationViewModel,
        ): BankAccountSetupViewModel2 {
            return BankAccountSetupViewModel2(
                sharedViewModel = sharedViewModel,
                backBehavior = NavigationViewModel(),
            )
        }
    }
}
