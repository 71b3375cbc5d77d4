/*
 * Confirms gateway operations through the sale, refund and cancel services, each built on an
 * anonymous GatewayRepository. Every confirm call records "kind refNumber" in a shared list and
 * returns a fixed answer, and every make call throws. Calling the wrong repository method
 * therefore either fails the test or leaves the wrong entry in the list. settle checks the Loading
 * state, then idles the Robolectric main looper so the posted result arrives. The last test maps a
 * request error carrying a RemoteError to ServiceError.Other.
 */
package com.ixvaza.payments.transaction.core.service

import android.app.Application
import android.os.Looper
import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.repository.GatewayRepository
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwSale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Confirms gateway operations through the services the transaction processors use: each service
 * confirms on its own repository call, and the LiveData goes from loading to the mapped result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GatewayConfirmationTest {

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test
     * and is shared by all repositories built within that test.
     */
    private val calls = mutableListOf<String>()

    /**
     * The same answer object is returned from whichever confirm call is made. The three make calls
     * use error(), which throws IllegalStateException.
     */
    private fun repository(answer: RepositoryResponse<RemoteError, Unit>) = object : GatewayRepository {
        override suspend fun makeSale(sale: GwSale) = error("no sale here")
        override suspend fun makeCancel(cancel: GwCancel) = error("no cancel here")
        override suspend fun makeRefund(refund: GwRefund) = error("no refund here")
        override suspend fun makeReversal(reversal: GwReversal) = error("no reversal here")
        override suspend fun confirmSale(confirmation: GwConfirmation) = answer.also { calls.add("sale ${confirmation.refNumber}") }
        override suspend fun confirmCancel(confirmation: GwConfirmation) = answer.also { calls.add("cancel ${confirmation.refNumber}") }
        override suspend fun confirmRefund(confirmation: GwConfirmation) = answer.also { calls.add("refund ${confirmation.refNumber}") }
    }

    /**
     * With Unconfined, work launched on this scope starts in the calling thread without a
     * dispatcher hop, and these repository calls never really suspend.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * If a service set its final value synchronously instead of posting it, the Loading assertion
     * would fail.
     */
    private fun settle(result: androidx.lifecycle.LiveData<Operation<ServiceError, Unit>>): Operation<ServiceError, Unit>? {
        // The result is posted, so until the main looper runs only loading is seen.
        assertTrue(result.value is Operation.Loading)
        shadowOf(Looper.getMainLooper()).idle()
        return result.value
    }

    @Test
    fun saleConfirmationSucceedsThroughTheSaleCall() {
        val result = settle(GatewaySaleService(repository(RepositoryResponse.Success(Unit)), scope)
            .confirm(GwConfirmation("app-key", "REF-1")))

        assertTrue(result is Operation.Success)
        assertEquals(listOf("sale REF-1"), calls)
    }

    @Test
    fun refundAndCancelConfirmOnTheirOwnCalls() {
        // Both services append to the same list, and settle runs them one after the other, so the
        // expected order is refund first, then cancel.
        settle(GatewayRefundService(repository(RepositoryResponse.Success(Unit)), scope).confirm(GwConfirmation("k", "R-2")))
        settle(GatewayCancelService(repository(RepositoryResponse.Success(Unit)), scope).confirm(GwConfirmation("k", "C-3")))

        assertEquals(listOf("refund R-2", "cancel C-3"), calls)
    }

    @Test
    fun rejectedConfirmationKeepsTheServerTitleAndMessage() {
        val result = settle(GatewaySaleService(
            repository(RepositoryResponse.Error.Request(RemoteError("Rechazada", "Intente nuevamente"))), scope
        ).confirm(GwConfirmation("app-key", "REF-1")))

        // Both casts throw ClassCastException if the error is mapped to another type, which fails
        // the test. The server title is expected in message and its text in details.
        val error = (result as Operation.Error).error as ServiceError.Other
        assertEquals("Rechazada", error.message)
        assertEquals("Intente nuevamente", error.details)
    }
}
