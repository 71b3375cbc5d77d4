/*
 * Drives ServicePaymentViewModel under Robolectric against an in-memory ServicesRepository that
 * lists one service, offers two charge options and records every payService call in paid. screen()
 * wires the real AccountService and ServicesService onto that repository. Every other dependency
 * is a reflective proxy that throws on any method it was given no answer for. screen() then
 * publishes an account holding 500 so the options load. The first test pays the 100 option and
 * checks the single recorded payment and its operation id. The second picks 900, above the
 * balance, and checks that nothing is paid and that the error is NoFundsToPay.
 */
package payments.servicepay

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.Account
import app.account.AccountBalance
import app.account.BalanceType
import app.account3.AccountService
import app.account3.ServicesService
import app.account3.SubsidiaryService
import app.config.Biometric2FactorConfiguration
import app.solvilin.PayFailureReason
import app.state.ObservableValue
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.services.ServicesRepository
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks
import walletpay.MoneyOperationState
import walletpay.ServiceOperationPaymentResponse
import walletpay.ServiceSelection
import java.lang.reflect.Proxy

/**
 * Paying a service bill from the account: the amount picked among the service's charge options is
 * paid through the app's ServicesService when the balance covers it; an amount above the balance
 * reports NoFundsToPay and pays nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicePaymentTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private val pesos = MaterialCurrency("032", "$")
    private val transport = ServiceId(8)
    private val card = AccountId("1234567")
    /**
     * Both options use the same currency: small (100) fits within the 500 balance set in screen(),
     * while large (900) exceeds it by 400, and that difference is what separates the two tests.
     */
    private val small = MoneyOperationState.Amount2(1, MaterialMoney(100.0, pesos))
    private val large = MoneyOperationState.Amount2(2, MaterialMoney(900.0, pesos))
    /**
     * Holds the arguments of each payService call. JUnit builds a new test instance for each test,
     * so every test starts with this list empty.
     */
    private val paid = mutableListOf<Triple<ServiceId, AccountId, MoneyOperationState.Amount2>>()

    /**
     * Every method answers synchronously on the calling thread, so the view model's callbacks have
     * run before the call into the repository returns. getQuateZo ignores its arguments and always
     * offers small, then large.
     */
    private val repository = object : ServicesRepository {
        override fun getServices(callback: DataCallback<in List<ServiceSelection>>) =
            callback.onDataRetrieved(listOf(ServiceSelection(transport, Company.ServiceCompany.ServiceEight)))
        override fun getQuateZo(serviceId: ServiceId, accountId: AccountId, callback: DataCallback<in List<MoneyOperationState.Amount2>>) =
            callback.onDataRetrieved(listOf(small, large))
        override fun payService(serviceId: ServiceId, accountId: AccountId, chargeOption: MoneyOperationState.Amount2,
                                callback: DataCallback<in SuccessfulServiceOperationPayment>) {
            // The payment is appended before the success callback, so it is already recorded by
            // the time the view model handles the result.
            paid += Triple(serviceId, accountId, chargeOption)
            callback.onDataRetrieved(SuccessfulServiceOperationPayment(serviceId, accountId, chargeOption,
                ServiceOperationPaymentResponse("op-5", 55)))
        }
    }

    /**
     * Builds a JDK dynamic proxy for interface T, which must be an interface for Proxy to accept
     * it. A method whose name appears in answers returns the paired value whatever its arguments,
     * and overloads share that answer. Any other method throws with its name, so an unexpected
     * dependency call fails the test at once.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} no se usa aquí")
        } as T

    private fun screen(): ServicePaymentViewModel {
        val auth = CountingAuthService()
        // Unconfined runs launched coroutines in the caller's thread until their first suspension,
        // so service work started by the view model runs inline with the test.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // getLoginData answers with an empty MutableLiveData, so the subsidiary service gets a
        // source that holds no value.
        val loginData = unused<LoginDataService>("getLoginData" to MutableLiveData<Any>())
        val accounts = AccountService(SubsidiaryService(loginData, unused(), unused(), auth, scope), auth, unused(), scope)
        // Biometrics report not authenticated, no pending intent and not loading; destroy answers
        // Unit so that a call to it returns instead of throwing.
        val biometrics = unused<BiometricsResolver>(
            "getAuthenticated" to ObservableValue(MutableLiveData(false)),
            "getAuthenticationIntent" to ObservableValue(MutableLiveData<Intent>()),
            "isLoading" to ObservableValue(MutableLiveData(false)),
            "destroy" to Unit
        )
        val screen = ServicePaymentViewModel.create(
            ServicesService(accounts, auth, repository), accounts, transport, card, biometrics, Biometric2FactorConfiguration()
        )
        // The account, with 500 in it, is there, so the services and the charge options load.
        accounts.digitalAccount.value = Resource.present(
            Account(7, AccountBalance(BalanceType.POSITIVE_OR_ZERO, MaterialMoney(500.0, pesos)), null)
        )
        return screen
    }

    /**
     * Attaches a no-op observer before reading value, so a LiveData whose value is only computed
     * while it is observed gets filled. The observer is never removed.
     */
    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun theChosenAmountIsPaidForTheServiceAndAccount() {
        val screen = screen()
        // Observed before continuing, so the result produced during onContinueRequested is held in
        // value for the later assertion.
        val result = screen.paymentResult.also { it.observeForever { } }

        // The options arrive in the order getQuateZo gave them.
        assertEquals(listOf(small, large), screen.getOptions().current())
        screen.selectOption(small)
        assertEquals(true, screen.canContinue.current())
        // Because the repository answers inline and the scope is Unconfined, the payment has
        // completed when this call returns.
        screen.onContinueRequested()

        assertEquals(listOf(Triple(transport, card, small)), paid)
        // op-5 is the operation id the repository placed in ServiceOperationPaymentResponse.
        assertEquals("op-5", result.value?.getPayment()?.operationInfo?.opId)
        // Loading has been switched back off once the inline payment completed.
        assertEquals(false, screen.loadingState.current())
    }

    @Test
    fun anAmountAboveTheBalanceReportsNoFundsAndPaysNothing() {
        val screen = screen()
        // Observed so the view model's result chain is active while the too-large amount is
        // attempted.
        screen.paymentResult.observeForever { }

        screen.selectOption(large)
        screen.onContinueRequested()

        // 900 against the 500 balance is turned away before the repository is reached, so
        // payService is never called.
        assertTrue(paid.isEmpty())
        assertEquals(PayFailureReason.NoFundsToPay, screen.error.current()?.type)
    }
}
