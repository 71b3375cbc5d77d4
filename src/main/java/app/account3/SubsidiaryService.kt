/*
 * Derives the current subsidiary, its address and its account info from the login data, and
 * exposes each of them as LiveData. When the subsidiary emits, the address is set to loading and
 * fetched again through a repository callback. The account info is fetched again in the coroutine
 * scope for the subsidiary's merchant id. A deposit account change goes to the payment account
 * repository first, and it reaches the login data service only after that call succeeds. A session
 * expiry reported by any repository callback ends the session through the auth service.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import billing.SelectableItem
import com.telvavel.ixvaza.model.AccountInfo
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.paymentaccount.PaymentAccountRepository
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.model.ixvaza.model.Address
import com.model.ixvaza.model.MerchantSettings
import deposit.DepositAccount
import kotlinx.coroutines.CoroutineScope
import talneza.*
import app.party.FiscalHolder
import app.resources3.*
import app.resources3.toErrorDetails as toApiFailure
import results.ApiFailure
import results.Resource
import results.ResourceError
import com.model.ixvaza.model.TransactionKey

class SubsidiaryService(
    private val loginDataService: LoginDataService,
    private val subsidiariesRepository: SubsidiaryRepository,
    private val accountRepository: PaymentAccountRepository,
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope
) {
    /**
     * The subsidiary is taken straight from the login data, so it changes only when the login data
     * emits.
     */
    private val subsidiaryResource: MutableLiveData<Resource<MerchantSettings>> = loginDataService.loginData.onPresentWithTarget { loginData, mutableLiveData ->
        mutableLiveData.setSuccess(loginData.subsidiary)
    }

    // Reloads the address every time the subsidiary changes
    private val addressResource: MutableLiveData<Resource<Address>> = subsidiaryResource.onPresentWithTarget { _, mutableLiveData ->
        mutableLiveData.setLoading()
        // loadAddress posts into addressResource itself, so its result replaces the loading state
        // set just before it.
        loadAddress()
    }

    private val accountInfo = MediatorLiveData<OperationResult<ApiFailure, AccountInfo>>().apply {
        // Each successful subsidiary value switches to a new fetch for its merchant id. The
        // mediator copies every result into accountInfo, and that is what lets updateVoucherType
        // overwrite the value later.
        addSource(subsidiaryResource.mapToResourceBase().switchMapSuccess { fetchAccountInfo(it.merchantId) }) { value = it }
    }

    fun getAccountInfoLiveData(): LiveData<OperationResult<ApiFailure, AccountInfo>> = accountInfo

    fun getAddressLiveData(): LiveData<Resource<Address>> = addressResource

    fun getSubsidiaryLiveData(): LiveData<Resource<MerchantSettings>> = subsidiaryResource

    /** The same data as [getSubsidiaryLiveData], in the property form that some callers read. */
    @get:JvmName("subsidiaryLiveData")
    val subsidiaryLiveData: LiveData<Resource<MerchantSettings>> get() = subsidiaryResource

    fun disableTapOnPhone() = loginDataService.disableTapOnPhone()

    fun setDepositAccount(depositAccount: DepositAccount, callback: LoginCallback) {
        accountRepository.patchBankAccountId(depositAccount, object : DataCallback<FiscalHolder> {
            override fun onDataRetrieved(data: FiscalHolder) {
                // The login data takes the new deposit account only after the patch call has
                // succeeded.
                loginDataService.setSusidiaryDepositAccount(depositAccount)
                callback.onSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                callback.onError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                // The caller gets the error before the session is expired.
                callback.onError(ResourceError(message))
                authService.expireSession()
            }
        })
    }

    // Only a successfully loaded account info gets the new voucher type
    fun updateVoucherType(voucherType: SelectableItem) {
        accountInfo.value?.let { currentAccountInfo ->
            if (currentAccountInfo is OperationResult.SuccessResult) {
                // The documentation state is kept and only the voucher type is replaced. Assigning
                // value directly means this must run on the main thread.
                accountInfo.value = OperationResult.SuccessResult(
                    AccountInfo(
                        currentAccountInfo.value.documentationState,
                        voucherType
                    )
                )
            }
        }
    }

    fun setTransactionKey(keyId: TransactionKey) {
        loginDataService.updateTransactionKey(keyId)
    }

    /**
     * The repository call runs in the given scope, and its errors are converted to ApiFailure
     * before the result is posted.
     */
    private fun fetchAccountInfo(merchantId: Int?): LiveData<OperationResult<ApiFailure, AccountInfo>> = loadingOperationWithScope(coroutineScope) {
        val accountInfoReponse = subsidiariesRepository.getAccountInfo(merchantId)
        postValue(accountInfoReponse.mapError { error -> error.toApiFailure() })
    }

    private fun loadAddress() {
        subsidiariesRepository.getAddress(object : DataCallback<Address> {
            override fun onDataRetrieved(data: Address) {
                addressResource.postSuccess(data)
            }

            override fun onError(error: RepositoryErrorLegacy) {
                addressResource.postError(error)
            }

            // Nothing is posted here, so the address resource keeps the loading state that was set
            // before the request.
            override fun onSessionExpired(message: String) {
                authService.expireSession()
            }
        })
    }
}
