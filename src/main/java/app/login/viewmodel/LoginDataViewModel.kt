/*
 * Exposes a loading flag and login data to observers, both driven by the same two sources: the
 * service's loginData and the catalog's state. Loading is posted true at construction and posted
 * false from the combine callback. Login data is forwarded only when present.
 */
package app.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account3.ProductCatalogViewModel
import app.state.PassthroughLiveData
import app.state.combineTwoLatest
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import com.utils.ixvaza.viewModel.LiveEvent

class LoginDataViewModel(
    loginDataService: LoginDataService,
    inventoryService: ProductCatalogViewModel
) : ViewModel() {

    private val loadingLive = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingLive

    private val loginDataLive = MediatorLiveData<MaterialLoginData>()
    /**
     * Each read wraps loginDataLive in a new PassthroughLiveData.
     */
    val loginEvent: LiveEvent<MaterialLoginData>
        get() = PassthroughLiveData(loginDataLive)

    init {
        loadingLive.postValue(true)
        loadingLive.combineTwoLatest(loginDataService.loginData, inventoryService.getState())
        { _, _ ->
            loadingLive.postValue(false)
        }

        loginDataLive.combineTwoLatest(loginDataService.loginData, inventoryService.getState())
        { loginData, _ ->
            if (loginData.isPresent) {
                loginDataLive.postValue(loginData.data)
            }
        }
    }

}
