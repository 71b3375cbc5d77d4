/*
 * Back navigation gated by enablers. backRequested fires backPressHandler. A pending back press is
 * consumed and a NavigationDirection goes out on navigateBack only while enabledState is true.
 * requestBack emits a direction directly, bypassing the gate.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

open class NavigationViewModel : BackNavigator {

    val backPressHandler = ViewModelEvent()

    private val enablers = mutableSetOf<LiveData<Boolean>>()
    private val enabledState = MediatorLiveData<Boolean>()
    private val navigateBackData = MediatorLiveData<NavigationDirection>()

    override val navigateBack = ObservableValue(navigateBackData)

    init {
        // Starts enabled so back works before any enabler is added or emits.
        enabledState.value = true
        navigateBackData.withEvent(backPressHandler)
            .observe1(enabledState) {
            if (it) {
                backPressHandler.consume()
                navigateBackData.value = NavigationDirection()
            }
        }
    }

    override fun backRequested() = backPressHandler.fire()

    fun addEnabler(enabler: LiveData<Boolean>) {
        enablers += enabler
        enabledState.addSource(enabler) { onEnabledChanged(it) }
    }

    private fun onEnabledChanged(enabled: Boolean?) {
        // Recomputed over all enablers, and one with no value yet counts as disabled, so A=true
        // with B unset gives false.
        enabledState.value = allEnabled()
    }

    private fun allEnabled() = enablers.all { it.value == true }

    fun requestBack() {
        navigateBackData.value = NavigationDirection()
    }
}
