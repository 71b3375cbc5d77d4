/*
 * Builds the list of help options from the configuration's help settings once, at construction. A
 * user's selection is then routed to one of two outputs: support-email options go to
 * sendMailOption and every other type goes to openWebViewOption. Loading state and back navigation
 * are delegated to the injected LoadingAggregator and BackNavigator. create wires default
 * implementations of both.
 */
package com.ixvaza.help.hub.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.toObservable
import com.ixvaza.help.hub.model.HelpOptionFactory
import com.ixvaza.help.hub.model.HelpOptionFactoryImp
import com.ixvaza.help.hub.model.helpOption.HelpOption
import com.ixvaza.help.hub.model.helpOption.HelpType
import com.model.ixvaza.config.AppConfiguration

class HelpViewModel(
    appConfiguration: AppConfiguration,
    helpOptionFactory: HelpOptionFactory,
    private val loadingBehavior: LoadingAggregator,
    private val backBehavior: BackNavigator,
) : ViewModel(), LoadingState by loadingBehavior, BackNavigator by backBehavior {
    private val helpOptionsSource = MutableLiveData<List<HelpOption>>()
    val helpOptions = ObservableValue(helpOptionsSource)

    private val openWebViewSource = MutableLiveData<HelpOption>()
    val openWebViewOption = openWebViewSource.toObservable()

    private val sendMailSource = MutableLiveData<HelpOption>()
    val sendMailOption = sendMailSource.toObservable()

    /**
     * Uses value (setValue), so LiveData requires this constructor to run on the main thread; the
     * list is available to the first observer immediately.
     */
    init {
        helpOptionsSource.value = helpOptionFactory.generate(appConfiguration.helpSettings)
    }

    /**
     * Uses postValue, so the option reaches observers only after a main-thread dispatch. If two
     * selections are posted before that dispatch to the same source, only the later one is
     * delivered.
     */
    fun onSelectedOption(helpOption: HelpOption) {
        when (helpOption.type) {
            HelpType.SUPPORT_EMAIL -> sendMailSource.postValue(helpOption)
            else -> openWebViewSource.postValue(
                helpOption
            )
        }
    }

    companion object {
        /**
         * Each call gets its own LoadingAggregator and NavigationViewModel, so loading and back
         * state are not shared with other view models.
         */
        fun create(appConfiguration: AppConfiguration): HelpViewModel {
            return HelpViewModel(
                appConfiguration,
                HelpOptionFactoryImp(),
                LoadingAggregator(),
                NavigationViewModel()
            )
        }
    }
}
