/*
 * Exposes the prepaid card's delivery days from the subsidiary settings, together with a finish
 * navigation event that is raised by both back and continue. The delivery-days stream and both
 * observables are built once, at construction.
 */
package app.finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.account.DeliveryDays
import app.account3.SubsidiaryService
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.ObservableValue
import app.state.map
import com.model.ixvaza.model.MerchantSettings
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * Private constructor, so instances come only from create.
 */
class FinishViewModel private constructor(subsidiaryService: SubsidiaryService) : ViewModel() {

    private object SubsidiaryResultMapper : (MerchantSettings) -> DeliveryDays {
        override fun invoke(settings: MerchantSettings): DeliveryDays {
            return settings.prepaidCardConfig.deliveryDays
        }
    }

    companion object {

        fun create(subsidiaryService: SubsidiaryService): FinishViewModel {
            return FinishViewModel(subsidiaryService)
        }
    }

    /**
     * Maps each present MerchantSettings value to its prepaidCardConfig.deliveryDays, and emits
     * nothing else.
     */
    private val deliveryDaysLiveData: LiveData<DeliveryDays> =
        subsidiaryService.subsidiaryLiveData.unwrapPresent().map(FinishViewModel.SubsidiaryResultMapper)
    /**
     * Each call emits a new NavigationDirection, so back and continue both lead to the same
     * finish direction.
     */
    private val finishAction: ActionMediator<NavigationDirection> =
        ActionMediator<NavigationDirection>().apply { withAction { setValue(NavigationDirection()) } }
    private val finishDirectionValue: ObservableValue<NavigationDirection> = ObservableValue(finishAction)
    private val deliveryDaysValue: ObservableValue<DeliveryDays> = ObservableValue(deliveryDaysLiveData)

    val finishDirection: ObservableValue<NavigationDirection>
        get() = finishDirectionValue

    /**
     * Returns the same observable on every call, so every observer shares one stream.
     */
    fun deliveryDays(): ObservableValue<DeliveryDays> {
        return deliveryDaysValue
    }

    fun onBackRequestedByUser() {
        finishAction.call()
    }

    fun onContinueRequested() {
        finishAction.call()
    }
}
