package routes

import com.google.gson.JsonParser
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.repository.QRCodePaymentRepository
import com.ixvaza.featurePaymentWithId.api.PaymentWithIdInterface
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.taponphone.api.SecureTransactionInterface
import com.model.ixvaza.model.MaterialMoney
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.PaymentButtonInterface
import com.telvavel.ixvaza.interfaces.PaymentInterface
import com.telvavel.ixvaza.interfaces.QrInterface
import com.telvavel.ixvaza.interfaces.v2.AccountInterface
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import qrpayment.QrCodeState
import qrpayment2.QrPaymentStream
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The sale and payment calls of the backend stand-in, made by the app's own API client once the
 * merchant is logged in: the tap on phone's key, the card brand's image, the QR sales (the static
 * QR approved only for what a buyer paid on it, the dynamic one heard on its event stream), a QR
 * paid from the balance, the payment with the buyer's document and the payment link.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class SaleRoutesTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    /** The account code that [username]'s own app shows for handing cash in. */
    private fun accountCode(username: String, password: String): String {
        fun call(path: String, token: String? = null, form: String? = null) = (URL(user.backend.url + path).openConnection() as HttpURLConnection).run {
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            form?.let { doOutput = true; setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); outputStream.write(it.toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
        return call("cash-in/account-code", call("auth/token", form = "grant_type=password&username=$username&password=$password")["access_token"].asString)["data"].asString
    }

    @Test
    fun `the sale calls are answered as the app reads them`() {
        val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        val bruno = user.backend.addUser("bruno@kiosco.com", "clave-2", "Kiosco Bruno").apply { identity.addProperty("documentNumber", "30111222") }
        user.logIn("ana@comercio.com", "clave-1")
        val api = GlobalContext.get().get<ServiceGenerator>()
        val seller = mapOf("userId" to ana.id.toString())
        fun cart(total: Double) = mapOf("totalAmount" to total.toString(), "currency" to "032")

        val key = api.createService(SecureTransactionInterface::class.java).getTransactionKey().execute().body()!!
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(key.key)))

        val payments = api.createService(PaymentInterface::class.java)
        val card = payments.makePayment(seller, mapOf("cardNumber" to "4509950000000001", "cardHolderName" to "ANA"), emptyMap(), cart(50.0),
            emptyMap(), mapOf("transactionType" to "swipe")).execute().body()!!
        assertNotNull(ImageIO.read(URL(card["issuerImageUrl"].asString)))

        // The static QR's sale is approved only for what a buyer paid on it.
        val qr = api.createService(QrInterface::class.java)
        val staticQr = qr.staticQrCode().execute().body()!!
        fun scannedSale() = payments.makePayment(seller, emptyMap(), emptyMap(), cart(150.0), emptyMap(),
            mapOf("transactionType" to "qr", "paymentMethod" to "qr")).execute()
        assertEquals(422, scannedSale().code())
        user.backend.payQr(staticQr.id, 150.0)
        assertEquals(150.0, scannedSale().body()!!["total"].asDouble, 0.0)
        assertEquals(422, scannedSale().code())

        // The dynamic QR's stream hears its buyer pay.
        val dynamicQr = qr.dynamicQrCode(seller, cart(250.0)).execute().body()!!
        val session = QrPaymentStream().start(dynamicQr)!!
        user.backend.payQr(dynamicQr.id, buyerName = "Carla")
        waitUntil { session.paymentData.value?.qrCodeState == QrCodeState.PAID_OUT }
        assertEquals("Carla", session.paymentData.value!!.customerName)

        // Bruno's QR scanned and paid from the balance (450): what goes beyond it is refused (the
        // app's SSEInterceptor hands a refusal on as a connection failure) and leaves the balance.
        val scanned = GlobalContext.get().get<QRCodePaymentRepository>()
        fun payBruno(amount: Double) = runBlocking {
            val data = (scanned.getQRPaymentData(EMVQRCode("QR%08d".format(bruno.id))) as RepositoryResponse.Success).data
            assertEquals("Kiosco Bruno", data.merchantName)
            data.payment.updateAmount(MaterialMoney(amount, data.payment.amount.currency))
            scanned.confirmPayment(data)
        }
        assertTrue((payBruno(300.0) as RepositoryResponse.Success).data.status.isCompleted())
        assertTrue(payBruno(200.0) is RepositoryResponse.Error)

        // Bruno pays by his document once he has the money, with the code he got.
        val byId = api.createService(PaymentWithIdInterface::class.java)
        val charge = byId.requestPaymentOTP("30111222", cart(80.0), seller).execute().body()!!
        assertEquals(422, byId.makePayment(charge.referenceNumber, user.backend.paymentCode("30111222")!!, seller).execute().code())
        user.backend.cashIn(accountCode("bruno@kiosco.com", "clave-2"), 100.0)
        assertEquals(80.0, byId.makePayment(charge.referenceNumber, user.backend.paymentCode("30111222")!!, seller).execute().body()!!.total, 0.0)

        val link = runBlocking { api.createService(PaymentButtonInterface::class.java).requestPaymentButton(ana.id, 1500.0, "032", emptyMap()) }
        assertTrue((link as NetworkResponse.Success).data.url.startsWith(user.backend.url + "pay/"))

        val account = api.createService(AccountInterface::class.java).getDigitalAccount(ana.id).execute().body()!!
        assertEquals(50.0 + 150.0 + 250.0 - 300.0 + 80.0, account.balance.amount.amountOrZero, 0.001)
    }
}
