/*
 * Tests the QR payment flow under Robolectric, from a scanned code to the screen the scanner
 * opens, then the amount limits and the parsing of the server's JSON. Each Scan puts a fake
 * repository inside a real QRCodePaymentService and scanner view model. The fake records the codes
 * it receives and always gives back one fixed response. The view model's navigation and error
 * LiveData are copied into lists that the tests check. The amount tests call updateAmount on the
 * payment amount directly. The format test parses JSON with the Gson adapter and a currency
 * provider.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters.QRPaymentDataGsonAdapterDeclarations
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.InputAmountNotAvailableException
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.InvalidMaxAmountExceptions
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.InvalidMinimalAmountExceptions
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentRemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.repository.QRCodePaymentRepository
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentService
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentServiceError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.QRCodeValue
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import lookup.CurrencyProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.CountingAuthService

/**
 * Paying by QR from the account: a scanned code is resolved through the payment service and the
 * scanner routes to amount input or straight to confirmation; then the amount rules and the
 * server's payment data format.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QRCodePaymentTest {

    /**
     * Every amount built by money uses this currency, and the parser test's provider returns it
     * too, so parsed amounts compare equal to money(...).
     */
    private val pesos = MaterialCurrency("032", "$")


    /**
     * JUnit creates this once per test instance and every Scan in a test passes it to its service,
     * so expiredSessions counts across all scans of that test.
     */
    private val authService = CountingAuthService()

    private fun money(amount: Double) = MaterialMoney(amount, pesos)

    /**
     * Gives id 7, amount 100, minimum 10 and, by default, maximum 500; max = null leaves maxAmount
     * absent.
     */
    private fun payment(status: QRPaymentData.QRPaymentAmount.STATUS, max: Double? = 500.0) =
        QRPaymentData(
            id = 7,
            type = QRPaymentData.Type.DYNAMIC,
            merchantName = "Almacen",
            payment = QRPaymentData.QRPaymentAmount(status, money(100.0), money(10.0), max?.let { money(it) }),
        )

    /**
     * The Unconfined dispatcher lets the service's coroutines start on the caller's thread, and
     * read idles the main looper so posted LiveData values reach the lists before the asserts.
     */
    private inner class Scan(response: RepositoryResponse<QRPaymentRemoteError, QRPaymentData>) {
        val sent = mutableListOf<EMVQRCode>()
        val repository = object : QRCodePaymentRepository {
            // Throws so that any attempt to confirm while scanning fails the test.
            override suspend fun confirmPayment(qrPaymentData: QRPaymentData):
                    RepositoryResponse<RemoteError2, QRPaymentResponse> = throw AssertionError("no confirmation here")

            override suspend fun getQRPaymentData(emvQrCode: EMVQRCode):
                    RepositoryResponse<QRPaymentRemoteError, QRPaymentData> {
                // Records each code the service looks up, so a test can check which codes were
                // sent and whether any were sent at all.
                sent.add(emvQrCode)
                return response
            }
        }
        val viewModel = QRCodeScannerViewModel.create(
            QRCodePaymentService(authService, repository, CoroutineScope(Dispatchers.Unconfined))
        )
        val toInput = mutableListOf<QRPaymentData>()
        val toConfirm = mutableListOf<QRPaymentData>()
        val errors = mutableListOf<QRCodePaymentServiceError>()

        init {
            viewModel.toInputAmountNavigationDirection.observeForever { toInput.add(it.data) }
            viewModel.toConfirmPaymentNavigationDirection.observeForever { toConfirm.add(it.data) }
            // An error with a null type is dropped, so only typed service errors are collected.
            viewModel.error.observeForever { error -> error.type?.let { errors.add(it) } }
        }

        fun read(vararg codes: String) {
            viewModel.onQrCodeRead(codes.map { QRCodeValue(it) })
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aScannedOpenAmountCodeGoesToAmountInputAndAClosedOneToConfirmation() {
        val open = Scan(RepositoryResponse.Success(payment(QRPaymentData.QRPaymentAmount.STATUS.OPEN_AMOUNT)))
        // Two codes are read, but the assert below expects only the first to reach the repository.
        open.read("000201010212265800", "ignored")
        assertEquals(listOf(EMVQRCode("000201010212265800")), open.sent)
        assertEquals(1, open.toInput.size)
        assertTrue(open.toConfirm.isEmpty())

        val closed = Scan(RepositoryResponse.Success(payment(QRPaymentData.QRPaymentAmount.STATUS.CLOSED_AMOUNT)))
        closed.read("000201")
        assertTrue(closed.toInput.isEmpty())
        assertEquals(7, closed.toConfirm.single().id)
    }

    @Test
    fun noCodeReadStartsNoRequest() {
        val scan = Scan(RepositoryResponse.Success(payment(QRPaymentData.QRPaymentAmount.STATUS.OPEN_AMOUNT)))
        // Reading an empty list must not reach the repository.
        scan.read()
        assertTrue(scan.sent.isEmpty())
    }

    @Test
    fun serverRejectionsReachTheScannerWithTheirTextsAndAuthenticationExpiresTheSession() {
        val rejected = Scan(RepositoryResponse.Error.Request(QRPaymentRemoteError.UnsupportedMerchant("Comercio", "No admitido")))
        rejected.read("000201")
        val error = rejected.errors.single()
        assertTrue(error is QRCodePaymentServiceError.UnsupportedMerchant)
        assertEquals("Comercio", error.title)
        assertEquals("No admitido", error.message)
        assertTrue(rejected.toInput.isEmpty() && rejected.toConfirm.isEmpty())

        val unauthenticated = Scan(RepositoryResponse.Error.Authentication())
        unauthenticated.read("000201")
        assertTrue(unauthenticated.errors.single() is QRCodePaymentServiceError.Other)
        // The count is 1 because the rejected scan above did not expire the session, even though
        // both scans share authService.
        assertEquals(1, authService.expiredSessions)
    }

    @Test
    fun anOpenAmountAcceptsOnlyValuesWithinItsLimits() {
        val amount = payment(QRPaymentData.QRPaymentAmount.STATUS.OPEN_AMOUNT).payment
        // 500 equals the maximum and is accepted, so the upper bound is inclusive. Below, 9.99 is
        // under the minimum of 10 and 500.01 is over 500. Both throw, and the amount stays at 500.
        amount.updateAmount(money(500.0))
        assertEquals(money(500.0), amount.amount)
        assertThrows<InvalidMinimalAmountExceptions> { amount.updateAmount(money(9.99)) }
        assertThrows<InvalidMaxAmountExceptions> { amount.updateAmount(money(500.01)) }
        assertEquals(money(500.0), amount.amount)

        val unbounded = payment(QRPaymentData.QRPaymentAmount.STATUS.OPEN_AMOUNT, max = null).payment
        // With no maximum, only the minimum of 10 limits the amount.
        unbounded.updateAmount(money(100000.0))
        assertEquals(money(100000.0), unbounded.amount)

        val closed = payment(QRPaymentData.QRPaymentAmount.STATUS.CLOSED_AMOUNT).payment
        // A closed amount rejects any update and keeps its 100.
        assertThrows<InputAmountNotAvailableException> { closed.updateAmount(money(50.0)) }
        assertEquals(money(100.0), closed.amount)
    }

    @Test
    fun paymentDataIsReadFromTheServerFormat() {
        // Fails the test unless it is asked for ARS, the JSON's currency_code.
        val provider = object : CurrencyProvider {
            override fun getCurrencyFor(currencyCode: String): MaterialCurrency {
                assertEquals("ARS", currencyCode)
                return pesos
            }
        }
        val gson = GsonBuilder().registerTypeAdapter(
            QRPaymentData::class.java,
            QRPaymentDataGsonAdapterDeclarations.QRPaymentDataDeserialize(provider),
        ).create()

        // The JSON has no max_amount, so maxAmount is expected to be null, and open_amount makes
        // input available.
        val data = gson.fromJson(
            """{"id":12,"qr_type":"STATIC","merchant_name":"Kiosco","status":"open_amount",
               "currency_code":"ARS","total_amount":0,"min_amount":5.5}""",
            QRPaymentData::class.java,
        )
        assertEquals(12, data.id)
        assertEquals(QRPaymentData.Type.STATIC, data.type)
        assertEquals("Kiosco", data.merchantName)
        assertTrue(data.payment.isInputAvailable())
        assertEquals(money(5.5), data.payment.minAmount)
        assertNull(data.payment.maxAmount)

        // This JSON has a lowercase qr_type and no merchant_name or amounts, and the adapter must
        // reject it; the test does not say which difference causes the failure.
        assertThrows<JsonParseException> {
            gson.fromJson("""{"id":1,"qr_type":"static","status":"open_amount","currency_code":"ARS"}""", QRPaymentData::class.java)
        }
    }

    /**
     * Passes only when block throws a T. Any other throwable fails the assertTrue with its
     * description, and no throw reaches the AssertionError after the try; the return in the catch
     * prevents that second failure.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("expected ${T::class.java.simpleName}, got $e", e is T)
            return
        }
        throw AssertionError("expected ${T::class.java.simpleName}")
    }
}
