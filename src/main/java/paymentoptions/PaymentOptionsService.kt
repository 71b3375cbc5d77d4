/*
 * Provides two wallet-state lists. The first is built from the merchant settings, the login data
 * and a constructor cash flag, and getOptions returns it. The second holds active states loaded
 * from the payment types source whenever authentication emits, and both getAuthenticatedOptions
 * and the authenticatedOptions property return it. Both LiveData values are created at
 * construction and shared by all callers.
 */
package paymentoptions

import androidx.lifecycle.LiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserSession
import app.account3.SubsidiaryService
import app.account3.UserService
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.mapToResourceBase
import app.resources3.toErrorDetails
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.mapSuccessValue
import talneza.switchMapSuccess
import paymenttypes.PaymentTypesSource
import results.ApiFailure
import wallet.state.WalletState

class PaymentOptionsService(
    private val authService: AuthService,
    subsidiaryService: SubsidiaryService,
    userService: UserService,
    private val transactionTypeOptionsRepository: PaymentTypesSource,
    private val cashPaymentAvailableInApp: Boolean,
    private val coroutineScope: CoroutineScope
) : PaymentOptionsProvider {

    /**
     * Suspended always comes first, and the rest follow the order of the apply calls. For example,
     * two wallet configs with cash-in on and an active config, a user who can charge, cash on and
     * status off give [Suspended, Configured, Configured, Disabled, Ready, Idle, Error].
     */
    private val subsidiaryOptions: LiveData<OperationResult<ApiFailure, List<WalletState>>> = subsidiaryService.getSubsidiaryLiveData().mapToResourceBase().switchMapSuccess { subsidiary ->
        userService.getLoginData().mapToResourceBase().mapSuccessValue { user ->
            mutableListOf<WalletState>(WalletState.ActiveState.Suspended)
                .apply { addAll(buildRalmeVikOptions(subsidiary)) }
                .apply { addAll(buildWalletOptions(subsidiary)) }
                .apply { addAll(buildUserOptions(user)) }
                .apply { addAll(buildCashOptions()) }
                .apply { addAll(buildTransferOptions(subsidiary)) }
                .apply { addAll(buildSecondaryOptions(subsidiary)) }
        }
    }

    /**
     * Renames the JVM getter because its default name, getAuthenticatedOptions, would clash with
     * the function of that name below.
     */
    @get:JvmName("authenticatedOptionsLiveData")
    val authenticatedOptions: LiveData<OperationResult<ApiFailure, List<WalletState.ActiveState>>> = authService.authenticated.mapToResourceBase().switchMapSuccess {
        fetchBeforeCardPaymentOptions()
    }

    override fun getOptions(): LiveData<OperationResult<ApiFailure, List<WalletState>>> {
        return subsidiaryOptions
    }

    fun getAuthenticatedOptions(): LiveData<OperationResult<ApiFailure, List<WalletState.ActiveState>>> {
        return authenticatedOptions
    }

    /**
     * Runs the load in the given coroutine scope and posts its result. Errors are turned into
     * error details, with expireSession passed as the authentication handler.
     */
    private fun fetchBeforeCardPaymentOptions() = loadingOperationWithScope(coroutineScope) {
        postValue(
            transactionTypeOptionsRepository.loadPaymentTypes().mapError { error ->
                error.toErrorDetails(onAuthentication = authService::expireSession)
            }
        )
    }

    /**
     * Idle depends only on the constructor flag, never on merchant or user data.
     */
    private fun buildCashOptions(): List<WalletState> = mutableListOf<WalletState>()
        .apply { if (cashPaymentAvailableInApp) add(WalletState.Idle) }

    private fun buildWalletOptions(subsidiary: MerchantSettings): List<WalletState> = mutableListOf<WalletState>()
        .apply { if (subsidiary.cashInEnabled) add(WalletState.Disabled) }

    private fun buildUserOptions(user: UserSession): List<WalletState> = mutableListOf<WalletState>()
        .apply { if (user.capabilities.isCanCharge) add(WalletState.Ready) }

    private fun buildSecondaryOptions(subsidiary: MerchantSettings): List<WalletState> = mutableListOf<WalletState>()
        .apply { if (subsidiary.statusEnabled) add(WalletState.Closed) }

    /**
     * Adds one ConfiguredState per transactional wallet config, in the configs' order; an empty
     * config list adds nothing.
     */
    private fun buildRalmeVikOptions(subsidiary: MerchantSettings): List<WalletState> =
        subsidiary.transactionalWalletConfigs.map { WalletState.ConfiguredState(it) }

    /**
     * Adds Error whenever the config is active, while the history service also requires a
     * tap-to-phone operation.
     */
    private fun buildTransferOptions(subsidiary: MerchantSettings): List<WalletState> = mutableListOf<WalletState>()
        .apply { if (subsidiary.config.isActive) add(WalletState.Error) }

}
