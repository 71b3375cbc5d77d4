/*
 * Adapts the login data service by exposing only the app settings from its login data as a
 * Resource stream, and forwards reader-count decreases to it.
 */
package app.account3

import androidx.lifecycle.LiveData
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.AppConfig
import app.resources3.LoginCallback
import app.resources3.flatMapResource
import results.Resource

class LoginDataHolder(private val loginDataService: LoginDataService) {
    val loginData: LiveData<Resource<AppConfig>> = loginDataService.loginData.flatMapResource { loginData ->
        Resource.present(loginData.appSettings)
    }

    /**
     * The optional callback is passed to the service unchanged.
     */
    fun decreaseReaderCount(count: Int, callback: LoginCallback? = null) {
        loginDataService.decreaseReaderCountBy(count, callback)
    }
}
