package backend

import testing.BackendClient
import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import app.party.FiscalHolder
import app.party.FiscalId
import app.party.PartyId
import app.party.PartyRef
import app.payment3.CompanyAccountBalance
import app.transaction.EntryMode
import com.google.gson.reflect.TypeToken
import billing.SelectableItem
import com.ixvaza.featureVoucherConfig.api.VoucherTypesGsonAdapterDeclarations
import com.ixvaza.featureVoucherConfig.repository.VoucherConfigRepositoryApi
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback
import com.ixvaza.features.inventory.createEditProduct.utils.TaxesSerializer
import com.ixvaza.model.FeedbackMessage
import com.ixvaza.payments.services.configuration.repository.PaymentConfigRepositoryApi
import com.ixvaza.payments.services.configuration.repository.RefundConfigRepositoryApi
import com.ixvaza.payments.services.configuration.api.TransactionConfigNetworkApi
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
import com.ixvaza.repository.deposits.DepositsRepositoryApi
import com.ixvaza.repository.inventory.InventoryRepositoryApi
import com.ixvaza.repository.invoices.InvoicesRepositoryApi
import com.ixvaza.repository.paymentaccount.PaymentAccountRepositoryApi
import com.ixvaza.repository.subsidiary.SubsidiaryRepositoryApi
import com.ixvaza.config.AppRepositoryErrorHandler
import com.model.ixvaza.model.RateTax
import com.model.ixvaza.model.TaxConfiguration
import com.model.ixvaza.model.Tax2
import com.telvavel.ixvaza.deserializers.TaxDeserializer
import telvovan.ContextBitmapFileSaver
import com.ixvaza.utils.httpClient.deserializers.FeedbackMessageListDeserializer
import com.ixvaza.utils.httpClient.deserializers.MaterialDiscountDeserializer
import com.ixvaza.utils.httpClient.deserializers.MaterialDiscountListDeserializer
import com.ixvaza.utils.httpClient.deserializers.MaterialFeedbackListDeserializer
import com.ixvaza.utils.httpClient.interfaces.FeedbackInterface
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PercentageDiscount
import com.telvavel.ixvaza.deserializers.AccountInfoGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.BankAccountResponseDeserializers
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
import com.telvavel.ixvaza.deserializers.ThirdPartyAccountGsonAdapterDeclarations
import com.telvavel.ixvaza.interfaces.DiscountsInterface
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import com.telvavel.ixvaza.interfaces.SettingsInterface
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.telvavel.ixvaza.serializers.DepositAccountSerializer
import config.TransactionConfiguration
import deposit.CbuStatus
import deposit.DepositAccount
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import lookup.CurrencyProvider
import model.TaxSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.ixvaza.payments.services.configuration.di.gsonAdapterApplierModule as configurationAdapters
import com.ixvaza.payments.services.confirmation.di.gsonAdapterApplierModule as confirmationAdapters
import com.ixvaza.payments.services.sales.di.gsonAdapterApplierModule as saleAdapters
import com.ixvaza.payments.services.transaction.start.di.gsonAdapterApplierModule as startAdapters

/**
 * The shop's jobs (card sales and refunds, the catalogue, ratings, recharges and bills, accounts
 * to transfer to, invoices) through the app's own repositories and services against the backend
 * stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendShopJobsTest {

    private val peso = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    private val currencies = object : CurrencyProvider {
        override fun getCurrencyFor(currencyCode: String) = peso
    }
    private val client = BackendClient(
        koinApplication { modules(saleAdapters, startAdapters, confirmationAdapters, configurationAdapters) }.koin.getAll<TypeAdapterRegistration>() + listOf(
            TypeAdapterRegistration(object : TypeToken<RemoteError2>() {}.type, RemoteErrorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ProductsWithTaxes>() {}.type, MaterialProductListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<MaterialProduct>() {}.type, MaterialProductDeserializer(currencies, TaxSettingsRepository.getInstance())),
            TypeAdapterRegistration(object : TypeToken<Category>() {}.type, MaterialCategoryDeserializer()),
            TypeAdapterRegistration(object : TypeToken<Tax2>() {}.type, TaxDeserializer(TaxSettingsRepository.getInstance())),
            TypeAdapterRegistration(object : TypeToken<MaterialDiscount>() {}.type, MaterialDiscountDeserializer()),
            TypeAdapterRegistration(object : TypeToken<HashMap<String, MaterialDiscount>>() {}.type, MaterialDiscountListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ArrayList<MaterialFeedback>>() {}.type, MaterialFeedbackListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ArrayList<FeedbackMessage>>() {}.type, FeedbackMessageListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<List<Company>>() {}.type, CompaniesDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<ArrayList<BillToPay>>() {}.type, BillToPayDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<CompanySuccessPayment>() {}.type, CompanySuccessPaymentDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<CompanyAccountBalance>() {}.type, CompanyAccountBalanceDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<CompaniesRemoteError>() {}.type, CompaniesErrorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<CardlessConfirmation>() {}.type, CardlessConfirmationDeserializer(currencies)),
            TypeAdapterRegistration(object : TypeToken<DepositAccount>() {}.type, DepositAccountSerializer()),
            TypeAdapterRegistration(object : TypeToken<TaxConfiguration>() {}.type, TaxesSettingsDeserializer()),
            TypeAdapterRegistration(object : TypeToken<FiscalHolder>() {}.type, BankAccountResponseDeserializers()),
        ) + ThirdPartyAccountGsonAdapterDeclarations.getGsonAdapterAppliers() + AccountInfoGsonAdapterDeclarations.getDeserializers() +
            VoucherTypesGsonAdapterDeclarations.deserializers
    )
    private val generator = client.generator
    private val errors = JsonApiErrorHandler(client.context.resources, LegacyApiErrorHandler(client.context.resources))

    @Before
    fun logIn() {
        client.logIn()
    }

    @After
    fun stop() = client.stop()

    private fun <T> RepositoryResponse<*, T>.data() = (this as RepositoryResponse.Success).data

    /** Runs a repository call and waits for its callback: the data, or null on an error. */
    private fun <T> await(call: (DataCallback<T>) -> Unit): T? {
        var result: Result<T?>? = null
        call(object : DataCallback<T> {
            override fun onDataRetrieved(data: T) { result = Result.success(data) }
            override fun onError(error: RepositoryErrorLegacy) { result = Result.success(null) }
            override fun onSessionExpired(message: String) { result = Result.success(null) }
        })
        val until = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!.getOrNull()
    }

    private val reader = ConfirmationRequest(Customer(null), Reader("QPOS", "SN-1"))

    /** A cart of two products at 150 and a tip of 20, paid by card and confirmed as the app does. */
    private fun approvedSale(): TransactionInfo = runBlocking {
        val coffee = MaterialProduct(1, "Café", MaterialMoney(150.0, peso))
        val cart = MaterialSaleCart().apply { addItem(coffee); addItem(coffee) }
        val sale = SalesRepositoryApi(generator).createSale(SaleRequest(Source.QPOS, cart, Tip(amount = 20.0))).data()
        val payment = PaymentStartRepositoryApi(generator)
            .startPayment(PaymentStartRequest(sale.id, "1", PaymentStartRequest.CardData("450799", null), PaymentStartRequest.Reader("1.0"))).data()
        assertTrue(PaymentConfirmationRepositoryApi(generator).confirmTransaction(payment.refNumber, reader) is RepositoryResponse.Success)
        // The sale is paid once.
        assertTrue(PaymentStartRepositoryApi(generator)
            .startPayment(PaymentStartRequest(sale.id, "1", PaymentStartRequest.CardData("450799", null), PaymentStartRequest.Reader("1.0"))) is RepositoryResponse.Error)
        payment
    }

    @Test
    fun aCardSaleIsRefundedUpToWhatIsLeftAndItsInvoiceShowsIt() {
        val payment = approvedSale()
        val refunds = RefundStartRepositoryApi(generator)
        val refund = runBlocking { refunds.startRefund(RefundStartRequest(payment.refNumber, 300.0)) }.data()
        assertTrue(runBlocking { RefundConfirmationRepositoryApi(generator).confirmTransaction(refund.refNumber, reader) } is RepositoryResponse.Success)
        assertTrue(runBlocking { refunds.startRefund(RefundStartRequest(payment.refNumber, 30.0)) } is RepositoryResponse.Error)

        val invoice = await<java.io.InputStream> { InvoicesRepositoryApi(generator, errors).getReceipt(payment.id.toInt(), it) }!!.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(invoice.startsWith("%PDF"))
        assertTrue(listOf("Total: 320.00", "Saldo: 20.00").all { it in invoice })
        assertEquals(null, await<java.io.InputStream> { InvoicesRepositoryApi(generator, errors).getReceipt(payment.id.toInt() + 100, it) })
    }

    @Test
    fun theReadersRulesDifferForSalesAndRefunds() {
        val api = generator.createService(TransactionConfigNetworkApi::class.java)
        val sale = runBlocking { PaymentConfigRepositoryApi(api).getTransactionConfig("SN-1") }.data()
        val refund = runBlocking { RefundConfigRepositoryApi(api).getTransactionConfig("SN-1") }.data()
        assertEquals(setOf(EntryMode.Chip, EntryMode.Nfc, EntryMode.Swipe), sale.readerConfig.supportedReadModes)
        assertEquals(setOf(EntryMode.Chip, EntryMode.Nfc), refund.readerConfig.supportedReadModes)
        assertEquals(listOf(true, false), listOf(sale.qpsConfig.enabled, refund.qpsConfig.enabled))
        assertTrue(runBlocking { PaymentConfigRepositoryApi(api).getTransactionConfig("") } is RepositoryResponse.Error)
    }

    @Test
    fun productsAreSavedMovedToACategoryAndDeleted() {
        val api = generator.createService(InventoriesInterface::class.java)
        val inventory = client.merchant.id
        fun save(name: String, price: Double, taxes: String = TaxesSerializer.getStringFrom(arrayListOf())) =
            api.saveMaterialProduct(inventory, name, "", price, 0, "", 0, "0", "#FF0000", "032", taxes, false).execute()
        fun list() = await { InventoryRepositoryApi(generator, errors).getProductsWithTaxes(inventory, inventory, it) }!!.products.values

        val coffee = save("Café", 150.0).body()!!.product
        assertEquals(listOf("Café", "150.0"), listOf(coffee.name, coffee.amount.amountOrZero.toString()))
        // A repeated name, a price of zero and a tax the merchant doesn't have are refused.
        assertFalse(save("café", 90.0).isSuccessful)
        assertFalse(save("Té", 0.0).isSuccessful)
        assertFalse(save("Té", 90.0, """[{"value":0.5,"type":"RATE","name":"OTRO","id":9}]""").isSuccessful)

        val drinks = api.saveCategory(inventory, "Bebidas", "", 0, null, 0, null).execute().body()!!
        assertTrue(api.changeCategory(inventory, coffee.id.toString(), drinks.id).execute().isSuccessful)
        assertEquals(listOf(drinks.id), list().map { it.units })

        // A tax of the merchant's own settings is taken.
        val subsidiary = SubsidiaryRepositoryApi(generator, errors, AppRepositoryErrorHandler(), ContextBitmapFileSaver(client.context))
        val settings = await<TaxConfiguration> { subsidiary.getTaxSettings(it) }!!
        val iva = settings.orderedTaxes.single()
        val tea = save("Té", 90.0, TaxesSerializer.getStringFrom(arrayListOf(RateTax(iva, 21.0)))).body()!!.product
        // The list gives the product back with its tax, read against the merchant's settings.
        TaxSettingsRepository.getInstance().run { init(client.context); update(settings) }
        val listed = await { InventoryRepositoryApi(generator, errors).getProductsWithTaxes(inventory, inventory, it) }!!
        val teaTaxes = listed.taxes.entries.single { it.key.id == tea.id }.value
        assertEquals(listOf(iva to 21.0), teaTaxes.map { it.setting to (it as RateTax).rate })
        assertTrue(api.deleteProducts(inventory, "${coffee.id},${tea.id}").execute().isSuccessful)
        assertTrue(list().isEmpty())
    }

    @Test
    fun aDiscountIsAnAmountOrAPercentageAndIsDeleted() {
        val api = generator.createService(DiscountsInterface::class.java)
        val inventory = client.merchant.id
        val tenPercent = api.saveDiscount(inventory, 0, "Jubilados", 0.0, 0.1, null).execute().body()!! as PercentageDiscount
        assertEquals(10.0, tenPercent.percentage, 0.001)
        assertFalse(api.saveDiscount(inventory, 0, "Ambos", 5.0, 0.1, "032").execute().isSuccessful)
        assertEquals(listOf("Jubilados"), await { InventoryRepositoryApi(generator, errors).getDiscounts(inventory, it) }!!.values.map { it.name })
        assertTrue(api.deleteDiscounts(inventory, tenPercent.id.toString()).execute().isSuccessful)
        assertTrue(await { InventoryRepositoryApi(generator, errors).getDiscounts(inventory, it) }!!.isEmpty())
    }

    @Test
    fun aBuyersRatingIsReadAndAnsweredAndCanBeSwitchedOff() {
        val payment = approvedSale()
        val feedback = generator.createService(FeedbackInterface::class.java)
        val id = client.backend.buyerFeedback(payment.id.toInt(), "Juan Pérez", "juan@correo.com", true, "Muy buena atención")

        val unread = feedback.getFeedbacks(0).execute().body()!!.single()
        assertEquals(listOf(false, 1, "Muy buena atención"), listOf(unread.isRead, unread.feedbackUnreadMessages, unread.lastMessage))
        assertEquals(listOf("Muy buena atención"), feedback.getMessages(id).execute().body()!!.map { it.message })
        assertTrue(feedback.saveFeedbackReply(id, "¡Gracias!").execute().isSuccessful)
        val read = feedback.getFeedbacks(0).execute().body()!!.single()
        assertEquals(listOf(true, "¡Gracias!"), listOf(read.isRead, read.lastMessage))
        assertTrue(feedback.getFeedbacks(1).execute().body()!!.isEmpty())

        assertTrue(generator.createService(SettingsInterface::class.java).setFeedbackDisabled().execute().isSuccessful)
        assertTrue(runCatching { client.backend.buyerFeedback(payment.id.toInt(), "Eva", "eva@correo.com", false, "Mal") }.isFailure)
    }

    @Test
    fun billsAndRechargesArePaidFromTheBalanceOnceActivated() {
        val companies = CompaniesRepositoryApi(generator, errors, MoneyRounder.create(GeneralFlavorConstants.MONEY_ROUNDER))
        val refused = runBlocking { companies.getRechargeCompanies() } as RepositoryResponse.Error.Request
        assertTrue(refused.error is CompaniesRemoteError.RechargesAndSelreRenActivationRequired)
        assertTrue(runBlocking { companies.activateRechargesAndSelreRen() } is RepositoryResponse.Success)
        approvedSale()

        val water = runBlocking { companies.getServicesCompanies() }.data().first { it.name == "aguas" }
        val service = water.getServices().single()
        client.backend.issueBill(service.id, "123456", "Marzo", 120.0, 5.0)
        val bill = await<List<BillToPay>> { companies.getBillsToPayFor(water, service, "123456", it) }!!.single()
        val paid = await<CompanySuccessPayment> { companies.payServiceBill(water, service, bill, "123456", null, it) }!!
        assertEquals(195.0, paid.currentBalance!!.amountOrZero, 0.001)
        assertTrue(await<List<BillToPay>> { companies.getBillsToPayFor(water, service, "123456", it) }!!.isEmpty())
        val receipt = await<java.io.InputStream> { InvoicesRepositoryApi(generator, errors).getReceipt(paid.id, it) }!!.readBytes()
        assertTrue("Total: 125.00" in receipt.toString(Charsets.ISO_8859_1))

        // A cardless payment: the customer's pending amount is confirmed, then paid once.
        val loans = runBlocking { companies.getServicesCompanies() }.data().first { it.name == "cobros" }
        client.backend.issueBill(loans.getSingleService().id, "30111222", "Cuota 3", 50.0, customerName = "Juan Pérez")
        val pending = runBlocking { companies.getCardlessPaymentConfirmation(loans, loans.getSingleService(), "30111222") }.data()!!
        assertEquals(listOf("Juan Pérez", 50.0), listOf(pending.userName, pending.amount.amountOrZero))
        assertTrue(runBlocking { companies.confirmCardlessPayment(loans, loans.getSingleService(), pending, null) } is RepositoryResponse.Success)
        assertTrue(runBlocking { companies.getCardlessPaymentConfirmation(loans, loans.getSingleService(), "30111222") } is RepositoryResponse.Error)

        val mobile = runBlocking { companies.getRechargeCompanies() }.data().first { it.name == "movil-uno" }
        assertEquals(null, await<CompanySuccessPayment> { companies.recharge(mobile, "1122334455", MaterialMoney(200.0, peso), null, it) })
        assertEquals(null, await<CompanySuccessPayment> { companies.recharge(mobile, "11223", MaterialMoney(100.0, peso), null, it) })
        assertTrue(await<CompanySuccessPayment> { companies.recharge(mobile, "1122334455", MaterialMoney(100.0, peso), null, it) } != null)
        assertEquals(45.0, runBlocking { companies.getUserAccountBalance() }.data()!!.balance.amountOrZero, 0.001)
    }

    @Test
    fun theMerchantChoosesTheVoucherItsSalesAreBilledWith() {
        val vouchers = VoucherConfigRepositoryApi(generator)
        val invoiceB = runBlocking { vouchers.requestVoucherTypes() }.data().first { it.label == "Factura B" }
        assertTrue(runBlocking { vouchers.saveVoucherType(invoiceB) } is RepositoryResponse.Success)
        assertTrue(runBlocking { vouchers.saveVoucherType(SelectableItem("OTRO", "Otro")) } is RepositoryResponse.Error)

        val subsidiary = SubsidiaryRepositoryApi(generator, errors, AppRepositoryErrorHandler(), ContextBitmapFileSaver(client.context))
        val account = runBlocking { subsidiary.getAccountInfo(client.merchant.id) }.data()
        assertEquals(listOf("Documentación pendiente", invoiceB.type), listOf(account.documentationState.name, account.voucherType.type))
        assertTrue(runBlocking { subsidiary.getAccountInfo(client.merchant.id + 1) } is RepositoryResponse.Error)
        val invoice = await<java.io.InputStream> { InvoicesRepositoryApi(generator, errors).getReceipt(approvedSale().id.toInt(), it) }!!
        assertTrue(invoice.readBytes().toString(Charsets.ISO_8859_1).contains("(Factura B)"))
    }

    @Test
    fun anotherMerchantsAccountIsFoundToTransferToAndTheOwnBankAccountIsSet() {
        val beto = client.backend.addUser("beto@comercio.com", "clave-2", "Kiosco Beto")
        val deposits = DepositsRepositoryApi(AppConfiguration.Builder().apply {
            transactionConfiguration = TransactionConfiguration.Builder().build()
        }.build(), generator, errors, 20)
        val found = runBlocking { deposits.requestThirdPartyAccountToTransfer(PartyId.CompanyId("BETO.CUENTA")) }.data()
        assertEquals(listOf("Kiosco Beto", "%011d".format(beto.id)), listOf(found.owner.name, found.owner.fiscalId.value))
        assertTrue(runBlocking { deposits.requestThirdPartyAccountToTransfer(PartyId.CompanyId("ANA.CUENTA")) } is RepositoryResponse.Error)

        val accounts = PaymentAccountRepositoryApi(generator, errors)
        fun set(cbu: String) = await<FiscalHolder> { accounts.patchBankAccountId(DepositAccount(CbuStatus.ENABLED,
            FiscalId.FiscalIdValue("%011d".format(client.merchant.id)), PartyRef(PartyId.PersonId(cbu)), false), it) }
        assertEquals(null, set("123"))
        assertTrue(set("0000000100000000000001") != null)
    }
}
