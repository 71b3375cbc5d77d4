/*
 * Exercises the wallet's withdrawal and third-party transfer end to end. A card sale first gives
 * the merchant money. The sheet's TransferViewModel2 and the account screen's WalletViewModel then
 * come from a global Koin built with the app's modules plus test bindings. navigateToSuccess is
 * wired into WalletViewModel.onTransferSelected as the sheet wires it, so a backend answer ends as
 * transferNavigation. The first test goes through the bound layout and its continue button; the
 * second calls confirmAmount directly. start must run before sheet, and stop ends Koin so the next
 * test can start it again.
 */
package app.deposit.transfer

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.WalletWithdrawBottomSheetBinding
import org.robolectric.Robolectric
import androidx.lifecycle.MutableLiveData
import app.deposit.Deposit
import app.di4.appModule
import app.di4.appModules2
import app.di4.repositoryModule
import app.error.model.RemoteError2
import app.party.FiscalId
import app.party.PartyId
import app.thirdparty.Bank
import app.thirdparty.ThirdPartyAccount
import app.thirdparty.ThirdPartyBankAccount
import app.thirdparty.ThirdPartyOwner
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.gson.reflect.TypeToken
import com.ixvaza.config.configurationModule
import com.ixvaza.crashLoggerPublic.CrashLogger
import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation
import com.ixvaza.onboarding.biometric.hardware.service.StubBiometricUtil
import com.ixvaza.onboarding.biometric.hardware.util.BiometricUtil
import com.ixvaza.onboarding.otp.navigation.ValidateOTPNavigation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.payments.services.confirmation.model.Customer
import com.ixvaza.payments.services.confirmation.model.Reader
import com.ixvaza.payments.services.confirmation.repository.PaymentConfirmationRepositoryApi
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.payments.services.sales.model.Source
import com.ixvaza.payments.services.sales.model.Tip
import com.ixvaza.payments.services.sales.repository.SalesRepositoryApi
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.repository.PaymentStartRepositoryApi
import com.ixvaza.platformConfigurationModule
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.security.level.implementation.di.SecurityLevelModuleProvider
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.deserializers.AccountApiUserDeserializer
import com.telvavel.ixvaza.deserializers.DepositDeserializer
import com.telvavel.ixvaza.deserializers.RemoteErrorDeserializer
import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.model.Amount
import com.telvavel.ixvaza.serializers.AmountSerializer
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import main.view.home.account.transfer.model.TransferState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.Resource
import testing.BackendClient
import testing.CountingAuthService
import wallet.TransferToThirdPartyNavigationDirection
import wallet.common.TransferMode
import wallet.di.WalletModule
import wallet.home.WalletViewModel
import java.lang.reflect.Proxy
import com.ixvaza.payments.services.confirmation.di.gsonAdapterApplierModule as confirmationAdapters
import com.ixvaza.payments.services.sales.di.gsonAdapterApplierModule as saleAdapters
import com.ixvaza.payments.services.transaction.start.di.gsonAdapterApplierModule as startAdapters

/**
 * A withdrawal through the wallet's withdraw sheet: its view model as the sheet gets it from Koin
 * with the arguments the account screen opens it with, and its layout bound as the sheet binds it:
 * the amount goes to the backend stand-in, and the deposit it answers reaches the account
 * screen's view model as the withdraw success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletWithdrawTest {

    /**
     * Gson registrations come from the sale, payment start and confirmation modules through a
     * throwaway Koin, plus serializers for amounts, deposits, remote errors and account users.
     */
    private val client = BackendClient(
        koinApplication { modules(saleAdapters, startAdapters, confirmationAdapters) }.koin.getAll<TypeAdapterRegistration>() + listOf(
            TypeAdapterRegistration(object : TypeToken<Amount>() {}.type, AmountSerializer()),
            TypeAdapterRegistration(object : TypeToken<Deposit>() {}.type, DepositDeserializer()),
            TypeAdapterRegistration(object : TypeToken<RemoteError2>() {}.type, RemoteErrorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<AccountApiUser>() {}.type, AccountApiUserDeserializer()),
        )
    )
    /**
     * The one currency used by the merchant settings, the cart and every amount compared.
     */
    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)

    /**
     * Answers a call from answers by method name alone, and throws, naming the method, for any
     * other name; a binding the code touches unexpectedly therefore fails loudly, and overloads
     * share one answer.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} no se usa aquí")
        } as T

    @Before
    fun start() {
        // Logs in first: the access token becomes the session token in the login data that the app
        // reads.
        val tokens = client.logIn()
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos,
            ReaderConfigurations.ReaderConfigurationsBuilder().setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build())
        val loginData = MaterialLoginData(AppConfig(false), settings,
            UserSession(client.merchant.id, tokens.accessToken.token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()))
        // SupervisorJob keeps one failed child from cancelling the others; the same scope serves
        // both the named and the unnamed CoroutineScope binding.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Global Koin: the view models below are fetched from GlobalContext, and it must be
        // stopped in stop before another test starts it.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(appModule, appModules2, repositoryModule, platformConfigurationModule, configurationModule, WalletModule.module, TransferModule.module) +
                SecurityLevelModuleProvider.modules + module {
                    single<ServiceGenerator> { client.generator }
                    // The app sees a session that is already authenticated.
                    single<AuthService> { CountingAuthService().apply { authenticated.value = Resource.present(true) } }
                    // getLoginData gives the merchant settings and session built above; any other
                    // call on this service throws.
                    single<LoginDataService> { unused("getLoginData" to MutableLiveData(Resource.present(loginData))) }
                    single<CrashLogger> { unused("setUserId" to Unit) }
                    single<CoroutineScope>(named("defaultScope")) { scope }
                    single<CoroutineScope> { scope }
                    single<BiometricUtil> { StubBiometricUtil() }
                    // No answers are given, so any call on these navigations throws.
                    single<ValidateOTPNavigation> { unused() }
                    single<OnBoardingBiometricHardwareNavigation> { unused() }
                })
        }
    }

    @After
    fun stop() {
        // Stopping Koin lets the next test's startKoin run on a fresh global context.
        stopKoin()
        client.stop()
    }

    /** A sale of 300 paid by card and confirmed: the money the merchant can withdraw. */
    private fun approvedSale() = runBlocking {
        val generator = client.generator
        // Two coffees at 150 make a sale total of 300.
        val cart = MaterialSaleCart().apply { repeat(2) { addItem(MaterialProduct(1, "Café", MaterialMoney(150.0, pesos))) } }
        // The casts throw if the backend answers with anything other than Success, which fails the
        // setup before the sheet is built.
        val sale = (SalesRepositoryApi(generator).createSale(SaleRequest(Source.QPOS, cart, Tip(amount = 0.0))) as RepositoryResponse.Success).data
        val payment = (PaymentStartRepositoryApi(generator).startPayment(
            PaymentStartRequest(sale.id, "1", PaymentStartRequest.CardData("450799", null), PaymentStartRequest.Reader("1.0"))) as RepositoryResponse.Success).data
        // The confirmation's answer is not inspected here.
        PaymentConfirmationRepositoryApi(generator).confirmTransaction(payment.refNumber, ConfirmationRequest(Customer(null), Reader("QPOS", "SN-1")))
    }

    /** Lets the server answer and the main thread run its callbacks until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // There is no failure on timeout: the assertions after each call report whatever did not
        // arrive.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The sheet's view model as the sheet asks Koin for it (its dispatcher and where the money goes,
     * read from the sheet's arguments), and the account screen's view model that the sheet reports to.
     */
    private fun sheet(sheet: WalletWithdrawBottomSheet): Pair<TransferViewModel2, WalletViewModel> {
        val koin = GlobalContext.get()
        // The dispatcher is built from a biometrics context around a new, unattached Fragment
        // rather than the sheet itself.
        val dispatcher = koin.get<ContextDispatcherBuilder>().create(BiometricsContext(Fragment()))
        // parseArgs turns the arguments set by newInstance or newThirdPartyInstance into the
        // second parameter the view model is created with.
        val transfer = koin.get<TransferViewModel2> { parametersOf(dispatcher, WalletWithdrawBottomSheet.parseArgs(sheet.requireArguments())) }
        val wallet = koin.get<WalletViewModel>()
        // What the sheet does once the request answered: the account screen is told where the money went.
        transfer.navigateToSuccess.observeForever {
            // Trace: the withdraw sheet gives isWithdrawal true and so OwnAccount; the third-party
            // sheet gives false and so ThirdParty with this test's destination, the same one it
            // was opened with.
            val mode = if (transfer.isWithdrawal.value == true) TransferMode.OwnAccount else TransferMode.ThirdParty(destination)
            wallet.onTransferSelected(true, mode, it)
        }
        // LiveData built from others only updates while observed, so each is observed here to keep
        // its value current when the tests read it.
        listOf(transfer.loading, transfer.error, transfer.bankAccountName, transfer.bankAccountNameInitials, transfer.bankName,
            transfer.bankAccountIdentifier, transfer.isWithdrawal, transfer.selectedCurrency, wallet.transferNavigation).forEach { it.observeForever { } }
        // Runs what the view models posted on creation before the tests read them.
        shadowOf(Looper.getMainLooper()).idle()
        return transfer to wallet
    }

    private val destination = ThirdPartyAccount(
        ThirdPartyBankAccount(PartyId.PersonId("0000003100012345678901"), null, Bank("Banco Sur")),
        ThirdPartyOwner("Juan Pérez", FiscalId.FiscalIdValue("20123456789"))
    )

    @Test
    fun aWithdrawalToTheOwnAccountTypedInTheSheetReachesTheBackendAndEndsInTheWithdrawSuccess() {
        approvedSale()
        // newInstance opens the sheet for a withdrawal to the merchant's own account.
        val (transfer, wallet) = sheet(WalletWithdrawBottomSheet.newInstance())
        // The sheet's layout, bound as the sheet binds it in onCreateView and setupViews.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val binding = WalletWithdrawBottomSheetBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.walletTransferViewModel = transfer
        // currentAmount is bound to the amount view's money LiveData, the same value that is read
        // back after typing below.
        binding.currentAmount = binding.aetAmount.getMoney()
        // Set last: the activity is already started, so this runs the first binding pass at once
        // (the sheet sets it while its view is not started yet).
        binding.lifecycleOwner = activity
        shadowOf(Looper.getMainLooper()).idle()
        // The title shows the withdraw text and the amount view takes the merchant's currency, so
        // the binding has run.
        assertEquals(activity.getString(R.string.wallet_withdraw_dialog_title), binding.tvWithdrawTitle.text.toString())
        assertEquals(pesos, binding.aetAmount.currency)

        // The amount is typed as text; the check below uses what the view parsed rather than the
        // literal, so it holds whatever the view's amount format is.
        binding.aetAmount.setText("120")
        shadowOf(Looper.getMainLooper()).idle()
        val typed = binding.aetAmount.getMoney().value!!.amountOrZero
        assertTrue(typed > 0)
        // The continue button is an included layout, so the click goes to its inner view.
        binding.cashOutButtons.btnContinue.findViewById<View>(R.id.buttonView).performClick()
        waitFor { wallet.transferNavigation.value != null }

        // Trace: with typed read back from the view, the deposit the backend answered must carry
        // the same total within 0.001, be pending, and leave loading off.
        val withdrawn = wallet.transferNavigation.value!!.transferState
        assertTrue(withdrawn is TransferState.Success)
        assertEquals(typed, withdrawn.transaction.total!!.amountOrZero, 0.001)
        assertTrue(withdrawn.transaction.isPending)
        assertEquals(false, transfer.loading.value)
    }

    @Test
    fun aTransferToAThirdPartyShowsTheDestinationAndEndsPendingForIt() {
        approvedSale()
        // newThirdPartyInstance carries destination, so isWithdrawal is false below.
        val (transfer, wallet) = sheet(WalletWithdrawBottomSheet.newThirdPartyInstance(TransferToThirdPartyNavigationDirection(destination)))
        assertEquals(false, transfer.isWithdrawal.value)
        // The names wait on the merchant's account user, which the user service asks the backend for.
        waitFor { transfer.bankAccountName.value != null }
        // The owner name, the initials from the two words of that name, the bank name and the
        // account's id are all taken from destination.
        assertEquals(listOf("Juan Pérez", "JP", "Banco Sur", "0000003100012345678901"), listOf(transfer.bankAccountName.value,
            transfer.bankAccountNameInitials.value, transfer.bankName.value, transfer.bankAccountIdentifier.value))

        // Goes straight to the view model, skipping the layout used in the first test.
        transfer.confirmAmount(MaterialMoney(80.0, pesos))
        waitFor { wallet.transferNavigation.value != null }

        // The cast throws if the state is not Pending, which fails the test.
        val sent = wallet.transferNavigation.value!!.transferState as TransferState.Pending
        assertEquals("Juan Pérez", sent.destination.owner.name)
        assertEquals(80.0, sent.transaction.total!!.amountOrZero, 0.001)
    }
}
