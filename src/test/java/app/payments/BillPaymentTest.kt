/*
 * Tests BillPaymentViewModel against a repository that records each payServiceBill call and
 * answers through a lambda given by the test. A location provider answers only getLocation, with a
 * fixed location. payment() builds the view model around a CompaniesService on an Unconfined
 * scope, so the payment runs before payBill returns and results can be asserted right after it.
 * Every other member of the repository and the provider throws, so a test fails if the view model
 * reaches one. The last test binds the view model to the confirmation layout and reads its texts.
 */
package app.payments

import android.app.Application
import android.location.Location
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import app.account3.CompaniesService
import app.account3.LocationTracker
import app.payment3.CompanyPaymentType
import app.payment3.PaymentConstraints
import app.payment3.ServiceList
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.platformservices.location.LocationProviderConfiguration
import com.ixvaza.platformservices.location.LocationRequest
import com.ixvaza.platformservices.location.LocationResult
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentConfirmServiceBillBindingImpl
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.mitaVan.model.ServicesCompany
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.CountingAuthService
import testing.InstantTasks

/**
 * Paying a bill: the view model hands the bill, the account and the device's location to the
 * companies repository and reports the bill's full total as paid; a session that expires
 * mid-payment frees the screen and ends the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPaymentTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Currency code "032" with the symbol "$", used for every amount in the file.
     */
    private val pesos = MaterialCurrency("032", "$")
    private val here = Location("test")
    private val service = Service(4, "luz", "Luz", PaymentConstraints.PaymentConstraintsBuilder().build())
    private val company = ServicesCompany(9, null, "Energía", "energia", ServiceList(listOf(service)), CompanyPaymentType.OTHER)
    /**
     * The first amount is 5.0 and the ninth argument, 100.0, is the total that the paid bill is
     * expected to report.
     */
    private val bill = BillToPay(MaterialMoney(5.0, pesos), true, null, "b-1", null, "rrn", "ref", "Factura",
            MaterialMoney(100.0, pesos), emptyList())

    /**
     * What one payServiceBill call received: the bill, the account number and the location.
     */
    private class PaidBill(val bill: BillToPay, val account: String, val location: Location?)

    /** The repository: it keeps each bill it is asked to pay and answers through the test's answer. */
    private class BillsRepository(val answer: (DataCallback<in CompanySuccessPayment>) -> Unit) : CompaniesRepository {
        // The calls in order; single() in a test fails if the bill was paid zero times or more
        // than once.
        val paid = mutableListOf<PaidBill>()
        override fun payServiceBill(company: Company, serviceToPay: Service, billToPay: BillToPay, customerNumber: String,
                                    location: Location?, callback: DataCallback<in CompanySuccessPayment>) {
            paid += PaidBill(billToPay, customerNumber, location)
            // The answer is called inline, so the view model's callback runs before payServiceBill
            // returns.
            answer(callback)
        }
        // error() throws IllegalStateException and returns Nothing, so it fits each of these
        // signatures.
        override fun recharge(company: Company, destinationNumber: String, amount: MaterialMoney, location: Location?,
                              callback: DataCallback<in CompanySuccessPayment>) = error("not paid here")
        override suspend fun getRechargeCompanies() = error("not paid here")
        override suspend fun getServicesCompanies() = error("not paid here")
        override fun getBillsToPayFor(company: Company, serviceToPay: Service, customerNumber: String,
                                      callback: DataCallback<in List<BillToPay>>) = error("not paid here")
        override suspend fun getUserAccountBalance() = error("not paid here")
        override suspend fun getCardlessPaymentConfirmation(company: Company, serviceToPay: Service, customerNumber: String) =
                error("not paid here")
        override suspend fun confirmCardlessPayment(company: Company, serviceToPay: Service,
                                                    confirmation: com.model.ixvaza.mitaVan.model.CardlessConfirmation,
                                                    location: Location?) = error("not paid here")
        override fun activateGarlaNor(company: Company, destinationNumber: String, documentNumber: String, phoneNumber: String,
                                      callback: DataCallback<in GarlaNorData>) = error("not paid here")
        override fun getGarlaNorBalance(id: Int, destinationNumber: String, callback: DataCallback<in GarlaNorData>) =
                error("not paid here")
        override suspend fun activateRechargesAndSelreRen() = error("not paid here")
    }

    /**
     * Only getLocation answers, calling onSuccess at once with here; every other member throws.
     */
    private val device = object : LocationProvider {
        override val currentLocation: LocationRequest get() = error("not asked")
        override fun getCurrentLocation(callback: (result: LocationResult) -> Unit) = error("not asked")
        override val lastKnownLocation: LocationRequest get() = error("not asked")
        override val lastKnownOrCurrentLocation: LocationRequest get() = error("not asked")
        override fun getLocation(onSuccess: (location: Location?) -> Unit) = onSuccess(here)
        override fun requestLocationUpdates(config: LocationProviderConfiguration): LocationRequest = error("not asked")
    }

    /**
     * The same provider goes both to the view model and to the LocationTracker, and the account is
     * always "cliente-77".
     */
    private fun payment(repository: CompaniesRepository, auth: CountingAuthService, toPay: BillToPay = bill) = BillPaymentViewModel(
            device, CompaniesService(repository, auth, LocationTracker(device), CoroutineScope(Dispatchers.Unconfined)),
            repository, auth, company, service, toPay, "cliente-77")

    @Test
    fun aPaidBillReportsItsFullTotal() {
        // The repository reports success with payment id 31 and every other field null.
        val repository = BillsRepository { it.onDataRetrieved(CompanySuccessPayment(31, null, null, null, null, null)) }
        val viewModel = payment(repository, CountingAuthService())

        viewModel.payBill()

        val paid = repository.paid.single()
        // assertSame checks identity: the repository must receive the very bill and location
        // objects the test created.
        assertSame(bill, paid.bill)
        assertEquals("cliente-77", paid.account)
        assertSame(here, paid.location)
        assertEquals(31, viewModel.successfullyPaidBill.value?.id)
        // The reported total is the bill's 100.0 total, not its first amount of 5.0.
        assertEquals(MaterialMoney(100.0, pesos), viewModel.successfullyPaidBill.value?.paymentTotal)
    }

    @Test
    fun anExpiredSessionFreesThePaymentAndEndsTheSession() {
        val auth = CountingAuthService()
        // The repository answers that the session has expired instead of returning a payment.
        val viewModel = payment(BillsRepository { it.onSessionExpired("vencida") }, auth)

        viewModel.payBill()

        // The !! requires the loading value to be set, and it must be false once the payment has
        // failed.
        assertFalse(viewModel.getLoading().value!!)
        // The auth service counts expired sessions; exactly one means the session was ended once.
        assertEquals(1, auth.expiredSessions)
    }

    @Test
    fun theConfirmationScreenShowsTheBillToPay() {
        // A bill with no first amount and dates given as text, which the layout shows unchanged.
        val dated = BillToPay(null, true, "10/05/2024", "b-2", "01/05/2024", "rrn", "ref", "Factura 12",
                MaterialMoney(80.0, pesos), emptyList())
        // Material widgets in the layout need a MaterialComponents theme to inflate, so the
        // application is wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_confirm_service_bill, null)
        // The binding is built directly over the inflated root, with no fragment or activity.
        val binding = FragmentConfirmServiceBillBindingImpl(null, root)

        // Any payment attempt while binding would throw, so the test proves that binding alone
        // pays nothing.
        binding.viewmodel = payment(BillsRepository { error("not paid") }, CountingAuthService(), dated)
        // Applies the pending bindings at once instead of waiting for the next frame.
        binding.executePendingBindings()

        // The receipt, emission and expiration texts come from the bill's fields, and the supply
        // number comes from the account passed to payment().
        assertEquals("Factura 12", binding.pendingReceiptConfirmationReceipt.text.toString())
        assertEquals("01/05/2024", binding.pendingReceiptConfirmationEmission.text.toString())
        assertEquals("10/05/2024", binding.pendingReceiptConfirmationExpiration.text.toString())
        assertEquals("cliente-77", binding.pendingReceiptConfirmationSupplyNumber.text.toString())
    }
}
