/*
 * Builds a TransferViewModel through its create factory from a UserService and a TransferState,
 * reads the screen's LiveData, then calls dismiss and checks the event it emits. The UserService
 * is assembled from interface proxies that answer only the calls listed for them, plus login data
 * that is already present, so any other call fails the test and names the method. Each test
 * observes idEvent before dismiss and reads its value afterwards.
 */
package app.deposit.transfer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.UserService
import app.deposit.Deposit
import app.party.FiscalId
import app.party.PartyId
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import app.thirdparty.Bank
import app.thirdparty.ThirdPartyAccount
import app.thirdparty.ThirdPartyBankAccount
import app.thirdparty.ThirdPartyOwner
import com.ixvaza.crashLoggerPublic.CrashLogger
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.disk.DiskIO
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import main.view.home.account.transfer.model.TransferState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks
import java.lang.reflect.Proxy
import java.util.Date

/**
 * The withdraw success screen: money sent to the merchant's own bank account shows the merchant's
 * name and opens the movement it made; a transfer to a third party shows the destination's bank
 * and has no movement to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WithdrawSuccessTest {

    /**
     * The annotation goes on the property getter because JUnit accepts only public rule fields or
     * methods, and a Kotlin property's backing field is private.
     */
    @get:Rule
    val instantTasks = InstantTasks()

    private val pesos = MaterialCurrency("032", "$")

    /**
     * Returns a dynamic proxy for interface T that answers each call by looking up the method name
     * in answers, and throws IllegalStateException with the method name when the name is not
     * listed. Matching is by name only, so overloads share one answer and arguments are ignored,
     * and a repeated name keeps its last value. T must be an interface, because Proxy cannot
     * implement classes.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} no se usa aquí")
        } as T

    private fun users(): UserService {
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(cvmLimit = 25.5, countryCode = "0032"), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT))
            .build()
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false), settings, user)))
        // The bare unused() takes its type from the UserService parameter and answers nothing.
        // With Dispatchers.Unconfined, any coroutine the service launches starts at once on the
        // test thread and runs until its first suspension.
        return UserService(unused<LoginDataService>("getLoginData" to loginData), unused(), unused<DiskIO>("getObject" to emptyList<Int>()),
            CountingAuthService(), false, unused<CrashLogger>("setUserId" to Unit), CoroutineScope(Dispatchers.Unconfined))
    }

    /**
     * Deposit 9 with an amount of 300 in pesos. Only movementId changes between the tests, and the
     * first test expects dismiss to emit that value.
     */
    private fun deposit(movementId: Int?) = Deposit(9, movementId, Date(), Date(), null, null, MaterialMoney(300.0, pesos),
        null, null, null, null, null, null, null, null, Deposit.DepositStatus.PENDING)

    /**
     * Attaches a no-op observer before reading value, so a LiveData that computes only while
     * active holds its current value. The observer is never removed.
     */
    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun aWithdrawalToTheOwnAccountShowsTheMerchantAndOpensItsMovement() {
        val screen = TransferViewModel.create(users(), TransferState.Success(deposit(55)))
        screen.idEvent.observeForever { }

        assertEquals(true, screen.successFlag.current())
        assertEquals("Ana", screen.displayNameLive.current())
        assertEquals(true, screen.hasId.current())

        screen.dismiss()
        // The event carries 55, which is the movement id given to the deposit, not the deposit's
        // id 9.
        assertEquals(55, screen.idEvent.value?.data)
    }

    @Test
    fun aTransferToAThirdPartyShowsTheDestinationBank() {
        val destination = ThirdPartyAccount(
            ThirdPartyBankAccount(PartyId.PersonId("0000003100012345678901"), null, Bank("Banco Sur")),
            ThirdPartyOwner("Juan Pérez", FiscalId.FiscalIdValue("20123456789"))
        )
        val screen = TransferViewModel.create(users(), TransferState.Pending(destination, deposit(null)))
        screen.idEvent.observeForever { }

        assertEquals(false, screen.successFlag.current())
        assertEquals("Banco Sur", screen.displayNameLive.current())
        // The expected text is the deposit's id, 9.
        assertEquals("9", screen.transferIdTextLive.current())
        assertEquals(false, screen.hasId.current())

        screen.dismiss()
        // With a null movementId the event keeps no value.
        assertNull(screen.idEvent.value)
    }
}
