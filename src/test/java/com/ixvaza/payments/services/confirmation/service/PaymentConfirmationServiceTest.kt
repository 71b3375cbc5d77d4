/*
 * Runs PaymentConfirmationService.confirmTransaction over a repository object that keeps the last
 * reference number and request body it got, and returns the given response. confirm builds a fresh
 * service per call, observes successes and errors, and idles the main looper before returning both
 * lists. sentRefNumber and sentBody hold the latest call's values, so a test can call confirm
 * several times and check after each. CountingAuthService is shared by those calls, so its expiry
 * count adds up within a test.
 */
package com.ixvaza.payments.services.confirmation.service

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import com.ixvaza.payments.services.confirmation.model.ConfirmTransactionRequest
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.payments.services.confirmation.repository.TransactionConfirmRepository
import com.ixvaza.payments.services.confirmation.service.utils.ConfirmServiceError
import com.ixvaza.repository.core.RepositoryResponse
import com.telvavel.ixvaza.responseAdapter.IOFailureReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talneza.getErrors
import talneza.getSuccessValues
import testing.CountingAuthService

/**
 * Confirms a card transaction through the payment confirmation service: the request that reaches
 * the repository, and how each repository outcome comes back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentConfirmationServiceTest {

    /**
     * Overwritten by every confirm call, so only the latest request is kept.
     */
    private var sentRefNumber: String? = null
    private var sentBody: ConfirmationRequest? = null

    private val authService = CountingAuthService()

    /**
     * nationalId defaults to a document number, so tests that do not care still send one. Passing
     * null checks the body without it.
     */
    private fun confirm(response: RepositoryResponse<RemoteError2, Unit>, nationalId: String? = "30111222"):
            Pair<List<Unit>, List<ConfirmServiceError>> {
        val repository = object : TransactionConfirmRepository {
            override suspend fun confirmTransaction(refNumber: String?, confirmationRequest: ConfirmationRequest):
                    RepositoryResponse<RemoteError2, Unit> {
                sentRefNumber = refNumber
                sentBody = confirmationRequest
                return response
            }
        }
        val service = PaymentConfirmationService(authService, repository, CoroutineScope(Dispatchers.Unconfined))
        // The fields go in this order: reference, reader model, serial number and national id, as
        // the checks on the body show.
        val result = service.confirmTransaction(ConfirmTransactionRequest("REF-7", "QPOS", "SN-1", nationalId))
        val successes = mutableListOf<Unit>()
        val errors = mutableListOf<ConfirmServiceError>()
        result.getSuccessValues().observeForever { successes.add(it) }
        result.getErrors().observeForever { errors.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return successes to errors
    }

    @Test
    fun confirmationSendsTheReferenceApartFromTheReaderAndDocument() {
        val (successes, errors) = confirm(RepositoryResponse.Success(Unit))

        assertEquals(listOf(Unit), successes)
        assertEquals(emptyList<ConfirmServiceError>(), errors)
        // The reference reaches the repository as its own argument, outside the request body.
        assertEquals("REF-7", sentRefNumber)
        assertEquals("30111222", sentBody!!.customer.document)
        assertEquals("QPOS", sentBody!!.reader.model)
        assertEquals("SN-1", sentBody!!.reader.serialNumber)

        // A null national id reaches the body as a null document rather than being replaced.
        confirm(RepositoryResponse.Success(Unit), nationalId = null)
        assertNull(sentBody!!.customer.document)
    }

    @Test
    fun eachRepositoryErrorBecomesItsConfirmationError() {
        // A request error keeps the server's title as message and its text as details.
        val rejected = confirm(RepositoryResponse.Error.Request(RemoteError2("Rechazada", "Fondos insuficientes")))
            .second.single() as ConfirmServiceError.Failed
        assertEquals("Rechazada", rejected.message)
        assertEquals("Fondos insuficientes", rejected.details)

        // A connection failure maps to the shared NetworkConnectionError object, and any other IO
        // reason maps to UndefinedState.
        assertSame(ConfirmServiceError.NetworkConnectionError,
            confirm(RepositoryResponse.Error.IO(IOFailureReason.ConnectionError)).second.single())
        assertSame(ConfirmServiceError.UndefinedState,
            confirm(RepositoryResponse.Error.IO(IOFailureReason.Other)).second.single())
        // None of the errors so far touched the session.
        assertEquals(0, authService.expiredSessions)

        // An authentication error also yields UndefinedState, and it is the first in this test to
        // expire the session.
        val (successes, errors) = confirm(RepositoryResponse.Error.Authentication())
        assertEquals(emptyList<Unit>(), successes)
        assertSame(ConfirmServiceError.UndefinedState, errors.single())
        assertEquals(1, authService.expiredSessions)
    }
}
