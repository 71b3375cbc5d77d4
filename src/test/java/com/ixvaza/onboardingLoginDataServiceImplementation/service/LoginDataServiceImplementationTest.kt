/*
 * Exercises LoginDataServiceImplementation by flipping CountingAuthService.authenticated and
 * watching three things: service.loginData, the currency lists given to the currency listener, and
 * the count of sessions sent to login. A true value makes the service load login data through the
 * callback overload of getLoginData, which runs the next queued answer. A false value clears the
 * data and publishes an empty currency list. A failed load produces an error value and sends the
 * session to login. The other collaborators either do nothing or throw, so an unexpected suspend
 * call fails the test.
 */
package com.ixvaza.onboardingLoginDataServiceImplementation.service

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.nfc.NfcChecker
import app.resources3.MaterialCurrencyListener
import app.resources3.ResettableState
import com.google.gson.Gson
import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.LegacyLoginRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryErrorType
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.TaxConfiguration
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks

/**
 * The login data follows the session: a login loads it from the backend, a failed load ends the
 * session, a logout clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginDataServiceImplementationTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private val authService = CountingAuthService()

    /** The backend answers each load with the next queued outcome. */
    private val answers = ArrayDeque<(DataCallback<MaterialLoginData>) -> Unit>()
    private val repository = object : LegacyLoginRepository {
        // Only the callback overload is meant to be used. The suspend overloads throw, so taking
        // another path fails the test.
        override suspend fun getLoginData(username: String, password: String, versionCode: String, versionName: String, hasNfc: Boolean) =
            throw UnsupportedOperationException()
        // removeFirst throws on an empty queue, so a load no answer was queued for fails instead
        // of waiting. The answer runs inside this call, so the callback fires synchronously.
        override fun getLoginData(hasNfc: Boolean, callback: DataCallback<MaterialLoginData>) = answers.removeFirst()(callback)
        override suspend fun logout() = throw UnsupportedOperationException()
    }

    /**
     * Each call to the currency listener appends its list, so last() is the latest publish. An
     * empty list marks a cleared session.
     */
    private val publishedCurrencies = mutableListOf<List<MaterialCurrency?>?>()

    private val service = LoginDataServiceImplementation(
        authService = authService,
        tokenHolder = object : TokenHolder {
            override val token: String? = null
            override fun isSet() = false
            override fun setAppToken(appToken: String?) = Unit
            override fun removeToken() = Unit
        },
        legacyLoginRepository = repository,
        currencyProviderUpdater = object : MaterialCurrencyListener {
            override fun update(currencies: List<MaterialCurrency?>?) {
                publishedCurrencies.add(currencies)
            }
        },
        subsidiaryRepository = object : SubsidiaryRepository {
            override suspend fun getAccountInfo(merchantId: Int?) = throw UnsupportedOperationException()
            override fun getAddress(callback: DataCallback<com.model.ixvaza.model.Address>) = Unit
            override fun getSubsidiaries(callback: DataCallback<List<com.model.ixvaza.model.IdentifiedName>>) = Unit
            override fun getTaxSettings(callback: DataCallback<TaxConfiguration>) = Unit
            override fun uploadImageApp(bitmap: android.graphics.Bitmap, callback: DataCallback<com.telvavel.ixvaza.model.SubsidiaryImage>) = Unit
            override fun uploadImageSDK(bitmap: android.graphics.Bitmap, callback: DataCallback<com.telvavel.ixvaza.model.SdkResponse>) = Unit
        },
        taxSettingsProviderUpdater = object : ResettableState {
            override fun clear() = Unit
            override fun update(configuration: TaxConfiguration) = Unit
        },
        hasTaxesSettingsApi = false,
        handler = Handler(Looper.getMainLooper()),
        nfcAdapterWrapper = NfcChecker(RuntimeEnvironment.getApplication()),
    )

    private val pesos = MaterialCurrency("032", "$")

    /**
     * AppConfig's count holds the unread feedbacks. The merchant settings come from Gson over JSON
     * with an empty currencies array, so the list exists before pesos is added to it.
     */
    private fun loginData(unreadFeedbacks: Int) = MaterialLoginData(
        AppConfig(false).apply { count = unreadFeedbacks },
        Gson().fromJson("{\"currencies\":[]}", MerchantSettings::class.java).also { it.currencies.add(pesos) },
        UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()),
    )

    /**
     * Records every value delivered from this call on, starting with the current one if the
     * LiveData holds one.
     */
    private fun observed(): MutableList<Resource<MaterialLoginData>> =
        mutableListOf<Resource<MaterialLoginData>>().also { seen -> service.loginData.observeForever { seen.add(it) } }

    @Test
    fun aLoginLoadsTheLoginDataAndALogoutClearsIt() {
        val data = loginData(unreadFeedbacks = 3)
        answers.add { it.onDataRetrieved(data) }
        val seen = observed()

        // Setting authentication to true is what triggers the load, which takes the queued answer.
        authService.authenticated.value = Resource.present(true)

        assertSame(data, seen.last().data)
        assertEquals(listOf(pesos), publishedCurrencies.last())

        // The feedback counter of the drawer goes down with the messages read.
        service.decreaseReaderCountBy(2)
        // 3 unread minus 2 read leaves 1.
        assertEquals(1, seen.last().data.appSettings.totalFeedbacks)

        authService.authenticated.value = Resource.present(false)

        assertFalse(seen.last().isPresent)
        assertEquals(emptyList<MaterialCurrency?>(), publishedCurrencies.last())
        // Logging out clears the data without sending the session to login.
        assertEquals(0, authService.sessionsSentToLogin)
    }

    @Test
    fun aFailedLoadEndsTheSession() {
        // The load fails with a MissingToken error.
        answers.add { it.onError(RepositoryErrorLegacy(RepositoryErrorType.MissingToken, details = "sin token")) }
        val seen = observed()

        authService.authenticated.value = Resource.present(true)

        assertTrue(seen.last().isError)
        // The failed load sends the session to login exactly once.
        assertEquals(1, authService.sessionsSentToLogin)
    }
}
