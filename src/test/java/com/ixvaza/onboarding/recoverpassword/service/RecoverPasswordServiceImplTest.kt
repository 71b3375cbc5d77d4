/*
 * Calls RecoverPasswordServiceImpl.recoverPassword over a repository object that records the email
 * it receives and returns answer. The LiveData result is read after the main looper idles. One
 * test checks a success and the email passed through. The other checks that a Request error's
 * title and message reach an ApiFailure.IOFailure unchanged.
 */
package com.ixvaza.onboarding.recoverpassword.service

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import com.ixvaza.onboarding.recoverpassword.repository.RecoverPasswordRepository
import com.ixvaza.repository.core.RepositoryResponse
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
import talneza.OperationResult
import testing.CountingAuthService

/**
 * Recover password: the email typed is the one the reset is asked for; a server refusal comes back
 * with its message for the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecoverPasswordServiceImplTest {

    private val authService = CountingAuthService()

    private val requestedEmails = mutableListOf<String?>()
    /**
     * Read when recoverPassword runs, so a test replaces it before calling recover(). It defaults
     * to success.
     */
    private var answer: RepositoryResponse<RemoteError2, Unit> = RepositoryResponse.Success(Unit)
    private val repository = object : RecoverPasswordRepository {
        override suspend fun recoverPassword(email: String?): RepositoryResponse<RemoteError2, Unit> {
            requestedEmails.add(email)
            return answer
        }
    }
    private val service = RecoverPasswordServiceImpl(authService, repository, CoroutineScope(Dispatchers.Unconfined))

    /**
     * Always sends the same email. Observing keeps the LiveData active, and idling applies values
     * posted to the main looper before value is read.
     */
    private fun recover(): OperationResult<ApiFailure, Unit>? {
        val result = service.recoverPassword("comercio@correo.com")
        result.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return result.value
    }

    @Test
    fun theResetIsAskedForTheTypedEmail() {
        assertTrue(recover() is OperationResult.SuccessResult)
        assertEquals(listOf<String?>("comercio@correo.com"), requestedEmails)
    }

    @Test
    fun aRefusalCarriesTheServerMessage() {
        // RemoteError2 takes the title first and the message second, as the two assertions below
        // show.
        answer = RepositoryResponse.Error.Request(RemoteError2("Atención", "El email no está registrado"))

        val error = (recover() as OperationResult.ErrorResult).error as ApiFailure.IOFailure

        assertEquals("El email no está registrado", error.message)
        assertEquals("Atención", error.title)
    }
}
