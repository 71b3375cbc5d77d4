/*
 * Tests CashInService with a repository object that returns a fixed RepositoryResponse, and the
 * Gson adapters for CashInAccountCode. accountCode wires the service to that repository, observes
 * the LiveData the service returns, idles the main looper and returns the last result posted. The
 * shared CountingAuthService shows whether the service expired the session.
 */
package com.ixvaza.featureCashIn

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import com.google.gson.GsonBuilder
import com.ixvaza.featureCashIn.api.adapters.CashInAccountCodeGsonAdapterDeclarations
import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import com.ixvaza.featureCashIn.repository.CashInRepository
import com.ixvaza.featureCashIn.service.CashInService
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
 * Cash-in: the account code to deposit to comes from the server through the service; a rejected
 * session expires it. Then the server's code format, both ways.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashInTest {


    /**
     * New for each test, so expiredSessions starts at zero in each.
     */
    private val authService = CountingAuthService()

    private fun accountCode(response: RepositoryResponse<RemoteError2, CashInAccountCode>): OperationResult<ApiFailure, CashInAccountCode>? {
        val repository = object : CashInRepository {
            override suspend fun getAccountCode() = response
        }
        val results = mutableListOf<OperationResult<ApiFailure, CashInAccountCode>>()
        // Dispatchers.Unconfined starts the service's coroutine on the calling thread instead of
        // on another dispatcher's thread.
        CashInService(authService, repository, CoroutineScope(Dispatchers.Unconfined))
            .getAccountCode()
            .observeForever { results.add(it) }
        // Idling the main looper delivers values posted to the LiveData; lastOrNull gives null if
        // nothing was emitted.
        shadowOf(Looper.getMainLooper()).idle()
        return results.lastOrNull()
    }

    @Test
    fun theAccountCodeComesFromTheServer() {
        val result = accountCode(RepositoryResponse.Success(CashInAccountCode("0000003100012345678901")))
        assertEquals("0000003100012345678901", (result as OperationResult.SuccessResult).value.code)
        // A successful lookup must leave the session untouched.
        assertEquals(0, authService.expiredSessions)
    }

    @Test
    fun aRejectedSessionExpiresIt() {
        // An Authentication error turns into an ErrorResult and expires the session exactly once.
        assertTrue(accountCode(RepositoryResponse.Error.Authentication()) is OperationResult.ErrorResult)
        assertEquals(1, authService.expiredSessions)
    }

    @Test
    fun theCodeTravelsAsData() {
        // Both the deserializer and the serializer are registered for CashInAccountCode; the code
        // travels as a plain string under "data", checked in each direction.
        val gson = GsonBuilder()
            .registerTypeAdapter(CashInAccountCode::class.java, CashInAccountCodeGsonAdapterDeclarations.CashInAccountCodeDeserializer())
            .registerTypeAdapter(CashInAccountCode::class.java, CashInAccountCodeGsonAdapterDeclarations.CashInAccountCodeSerializer())
            .create()
        assertEquals("ALIAS.CAJA", gson.fromJson("""{"data":"ALIAS.CAJA"}""", CashInAccountCode::class.java).code)
        assertEquals("""{"data":"ALIAS.CAJA"}""", gson.toJson(CashInAccountCode("ALIAS.CAJA")))
    }
}
