package com.ixvaza.appReview

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.navigation2.PaymentNavigator
import app.prefs.PreferencesFacade
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import checkout.sendReceipt.SuccessPagerActivity
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.appReviewPublic.InAppReview
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import config.TransactionConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import ui.AppReviewConfig

/**
 * The in-app review: the receipt screen that follows a sale (SuccessPagerActivity, opened by
 * PaymentNavigator) counts the sales and, when the configuration enables the review, asks Google
 * Play for its review flow once the count passes the configured number. Play Store is not on this
 * device, so Play refuses the flow and the app logs it and goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppReviewTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private val review get() = GlobalContext.get().get<InAppReview>() as InAppReviewGoogle

    private fun loginData(): MaterialLoginData {
        val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        val settings = MerchantSettings.MerchantSettingsBuilder().setAccountId(1)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        return MaterialLoginData(AppConfig(false), settings,
            UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()))
    }

    /** A sale ends: the payment screen opens the receipt screen as the app does. */
    private fun saleEnds(): SuccessPagerActivity {
        val payment = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentNavigator.openSuccessReceipt(payment, loginData(), "42")
        val intent = shadowOf(payment).nextStartedActivity
        val receipt = Robolectric.buildActivity(SuccessPagerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return receipt
    }

    private fun salesCount() = PreferencesFacade.getIntOrZero("countSuccessfulSales", "IxvaZaCommons", context)

    @Test
    fun afterTheConfiguredSalesTheReceiptScreenAsksPlayForTheReview() {
        loadKoinModules(module {
            single {
                AppConfiguration.Builder().apply {
                    transactionConfiguration = TransactionConfiguration.Builder().build()
                    appReviewConfig = AppReviewConfig(isAppReviewEnabled = true, successfulSalesQuantityForReview = 1)
                }.build()
            }
        })

        val first = saleEnds()
        assertEquals(42, first.supportFragmentManager.fragments.single().requireArguments().getInt(IxvazaConstants.KEY_OPERATION_ID))
        assertEquals(1, salesCount())
        assertNull(review.reviewManager)

        saleEnds()
        assertEquals(2, salesCount())
        assertNotNull(review.reviewManager)
        // Without Play Store, Play answers the request with an error: no review info, so nothing
        // is launched; the app logs the failure.
        assertTrue(ShadowLog.getLogsForTag("GooglePlayInAppReview").any { it.msg.startsWith("Fallo al inicializar el flujo") })
        assertNull(review.reviewInfo)
    }

    @Test
    fun theAppsOwnConfigurationNeverAsksWhateverTheSales() {
        PreferencesFacade.putInt("countSuccessfulSales", 20, "IxvaZaCommons", context)
        saleEnds()
        assertEquals(21, salesCount())
        assertNull(review.reviewManager)
    }
}
