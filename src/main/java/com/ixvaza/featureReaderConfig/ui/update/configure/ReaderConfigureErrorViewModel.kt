/*
 * Drives the reader-update error screen: a retry reports the failure to the shared
 * ReaderUpdateViewModel and then emits a direction back to the update screen, while back
 * navigation is delegated to a NavigationViewModel.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class ReaderConfigureErrorViewModel(
    val backBehaviorWithEnablers: NavigationViewModel,
    val readerUpdateViewModel: ReaderUpdateViewModel
) : ViewModel(),
    BackNavigator by backBehaviorWithEnablers {
    /**
     * Calling this mediator publishes a fresh NavigationDirection, which the fragment receives
     * through navigateToUpdate.
     */
    private val navigateToUpdateMediator = ActionMediator<NavigationDirection>().apply {
        withAction {
            setValue(NavigationDirection())
        }
    }
    val navigateToUpdate = ObservableValue(navigateToUpdateMediator)

    fun onMustRetry() {
        // The shared update model learns of the error before the navigation event fires.
        readerUpdateViewModel.readerUpdateError()
        navigateToUpdateMediator.call()
    }

    companion object {
        fun create(readerUpdateViewModel: ReaderUpdateViewModel): ReaderConfigureErrorViewModel =
            ReaderConfigureErrorViewModel(NavigationViewModel(), readerUpdateViewModel)
    }
}
