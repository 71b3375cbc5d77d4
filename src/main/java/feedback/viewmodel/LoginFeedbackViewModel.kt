/*
 * Builds screen state from two login data sources: a loading flag that is true while either source
 * is loading, the unwrapped login data posted through a mediator, and an unread count mapped from
 * the settings holder's config.
 */
package feedback.viewmodel

import app.account3.LoginDataHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MaterialLoginData
import com.utils.ixvaza.viewModel.LiveEvent
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.PassthroughLiveData
import app.state.combineTwoLatest

class LoginFeedbackViewModel(
    loginDataService: LoginDataService,
    private val settingsService: LoginDataHolder
) : ViewModel() {

    private val loadingState = MediatorLiveData<Boolean>()
    private val loginDataState = MediatorLiveData<MaterialLoginData>()

    val unreadCount: LiveData<Int> =
        Transformations.map(settingsService.loginData.unwrapPresent(), AppConfig::count)

    val loading: LiveData<Boolean>
        get() = loadingState

    val loginDataEvent: LiveEvent<MaterialLoginData>
        get() = PassthroughLiveData(loginDataState)

    init {
        // Starts true so observers see loading before either source has emitted; postValue
        // delivers the value later on the main thread.
        loadingState.postValue(true)

        // Loading while either source is still loading.
        loadingState.combineTwoLatest(
            loginDataService.loginData.mapToIsLoading(),
            settingsService.loginData.mapToIsLoading()
        ) { load1, load2 ->
            loadingState.postValue(load1 || load2)
        }

        loginDataState.combineTwoLatest(
            loginDataService.loginData.unwrapPresent(),
            settingsService.loginData
        ) { loginRaw, _ ->
            loginDataState.postValue(loginRaw)
        }
    }

    fun selectTab(tab: Int) {
        settingsService.decreaseReaderCount(tab)
    }
}
