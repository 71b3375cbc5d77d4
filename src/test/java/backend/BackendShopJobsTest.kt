/*
 * Exercises the shop's repositories and Retrofit services directly against BackendClient, with no
 * screens involved. The client is built with every Gson adapter these calls parse with, logged in
 * before each test and stopped after it. Coroutine repositories are called inside runBlocking and
 * unwrapped with data(). Callback repositories go through await(), which polls while idling the
 * main looper until a callback arrives. approvedSale() is the common first step: a paid and
 * confirmed card sale of 320, which the refund test refunds and the balance test spends on a bill,
 * a cardless payment and a recharge.
 */
package backend

import testing.BackendClient
import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import app.payment3.CompanyAccountBalance
import com.google.gson.reflect.TypeToken
import com.ixvaza.features.inventory.createEditProduct.utils.TaxesSerializer
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.payments.services.confirmation.model.Customer
import com.ixvaza.payments.services.confirmation.model.Reader
import com.ixvaza.payments.services.confirmation.repository.PaymentConfirmationRepositoryApi
import com.ixvaza.payments.services.confirmation.repository.RefundConfirmationRepositoryApi
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.payments.services.sales.model.Source
import com.ixvaza.payments.services.sales.model.Tip
import com.ixvaza.payments.services.sales.repository.SalesRepositoryApi
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.model.RefundStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.payments.services.transaction.start.repository.PaymentStartRepositoryApi
import com.ixvaza.payments.services.transaction.start.repository.RefundStartRepositoryApi
import com.ixvaza.repository.company.CompaniesRepositoryApi
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.inventory.InventoryRepositoryApi
import com.ixvaza.repository.invoices.InvoicesRepositoryApi
import com.ixvaza.repository.subsidiary.SubsidiaryRepositoryApi
import com.ixvaza.config.AppRepositoryErrorHandler
import com.model.ixvaza.model.RateTax
import com.model.ixvaza.model.TaxConfiguration
import com.model.ixvaza.model.Tax2
import com.telvavel.ixvaza.deserializers.TaxDeserializer
import telvovan.ContextBitmapFileSaver
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.telvavel.ixvaza.deserializers.BillToPayDeserializer
import com.telvavel.ixvaza.deserializers.CardlessConfirmationDeserializer
import com.telvavel.ixvaza.deserializers.CompaniesDeserializer
import com.telvavel.ixvaza.deserializers.CompaniesErrorDeserializer
import com.telvavel.ixvaza.deserializers.CompanyAccountBalanceDeserializer
import com.telvavel.ixvaza.deserializers.CompanySuccessPaymentDeserializer
import com.telvavel.ixvaza.deserializers.MaterialCategoryDeserializer
import com.telvavel.ixvaza.deserializers.MaterialProductDeserializer
import com.telvavel.ixvaza.deserializers.MaterialProductListDeserializer
import com.telvavel.ixvaza.deserializers.RemoteErrorDeserializer
import com.telvavel.ixvaza.deserializers.TaxesSettingsDeserializer
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import com.telvavel.ixvaza.model.CompaniesRemoteError
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import lookup.CurrencyProvider
import model.TaxSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import products.ProductsWithTaxes
import rounding.MoneyRounder
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler
import com.ixvaza.config.GeneralFlavorConstants
import com.ixvaza.payments.services.confirmation.di.gsonAdapterApplierModule as confirmationAdapters
import com.ixvaza.payments.services.sales.di.gsonAdapterApplierModule as saleAdapters
import com.ixvaza.payments.services.transaction.start.di.gsonAdapterApplierModule as startAdapters

/**
 * The shop's jobs that no screen test reaches (a card sale refunded and its receipt, the catalogue's
 * products, bills, recharges and cardless payments paid from the balance) through the app's own
 * repositories and services against the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendShopJobsTest {

    /**
     * The one currency every price and deserializer in these tests uses.
     */
    private val peso = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    /**
     * Ignores the code asked for and always answers peso.
     */
    private val currencies = object : CurrencyProvider {
        override fun getCurrencyFor(currencyCode: String) = peso
    }
    /**
     * Adapters come from the sale, payment start and confirmation Koin modules, plus the list
     * here; the product and tax deserializers read TaxSettingsRepository's shared instance, which
     * the product test updates later.
     */
    private val client = BackendClient(
        koinApplication { modules(saleAdapters, startAdapters, confirmationAdapters) }.koin.getAll<TypeAdapterRegistration>() + listOf(
            TypeAdapterRegistration(object : TypeToken<RemoteError2>() {}.type, RemoteErrorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ProductsWithTaxes>() {}.type, MaterialProductListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<MaterialProduct>() {}.type, MaterialProductDeserializer(currencies, TaxSettingsRepository.getInstance())),
            TypeAdapterRegistration(object : TypeToken<Category>() {}.type, MaterialCategoryDeserializer()),
            TypeAdapterRegistration(object : TypeToken<Tax2>() {}.type, TaxDeserializer(TaxSettingsRepository.getInstance())),
            TypeAdapterRegistration(object : TypeToken<List<Company>>() {}.type, CompaniesDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<ArrayList<BillToPay>>() {}.type, BillToPayDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<CompanySuccessPayment>() {}.type, CompanySuccessPaymentDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<CompanyAccountBalance>() {}.type, CompanyAccountBalanceDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<CompaniesRemoteError>() {}.type, CompaniesErrorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<CardlessConfirmation>() {}.type, CardlessConfirmationDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<TaxConfiguration>() {}.type, TaxesSettingsDeserializer()),
        )
    )
    private val generator = client.generator
    /**
     * JsonApiErrorHandler wraps a LegacyApiErrorHandler, and both read messages from the client's
     * resources.
     */
    private val errors = JsonApiErrorHandler(client.context.resources, LegacyApiErrorHandler(client.context.resources))

    @Before
    fun logIn() {
        client.logIn()
    }

    @After
    fun stop() = client.stop()

    /**
     * Unchecked cast: any error response throws ClassCastException here, failing the test at the
     * call that produced it.
     */
    private fun <T> RepositoryResponse<*, T>.data() = (this as RepositoryResponse.Success).data

    /** Runs a repository call and waits for its callback: the data, or null on an error. */
    private fun <T> await(call: (DataCallback<T>) -> Unit): T? {
        // Null until a callback fires; errors and an expired session are stored as success(null),
        // so only a missing callback leaves it null.
        var result: Result<T?>? = null
        call(object : DataCallback<T> {
            override fun onDataRetrieved(data: T) { result = Result.success(data) }
            override fun onError(error: RepositoryErrorLegacy) { result = Result.success(null) }
            override fun onSessionExpired(message: String) { result = Result.success(null) }
        })
        // The callback can be delivered through the main looper, so each 20 ms sleep is followed
        // by idling it; the wait stops after ten seconds.
        val until = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With no callback in time, result is still null and !! throws, failing the test instead
        // of returning null.
        return result!!.getOrNull()
    }

    /**
     * The same customer and reader confirm both the payment and the refund.
     */
    private val reader = ConfirmationRequest(Customer(null), Reader("QPOS", "SN-1"))

    /** A cart of two products at 150 and a tip of 20, paid by card and confirmed as the app does. */
    private fun approvedSale(): TransactionInfo = runBlocking {
        // Trace: two Café at 150 make 300 and the tip adds 20, a total of 320 that the receipt and
        // balance checks below rely on.
        val coffee = MaterialProduct(1, "Café", MaterialMoney(150.0, peso))
        val cart = MaterialSaleCart().apply { addItem(coffee); addItem(coffee) }
        val sale = SalesRepositoryApi(generator).createSale(SaleRequest(Source.QPOS, cart, Tip(amount = 20.0))).data()
        // Payment starts on the sale's id; its refNumber is then confirmed with the reader, and
        // the returned TransactionInfo supplies that refNumber for the refund and the id for the
        // receipt.
        val payment = PaymentStartRepositoryApi(generator)
            .startPayment(PaymentStartRequest(sale.id, "1", PaymentStartRequest.CardData("450799", null), PaymentStartRequest.Reader("1.0"))).data()
        assertTrue(PaymentConfirmationRepositoryApi(generator).confirmTransaction(payment.refNumber, reader) is RepositoryResponse.Success)
        payment
    }

    @Test
    fun aRefundedCardSaleShowsOnItsReceipt() {
        val payment = approvedSale()
        val refunds = RefundStartRepositoryApi(generator)
        // Refunds 300 of the 320, so the receipt shows a total of 320.00 and 20.00 left.
        val refund = runBlocking { refunds.startRefund(RefundStartRequest(payment.refNumber, 300.0)) }.data()
        assertTrue(runBlocking { RefundConfirmationRepositoryApi(generator).confirmTransaction(refund.refNumber, reader) } is RepositoryResponse.Success)

        // The stream is decoded as ISO-8859-1 so every byte maps to one char and the PDF's text
        // can be searched as a string.
        val invoice = await<java.io.InputStream> { InvoicesRepositoryApi(generator, errors).getReceipt(payment.id.toInt(), it) }!!.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(invoice.startsWith("%PDF"))
        assertTrue(listOf("Total: 320.00", "Saldo: 20.00").all { it in invoice })
    }

    @Test
    fun productsAreSavedMovedToACategoryAndDeleted() {
        val api = generator.createService(InventoriesInterface::class.java)
        // The merchant's id is used as the inventory and is passed in both id positions of the
        // listing call.
        val inventory = client.merchant.id
        // save fills the remaining form fields with fixed values; taxes defaults to the serialised
        // empty list.
        fun save(name: String, price: Double, taxes: String = TaxesSerializer.getStringFrom(arrayListOf())) =
            api.saveMaterialProduct(inventory, name, "", price, 0, "", 0, "0", "#FF0000", "032", taxes, false).execute()
        fun list() = await { InventoryRepositoryApi(generator, errors).getProductsWithTaxes(inventory, inventory, it) }!!.products.values

        val coffee = save("Café", 150.0).body()!!.product
        // The price sent comes back as 150.0 through amountOrZero.
        assertEquals(listOf("Café", "150.0"), listOf(coffee.name, coffee.amount.amountOrZero.toString()))

        val drinks = api.saveCategory(inventory, "Bebidas", "", 0, null, 0, null).execute().body()!!
        assertTrue(api.changeCategory(inventory, coffee.id.toString(), drinks.id).execute().isSuccessful)
        // After the move, the listed product's units field holds the category's id.
        assertEquals(listOf(drinks.id), list().map { it.units })

        // A tax of the merchant's own settings is taken.
        val subsidiary = SubsidiaryRepositoryApi(generator, errors, AppRepositoryErrorHandler(), ContextBitmapFileSaver(client.context))
        // Settings come from the backend and must hold exactly one ordered tax, or single() fails.
        val settings = await<TaxConfiguration> { subsidiary.getTaxSettings(it) }!!
        val iva = settings.orderedTaxes.single()
        val tea = save("Té", 90.0, TaxesSerializer.getStringFrom(arrayListOf(RateTax(iva, 21.0)))).body()!!.product
        // The list gives the product back with its tax, read against the merchant's settings.
        TaxSettingsRepository.getInstance().run { init(client.context); update(settings) }
        // The shared settings were initialised and updated just before this listing, and the
        // deserializers registered above hold that same instance.
        val listed = await { InventoryRepositoryApi(generator, errors).getProductsWithTaxes(inventory, inventory, it) }!!
        val teaTaxes = listed.taxes.entries.single { it.key.id == tea.id }.value
        // Té comes back with one rate tax: the merchant's tax at 21.
        assertEquals(listOf(iva to 21.0), teaTaxes.map { it.setting to (it as RateTax).rate })
        // Both products are deleted in one call, by ids joined with a comma, leaving the list
        // empty.
        assertTrue(api.deleteProducts(inventory, "${coffee.id},${tea.id}").execute().isSuccessful)
        assertTrue(list().isEmpty())
    }

    @Test
    fun billsAndRechargesArePaidFromTheBalanceOnceActivated() {
        // A merchant who has not activated the recharges and services yet.
        client.merchant.companiesActive = false
        val companies = CompaniesRepositoryApi(generator, errors, MoneyRounder.create(GeneralFlavorConstants.MONEY_ROUNDER))
        // Before activation the recharge list comes back as a request error; the cast fails the
        // test on any other response.
        val refused = runBlocking { companies.getRechargeCompanies() } as RepositoryResponse.Error.Request
        assertTrue(refused.error is CompaniesRemoteError.RechargesAndSelreRenActivationRequired)
        assertTrue(runBlocking { companies.activateRechargesAndSelreRen() } is RepositoryResponse.Success)
        // The approved sale's 320 is the balance the payments below draw from.
        approvedSale()

        val water = runBlocking { companies.getServicesCompanies() }.data().first { it.name == "aguas" }
        val service = water.getServices().single()
        // The bill's two amounts, 120 and 5, add up to the 125 on its receipt, and 320 − 125
        // leaves the 195 checked below.
        client.backend.issueBill(service.id, "123456", "Marzo", 120.0, 5.0)
        val bill = await<List<BillToPay>> { companies.getBillsToPayFor(water, service, "123456", it) }!!.single()
        val paid = await<CompanySuccessPayment> { companies.payServiceBill(water, service, bill, "123456", null, it) }!!
        assertEquals(195.0, paid.currentBalance!!.amountOrZero, 0.001)
        // Once paid, the bill is no longer listed for that account.
        assertTrue(await<List<BillToPay>> { companies.getBillsToPayFor(water, service, "123456", it) }!!.isEmpty())
        val receipt = await<java.io.InputStream> { InvoicesRepositoryApi(generator, errors).getReceipt(paid.id, it) }!!.readBytes()
        assertTrue("Total: 125.00" in receipt.toString(Charsets.ISO_8859_1))

        // A cardless payment: the customer's pending amount is confirmed and paid.
        val loans = runBlocking { companies.getServicesCompanies() }.data().first { it.name == "cobros" }
        // The customer name given here is what the cardless confirmation reports back as userName.
        client.backend.issueBill(loans.getSingleService().id, "30111222", "Cuota 3", 50.0, customerName = "Juan Pérez")
        val pending = runBlocking { companies.getCardlessPaymentConfirmation(loans, loans.getSingleService(), "30111222") }.data()!!
        assertEquals(listOf("Juan Pérez", 50.0), listOf(pending.userName, pending.amount.amountOrZero))
        // Confirming takes the 50 from the balance.
        assertTrue(runBlocking { companies.confirmCardlessPayment(loans, loans.getSingleService(), pending, null) } is RepositoryResponse.Success)

        val mobile = runBlocking { companies.getRechargeCompanies() }.data().first { it.name == "movil-uno" }
        assertTrue(await<CompanySuccessPayment> { companies.recharge(mobile, "1122334455", MaterialMoney(100.0, peso), null, it) } != null)
        // Trace: 195 − 50 for the cardless payment − 100 for the recharge leaves 45.
        assertEquals(45.0, runBlocking { companies.getUserAccountBalance() }.data()!!.balance.amountOrZero, 0.001)
    }
}
