/*
 * Holds the help page URL and exposes it to the view as webViewURL. Loading state and back
 * navigation are delegated to the injected behaviours.
 */
package com.ixvaza.help.hub.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue

class WebViewHelpViewModel constructor(
    private val endpoint: String,
    private val loadingBehavior: LoadingAggregator,
    private val backBehavior: BackNavigator
) : ViewModel(), LoadingState by loadingBehavior, BackNavigator by backBehavior {
    /**
     * postValue lets construction happen off the main thread; the URL reaches observers after a
     * later main-thread dispatch.
     */
    private val webViewUrlSource = MutableLiveData<String>().apply {
        postValue(endpoint)
    }

    val webViewURL = ObservableValue(webViewUrlSource)

    companion object {
        fun create(endpoint: String): WebViewHelpViewModel {
            return WebViewHelpViewModel(endpoint, LoadingAggregator(), NavigationViewModel())
        }
    }
}
