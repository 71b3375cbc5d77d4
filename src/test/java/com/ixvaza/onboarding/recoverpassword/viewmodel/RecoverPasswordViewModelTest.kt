/*
 * Builds RecoverPasswordViewModel through its create factory, with the real
 * RecoverPasswordServiceImpl over a repository object that records requested emails and always
 * succeeds. The first test starts with no email, types one into the form and asks to continue. It
 * expects one request and a success event carrying that email. The second test starts with a
 * malformed email and expects canContinue false and no request. Outputs are observed forever so
 * they stay active, and the main looper is idled after each change so posted values arrive.
 */
package com.ixvaza.onboarding.recoverpassword.viewmodel

import android.app.Application
import android.os.Looper
import app.config.LegacyToolbarConfiguration
import app.error.model.RemoteError2
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboarding.recoverpassword.repository.RecoverPasswordRepository
import com.ixvaza.onboarding.recoverpassword.service.RecoverPasswordServiceImpl
import com.ixvaza.repository.core.RepositoryResponse
import events.DataEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.CountingAuthService

/**
 * Recover password screen: continue asks the reset for the email in the form and hands it on to the
 * success screen; a malformed email keeps continue off and asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecoverPasswordViewModelTest {

    private val authService = CountingAuthService()

    private val requestedEmails = mutableListOf<String?>()
    private val repository = object : RecoverPasswordRepository {
        override suspend fun recoverPassword(email: String?): RepositoryResponse<RemoteError2, Unit> {
            requestedEmails.add(email)
            return RepositoryResponse.Success(Unit)
        }
    }

    /**
     * The email passed here is what the form starts with. The first test passes null and types the
     * email itself.
     */
    private fun viewModel(email: String?) = RecoverPasswordViewModel.create(
        email,
        RecoverPasswordServiceImpl(authService, repository, CoroutineScope(Dispatchers.Unconfined)),
        LegacyToolbarConfiguration(),
        object : AnalyticsLogger {
            override fun logEvent(event: com.ixvaza.core.analytics.analytics_public.events.Event) = Unit
        }
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun continueSendsTheTypedEmailToTheSuccessScreen() {
        val viewModel = viewModel(null)
        val success = mutableListOf<DataEvent<String>>()
        viewModel.navigateToSuccess.observeForever { success.add(it) }
        // Observed although its value is unused, so it is active while the email changes.
        viewModel.canContinue.observeForever { }

        viewModel.form.email.value = "comercio@correo.com"
        idle()
        viewModel.continueRequested()
        idle()

        assertEquals(listOf<String?>("comercio@correo.com"), requestedEmails)
        assertEquals("comercio@correo.com", success.single().content)
    }

    @Test
    fun aMalformedEmailKeepsContinueOff() {
        // The address has no domain, so the form starts with an email that fails the check.
        val viewModel = viewModel("comercio@")
        var canContinue: Boolean? = null
        viewModel.canContinue.observeForever { canContinue = it }
        idle()

        // Asking to continue anyway must not reach the repository.
        viewModel.continueRequested()
        idle()

        assertEquals(false, canContinue)
        assertTrue(requestedEmails.isEmpty())
    }
}
