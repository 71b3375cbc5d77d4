/*
 * Runs the ratings flow end to end. An AppUser logs a merchant in against its backend, an approved
 * card sale is made through the API repositories, and a buyer's rating of that payment is added.
 * The test then taps through the business tab into FeedbackActivity and opens the rating. Screens
 * are taken with nextScreen, and their text is polled with waitUntil before each tap and check.
 * Play services availability and installer are shadowed, and the application is loaded lazily.
 */
package feedback

import com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage.ModernFeedbackMessageActivity
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.payments.services.confirmation.model.Customer
import com.ixvaza.payments.services.confirmation.model.Reader
import com.ixvaza.payments.services.confirmation.repository.PaymentConfirmationRepositoryApi
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.payments.services.sales.model.Source
import com.ixvaza.payments.services.sales.model.Tip
import com.ixvaza.payments.services.sales.repository.SalesRepositoryApi
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.repository.PaymentStartRepositoryApi
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.telvavel.ixvaza.ApiClientModule
import kotlinx.coroutines.runBlocking
import main.view.feedback.view.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.nextScreen
import testing.printScreen
import testing.textsIn
import testing.waitUntil

/**
 * The buyers' ratings, opened from the business tab (FeedbackActivity): a buyer's rating of a
 * sale is listed, and opening it shows the buyer, the sale and the buyer's message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class FeedbackScreensTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    /** A card sale of the merchant, paid and approved (as the sale screens leave it). */
    private fun approvedSale(): Int = runBlocking {
        // runBlocking runs the suspending repository calls in order from a plain function, and all
        // three repositories share ApiClientModule's service generator.
        val generator = ApiClientModule.serviceGenerator
        val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
        val cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(150.0, pesos))) }
        // Each cast to RepositoryResponse.Success makes the test fail with a ClassCastException if
        // that step returns anything else.
        val sale = (SalesRepositoryApi(generator).createSale(SaleRequest(Source.QPOS, cart, Tip(amount = 0.0))) as RepositoryResponse.Success).data
        // The payment starts on the new sale's id with card data and a reader version, and
        // confirmation then uses the payment's refNumber.
        val payment = (PaymentStartRepositoryApi(generator).startPayment(
            PaymentStartRequest(sale.id, "1", PaymentStartRequest.CardData("450799", null), PaymentStartRequest.Reader("1.0"))) as RepositoryResponse.Success).data
        PaymentConfirmationRepositoryApi(generator).confirmTransaction(payment.refNumber, ConfirmationRequest(Customer(null), Reader("QPOS", "SN-1")))
        // The payment's id, not the sale's, is the one passed on to buyerFeedback.
        payment.id.toInt()
    }

    @Test
    fun aBuyersRatingOpensWithItsMessage() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        user.backend.buyerFeedback(approvedSale(), "Juan Pérez", "juan@correo.com", true, "Muy buena atención")

        clickText(home, "Negocio Negocio")
        clickText(home, "Opiniones")
        val ratings = nextScreen(FeedbackActivity::class.java)
        // The list's content arrives later than the screen, so the test waits until the message
        // appears anywhere under the decor view before it taps the message.
        waitUntil { "Muy buena atención" in textsIn(ratings.window.decorView) }
        printScreen(ratings)
        clickText(ratings, "Muy buena atención")
        val rating = nextScreen(ModernFeedbackMessageActivity::class.java)
        waitUntil { "Muy buena atención" in textsIn(rating.window.decorView) }
        printScreen(rating)
        // The detail must show the buyer's name and the sale line, formatted with the "$" symbol
        // and comma decimals for the 150 of the one product.
        assertTrue(listOf("Juan Pérez", "Venta de $ 150,00").all { it in textsIn(rating.window.decorView) })
    }
}
