/*
 * Builds TermsAndConditionsViewModel for TermsAndConditionType.Feature(7) over a real
 * TermsAndConditionService and UserService. Their collaborators here do nothing, except the terms
 * repository, which returns the optional term 1 and then the mandatory term 2 and records each
 * feature save. open() collects the view model's LiveData into lists. Each test then accepts or
 * rejects terms and idles the main looper so posted values arrive before asserting. Everything
 * shares a Dispatchers.Unconfined scope, so coroutine steps run inline on the test thread.
 */
package com.ixvaza.featureTermsAndConditions.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.UserService
import app.error.model.RemoteError2
import app.resources3.LoginCallback
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.ixvaza.crashLoggerPublic.CrashLogger
import com.ixvaza.featureTermsAndConditions.api.model.TermsAndConditionsError
import com.ixvaza.featureTermsAndConditions.repository.TermsAndConditionsRepository
import com.ixvaza.featureTermsAndConditions.service.TermsAndConditionService
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.user.UserRepository
import com.model.ixvaza.config.AppConfiguration
import config.TransactionConfiguration
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.TransactionKey
import com.model.ixvaza.model.reader.ReaderModel
import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.model.CapabilitiesError
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.IdentityVerificationTocData
import deposit.DepositAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.Resource
import java.lang.reflect.Type
import testing.CountingAuthService

/**
 * The terms of a feature, one screen a term: accepting them all saves the acceptance and ends the
 * flow successfully; declining a mandatory one saves nothing, shows the error and, once it is
 * dismissed, ends the flow unsuccessfully; a declined optional one is saved declined in its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndConditionsViewModelTest {

    /**
     * Shared by the user service, the terms service and the view model.
     */
    private val authService = CountingAuthService()

    /**
     * Its login data never gets a value and every update is a no-op.
     */
    private val loginDataService = object : LoginDataService {
        override val loginData: LiveData<Resource<MaterialLoginData>> = MutableLiveData()
        override fun disableTapOnPhone() = Unit
        override fun updateTransactionKey(keyId: TransactionKey) = Unit
        override fun updateSelectedReader(reader: ReaderModel) = Unit
        override fun update(newLoginData: MaterialLoginData) = Unit
        override fun decreaseReaderCountBy(count: Int, callback: LoginCallback?) = Unit
        override fun updateOnMainThread(newLoginData: MaterialLoginData) = Unit
        override fun setSusidiaryDepositAccount(depositAccount: DepositAccount) = Unit
    }

    /**
     * getCapabilities succeeds with an empty list; the other calls do nothing and never call back.
     */
    private val userRepository = object : UserRepository {
        override fun selectReader(readerName: String, callback: EventCallback) = Unit
        override fun getMe(callback: DataCallback<AccountApiUser>) = Unit
        override fun patchMe(user: AccountApiUser, callback: DataCallback<AccountApiUser>) = Unit
        override fun patchWithTocData(identityTocData: IdentityVerificationTocData, callback: DataCallback<AccountApiUser>) = Unit
        override fun changeSubsidiary(subsidiaryId: Int, callback: DataCallback<MaterialLoginData>) = Unit
        override suspend fun getCapabilities(): RepositoryResponse<CapabilitiesError, List<Capability>> =
            RepositoryResponse.Success(emptyList())
    }

    /**
     * Every read returns null and contains is always false, so nothing is ever found on disk.
     */
    private val noDisk = object : DiskIO {
        override fun <T> getObject(key: String, type: Type): T? = null
        override fun removeObject(key: String) = Unit
        override fun saveObject(key: String, deserializedObject: Any) = Unit
        override fun contains(key: String) = false
        override fun clear() = Unit
    }

    private val noCrashLog = object : CrashLogger {
        override fun setUserId(identifier: String) = Unit
        override fun setCustomKeys(keysAndValues: Map<String, String>) = Unit
        override fun recordException(throwable: Throwable) = Unit
        override fun log(message: String) = Unit
    }

    /**
     * Their order in the returned list is the order the screens show them and the order of the
     * saved flags.
     */
    private val optional = TermsAndConditions(1, false, "https://terminos/1")
    private val mandatory = TermsAndConditions(2, true, "https://terminos/2")
    /**
     * Each entry is the terms id passed to saveTermAcceptance and the accepted flags in term
     * order.
     */
    private val saved = mutableListOf<Pair<Int, List<Boolean>>>()
    private val repository = object : TermsAndConditionsRepository {
        // termsId is ignored; any id gets the same two terms.
        override suspend fun getTermsAndConditions(termsId: Int): RepositoryResponse<RemoteError2, TermsAndConditionsList> =
            RepositoryResponse.Success(TermsAndConditionsList(listOf(optional, mandatory)))

        // Login acceptances succeed without being recorded, so only feature saves appear in saved.
        override suspend fun saveLoginTermAcceptance(acceptedList: List<TermsAndConditions>, rejectedList: List<TermsAndConditions>):
                RepositoryResponse<out TermsAndConditionsError, Unit> = RepositoryResponse.Success(Unit)

        override suspend fun saveTermAcceptance(termsId: Int, accepted: List<Boolean>): RepositoryResponse<out TermsAndConditionsError, Unit> {
            saved.add(termsId to accepted)
            return RepositoryResponse.Success(Unit)
        }
    }

    /**
     * One scope for both services, so their coroutines also run inline.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Feature(7) is the id the tests expect as the first element of every saved pair.
     */
    private val viewModel = TermsAndConditionsViewModel.create(
        authService,
        AppConfiguration.Builder().apply { transactionConfiguration = TransactionConfiguration.Builder().build() }.build(),
        TermsAndConditionService(
            repository,
            UserService(loginDataService, userRepository, noDisk, authService, false, noCrashLog, scope),
            authService,
            scope
        ),
        TermsAndConditionType.Feature(7)
    )
    private val completions = mutableListOf<CompleteTyCNavigationDirection>()
    private val errors = mutableListOf<TyCError?>()
    private val shownTerms = mutableListOf<Int>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Observers must be attached before any action, since LiveData only delivers to active
     * observers; loading is observed with an empty block and never asserted.
     */
    private fun open() {
        viewModel.completeNavigation.observeForever { completions.add(it) }
        viewModel.error.observeForever { errors.add(it.type) }
        // A term may be emitted more than once, which is why the assertion uses distinct().
        viewModel.currentTermsAncConditions.observeForever { shownTerms.add(it.id) }
        viewModel.loading.observeForever { }
        idle()
    }

    @Test
    fun acceptingEveryTermSavesThemAndEndsTheFlow() {
        open()

        viewModel.termAndConditionAccepted()
        idle()
        viewModel.termAndConditionAccepted()
        idle()

        // Accepting term 1 and then term 2 shows 1 then 2 and saves once, (7, [true, true]).
        assertEquals(listOf(1, 2), shownTerms.distinct())
        assertEquals(listOf(7 to listOf(true, true)), saved)
        assertEquals(listOf(CompleteTyCNavigationDirection(success = true, shouldLogout = false)), completions)
    }

    @Test
    fun anOptionalTermDeclinedBeforeAnAcceptedOneIsSavedInItsPlace() {
        open()

        // Rejecting the optional term 1 and accepting term 2 saves (7, [false, true]), the false
        // in term 1's place.
        viewModel.termsAndConditionsRejected()
        idle()
        viewModel.termAndConditionAccepted()
        idle()

        assertEquals(listOf(7 to listOf(false, true)), saved)
    }

    @Test
    fun decliningAMandatoryTermSavesNothingAndEndsTheFlowUnsuccessfully() {
        open()

        // Term 1 is accepted, then the mandatory term 2 is rejected, which raises
        // MandatoryRejected before anything is saved.
        viewModel.termAndConditionAccepted()
        idle()
        viewModel.termsAndConditionsRejected()
        idle()

        assertEquals(TyCError.MandatoryRejected, errors.last())
        assertTrue(saved.isEmpty())
        assertTrue(completions.isEmpty())

        // Dismissing that error ends the flow with success false and no logout.
        viewModel.onErrorNotResolved(app.state.ViewModelError(TyCError.MandatoryRejected))
        idle()

        assertEquals(listOf(CompleteTyCNavigationDirection(success = false, shouldLogout = false)), completions)
    }
}
