/*
 * Keeps the signed-in merchant's login data in one live data stream. The stream reloads whenever
 * authentication turns true, and on sign-out it is set absent and the currency list is cleared.
 * Loaded data always passes through applyTaxSettings, which may first fetch and attach tax
 * settings, before it is published as success. The other mutators edit fields of the currently
 * published object in place and republish that same instance, so they do nothing until a
 * successful load exists. Repository errors become error states, and expired sessions go to the
 * auth service.
 */
package com.ixvaza.onboardingLoginDataServiceImplementation.service

import com.model.ixvaza.model.TransactionKey
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.LegacyLoginRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.TaxConfiguration
import com.model.ixvaza.model.reader.ReaderModel
import deposit.DepositAccount
import app.resources3.LoginCallback
import app.resources3.MaterialCurrencyListener
import com.ixvaza.cps.apiclient.auth.TokenHolder as OAuthTokenHolder2
import app.resources3.ResettableState
import app.resources3.onPresentWithTarget
import app.resources3.postError
import app.resources3.postSuccess
import app.resources3.setAbsentIfChanged
import app.resources3.setSuccess
import app.resources3.setUninitializedIfChanged
import results.Resource
import results.ResourceError
import app.nfc.NfcChecker

internal class LoginDataServiceImplementation(
    private val authService: AuthService,
    private val tokenHolder: OAuthTokenHolder2,
    private val legacyLoginRepository: LegacyLoginRepository,
    private val currencyProviderUpdater: MaterialCurrencyListener,
    private val subsidiaryRepository: SubsidiaryRepository,
    private val taxSettingsProviderUpdater: ResettableState,
    private val hasTaxesSettingsApi: Boolean,
    private val handler: Handler,
    private val nfcAdapterWrapper: NfcChecker
) : LoginDataService {

    /**
     * Built from the auth service's authenticated stream. The lambda gets each flag with this live
     * data as its target, so the reactions write straight into the stream that loginData exposes.
     */
    private val loginDataLiveData: MutableLiveData<Resource<MaterialLoginData>> =
        authService.authenticated.onPresentWithTarget { authenticated: Boolean, mutableLiveData: MutableLiveData<Resource<MaterialLoginData>> ->
            when {
                authenticated -> {
                    // Resets the stream before the reload starts, so the previous session's data
                    // is not what observers see as loaded while the request runs.
                    mutableLiveData.setUninitializedIfChanged()
                    refreshLoginData()
                }
                !authenticated -> {
                    // On sign-out the currency list is emptied before the data is set absent, so
                    // nothing from the old account remains.
                    currencyProviderUpdater.update(mutableListOf())
                    mutableLiveData.setAbsentIfChanged()
                }
            }
        }

    override val loginData: LiveData<Resource<MaterialLoginData>>
        get() = loginDataLiveData

    // Only a successfully loaded value counts as current login data
    private val currentLoginData: MaterialLoginData?
        get() = loginDataLiveData.value?.takeIf { it.isPresent }?.data

    private fun refreshLoginData() {
        legacyLoginRepository.getLoginData(
            hasNfc = nfcAdapterWrapper.isNfcAvailable(),
            callback = object : DataCallback<MaterialLoginData> {
                override fun onError(error: RepositoryErrorLegacy) {
                    // A failed reload clears currencies and expires the session with navigation to
                    // login, and only then posts the error to the stream.
                    currencyProviderUpdater.update(mutableListOf())
                    authService.expireSessionAndGoToLogin(false)
                    loginDataLiveData.postError(error)
                }

                override fun onSessionExpired(msg: String) {
                    authService.expireSession()
                }

                override fun onDataRetrieved(loginData: MaterialLoginData) {
                    currencyProviderUpdater.update(loginData.subsidiary.currencies.toMutableList<MaterialCurrency?>())
                    // Qualified so the call reaches this service's update, which applies tax
                    // settings before publishing, and not a member of the anonymous callback.
                    this@LoginDataServiceImplementation.update(loginData)
                }
            }
        )
    }

    override fun setSusidiaryDepositAccount(depositAccount: DepositAccount) {
        // With no successfully loaded data this is silently ignored.
        currentLoginData?.also {
            it.subsidiary.depositAccount = depositAccount
            loginDataLiveData.postSuccess(it)
        }
    }

    override fun update(newLoginData: MaterialLoginData) {
        applyTaxSettings(newLoginData) {
            loginDataLiveData.postSuccess(it)
        }
    }

    /**
     * Same as update, but the final value is set from a runnable posted to the injected handler
     * rather than posted from the calling thread.
     */
    override fun updateOnMainThread(newLoginData: MaterialLoginData) {
        applyTaxSettings(newLoginData) {
            handler.post {
                loginDataLiveData.setSuccess(it)
            }
        }
    }

    override fun updateSelectedReader(reader: ReaderModel) {
        currentLoginData?.also {
            it.user.readerModel = reader
            loginDataLiveData.postSuccess(it)
        }
    }

    override fun disableTapOnPhone() {
        currentLoginData?.apply {
            subsidiary.config.setEnabled(false)
            loginDataLiveData.postSuccess(this)
        }
    }

    override fun updateTransactionKey(keyId: TransactionKey) {
        currentLoginData?.apply {
            subsidiary.keyId = keyId
            loginDataLiveData.postSuccess(this)
        }
    }

    /**
     * Example: a reader count of 12 and count 5 leave 7 in appSettings.count. With no loaded data,
     * the callback, if given, receives a DependencyNotPresent error.
     */
    override fun decreaseReaderCountBy(count: Int, callback: LoginCallback?) {
        currentLoginData?.let {
            it.appSettings.count = it.appSettings.count - count
            loginDataLiveData.postSuccess(it)
            callback?.onSuccess()
        } ?: callback?.onError(ResourceError(ResourceError.ErrorCode.DependencyNotPresent))
    }

    /**
     * When the tax API is disabled, the data is handed back unchanged and synchronously. Otherwise
     * the tax configuration is fetched and recorded in the tax settings provider and on the
     * subsidiary, and then the callback runs. On a fetch error only the error is posted, so the
     * new data is never published.
     */
    private fun applyTaxSettings(loginData: MaterialLoginData, callback: (MaterialLoginData) -> Unit) {
        if (!hasTaxesSettingsApi) {
            callback(loginData)
            return
        }
        subsidiaryRepository.getTaxSettings(object : DataCallback<TaxConfiguration> {
            override fun onError(error: RepositoryErrorLegacy) {
                loginDataLiveData.postError(error)
            }

            override fun onSessionExpired(msg: String) {
                authService.expireSession()
            }

            override fun onDataRetrieved(taxConfiguration: TaxConfiguration) {
                taxSettingsProviderUpdater.update(taxConfiguration)
                loginData.subsidiary.taxes = taxConfiguration
                callback(loginData)
            }
        })
    }
}
