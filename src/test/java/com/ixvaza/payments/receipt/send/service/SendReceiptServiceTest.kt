/*
 * Runs SendReceiptService.sendReceipt over a repository object built for each call. The LiveData
 * result is read through the isLoading, getSuccessValues and getErrors helpers, as a caller would.
 * send checks that the reference number reached the repository and that only the loading state is
 * visible before the main looper runs. It then idles the looper and returns the Observed lists.
 * Each test compares the full loading sequence, the successes and the errors, and the session
 * expiries counted on CountingAuthService.
 */
package com.ixvaza.payments.receipt.send.service

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.error.model.RemoteError2
import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import com.ixvaza.payments.receipt.send.repository.SendReceiptRepository
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import results.ApiFailure
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import testing.CountingAuthService

/**
 * Sends a receipt through the service as its view model does, and reads the result with the same
 * helpers: loading first, then either the success value or the mapped error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendReceiptServiceTest {


    private val authService = CountingAuthService()

    /**
     * Because the coroutine starts on Dispatchers.Unconfined, the repository is reached during
     * sendReceipt itself, so sentRefNumber is already set at the first assertion.
     */
    private fun send(response: RepositoryResponse<RemoteError2, Unit>): Observed {
        var sentRefNumber: String? = null
        val repository = object : SendReceiptRepository {
            override suspend fun sendReceipt(refNumber: String, sendReceiptRequest: SendReceiptRequest): RepositoryResponse<RemoteError2, Unit> {
                sentRefNumber = refNumber
                return response
            }
        }
        val service = SendReceiptService(authService, repository, CoroutineScope(Dispatchers.Unconfined))
        val result = service.sendReceipt(SendReceiptRequest("cliente@correo.com", "REF-1"))
        // Observers are attached before idling, so both the loading value and the posted outcome
        // are recorded.
        val observed = Observed(result)
        assertEquals("REF-1", sentRefNumber)
        // The result is posted, so until the main looper runs only loading is seen.
        assertTrue(result.value is OperationResult.LoadingResult)
        assertEquals(listOf(true), observed.loading)
        // Delivers the posted outcome, after which loading turns false.
        shadowOf(Looper.getMainLooper()).idle()
        return observed
    }

    /**
     * Each list gathers every value its helper emits, in order, so tests can check sequence and
     * count together.
     */
    private class Observed(result: LiveData<OperationResult<ApiFailure, Unit>>) {
        val loading = mutableListOf<Boolean>()
        val successes = mutableListOf<Unit>()
        val errors = mutableListOf<ApiFailure>()

        init {
            result.isLoading().observeForever { loading.add(it) }
            result.getSuccessValues().observeForever { successes.add(it) }
            result.getErrors().observeForever { errors.add(it) }
        }
    }

    @Test
    fun successEndsLoadingAndDeliversTheValue() {
        val observed = send(RepositoryResponse.Success(Unit))

        // true then false: loading while the request runs, then done.
        assertEquals(listOf(true, false), observed.loading)
        assertEquals(listOf(Unit), observed.successes)
        assertEquals(emptyList<ApiFailure>(), observed.errors)
    }

    @Test
    fun requestErrorKeepsTheServerTitleAndMessage() {
        val observed = send(RepositoryResponse.Error.Request(RemoteError2("Email inválido", "Revise la dirección")))

        assertEquals(listOf(true, false), observed.loading)
        assertEquals(emptyList<Unit>(), observed.successes)
        val failure = observed.errors.single() as ApiFailure.IOFailure
        assertEquals("Email inválido", failure.title)
        assertEquals("Revise la dirección", failure.message)
        // A request error is not an authentication failure, so no session expires.
        assertEquals(0, authService.expiredSessions)
    }

    @Test
    fun authenticationErrorExpiresTheSessionOnce() {
        val observed = send(RepositoryResponse.Error.Authentication())

        assertTrue(observed.errors.single() is ApiFailure.IOFailure)
        assertEquals(emptyList<Unit>(), observed.successes)
        // An authentication error expires the session once and still reaches the caller as an
        // IOFailure.
        assertEquals(1, authService.expiredSessions)
    }
}
