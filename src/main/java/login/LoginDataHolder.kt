/*
 * Caches the latest login data emitted by the injected service, observed under the given lifecycle
 * owner, so it can be read synchronously.
 */
package login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.di.Injector
import app.resources3.unwrapPresent
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData

class LoginDataHolder(lifeCyclerOwner: LifecycleOwner) {

    private val loginDataServiceLazy = Injector.injectLazy<LoginDataService>(LoginDataService::class.java)
    private val loginDataService: LoginDataService
        get() = loginDataServiceLazy.value

    /**
     * This stays null until the observer first fires, and getLoginData2 returns it unchanged.
     */
    private var loginData: MaterialLoginData? = null

    init {
        // Reading the service here resolves the lazy injection during construction.
        loginDataService.loginData.unwrapPresent().observe(lifeCyclerOwner, Observer {
            loginData = it
        })
    }

    fun getLoginData2(): MaterialLoginData? {
        return loginData
    }
}
