/*
 * Drives TermsAndConditionsViewModel through TermsAndConditionsServiceImpl with an in-memory
 * repository that counts acceptances and answers with [acceptAnswer]. The service runs on
 * Dispatchers.Unconfined, so the repository call starts inside the view-model call. Each test then
 * idles the main looper before reading the lists that the observers registered in init fill.
 */
package com.ixvaza.terms_and_conditions.presentation

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.terms_and_conditions.model.TermsNeedSignResponse
import com.ixvaza.terms_and_conditions.repository.TermsAndConditionsRepository
import com.ixvaza.terms_and_conditions.service.TermsAndConditionsServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.ApiFailure

/**
 * The terms screen of the login flow: accepting sends the acceptance and only then reports it;
 * declining sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndConditionsViewModelTest {

    /**
     * Number of acceptTermsAndConditions calls; declining must leave it at 0.
     */
    private var acceptances = 0
    /**
     * Success by default; the failure test replaces it before accepting.
     */
    private var acceptAnswer: RepositoryResponse<RemoteError2, Unit> = RepositoryResponse.Success(Unit)

    private val repository = object : TermsAndConditionsRepository {
        override suspend fun acceptTermsAndConditions(): RepositoryResponse<RemoteError2, Unit> {
            acceptances++
            return acceptAnswer
        }
        // The address the link test expects back from navigateToTyc.
        override fun getTermsAndConditionsUrl() = "https://terminos.local/terms-agreements"
        override suspend fun getTermsAndConditionsNeedSign(): RepositoryResponse<RemoteError2, TermsNeedSignResponse> =
            RepositoryResponse.Success(TermsNeedSignResponse(true))
    }

    private val viewModel = TermsAndConditionsViewModel.create(
        TermsAndConditionsServiceImpl(CoroutineScope(Dispatchers.Unconfined), repository)
    )

    private val accepted = mutableListOf<Any>()
    private val rejected = mutableListOf<Any>()
    private val errors = mutableListOf<String?>()

    init {
        viewModel.onTycAccepted.observeForever { accepted.add(it) }
        viewModel.onTycRejected.observeForever { rejected.add(it) }
        // Only errors whose isValid is true are recorded, so the list holds just the messages
        // meant to be shown.
        viewModel.error.observeForever { if (it.isValid) errors.add(it.message) }
    }

    @Test
    fun acceptedTermsAreSentAndReported() {
        viewModel.acceptTermsAndConditions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, acceptances)
        assertEquals(1, accepted.size)
        assertTrue(rejected.isEmpty())
    }

    @Test
    fun declinedTermsSendNothing() {
        viewModel.rejectTermsAndConditions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, acceptances)
        assertEquals(1, rejected.size)
        assertTrue(accepted.isEmpty())
    }

    @Test
    fun aFailedAcceptanceShowsTheServerMessageAndDoesNotFinish() {
        // The test expects the second RemoteError2 argument, "Intente más tarde", to be exactly
        // the one recorded error.
        acceptAnswer = RepositoryResponse.Error.Request(RemoteError2("Error", "Intente más tarde"))

        viewModel.acceptTermsAndConditions()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(accepted.isEmpty())
        assertEquals(listOf<String?>("Intente más tarde"), errors)
    }

    @Test
    fun theTermsLinkIsTheServerPage() {
        val links = mutableListOf<String>()
        viewModel.navigateToTyc.observeForever { links.add(it) }

        viewModel.viewTermsAndConditionsClicked()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("https://terminos.local/terms-agreements"), links)
    }
}
