/*
 * Holds the help screen's selected option and turns user actions into navigation signals. Choosing
 * an option stores its position and then fires a details event that carries that position. A back
 * request reads the current selection, resets it to Unselected, and then signals either a return
 * to the options list or leaving help. The fragment observes the back direction and the selected
 * option, while the details and options directions are exposed for other observers.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.ObservableValue
import app.state.ObserverRegistry

class QRPaymentHelpViewModel private constructor() : ViewModel() {

    private val disposables = ObserverRegistry()

    private val selectedOption = MutableLiveData<HelpNavigationOption>().apply {
        // Starting Unselected means the first back request leaves help rather than returning to
        // the list.
        value = HelpNavigationOption.Unselected
    }

    // Navigation
    private val toDetailsEvent = ActionMediator<DataEvent<Int>>().apply {
        withSources(selectedOption) {
            // Only a chosen option yields a details event; for example, choosing position 3 gives
            // DataEvent(3), and Unselected produces nothing.
            if (it is HelpNavigationOption.Option) value = DataEvent(it.position)
        }
    }

    private val toOptionsEvent = ActionMediator<NavigationDirection>().apply {
        withAction { value = NavigationDirection() }
    }

    private val toBackEvent = ActionMediator<NavigationDirection>().apply {
        withAction { value = NavigationDirection() }
    }

    private val backRequestEvent = ActionMediator<DataEvent<HelpNavigationOption>>().apply {
        // Wraps whichever option is current, so the init observer can choose where back goes.
        withSources(selectedOption) { value = DataEvent(it) }
    }

    private val toDetailsNavigation = ObservableValue(toDetailsEvent)

    private val toOptionsNavigation = ObservableValue(toOptionsEvent)

    private val toBackNavigation = ObservableValue(toBackEvent)

    val selectedHelpNavigationOption = ObservableValue(selectedOption)

    val toBackNavigationDirection: ObservableValue<NavigationDirection>
        get() = toBackNavigation

    val toDetailsNavigationDirection: ObservableValue<DataEvent<Int>>
        get() = toDetailsNavigation

    val toOptionsNavigationDirection: ObservableValue<NavigationDirection>
        get() = toOptionsNavigation

    companion object {
        fun create(): QRPaymentHelpViewModel = QRPaymentHelpViewModel()
    }

    init {
        // Each back request first resets the selection, which also restores the default title.
        disposables.observe(backRequestEvent) { event ->
            selectedOption.value = HelpNavigationOption.Unselected

            // event.content was captured before that reset, so this still branches on the option
            // being viewed: Option returns to the list, and Unselected leaves help.
            when (event.content) {
                is HelpNavigationOption.Unselected -> toBackEvent.call()
                is HelpNavigationOption.Option -> toOptionsEvent.call()
            }
        }
    }

    fun onBackRequested() = backRequestEvent.call()

    fun onHelpOptionRequested(position: Int) {
        selectedOption.value = HelpNavigationOption.Option(position)
        // The selection is set first so the details event built from it carries the new position.
        toDetailsEvent.call()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the observer registered in init so it does not outlive the view model.
        disposables.unsubscribeAll()
    }
}
