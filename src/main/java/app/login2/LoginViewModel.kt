/*
 * Turns the service's loginData stream into a loading flag and a stream of login data for the
 * screen. Both mediators watch the same source: any emission clears loading, and only present
 * resources are forwarded as data.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.state.PassthroughLiveData
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import com.utils.ixvaza.viewModel.LiveEvent
import results.Resource

class LoginViewModel(loginDataService: LoginDataService) : ViewModel() {
    private val loadingLiveData = MediatorLiveData<Boolean>()
    private val loginDataLiveData = MediatorLiveData<MaterialLoginData>()

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    /**
     * Each read builds a new PassthroughLiveData around loginDataLiveData.
     */
    val loginEvent: LiveEvent<MaterialLoginData>
        get() = PassthroughLiveData(loginDataLiveData)

    init {
        // Show loading on start and hide it when the response arrives
        loadingLiveData.postValue(true)
        // A mediator forwards source values only while it has active observers, so false arrives
        // once the activity observes loading.
        loadingLiveData.addSource(loginDataService.loginData, this::hideLoadingOnData)

        loginDataLiveData.addSource(loginDataService.loginData, this::postLoginData)
    }

    /**
     * The resource is ignored, so loading also hides when data is absent.
     */
    private fun hideLoadingOnData(resource: Resource<MaterialLoginData>) {
        loadingLiveData.postValue(false)
    }

    private fun postLoginData(resource: Resource<MaterialLoginData>) {
        // Absent data is dropped, so no login event fires and no fragment is created.
        if (resource.isPresent)
            loginDataLiveData.postValue(resource.data)
    }
}
