/*
 * Tests ServicesPaymentService against an in-test repository whose makePayment records its
 * arguments and returns a preset response, while every other method throws. pay builds the service
 * on an Unconfined scope and observes the LiveData it returns. It idles the main looper and hands
 * back the last emitted result. CountingAuthService shows whether a result expired the session.
 * The last test checks SearchFilter on a two-category list.
 */
package com.ixvaza.featureServicespayment

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import com.ixvaza.featureServicespayment.data_access.ServicesPaymentRepository
import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.featureServicespayment.presentation.categories.filtableServiceCategory.SearchFilter
import com.ixvaza.featureServicespayment.services.ServicesPaymentService
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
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
 * Paying a service: the payment goes through the service to the repository and comes back as the
 * invoice; a rejected session expires it. Then the search rule of the categories screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesPaymentTest {


    /**
     * JUnit builds a new test instance per test, so the count starts at zero in each test but adds
     * up across the two pays of the second test.
     */
    private val authService = CountingAuthService()

    /**
     * Success is checked with assertEquals against this instance, which relies on Invoice's
     * equals.
     */
    private val invoice = Invoice(null, "OP-1", "Luz", "1500.5", "PAGO", "https://comprobante", 9)

    /**
     * payment is returned unchanged by every makePayment call.
     */
    private inner class Repository(val payment: RepositoryResponse<RemoteError2, Invoice>) : ServicesPaymentRepository {
        // Each makePayment call adds its code, identifier and amount, in call order.
        val paid = mutableListOf<Triple<String, String, MaterialMoney>>()
        override suspend fun makePayment(code: String, identifierCode: String, amount: MaterialMoney):
                RepositoryResponse<RemoteError2, Invoice> {
            paid.add(Triple(code, identifierCode, amount))
            return payment
        }
        // Throwing AssertionError makes any call the payment path should not make fail the test.
        override suspend fun getServiceAmount(code: String, identifierCode: String):
                RepositoryResponse<RemoteError2, ServiceDetail> = throw AssertionError("not asked")
        override suspend fun getServicesList(type: String, subType: String):
                RepositoryResponse<RemoteError2, List<Service>> = throw AssertionError("not asked")
        override suspend fun getServicesListByPriority(maxPriority: Int):
                RepositoryResponse<RemoteError2, List<ServiceCategory>> = throw AssertionError("not asked")
        override suspend fun getServiceById(id: String): RepositoryResponse<RemoteError2, Service> =
            throw AssertionError("not asked")
    }

    /**
     * Dispatchers.Unconfined runs the coroutine on the calling thread until it first suspends, and
     * idle() delivers values posted to the main thread. Only the last emission is returned, or
     * null if none arrived.
     */
    private fun pay(repository: Repository): OperationResult<ApiFailure, Invoice>? {
        val results = mutableListOf<OperationResult<ApiFailure, Invoice>>()
        ServicesPaymentService(authService, repository, CoroutineScope(Dispatchers.Unconfined))
            .makePayment("EDE", "12345", MaterialMoney(1500.5, MaterialCurrency("032", "$")))
            .observeForever { results.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return results.lastOrNull()
    }

    @Test
    fun aPaymentReachesTheRepositoryAndReturnsItsInvoice() {
        val repository = Repository(RepositoryResponse.Success(invoice))
        val result = pay(repository)
        assertEquals("EDE", repository.paid.single().first)
        assertEquals("12345", repository.paid.single().second)
        // A delta of 0.0 demands the exact amount that was passed in, 1500.5.
        assertEquals(1500.5, repository.paid.single().third.amountOrZero, 0.0)
        assertEquals(invoice, (result as OperationResult.SuccessResult).value)
        assertEquals(0, authService.expiredSessions)
    }

    @Test
    fun aRejectedSessionExpiresItAndAServerMessageBecomesAFailure() {
        // An authentication error becomes an ErrorResult and expires the session once.
        assertTrue(pay(Repository(RepositoryResponse.Error.Authentication())) is OperationResult.ErrorResult)
        assertEquals(1, authService.expiredSessions)

        // A server message becomes an IOFailure, and the expired count stays at 1 because this
        // case does not expire the session.
        val refused = pay(Repository(RepositoryResponse.Error.Response("Servicio no disponible")))
        val failure = (refused as OperationResult.ErrorResult).error
        assertTrue(failure is ApiFailure.IOFailure)
        assertEquals(1, authService.expiredSessions)
    }

    /**
     * The name is passed both as the first and as the fourth argument.
     */
    private fun service(name: String) = Service(name, "T", "S", name, "C", "id", "", "", false)

    @Test
    fun searchKeepsOnlyCategoriesWithMatchingServicesIgnoringCaseAndBlankFindsNothing() {
        val categories = listOf(
            ServiceCategory("1", type = "agua", title = "Agua", services = listOf(service("Aguas del Sur"), service("Cloacas"))),
            ServiceCategory("2", type = "luz", title = "Luz", services = listOf(service("Energia Norte"))),
        )
        // "AGUA" matches "Aguas del Sur" ignoring case. So "Agua" is kept with only that service,
        // "Cloacas" is dropped from it, and "Luz" is dropped for having no match; a blank query
        // returns an empty list.
        val filter = SearchFilter(categories)
        val found = filter.filter(categories, "AGUA")
        assertEquals(listOf("Agua"), found.map { it.title })
        assertEquals(listOf("Aguas del Sur"), found.single().services.map { it.name })
        assertTrue(filter.filter(categories, "  ").isEmpty())
    }
}
