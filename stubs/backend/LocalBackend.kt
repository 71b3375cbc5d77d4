// STAND-IN: the app's backend servers (the API behind the Application, RegisterOnboarding and
// PaymentsSdk hosts) can't be had, so this small local HTTP server answers the endpoints that the
// app's Retrofit interfaces call, worked out from those interfaces and their request and response
// models: OAuth login, refresh and logout (auth/token, auth/logout), the user-data settings
// (settings/onboarding), terms and conditions (terms-and-conditions/{id},
// users/accept-terms-and-conditions, account/terms-agreements), sales and card transactions
// (v3/sales/present, v3/payments|refunds|annulments/present and their confirm calls; the gateway's
// v1/sales, v1/refunds, v1/annulments, v1/reversals and confirms) and the operations history
// (operations/getOperations.json, operations/getOperationInfo.json), the payment account's data
// (account/type), the saved transport cards ({service}/transport-cards), the user's own data and
// identity check (v2/users/me) and capabilities (v2/users/me/capabilities), the inventory's product
// categories (inventories/getCategories.json, saveCategory.json, deleteCategory.json), the clients
// and the receipts sent to them
// (buyers/getBuyers.json, saveBuyer.json, deleteBuyer.json, sendReceipt.json), and the staff with
// their roles and subsidiaries (users, users/{id}, roles, subsidiaries), and the money sent out of the
// balance (deposits, withdrawals, transfers and the deposits list), the inventory's products and
// discounts (inventories/getProducts.json, saveProduct.json, saveImageProduct.json,
// deleteProduct.json, assignCategoryToProducts.json, getDiscounts.json, saveDiscount.json,
// deleteDiscount.json), the reader's transaction rules (v3/sales|refunds|annulments/present/
// configuration), the buyers' ratings and the merchant's replies (feedback, feedback/{id}/message,
// settings/feedback/enable|disable), recharges and service bills paid from the balance
// (companies/activation, companies/recharges|services|balance, companies/{id}/recharges,
// services/{id}/bills, services/{id}/payments, services/{id}/cardless), third parties' accounts to transfer to and the
// merchant's own bank account (transfers/bank-accounts/{id}, account/bank-account), the merchant's
// taxes, address and documentation state (taxes, account, v2/accounts/{id}), the voucher its sales
// are billed with (account/billing-types), the printable invoice of a sale (invoices/getToPrint.json),
// the electronic bill account and the bills of its sales (billing/info, status, register-link, bills),
// the card readers' configuration updates (v2/readers), the reader chosen (users/selectReader.json),
// the subsidiary's logo (subsidiaries/uploadImage.json, its image at images/subsidiaries/{name}),
// a card sale's signature (payments/saveSignatureImage.json),
// the tap on phone's key (security/transactionKey), a card's installments after the merchant's
// crediting terms and financing cost (installments/getInstallments.json, paymentPlans/getPaymentPlans.json,
// account/paymentPlans/{id}, installments/financing-cost), the QR payments (payments/qr and its event
// stream, qr-payment/resolve and pay, a QR's picture qr/{id}.png and its PDF qr/{id}.pdf), the payment with the buyer's document (payment-with-id/otp and
// cash-out), payment links (paymentButtons/{id}), the card brands' images (issuers/{brand}.png), an
// account movement (v2/movements/{id}), cash-in and automatic cash-out (cash-in/account-code,
// cash-out/automatic), the services payment (v2/services), the prepaid card's PIN (cards/{number}/pin),
// the page where the merchant buys a reader (external/buy-reader) and the legacy staff list
// (users/getSubUsers.json). A call whose result the app waits for on an event stream gets
// {"subscriptionUrl"}, and the result comes as the one event of events/{id}.
// The legacy calls send form fields. Its state lives in memory: users and their sessions, accepted
// terms, sales and operations, categories, products, discounts, clients, staff, deposits, ratings,
// bills and payments; each answer is computed from the request and that state. A buyer's rating and
// a company's bill come from outside the app: buyerFeedback and issueBill stand for them, as payQr (a
// buyer pays a QR), paymentCode (the code a buyer gets for a payment with its document) and cashIn
// (cash handed in with an account code) do.
// pointAppHosts(context) is the one setting that points the app's hosts at it (the custom host
// that EditableHostProvider keeps in the "IxvaZa" preferences).
package backend

import android.content.Context
import app.prefs.PreferencesFacade
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvaza.config.AppHosts
import com.ixvaza.config.PaymentsSDKHosts
import com.ixvaza.config.RegisterHosts
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.EditableHostProvider
import com.ixvaza.network.host.Environment
import com.ixvaza.network.host.HostFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class LocalBackend {

    class User(val id: Int, val username: String, val password: String, val name: String) {
        val acceptedTerms = mutableSetOf<Int>()
        /** The identity data the user has sent (document, gender, fiscal id, selfie and document images). */
        val identity = JsonObject()
        /** Whether the buyers may rate the sales (settings/feedback/enable|disable). */
        var feedbackEnabled = true
        /** Recharges and service payments are open once the user has activated them: the owner has; a test sets false for one who has not. */
        var companiesActive = true
        /** The identity is verified (the owner's); false: pending until the user completes the identity check. */
        var identityVerified = true
        /** The card reader chosen in the settings (users/selectReader.json), by the app's id for it. */
        var selectedReader: String? = null
        /** The login asks this user for a one-time code, sent to the user's email (auth/otp). */
        var otpRequired = false
        /** The kind of voucher the merchant's sales are billed with (one of voucherTypes). */
        var billingType = "TICKET"
        /** The bank account the merchant's deposits go to (a CBU), set from the app. */
        var bankAccount: String? = null
        /** The electronic bill account: linked once the merchant finishes the register link; ACTIVE or INACTIVE. */
        var billingLinked = false
        var billingStatus = "INACTIVE"
        /** The URL of the subsidiary's logo, once uploaded. */
        var logo: String? = null
        /**
         * What the user may do, under the names the login data gives them (users/isValidToken.json):
         * the owner may do everything; a test turns a capability off by its name.
         */
        val capabilities = mutableMapOf("manualEntry" to true, "userHistory" to true, "fullHistory" to true,
            "refunds" to true, "annulments" to true, "catalogAvailable" to true, "catalogEditor" to true,
            "buyersAvailable" to true, "editClients" to true, "subusersAvailable" to true, "createSubusers" to true,
            "feedbackAvailable" to true, "closeBatch" to true, "canUploadPhoto" to true, "isShoppingCartAvailable" to true)
        /** How a sale's amount is entered: FREE (the keypad) and CATALOG (the inventory's products). */
        val amountEntryModes = mutableListOf("FREE", "CATALOG")
        /** The subsidiary's charge options besides the card reader, tips, and its commissions and self-management pages, all on for the owner. */
        val paymentSettings = mutableMapOf("paymentButtonEnabled" to true, "paymentWithIdEnabled" to true,
            "tipAvailable" to true, "merchantCommissionsWebviewEnabled" to true,
            "depositsWebviewEnabled" to true, "suppliersPaymentWebviewEnabled" to true, "lendingsWebviewEnabled" to true)
        /** The card brands its phone reads by tap on phone (VISA, MASTER) and the readers it updates (QPOS, MAGIC). */
        val tapOnPhoneBrands = mutableListOf("VISA", "MASTER")
        val readerTypes = mutableListOf("QPOS", "MAGIC")
        /** The account's type (OCCASIONAL, PROFESSIONAL or COMPANY) and the language of its pages. */
        var accountType = "PROFESSIONAL"
        var language = "es"
        /** What is due before the user may charge (identity_verification, user_data_missing...): nothing for the owner. */
        val currentlyDue = mutableListOf<String>()
        /** The key the app encrypts manually keyed card data with, made when the user is added. */
        val encryptionKey = UUID.randomUUID().toString().replace("-", "")
        /** The merchant's taxes: id, name, mode (FIXED with fixedRate, DYNAMIC with a min and max rate), as fractions. */
        val taxes = JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "1"); addProperty("name", "IVA"); addProperty("description", "Impuesto al valor agregado")
                addProperty("mode", "FIXED"); addProperty("fixedRate", 0.21); addProperty("pricingMode", "INCLUDED") })
        }
        /** The head office's address. */
        val address = JsonObject().apply {
            addProperty("street", "Calle $id"); addProperty("number", "100"); addProperty("apartment", ""); addProperty("floor", "")
            addProperty("postalCode", "1000"); addProperty("cityId", 1); addProperty("city", "Ciudad"); addProperty("provinceId", 1)
            addProperty("province", "Provincia"); addProperty("countryId", 10); addProperty("country", "Argentina")
        }
        /** Whether the balance goes out to the merchant's bank account by itself (cash-out/automatic). */
        var automaticCashOut = false
        /** The token of the last page to buy a reader handed out (external/buy-reader), which that page opens with. */
        var buyReaderToken: String? = null
    }

    class Operation(
        val id: Int, val userId: Int, val type: String, val refNumber: String, val ticketNumber: String,
        val total: Double, val parent: Operation?, val installments: Int, val bin: String?,
    ) {
        var status = "PENDING"
        val createdAt: Long = System.currentTimeMillis()
        val authorizationCode = (100000 + id * 7919 % 900000).toString()
        val children = mutableListOf<Operation>()
        /** What a recharge or a service bill paid from the balance was for. */
        var detail: String? = null
        /** The cardholder's document sent with a card payment, or the buyer's of a payment with id. */
        var holderDocument: String? = null
        /** How the sale was paid (CARD, QR, PAYMENT_WITH_ID); a refund or annulment keeps its sale's. */
        var paymentMethod: String = parent?.paymentMethod ?: "CARD"
        /** The last four digits of the card a payment was made with, when its call sent the card's number. */
        var lastDigits = ""
        /** The image of the cardholder's signature, sent after the sale (payments/saveSignatureImage.json). */
        var signature: ByteArray? = null
    }

    private class Sale(val uuid: String, val userId: Int, val total: Double, val currency: String) {
        var payment: Operation? = null
    }

    private class TermsDoc(val id: Int, val setId: Int, val mandatory: Boolean, val description: String)

    private class Reply(val code: Int, val body: JsonElement?, val raw: ByteArray? = null, val rawType: String? = null)

    private class CategoryEntry(val id: Int) {
        var name = ""
        var description = ""
        var parentId = 0
    }

    private class StaffMember(val id: Int, val email: String) {
        var firstName = ""
        var lastName = ""
        var roleId = 0
        var subsidiaryIds = listOf<Int>()
        var enabled = true
    }

    private class Deposit(val id: Int, val userId: Int, val kind: String, val amount: Double, val identifier: String?, val fullName: String?) {
        val state = "PENDING"
        val createdAt = System.currentTimeMillis()
    }

    private class Role(val id: Int, val name: String, val description: String, val privileges: List<String>)

    private val users = mutableMapOf<String, User>()
    private val accessTokens = mutableMapOf<String, User>()
    private val refreshTokens = mutableMapOf<String, User>()
    private val sales = mutableMapOf<String, Sale>()
    private val operations = mutableListOf<Operation>()
    /** The electronic bills issued for sales: operation id to bill number. */
    private val electronicBills = mutableMapOf<Int, String>()
    /** The merchant's card readers by serial number, with their configuration (JSON:API attributes). */
    private val readers = mutableMapOf<Int, MutableMap<String, JsonObject>>()
    private val transportCards = mutableMapOf<Int, MutableList<JsonObject>>()
    private var lastTransportCardId = 0
    private val categories = mutableMapOf<Int, MutableList<CategoryEntry>>()
    private var lastCategoryId = 0
    private val buyers = mutableMapOf<Int, MutableList<JsonObject>>()
    private var lastBuyerId = 0
    /** The receipts sent: the operation's id and the email it went to. */
    val receipts = mutableListOf<Pair<Int, String>>()
    private val staff = mutableMapOf<Int, MutableList<StaffMember>>()
    private var lastStaffId = 0
    private val deposits = mutableListOf<Deposit>()

    private class Product(val id: Int, val inventory: Int) {
        var name = ""
        var description = ""
        var price = 0.0
        var currency = ""
        var categoryId = 0
        var color = ""
        var taxes = JsonArray()
        var image: String? = null
    }

    private class Discount(val id: Int, val inventory: Int) {
        var name = ""
        var amount = 0.0
        var percentage = 0.0
        var currency: String? = null
    }

    private class Feedback(val id: Int, val userId: Int, val operation: Operation, val buyerId: Int, val buyerName: String,
                           val buyerEmail: String, val good: Boolean) {
        var read = false
        val createdAt = System.currentTimeMillis()
        /** The messages: the buyer's (true) or the merchant's (false), with their text. */
        val messages = mutableListOf<Pair<Boolean, String>>()
    }

    /** A bill that a company issued to its customer: paid once from the app. */
    private class Bill(val id: String, val serviceId: Int, val customerNumber: String, val title: String, val amount: Double, val fee: Double,
                       val customerName: String) {
        var paid = false
        val issuedAt = System.currentTimeMillis()
    }

    private val products = mutableMapOf<Int, MutableList<Product>>()
    private var lastProductId = 0
    private val discounts = mutableMapOf<Int, MutableList<Discount>>()
    private var lastDiscountId = 0
    private val feedbacks = mutableListOf<Feedback>()
    private var lastMessageId = 0
    private val bills = mutableListOf<Bill>()

    /**
     * The companies that take recharges (a destination number of the format's length and an amount
     * in the range) and the ones whose customers pay their bills (services, each with the length
     * of the customer number).
     */
    private val rechargeCompanies = listOf(
        obj("id" to 1, "name" to "movil-uno", "title" to "Móvil Uno", "type" to "mobile", "code" to "MOV1", "image" to "",
            "placeholder" to "Número de celular", "format" to "mobile", "minLength" to 10, "maxLength" to 10,
            "minAmount" to 50, "maxAmount" to 5000, "currencyCode" to "032"),
        obj("id" to 2, "name" to "movil-dos", "title" to "Móvil Dos", "type" to "mobile", "code" to "MOV2", "image" to "",
            "placeholder" to "Número de celular", "format" to "mobile", "minLength" to 10, "maxLength" to 10,
            "minAmount" to 100, "maxAmount" to 3000, "currencyCode" to "032"),
    )
    private val serviceCompanies = listOf(
        obj("id" to 10, "name" to "aguas", "title" to "Aguas del Sur", "type" to "service", "image" to "",
            "services" to JsonArray().apply { add(obj("id" to 101, "name" to "agua", "title" to "Factura de agua", "format" to "number",
                "minLength" to 6, "maxLength" to 12, "currencyCode" to "032")) }),
        obj("id" to 11, "name" to "energia", "title" to "Energía Norte", "type" to "service", "image" to "",
            "services" to JsonArray().apply { add(obj("id" to 111, "name" to "luz", "title" to "Factura de luz", "format" to "number",
                "minLength" to 8, "maxLength" to 8, "currencyCode" to "032")) }),
        obj("id" to 12, "name" to "cobros", "title" to "Cobros sin tarjeta", "type" to "cardlessPayment", "image" to "",
            "services" to JsonArray().apply { add(obj("id" to 121, "name" to "cuotas", "title" to "Cuota de préstamo", "format" to "document",
                "minLength" to 7, "maxLength" to 8, "currencyCode" to "032")) }),
    )

    /** The vouchers a merchant can bill its sales with: its type, label and description. */
    private val voucherTypes = listOf(
        Triple("TICKET", "Ticket", "Comprobante no fiscal de la venta"),
        Triple("INVOICE_B", "Factura B", "Factura electrónica a consumidor final"),
        Triple("INVOICE_C", "Factura C", "Factura electrónica de monotributista"),
    )

    /** The per-merchant transaction rules: QPS (no PIN nor signature) up to these amounts, the document asked on swipe. */
    private val qpsLimits = obj("chip" to "5000", "contactless" to "5000", "swipe" to "0")

    private val roles = listOf(
        Role(1, "Administrador", "Todas las funciones del comercio", listOf("SALE", "REFUND", "HISTORY", "INVENTORY", "CLIENTS", "STAFF", "SETTINGS")),
        Role(2, "Cajero", "Cobra y consulta sus ventas", listOf("SALE", "HISTORY")),
    )

    // Set 1: the documents accepted at login; set 2: a feature's own terms; set 3: the account's agreement (account/terms-agreements).
    private val terms = listOf(
        TermsDoc(1, 1, true, "Condiciones generales de uso"),
        TermsDoc(2, 1, false, "Comunicaciones comerciales"),
        TermsDoc(3, 2, true, "Condiciones del retiro automático"),
        TermsDoc(4, 3, true, "Contrato de la cuenta"),
    )

    private var server: HttpServer? = null

    /** Base URL of the running server, e.g. http://127.0.0.1:40123/ */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Starts on the given port (0: a free one) on the loopback address. */
    fun start(port: Int = 0): LocalBackend {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Creates a user that can log in with this password; the username is unique. */
    @Synchronized
    fun addUser(username: String, password: String, name: String = username): User {
        require(username !in users) { "User $username exists" }
        return User(users.size + 1, username, password, name).also { users[username] = it }
    }

    /** The operations of [username] (sales, refunds, annulments...), oldest first. */
    @Synchronized
    fun operations(username: String): List<Operation> = operations.filter { it.userId == users.getValue(username).id }

    /**
     * Stores this server's URL as the custom host of every host context, as the app's own host
     * settings do, so the app's services call this machine instead of the hosts the code gives.
     */
    fun pointAppHosts(context: Context) {
        val factory = HostFactory(URLUtilEndpointValidator())
        listOf(AppHosts(factory), RegisterHosts(factory), PaymentsSDKHosts(factory)).forEach {
            EditableHostProvider(it, Environment.PROD, PreferencesFacade.helper, context)
                .updateEndpoint(factory.getHost(url))
        }
    }

    private fun handle(exchange: HttpExchange) {
        // An event stream stays open until its one message is ready, so it is answered apart from route.
        if (exchange.requestMethod == "GET" && exchange.requestURI.rawPath.startsWith("/events/")) {
            return eventStream(exchange, exchange.requestURI.rawPath.substringAfter("/events/"))
        }
        val reply = try {
            val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val raw = exchange.requestBody.readBytes()
            val text = raw.toString(Charsets.UTF_8)
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val body = when {
                text.isBlank() -> JsonObject()
                // A list sent whole (a JSON array) comes as the field "items".
                type.contains("json") -> JsonParser.parseString(text).let { if (it.isJsonArray) obj("items" to it) else it.asJsonObject }
                // The legacy calls send their fields as a form: each field becomes a string.
                type.contains("x-www-form-urlencoded") -> JsonObject().apply {
                    text.split('&').filter { it.isNotEmpty() }.forEach {
                        addProperty(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
                    }
                }
                // A multipart upload: each part by its name, a file part as its size in bytes (its bytes under "files").
                type.contains("multipart/") -> multipart(raw.toString(Charsets.ISO_8859_1), type.substringAfter("boundary=").trim('"'))
                else -> JsonObject()
            }
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            synchronized(this) { route(exchange.requestMethod, path, query, body, token) }
        } catch (e: Exception) {
            Reply(400, error("Solicitud inválida", e.message ?: e.toString()))
        }
        val bytes = reply.raw ?: reply.body?.toString()?.toByteArray() ?: ByteArray(0)
        if (reply.raw != null) exchange.responseHeaders.add("Content-Type", reply.rawType)
        else if (reply.body != null) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: List<String>, query: Map<String, String>, body: JsonObject, token: String?): Reply {
        val p = path.joinToString("/")
        when ("$method $p") {
            "POST auth/token" -> return authToken(body)
            "POST auth/otp", "POST auth/renew_otp", "POST users/resetPassword.json" -> return loginMail(p, body)
            "POST auth/logout" -> {
                body.str("access_token")?.let { accessTokens.remove(it.removePrefix("Bearer ")) }
                return Reply(204, null)
            }
        }
        // The register link, opened in a browser, stands for the merchant finishing the electronic
        // bill registration with the tax agency: the account is linked and active.
        if (method == "GET" && path.size == 3 && path[0] == "billing" && path[1] == "register") {
            val linked = users.values.firstOrNull { it.id.toString() == path[2] } ?: return Reply(404, error("Usuario inexistente", path[2]))
            linked.billingLinked = true
            linked.billingStatus = "ACTIVE"
            return Reply(200, null, "<html><body>Cuenta vinculada</body></html>".toByteArray(), "text/html")
        }
        // The card brands' images (an operation's issuerImageUrl), which the app's image loader fetches.
        if (method == "GET" && path.size == 2 && path[0] == "issuers") return issuerImage(path[1].substringBefore('.'))
        // The uploaded logos and the QRs' pictures, which the app's image loader fetches without the session.
        if (method == "GET" && path.size == 3 && p.startsWith("images/subsidiaries/")) {
            return logos[path[2]]?.let { Reply(200, null, it, "image/png") } ?: Reply(404, error("Imagen inexistente", path[2]))
        }
        if (method == "GET" && path.size == 2 && path[0] == "qr" && path[1].endsWith(".png")) return qrImage(path[1].removeSuffix(".png"))
        // The QR's printable PDF (the login data's pdfUrl), which the app downloads without the session too.
        if (method == "GET" && path.size == 2 && path[0] == "qr" && path[1].endsWith(".pdf")) return qrPdf(path[1].removeSuffix(".pdf"))
        // The legacy buyers calls also carry the session's token as a form field.
        val user = (token ?: body.str("token"))?.let { accessTokens[it] } ?: return Reply(401, error("No autorizado", "La sesión no es válida"))
        val attrs = body.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
        return when {
            method == "GET" && p == "settings/onboarding" ->
                Reply(200, obj("data" to obj("links" to obj("complete_user_data" to "${url}onboarding/users/${user.id}?pendiente=${!termsAccepted(user, 1)}"))))
            method == "GET" && p == "account/terms-agreements" -> Reply(200, obj("need-sign" to !termsAccepted(user, 3)))
            method == "PUT" && p == "account/terms-agreements" -> {
                user.acceptedTerms += terms.filter { it.setId == 3 }.map { it.id }
                Reply(204, null)
            }
            method == "GET" && path.size == 2 && path[0] == "terms-and-conditions" -> termsList(user, path[1].toInt())
            method == "POST" && path.size == 2 && path[0] == "terms-and-conditions" -> {
                val pending = pendingTerms(user, path[1].toInt())
                val flags = body.getAsJsonArray("accepted")?.map { it.asBoolean } ?: emptyList()
                acceptTerms(user, pending.filterIndexed { i, _ -> flags.getOrNull(i) == true }.map { it.id },
                    pending.filterIndexed { i, _ -> flags.getOrNull(i) != true }.map { it.id })
            }
            method == "POST" && p == "users/accept-terms-and-conditions" ->
                acceptTerms(user, body.ids("accepted"), body.ids("rejected"))
            method == "POST" && p == "v3/sales/present" -> createSale(user, attrs)
            method == "POST" && p == "v3/payments/present" -> startPayment(user, attrs)
            method == "POST" && p == "v3/refunds/present" ->
                startChild(user, "REFUND", attrs.str("paymentRefNumber"), attrs.get("amount")?.takeUnless { it.isJsonNull }?.asDouble)
            method == "POST" && p == "v3/annulments/present" -> startChild(user, "ANNULMENT", attrs.str("paymentRefNumber"), null)
            method == "PATCH" && path.size == 4 && path[0] == "v3" && path[3] == "confirm" -> confirm(user, path[2])
            method == "POST" && p == "v1/sales" -> gatewaySale(user, body)
            method == "POST" && p in listOf("v1/refunds", "v1/annulments", "v1/reversals") -> gatewayChild(user, p, body)
            method == "POST" && path.size == 3 && path[0] == "v1" && path[2] == "confirm" -> confirm(user, body.str("refNumber"))
            method == "GET" && p == "account/type" -> Reply(200, accountData(user))
            method == "GET" && p == "account/unlink" -> accountClosure(user)
            method == "PATCH" && p == "v2/users/me" && body.getAsJsonObject("identityVerification")?.has("documentNumber") == true ->
                identityRegistryCheck(user, body.getAsJsonObject("identityVerification"))
            p == "v2/users/me" && method in listOf("GET", "PATCH") -> {
                body.getAsJsonObject("identityVerification")?.entrySet()?.forEach { (k, v) -> user.identity.add(k, v) }
                Reply(200, me(user))
            }
            "transport-cards" in path -> transportCards(user, method, path.drop(path.indexOf("transport-cards") + 1), body)
            method == "GET" && p in listOf("operations/getOperations.json", "operations/getOperationInfo.json") -> appOperations(user, p, query)
            method == "POST" && (p == "subsidiary/qr" || p == "payments/qr" || p == "payments/makePayment.json" && body.str("transactionType") == "qr") -> qr(user, p, body)
            p in listOf("installments/getInstallments.json", "payments/makePayment.json", "refunds/makeRefund.json", "payments/annulation.json", "payments/operationCompletion.json") ->
                cardOperation(user, token ?: body.str("token") ?: "", p, query, body)
            p.startsWith("inventories/") && "Categor" in p && "Products" !in p ->
                categories(user, p.substringAfter('/'), if (method == "GET") query else body.strings())
            method == "POST" && p in listOf("deposits", "withdrawals", "transfers") -> requestDeposit(user, p, body)
            method == "GET" && p == "deposits" -> depositsPage(user, query)
            p.startsWith("buyers/") -> buyers(user, p.substringAfter('/'), if (method == "GET") query else body.strings())
            method == "GET" && p == "roles" -> Reply(200, obj("data" to JsonArray().apply {
                roles.forEach { add(obj("id" to it.id, "name" to it.name, "description" to it.description)) }
            }))
            method == "GET" && p == "subsidiaries" -> Reply(200, obj("data" to JsonArray().apply {
                subsidiaries(user).forEach { (id, name) -> add(obj("id" to id, "name" to name)) }
            }))
            path[0] == "users" && (path.size == 1 || path.size == 2 && path[1].toIntOrNull() != null) -> staff(user, method, path.getOrNull(1)?.toIntOrNull(), body.strings())
            p.startsWith("inventories/") && ("Product" in p || p == "inventories/assignCategoryToProducts.json") ->
                products(user, p.substringAfter('/'), if (method == "GET") query else body.strings() + query)
            p.startsWith("inventories/") && "Discount" in p -> discounts(user, p.substringAfter('/'), if (method == "GET") query else body.strings())
            method == "GET" && path.size == 4 && path[0] == "v3" && path[2] == "present" && path[3] == "configuration" ->
                transactionConfiguration(path[1], query["serialNumber"])
            method == "POST" && path.size == 3 && path[0] == "settings" && path[1] == "feedback" && path[2] in listOf("enable", "disable") -> {
                user.feedbackEnabled = path[2] == "enable"
                Reply(200, obj("feedbackEnabled" to user.feedbackEnabled))
            }
            path[0] == "feedback" -> feedback(user, method, path.getOrNull(1)?.toIntOrNull(), query, body)
            method == "POST" && p == "companies/activation" -> {
                user.companiesActive = true
                Reply(200, obj("complementaryCode" to complementaryCode(user), "cardAcceptorId" to "CA%08d".format(user.id),
                    "terminalId" to "T%07d".format(user.id), "newAccountId" to user.id.toString(), "ownerId" to user.id.toString()))
            }
            path[0] in listOf("companies", "services") -> companies(user, method, path, query, body)
            method == "GET" && path.size == 3 && p.startsWith("transfers/bank-accounts/") -> thirdPartyAccount(user, path[2])
            method == "PUT" && p == "account/bank-account" -> setBankAccount(user, body)
            method == "GET" && path.size == 3 && p.startsWith("v2/accounts/") -> accountInfo(user, path[2])
            method == "GET" && path.size >= 3 && path[0] == "v2" && path[1] == "digital-accounts" -> digitalAccount(user, path.drop(2), query)
            method == "GET" && p == "account/billing-types" -> Reply(200, obj("data" to JsonArray().apply {
                voucherTypes.forEach { (type, label, description) ->
                    add(obj("type" to type, "label" to label, "description" to description, "isSelected" to (type == user.billingType)))
                }
            }))
            method == "PATCH" && p == "account/billing-types" -> {
                val type = body.str("billingType")
                if (voucherTypes.none { it.first == type }) return Reply(422, error("Comprobante inválido", "No existe el comprobante $type"))
                user.billingType = type!!
                Reply(204, null)
            }
            method == "GET" && p == "taxes" -> Reply(200, obj("taxes" to user.taxes))
            method == "GET" && p == "account" -> Reply(200, obj("data" to obj("address" to user.address)))
            method == "POST" && p == "invoices/getToPrint.json" -> invoice(user, body.strings())
            path[0] == "billing" -> billing(user, method, p.substringAfter('/'), body)
            path[0] == "v2" && path.getOrNull(1) == "readers" -> readers(user, method, path.getOrNull(2), query, body)
            method == "POST" && p == "subsidiaries/uploadImage.json" -> subsidiaryLogo(user, body)
            path[0] == "cards" -> prepaidCards(user, method, path.drop(1), body)
            method == "POST" && p == "users/isValidToken.json" -> Reply(200, loginData(user, token ?: body.str("token")!!))
            method == "POST" && p == "users/selectReader.json" -> {
                user.selectedReader = body.str("selectedReader") ?: return Reply(422, error("Lector inválido", "Falta el lector"))
                Reply(200, obj("selectedReader" to user.selectedReader))
            }
            method == "POST" && p == "payments/saveSignatureImage.json" -> saveSignature(user, query, body)
            method == "GET" && p == "v2/users/me/capabilities" -> capabilities(user)
            method == "GET" && p in listOf("recharges-and-pay-services-url", "merchant-commissions-url") -> webViewPage(user, p, query)
            method == "GET" && p == "external/buy-reader" -> {
                user.buyReaderToken = UUID.randomUUID().toString()
                Reply(200, obj("url" to "${url}web/buy-reader?accountId=${user.id}&token=${user.buyReaderToken}"))
            }
            path[0] == "standalone" -> activationCode(user, method, p.substringAfter('/'))
            method == "GET" && p == "cash-out/service" -> walletServices(user)
            path.size == 4 && p.startsWith("cash-out/service/") -> walletServicePayment(user, method, path[2], path[3], body)
            method == "GET" && p in listOf("deposits-url", "suppliers-payment-url", "lendings-url") -> selfManagementUrl(user, p)
            method == "GET" && p == "security/transactionKey" -> transactionKey(user)
            method == "POST" && p == "qr-payment/resolve" -> resolveQr(user, body.str("qr"))
            method == "POST" && p == "qr-payment/pay" -> payScannedQr(user, body)
            method == "POST" && p == "payment-with-id/otp" -> paymentWithIdOtp(user, body)
            method == "POST" && p == "payment-with-id/cash-out" -> paymentWithIdCashOut(user, body)
            method == "POST" && path.size == 2 && path[0] == "paymentButtons" -> paymentLink(user, path[1], body)
            method == "GET" && path.size == 3 && p.startsWith("v2/movements/") -> movements(user).firstOrNull { it.get("id").asString == path[2] }
                ?.let { Reply(200, it) } ?: Reply(404, error("Movimiento inexistente", "No se encontró el movimiento ${path[2]}"))
            method == "GET" && p == "cash-in/account-code" -> Reply(200, obj("data" to cashInCode(user)))
            p == "cash-out/automatic" && method in listOf("GET", "POST") -> {
                if (method == "POST") user.automaticCashOut = body.get("automatic_cash_out")?.asBoolean ?: return Reply(422, error("Dato inválido", "Falta automatic_cash_out"))
                Reply(200, obj("automatic_cash_out" to user.automaticCashOut))
            }
            path[0] == "v2" && path.getOrNull(1) == "services" -> servicesV2(user, method, path.drop(2), query, body)
            method == "GET" && p == "paymentPlans/getPaymentPlans.json" -> paymentPlansList(user)
            method == "PUT" && path.size == 3 && p.startsWith("account/paymentPlans/") -> selectPaymentPlan(user, path[2])
            p == "installments/financing-cost" && method in listOf("GET", "PUT") -> financingCost(user, method, body)
            method == "GET" && p == "users/getSubUsers.json" -> subUsers(user, query)
            else -> Reply(404, error("Recurso inexistente", "$method $p"))
        }
    }

    /**
     * The user's own data. The identity check is COMPLETED for a verified user, and once the user
     * has sent the document's number, the gender, a selfie and both sides of the document; until
     * then it is PENDING.
     */
    private fun me(user: User): JsonObject {
        val id = user.identity
        val complete = listOf("documentNumber", "gender").all { id.str(it)?.isNotBlank() == true } &&
            id.getAsJsonObject("selfieEncoded")?.str("front") != null &&
            id.getAsJsonObject("documentEncoded")?.let { it.str("front") != null && it.str("back") != null } == true
        val attributes = obj("name" to user.name, "email" to user.username, "submerchantId" to user.id.toString(),
            "documentType" to id.str("documentNumber")?.let { "DNI" }, "documentNumber" to id.str("documentNumber"),
            "gender" to id.str("gender"), "fiscalId" to id.str("fiscalId"),
            "identityVerification" to obj("status" to if (complete || user.identityVerified) "COMPLETED" else "PENDING"))
        return obj("data" to obj("type" to "users", "id" to user.id.toString(), "attributes" to attributes))
    }

    /**
     * The merchant's balance: its approved payments and the cash it handed in, less their approved
     * refunds and annulments and less the money already sent out or paid from it.
     */
    private fun balance(user: User) = operations.filter { it.userId == user.id && it.type in listOf("PAYMENT", "CASH_IN") && it.status == "APPROVED" }
        .sumOf { p -> p.total - p.children.filter { it.status == "APPROVED" }.sumOf { it.total } } -
        deposits.filter { it.userId == user.id }.sumOf { it.amount } + transfersIn(user).sumOf { it.amount } -
        operations.filter { it.userId == user.id && it.type in listOf("RECHARGE", "SERVICE", "QR_PAYMENT", "ID_PAYMENT") }.sumOf { it.total }

    /** The transfers other merchants sent to the user's CVU or alias: they enter its balance. */
    private fun transfersIn(user: User) = deposits.filter { it.kind == "transfers" && it.identifier in accountData(user).let { a -> listOf(a.str("cvu"), a.str("alias")) } }

    /** Sends money out of the balance (to the merchant's bank account, or a third party's): it starts PENDING. */
    private fun requestDeposit(user: User, kind: String, body: JsonObject): Reply {
        val amount = body.get("amount")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        val available = balance(user)
        if (amount <= 0) return Reply(422, error("Importe inválido", "El importe debe ser mayor a cero"))
        if (amount > available + 0.005) return Reply(422, error("Saldo insuficiente", "El saldo disponible es %.2f".format(available)))
        val deposit = Deposit(deposits.size + 1, user.id, kind, amount, body.str("identifier"), body.str("full_name"))
        deposits += deposit
        return Reply(201, obj("data" to depositJson(deposit)))
    }

    /** A page of the merchant's deposits in the states asked (comma separated), newest first. */
    private fun depositsPage(user: User, query: Map<String, String>): Reply {
        val states = query["states"]?.split(',')?.map { it.trim().uppercase() }?.filter { it.isNotEmpty() }
        val found = deposits.filter { it.userId == user.id && (states == null || it.state in states) }.sortedByDescending { it.id }
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 20
        return Reply(200, obj("meta" to obj("totalItems" to found.size, "itemsPerPage" to limit,
            "currentPage" to if (limit > 0) offset / limit + 1 else 1),
            "data" to JsonArray().apply { found.drop(offset).take(limit).forEach { add(depositJson(it)) } }))
    }

    private fun depositJson(d: Deposit) = obj("id" to d.id, "state" to d.state, "type" to d.kind,
        "toDeposit" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(d.createdAt)),
        "total" to d.amount, "amount" to d.amount, "identifier" to d.identifier, "fullName" to d.fullName,
        "currency" to obj("code" to "032", "symbol" to "$", "es" to "Peso argentino", "en" to "Argentine peso", "exchangeRate" to 1))

    /** The merchant's subsidiaries: its head office, under the merchant's own id. */
    private fun subsidiaries(user: User) = listOf(user.id to "Casa central")

    /**
     * The product categories of an inventory (the userId the call names: the merchant or one of
     * its subsidiaries). A category without id is created, one with id renamed or moved; names are
     * unique under one parent. Deleting a category with subcategories needs deleteContent, which
     * deletes them too.
     */
    private fun categories(user: User, call: String, args: Map<String, String>): Reply {
        val inventory = args["userId"]?.toIntOrNull() ?: user.id
        if (subsidiaries(user).none { it.first == inventory }) return Reply(404, error("Inventario inexistente", "El comercio no tiene el inventario $inventory"))
        val list = categories.getOrPut(inventory) { mutableListOf() }
        val id = args["categoryId"]?.toIntOrNull() ?: 0
        val existing = list.firstOrNull { it.id == id }
        if (id != 0 && existing == null) return Reply(404, error("Categoría inexistente", "No se encontró la categoría $id"))
        // A top-level category has no parent (null), as the app's category reader takes a root.
        fun json(c: CategoryEntry) = obj("categoryId" to c.id.toString(), "categoryName" to c.name,
            "categoryDescription" to c.description, "parentCategoryId" to c.parentId.takeIf { it != 0 }?.toString())
        return when (call) {
            "getCategories.json" -> Reply(200, obj("data" to JsonArray().apply { list.forEach { add(json(it)) } }))
            "saveCategory.json" -> {
                val name = args["categoryName"]?.trim().orEmpty()
                val parent = args["parentCategoryId"]?.toIntOrNull() ?: 0
                if (name.isEmpty()) return Reply(422, error("Categoría inválida", "La categoría no tiene nombre"))
                if (parent != 0 && list.none { it.id == parent }) return Reply(422, error("Categoría inválida", "No existe la categoría padre $parent"))
                if (parent != 0 && parent == id) return Reply(422, error("Categoría inválida", "Una categoría no puede ser su propia padre"))
                if (list.any { it.id != id && it.parentId == parent && it.name.equals(name, true) }) {
                    return Reply(422, error("Categoría repetida", "Ya existe la categoría $name"))
                }
                val saved = existing ?: CategoryEntry(++lastCategoryId).also { list += it }
                saved.name = name
                saved.description = args["categoryDescription"].orEmpty()
                saved.parentId = parent
                Reply(200, json(saved))
            }
            "deleteCategory.json" -> {
                existing ?: return Reply(404, error("Categoría inexistente", "No se encontró la categoría $id"))
                val subtree = mutableListOf(existing)
                var i = 0
                while (i < subtree.size) {
                    val parent = subtree[i++]
                    subtree += list.filter { it.parentId == parent.id }
                }
                if (subtree.size > 1 && args["deleteContent"] != "true") {
                    return Reply(409, error("Categoría con contenido", "La categoría ${existing.name} tiene subcategorías"))
                }
                list.removeAll(subtree)
                Reply(200, obj("deleted" to JsonArray().apply { subtree.forEach { add(it.id) } }))
            }
            else -> Reply(404, error("Recurso inexistente", "inventories/$call"))
        }
    }

    /**
     * The merchant's clients (buyers): listed (one by buyerId), saved (buyerId among the fields
     * edits that buyer, else a new one; the email is required and unique) and deleted. A save with
     * a saleId, or sendReceipt, sends that operation's receipt to the buyer's email.
     */
    private fun buyers(user: User, call: String, args: Map<String, String>): Reply {
        val list = buyers.getOrPut(user.id) { mutableListOf() }
        val buyer = args["buyerId"]?.let { id -> list.firstOrNull { it.get("buyerId").asString == id } }
        fun operation(id: String?) = operations.firstOrNull { it.userId == user.id && it.type == "PAYMENT" && it.status != "PENDING" && it.id.toString() == id }
        return when (call) {
            "getBuyers.json" -> Reply(200, obj("data" to JsonArray().apply {
                list.filter { args["buyerId"] == null || it === buyer }.forEach { add(it) }
            }))
            "saveBuyer.json" -> {
                if (args["buyerId"] != null && buyer == null) return Reply(404, error("Cliente inexistente", "No se encontró el cliente ${args["buyerId"]}"))
                val email = args["email"]?.trim().orEmpty()
                if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return Reply(422, error("Email inválido", "Debe ingresar un email válido"))
                if (list.any { it !== buyer && it.get("email").asString.equals(email, true) }) {
                    return Reply(422, error("Cliente repetido", "Ya existe un cliente con el email $email"))
                }
                val sale = args["saleId"]?.let { operation(it) ?: return Reply(404, error("Venta inexistente", "No se encontró la venta $it")) }
                val saved = buyer ?: obj("buyerId" to ++lastBuyerId).also { list += it }
                args.filterKeys { it !in listOf("token", "buyerId", "saleId") }.forEach { (k, v) -> saved.addProperty(k, v) }
                saved.addProperty("email", email)
                sale?.let { receipts += it.id to email }
                Reply(200, saved)
            }
            "deleteBuyer.json" -> {
                buyer ?: return Reply(404, error("Cliente inexistente", "No se encontró el cliente ${args["buyerId"]}"))
                list.remove(buyer)
                Reply(200, obj("buyerId" to buyer.get("buyerId").asInt))
            }
            "sendReceipt.json" -> {
                val op = operation(args["operationId"]) ?: return Reply(404, error("Operación inexistente", "No se encontró la operación ${args["operationId"]}"))
                val email = args["email"]?.trim().orEmpty()
                if (!email.contains('@')) return Reply(422, error("Email inválido", "Debe ingresar un email válido"))
                receipts += op.id to email
                Reply(200, obj("operationId" to op.id, "email" to email))
            }
            else -> Reply(404, error("Recurso inexistente", "buyers/$call"))
        }
    }

    /**
     * The merchant's staff: listed, created (a unique email, a known role and subsidiaries of the
     * merchant), edited (only the fields sent) and removed. Each member answers with its role's name
     * and privileges and its subsidiaries' names.
     */
    private fun staff(user: User, method: String, id: Int?, fields: Map<String, String>): Reply {
        val list = staff.getOrPut(user.id) { mutableListOf() }
        val member = id?.let { list.firstOrNull { it.id == id } }
        if (id != null && member == null) return Reply(404, error("Usuario inexistente", "No se encontró el usuario $id"))
        if (method == "GET" && id == null) return Reply(200, obj("data" to JsonArray().apply { list.forEach { add(staffJson(user, it)) } }))
        if (method == "DELETE" && member != null) {
            list.remove(member)
            return Reply(204, null)
        }
        if (method != "POST" && method != "PUT" || (method == "POST") != (id == null)) return Reply(405, error("Método inválido", "$method users"))
        val roleId = fields["roleId"]?.toIntOrNull()
        if (roleId != null && roles.none { it.id == roleId }) return Reply(422, error("Rol inválido", "No existe el rol $roleId"))
        val subsidiaryIds = fields["subsidiaryId"]?.split(',')?.filter { it.isNotBlank() }?.map { it.trim().toInt() }
        if (subsidiaryIds != null && (subsidiaryIds.isEmpty() || subsidiaryIds.any { s -> subsidiaries(user).none { it.first == s } })) {
            return Reply(422, error("Sucursal inválida", "Las sucursales no son del comercio"))
        }
        val saved = member ?: run {
            val email = fields["email"]?.trim().orEmpty()
            if (!email.contains('@')) return Reply(422, error("Email inválido", "Debe ingresar un email válido"))
            if (email in users || staff.values.flatten().any { it.email.equals(email, true) }) {
                return Reply(422, error("Usuario repetido", "Ya existe un usuario con el email $email"))
            }
            if (roleId == null || subsidiaryIds == null) return Reply(422, error("Datos incompletos", "Faltan el rol o las sucursales"))
            StaffMember(1000 * user.id + ++lastStaffId, email).also { list += it }
        }
        fields["firstName"]?.let { saved.firstName = it }
        fields["lastName"]?.let { saved.lastName = it }
        roleId?.let { saved.roleId = it }
        subsidiaryIds?.let { saved.subsidiaryIds = it }
        fields["enable"]?.let { saved.enabled = it == "1" }
        return Reply(if (member == null) 201 else 204, null)
    }

    private fun staffJson(user: User, member: StaffMember): JsonObject {
        val role = roles.first { it.id == member.roleId }
        val names = subsidiaries(user).toMap()
        return obj("id" to member.id, "firstName" to member.firstName, "lastName" to member.lastName, "email" to member.email,
            "roleId" to role.id, "roleName" to role.name, "subsidiaryId" to member.subsidiaryIds.first(),
            "subsidiaryName" to names[member.subsidiaryIds.first()], "active" to member.enabled, "enable" to member.enabled,
            "privileges" to JsonArray().apply { role.privileges.forEach { add(it) } },
            "subsidiaries" to JsonArray().apply { member.subsidiaryIds.forEach { add(obj("id" to it, "name" to names[it])) } })
    }

    /** The merchant's staff in the legacy form (users/getSubUsers.json), each with the permissions of its role's privileges. */
    private fun subUsers(user: User, query: Map<String, String>): Reply {
        if (query["userId"] != user.id.toString()) return Reply(404, error("Usuario inexistente", "No se encontró el usuario ${query["userId"]}"))
        return Reply(200, obj("data" to JsonArray().apply {
            staff[user.id].orEmpty().forEach { member ->
                val privileges = roles.first { it.id == member.roleId }.privileges
                add(obj("id" to member.id, "firstName" to member.firstName, "lastName" to member.lastName, "email" to member.email,
                    "userHistory" to ("HISTORY" in privileges), "fullHistory" to ("STAFF" in privileges), "refunds" to ("REFUND" in privileges),
                    "catalogEditor" to ("INVENTORY" in privileges), "createSubusers" to ("STAFF" in privileges),
                    "editClients" to ("CLIENTS" in privileges), "annulments" to ("REFUND" in privileges)))
            }
        }))
    }

    private fun authToken(body: JsonObject): Reply {
        val user = when (body.str("grant_type")) {
            "password" -> users[body.str("username")]?.takeIf { it.password == body.str("password") }
            "refresh_token" -> body.str("refresh_token")?.let { refreshTokens.remove(it) }
            else -> null
        } ?: return Reply(401, obj("error" to "invalid_grant", "response" to obj("title" to "Credenciales inválidas", "message" to "Usuario o contraseña incorrectos")))
        if (user.otpRequired && body.str("grant_type") == "password") return sendOtp(user)
        return tokens(user)
    }

    private fun tokens(user: User): Reply {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return Reply(200, obj("access_token" to access, "refresh_token" to refresh, "token_type" to "bearer", "expires_in" to 3600))
    }

    private fun termsAccepted(user: User, setId: Int) =
        terms.filter { it.setId == setId && it.mandatory }.all { it.id in user.acceptedTerms }

    private fun pendingTerms(user: User, setId: Int) = terms.filter { it.setId == setId && it.id !in user.acceptedTerms }

    private fun termsList(user: User, setId: Int): Reply {
        if (terms.none { it.setId == setId }) return Reply(404, error("Términos inexistentes", "No hay términos $setId"))
        val data = JsonArray()
        pendingTerms(user, setId).forEach {
            data.add(obj("id" to it.id, "mandatory" to it.mandatory, "description" to it.description,
                "url" to obj("es" to "${url}terms/${it.id}?lang=es", "en" to "${url}terms/${it.id}?lang=en")))
        }
        return Reply(200, obj("data" to data))
    }

    private fun acceptTerms(user: User, accepted: List<Int>, rejected: List<Int>): Reply {
        val refusedMandatory = terms.filter { it.mandatory && it.id in rejected }
        if (refusedMandatory.isNotEmpty()) {
            return Reply(422, obj("error" to "errors.mandatory_terms", "response" to obj("code" to 422,
                "message" to "Debe aceptar: ${refusedMandatory.joinToString { it.description }}")))
        }
        user.acceptedTerms += accepted.filter { id -> terms.any { it.id == id } }
        return Reply(204, null)
    }

    private fun createSale(user: User, attrs: JsonObject): Reply {
        var currency = "ARS"
        var total = 0.0
        attrs.getAsJsonArray("items")?.forEach {
            val item = it.asJsonObject
            val price = item.getAsJsonObject("unitPrice")
            currency = price.str("currency") ?: currency
            total += item.get("quantity").asDouble * price.get("amount").asDouble
        }
        total += attrs.getAsJsonObject("tip")?.get("amount")?.asDouble ?: 0.0
        if (total <= 0) return Reply(422, error("Venta inválida", "La venta no tiene importe"))
        val sale = Sale(UUID.randomUUID().toString(), user.id, total, currency)
        sales[sale.uuid] = sale
        return Reply(201, obj("data" to obj("type" to "sales", "attributes" to obj("uuid" to sale.uuid,
            "total" to total, "currency" to currency, "source" to attrs.str("source")))))
    }

    private fun newOperation(user: User, type: String, total: Double, parent: Operation?, installments: Int, bin: String?, refNumber: String? = null): Operation {
        val id = operations.size + 1
        return Operation(id, user.id, type, refNumber ?: "%012d".format(id * 1000L + user.id), "%06d".format(id), total, parent, installments, bin)
            .also { operations += it; parent?.children?.add(it) }
    }

    private fun startPayment(user: User, attrs: JsonObject): Reply {
        val sale = sales[attrs.str("saleUuid")]?.takeIf { it.userId == user.id }
            ?: return Reply(404, error("Venta inexistente", "No se encontró la venta"))
        if (sale.payment?.let { it.status != "REJECTED" } == true) return Reply(409, error("Venta cobrada", "La venta ya tiene un pago"))
        val bin = attrs.getAsJsonObject("cardData")?.str("bin") ?: return Reply(422, error("Tarjeta inválida", "Falta el bin"))
        val op = newOperation(user, "PAYMENT", sale.total, null, attrs.str("installmentId")?.toIntOrNull() ?: 1, bin)
        sale.payment = op
        return Reply(201, transactionInfo(user, op))
    }

    /** What is still refundable of a payment: its total less its refunds and annulments not rejected. */
    private fun refundable(payment: Operation) = payment.total - payment.children.filter { it.status != "REJECTED" }.sumOf { it.total }

    private fun startChild(user: User, type: String, parentRef: String?, amount: Double?): Reply {
        val payment = operations.firstOrNull { it.refNumber == parentRef && it.userId == user.id && it.type == "PAYMENT" }
            ?: return Reply(404, error("Pago inexistente", "No se encontró el pago $parentRef"))
        val available = refundable(payment)
        if (payment.status != "APPROVED") return Reply(409, error("Pago no aprobado", "El pago no está aprobado"))
        if (type == "ANNULMENT" && available < payment.total) return Reply(409, error("Anulación imposible", "El pago ya tiene devoluciones"))
        val value = amount ?: available
        if (value <= 0 || value > available + 0.005) {
            return Reply(422, error("Importe inválido", "El importe supera lo que se puede devolver (%.2f)".format(available)))
        }
        return Reply(201, transactionInfo(user, newOperation(user, type, value, payment, 1, payment.bin)))
    }

    private fun confirm(user: User, refNumber: String?): Reply {
        val op = operations.firstOrNull { it.refNumber == refNumber && it.userId == user.id }
            ?: return Reply(404, error("Operación inexistente", "No se encontró la operación $refNumber"))
        if (op.status != "PENDING") return Reply(409, error("Operación cerrada", "La operación ya está ${op.status}"))
        op.status = "APPROVED"
        return Reply(204, null)
    }

    private fun brand(bin: String?) = when (bin?.firstOrNull()) {
        '4' -> "VISA"; '5' -> "MASTERCARD"; '3' -> "AMEX"; else -> "OTRA"
    }

    private fun transactionInfo(user: User, op: Operation): JsonObject {
        val address = obj("addressLine1" to "Calle ${user.id}", "addressLine2" to "", "city" to "Ciudad",
            "countryCode" to "AR", "postalCode" to "1000", "state" to "Provincia")
        return obj("data" to obj("id" to op.id.toString(), "type" to op.type.lowercase() + "s", "attributes" to obj(
            "ticketNumber" to op.ticketNumber, "refNumber" to op.refNumber, "terminalId" to "T%07d".format(user.id),
            "timeZone" to TimeZone.getDefault().id, "amount" to op.total,
            "establishment" to obj("address" to address, "docNumber" to "%011d".format(user.id), "docType" to "CUIT",
                "legalName" to user.name, "tradeName" to user.name, "establishmentType" to "END_MERCHANT",
                "businessCategoryCode" to "5999"),
            "merchant" to obj("id" to user.id.toString(), "type" to "SELLER", "name" to user.name),
            "paymentMethod" to obj("cardInfo" to obj("brand" to brand(op.bin), "type" to "CREDIT"),
                "paymentPlan" to op.installments.toString()))))
    }

    private fun gatewayAmount(billing: JsonObject?): Double {
        val totals = billing?.getAsJsonObject("totals") ?: return 0.0
        return (totals.get("net")?.asDouble ?: 0.0) + (totals.get("taxes")?.asDouble ?: 0.0) +
            (billing.getAsJsonArray("amounts")?.sumOf { it.asJsonObject.get("amount")?.asDouble ?: 0.0 } ?: 0.0)
    }

    private fun gatewayError(status: Int, code: String, detail: String) =
        Reply(status, obj("errors" to JsonArray().apply { add(obj("code" to code, "detail" to detail)) }))

    private fun gatewaySale(user: User, body: JsonObject): Reply {
        val amount = gatewayAmount(body.getAsJsonObject("billingInfo"))
        if (amount <= 0) return gatewayError(422, "invalid_amount", "La venta no tiene importe")
        val bin = body.getAsJsonObject("paymentMethod")?.getAsJsonObject("cardInfo")?.str("bin")
        val op = newOperation(user, "PAYMENT", amount, null, 1, bin, body.str("refNumber"))
        return Reply(201, obj("data" to obj("authorizationCode" to op.authorizationCode)))
    }

    private fun gatewayChild(user: User, p: String, body: JsonObject): Reply {
        val payment = operations.firstOrNull { it.refNumber == body.str("parentRefNumber") && it.userId == user.id && it.type == "PAYMENT" }
            ?: return gatewayError(404, "not_found", "No se encontró el pago")
        if (p == "v1/reversals") {
            payment.status = "REJECTED"
            return Reply(201, obj("data" to obj("refNumber" to payment.refNumber, "status" to payment.status)))
        }
        val available = refundable(payment)
        val amount = if (p == "v1/refunds") gatewayAmount(body.getAsJsonObject("billingInfo")).takeIf { it > 0 } ?: available else payment.total
        if (payment.status != "APPROVED") return gatewayError(409, "not_approved", "El pago no está aprobado")
        if (amount > available + 0.005) return gatewayError(422, "amount_exceeded", "El importe supera lo que se puede devolver (%.2f)".format(available))
        val child = newOperation(user, if (p == "v1/refunds") "REFUND" else "ANNULMENT", amount, payment, 1, payment.bin, body.str("refNumber"))
        return Reply(201, obj("data" to obj("authorizationCode" to child.authorizationCode)))
    }

    /** The card's number as the history shows it: its bin, masked digits and the last four of the payment's card. */
    private fun maskedPan(op: Operation) = (op.bin ?: "") + "******" + (op.parent ?: op).lastDigits

    /** The approved annulment of [op] as the history reads it (AnnulationHelper): its id, date and amount; null when it has none. */
    private fun annulation(op: Operation) = op.children.firstOrNull { it.type == "ANNULMENT" && it.status == "APPROVED" }?.let {
        obj("id" to it.id, "dateTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(it.createdAt)), "total" to it.total)
    }

    private fun historyOperation(op: Operation): JsonObject {
        val done = op.children.filter { it.status == "APPROVED" }
        val refunds = JsonObject()
        done.filter { it.type == "REFUND" }.forEach {
            refunds.add(it.id.toString(), obj("id" to it.id, "operationId" to it.id, "total" to it.total,
                "referenceNumber" to it.refNumber, "ticketNumber" to it.ticketNumber, "originalSaleId" to op.id))
        }
        val canceled = done.any { it.type == "ANNULMENT" }
        val left = refundable(op)
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(op.createdAt))
        return obj("id" to op.id, "operationId" to op.id, "userId" to op.userId, "total" to op.total,
            "referenceNumber" to op.refNumber, "ticketNumber" to op.ticketNumber, "authorizationCode" to op.authorizationCode,
            "installments" to op.installments, "paymentMethod" to brand(op.bin), "pan" to maskedPan(op),
            "createdAt" to (op.createdAt / 1000).toInt(), "dateTime" to date, "localTimezone" to TimeZone.getDefault().id,
            "canceled" to canceled, "annulation" to annulation(op), "hasRefund" to (refunds.size() > 0), "refunds" to refunds,
            "canRefund" to (!canceled && op.status == "APPROVED" && left > 0),
            "canAnnulate" to (op.status == "APPROVED" && left == op.total))
    }

    /**
     * The user's saved transport cards: listed under "data", added (the request's serviceId names
     * the card's service, the server gives the card its id), renamed and removed.
     */
    private fun transportCards(user: User, method: String, rest: List<String>, body: JsonObject): Reply {
        val cards = transportCards.getOrPut(user.id) { mutableListOf() }
        val card = rest.singleOrNull()?.let { id -> cards.firstOrNull { it.get("id").asString == id } }
        return when {
            // {serviceId}/{number}/checker: a card number of the service's length whose last digit checks (Luhn).
            method == "GET" && rest.size == 3 && rest[2] == "checker" ->
                if (transportCardNumberValid(rest[0], rest[1])) Reply(200, JsonObject())
                else Reply(422, error("Tarjeta inválida", "El número ${rest[1]} no es de una tarjeta válida"))
            method == "GET" && rest.isEmpty() -> Reply(200, obj("data" to JsonArray().apply { cards.forEach { add(it) } }))
            method == "POST" && rest.isEmpty() -> {
                if (body.str("cardNumber").isNullOrBlank()) return Reply(422, error("Tarjeta inválida", "Falta el número de tarjeta"))
                val saved = obj("id" to ++lastTransportCardId, "name" to (body.str("name") ?: ""),
                    "cardNumber" to body.str("cardNumber"), "service" to "SERVICIO-${body.str("serviceId")}")
                cards += saved
                Reply(201, saved)
            }
            card == null -> Reply(404, error("Tarjeta inexistente", "No se encontró la tarjeta"))
            method == "PUT" -> {
                listOf("name", "cardNumber").forEach { key -> body.str(key)?.let { card.addProperty(key, it) } }
                Reply(200, card)
            }
            method == "DELETE" -> {
                cards.remove(card)
                Reply(200, JsonObject())
            }
            else -> Reply(404, error("Recurso inexistente", "$method transport-cards"))
        }
    }

    /** The user's payment account: its CVU (22 digits, from the user's id), alias and holder. */
    private fun accountData(user: User) = obj(
        "accountType" to user.accountType, "email" to user.username, "legalName" to user.name,
        "cvu" to "0000003100" + user.id.toString().padStart(12, '0'),
        "alias" to user.username.substringBefore('@').uppercase() + ".CUENTA",
    )

    /**
     * How the merchant closes its payment account (account/unlink): by calling the support line,
     * once what is left in the balance is withdrawn.
     */
    private fun accountClosure(user: User): Reply {
        val left = balance(user)
        val message = "Para cerrar la cuenta con CVU ${accountData(user).str("cvu")} llamanos." +
            if (left > 0.005) " Antes retirá los $ %,.2f de tu saldo.".format(Locale("es", "AR"), left) else ""
        return Reply(200, obj("title" to "Cierre de la cuenta", "message" to message,
            "action" to obj("type" to "dial", "name" to "Llamar", "data" to obj("phone" to "0800-555-0100"))))
    }

    /**
     * The inventory's products (the userId the call names: the merchant or one of its subsidiaries):
     * listed with their taxes, saved (productId 0 creates one; a name is unique in the inventory,
     * the price positive, the category and each tax the merchant's own), given an image, moved to a
     * category and deleted. Each answers the product in the form the list gives.
     */
    private fun products(user: User, call: String, args: Map<String, String>): Reply {
        val inventory = args["userId"]?.toIntOrNull() ?: user.id
        if (subsidiaries(user).none { it.first == inventory }) return Reply(404, error("Inventario inexistente", "El comercio no tiene el inventario $inventory"))
        val list = products.getOrPut(inventory) { mutableListOf() }
        val categoryIds = categories[inventory].orEmpty().map { it.id }
        fun ids() = args["productIds"].orEmpty().split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }
        // The list gives each product's taxes (none when it has none); a save answers the product alone.
        fun json(it: Product, withTaxes: Boolean = false) = obj("product" to obj("productId" to it.id, "productHash" to it.id.toString(), "productName" to it.name,
            "productDescription" to it.description, "productPrice" to it.price, "currencyCode" to it.currency,
            "categoryId" to it.categoryId, "categoryHash" to if (it.categoryId == 0) "" else it.categoryId.toString(),
            "backgroundColor" to it.color, "productImageUrl" to it.image)).apply { if (withTaxes && it.taxes.size() > 0) add("taxes", it.taxes) }
        return when (call) {
            "getProducts.json" -> Reply(200, obj("data" to JsonArray().apply { list.forEach { add(json(it, true)) } }))
            "saveProduct.json" -> {
                val id = args["productId"]?.toIntOrNull() ?: 0
                val existing = list.firstOrNull { it.id == id }
                if (id != 0 && existing == null) return Reply(404, error("Producto inexistente", "No se encontró el producto $id"))
                val name = args["productName"]?.trim().orEmpty()
                val price = args["productPrice"]?.toDoubleOrNull() ?: 0.0
                val category = args["categoryId"]?.toIntOrNull() ?: 0
                val taxes = args["taxes"]?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonArray } ?: JsonArray()
                val taxIds = user.taxes.map { it.asJsonObject.str("id") }
                when {
                    name.isEmpty() -> return Reply(422, error("Producto inválido", "El producto no tiene nombre"))
                    price <= 0 -> return Reply(422, error("Producto inválido", "El precio debe ser mayor a cero"))
                    args["currencyCode"].isNullOrBlank() -> return Reply(422, error("Producto inválido", "Falta la moneda"))
                    category != 0 && category !in categoryIds -> return Reply(422, error("Categoría inexistente", "No existe la categoría $category"))
                    list.any { it !== existing && it.name.equals(name, true) } -> return Reply(422, error("Producto repetido", "Ya existe el producto $name"))
                    taxes.any { it.asJsonObject.str("id") !in taxIds } -> return Reply(422, error("Impuesto inválido", "El comercio no tiene ese impuesto"))
                }
                val saved = existing ?: Product(++lastProductId, inventory).also { list += it }
                saved.name = name
                saved.description = args["productDescription"].orEmpty()
                saved.price = price
                saved.currency = args["currencyCode"]!!
                saved.categoryId = category
                saved.color = args["backgroundColor"].orEmpty()
                saved.taxes = taxes
                if (args["deleteProductImage"] == "true") saved.image = null
                Reply(200, json(saved))
            }
            "saveImageProduct.json" -> {
                val product = list.firstOrNull { it.id.toString() == args["productId"] }
                    ?: return Reply(404, error("Producto inexistente", "No se encontró el producto ${args["productId"]}"))
                if ((args["productImage"]?.toIntOrNull() ?: 0) <= 0) return Reply(422, error("Imagen inválida", "Falta la imagen del producto"))
                product.image = "${url}images/products/${product.id}.jpg"
                Reply(200, json(product))
            }
            "deleteProduct.json", "assignCategoryToProducts.json" -> {
                val ids = ids()
                val found = list.filter { it.id in ids }
                if (ids.isEmpty() || found.size != ids.toSet().size) return Reply(404, error("Producto inexistente", "No se encontraron los productos ${args["productIds"]}"))
                if (call == "deleteProduct.json") list.removeAll(found) else {
                    val category = args["categoryId"]?.toIntOrNull() ?: 0
                    if (category != 0 && category !in categoryIds) return Reply(422, error("Categoría inexistente", "No existe la categoría $category"))
                    found.forEach { it.categoryId = category }
                }
                Reply(200, obj("productIds" to JsonArray().apply { found.forEach { add(it.id) } }))
            }
            else -> Reply(404, error("Recurso inexistente", "inventories/$call"))
        }
    }

    /**
     * The inventory's discounts: a fixed amount (with its currency) or a percentage (a fraction,
     * above 0 and up to 1), never both; discountId 0 creates one, names are unique.
     */
    private fun discounts(user: User, call: String, args: Map<String, String>): Reply {
        val inventory = args["userId"]?.toIntOrNull() ?: user.id
        if (subsidiaries(user).none { it.first == inventory }) return Reply(404, error("Inventario inexistente", "El comercio no tiene el inventario $inventory"))
        val list = discounts.getOrPut(inventory) { mutableListOf() }
        fun json(d: Discount) = obj("discountId" to d.id, "name" to d.name, "discountAmount" to d.amount,
            "discountPercentage" to d.percentage, "currencyCode" to d.currency)
        return when (call) {
            "getDiscounts.json" -> Reply(200, obj("data" to JsonArray().apply { list.forEach { add(json(it)) } }))
            "saveDiscount.json" -> {
                val id = args["discountId"]?.toIntOrNull() ?: 0
                val existing = list.firstOrNull { it.id == id }
                if (id != 0 && existing == null) return Reply(404, error("Descuento inexistente", "No se encontró el descuento $id"))
                val name = args["name"]?.trim().orEmpty()
                val amount = args["discountAmount"]?.toDoubleOrNull() ?: 0.0
                val percentage = args["discountPercentage"]?.toDoubleOrNull() ?: 0.0
                when {
                    name.isEmpty() -> return Reply(422, error("Descuento inválido", "El descuento no tiene nombre"))
                    (amount > 0) == (percentage > 0) || amount < 0 || percentage > 1 ->
                        return Reply(422, error("Descuento inválido", "El descuento es un importe o un porcentaje de hasta 100%"))
                    amount > 0 && args["currencyCode"].isNullOrBlank() -> return Reply(422, error("Descuento inválido", "Falta la moneda"))
                    list.any { it !== existing && it.name.equals(name, true) } -> return Reply(422, error("Descuento repetido", "Ya existe el descuento $name"))
                }
                val saved = existing ?: Discount(++lastDiscountId, inventory).also { list += it }
                saved.name = name
                saved.amount = amount
                saved.percentage = percentage
                saved.currency = args["currencyCode"]?.takeIf { amount > 0 }
                Reply(200, json(saved))
            }
            "deleteDiscount.json" -> {
                val ids = args["discountIds"].orEmpty().split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }
                val found = list.filter { it.id in ids }
                if (ids.isEmpty() || found.size != ids.toSet().size) return Reply(404, error("Descuento inexistente", "No se encontraron los descuentos ${args["discountIds"]}"))
                list.removeAll(found)
                Reply(200, obj("discountIds" to JsonArray().apply { found.forEach { add(it.id) } }))
            }
            else -> Reply(404, error("Recurso inexistente", "inventories/$call"))
        }
    }

    /**
     * The rules of a sale, refund or annulment on the reader with this serial number: the read
     * modes (a refund or annulment takes the card by chip or contactless only, with no fallback),
     * the amounts up to which a sale needs no PIN nor signature (none for refunds) and where the
     * buyer's document is asked for.
     */
    private fun transactionConfiguration(kind: String, serialNumber: String?): Reply {
        if (serialNumber.isNullOrBlank()) return Reply(422, error("Lector inválido", "Falta el número de serie del lector"))
        if (kind !in listOf("sales", "refunds", "annulments")) return Reply(404, error("Recurso inexistente", "v3/$kind"))
        val sale = kind == "sales"
        return Reply(200, obj("data" to obj("type" to "configurations", "id" to "$kind-$serialNumber", "attributes" to obj(
            "qps" to obj("enabled" to sale, "minAmount" to if (sale) qpsLimits else obj("chip" to "0", "contactless" to "0", "swipe" to "0")),
            "dniRequired" to obj("chip" to false, "contactless" to false, "swipe" to true),
            "readerConfig" to obj("fallbackSupported" to sale, "readModes" to JsonArray().apply {
                (if (sale) listOf("CHIP", "CONTACTLESS", "SWIPE") else listOf("CHIP", "CONTACTLESS")).forEach { add(it) }
            })))))
    }

    /**
     * A buyer rates a sale of the merchant from the receipt (outside the app): refused while the
     * merchant has the ratings switched off. Returns the feedback's id.
     */
    @Synchronized
    fun buyerFeedback(operationId: Int, buyerName: String, buyerEmail: String, good: Boolean, message: String): Int {
        val op = operations.first { it.id == operationId && it.type == "PAYMENT" && it.status == "APPROVED" }
        val merchant = users.values.first { it.id == op.userId }
        check(merchant.feedbackEnabled) { "El comercio no recibe calificaciones" }
        val buyerId = buyers[merchant.id]?.firstOrNull { it.get("email").asString.equals(buyerEmail, true) }?.get("buyerId")?.asInt ?: 0
        return Feedback(feedbacks.size + 1, merchant.id, op, buyerId, buyerName, buyerEmail, good)
            .also { it.messages += true to message; feedbacks += it }.id
    }

    /**
     * The ratings of the merchant's sales, newest first, 20 a page from page 0; a feedback's
     * messages (reading them marks it read) and the merchant's reply.
     */
    private fun feedback(user: User, method: String, id: Int?, query: Map<String, String>, body: JsonObject): Reply {
        val mine = feedbacks.filter { it.userId == user.id }.sortedByDescending { it.id }
        if (id == null) {
            val page = query["page"]?.toIntOrNull() ?: 0
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            return Reply(200, obj("data" to JsonArray().apply {
                mine.drop(page * 20).take(20).forEach { f ->
                    val last = f.messages.last()
                    add(obj("feedbackId" to f.id, "feedbackGood" to f.good, "read" to f.read, "qualification" to if (f.good) "POSITIVE" else "NEGATIVE",
                        "feedbackDate" to date.format(Date(f.createdAt)), "lastMessage" to obj("message" to last.second, "fromClient" to last.first),
                        "feedbackUnreadMessages" to if (f.read) 0 else f.messages.count { it.first },
                        "extraData" to obj("operationId" to f.operation.id, "buyerId" to f.buyerId, "fullName" to f.buyerName,
                            "buyerEmail" to f.buyerEmail, "totalAmount" to f.operation.total, "currency" to obj("code" to "032",
                                "symbol" to "$", "es" to "Peso argentino", "en" to "Argentine peso", "exchangeRate" to 1))))
                }
            }))
        }
        val f = mine.firstOrNull { it.id == id } ?: return Reply(404, error("Calificación inexistente", "No se encontró la calificación $id"))
        if (method == "POST") {
            val text = body.str("message")?.trim().orEmpty()
            if (text.isEmpty()) return Reply(422, error("Mensaje vacío", "Debe escribir un mensaje"))
            f.messages += false to text
            return Reply(200, obj("feedbackId" to f.id, "message" to text))
        }
        f.read = true
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(f.createdAt))
        return Reply(200, obj("messages" to JsonArray().apply {
            f.messages.forEach { (fromClient, text) -> add(obj("messageId" to ++lastMessageId, "fromClient" to fromClient, "message" to text, "messageDate" to date)) }
        }))
    }

    /** The customer number of the merchant's account at the companies. */
    private fun complementaryCode(user: User) = "CC%08d".format(user.id)

    /** A company issues a bill to its customer of this service (outside the app). Returns its id. */
    @Synchronized
    fun issueBill(serviceId: Int, customerNumber: String, title: String, amount: Double, fee: Double = 0.0, customerName: String = customerNumber): String {
        require(serviceCompanies.any { c -> c.getAsJsonArray("services").any { it.asJsonObject.get("id").asInt == serviceId } }) { "Servicio $serviceId inexistente" }
        return Bill("B%05d".format(bills.size + 1), serviceId, customerNumber, title, amount, fee, customerName).also { bills += it }.id
    }

    /**
     * Recharges and service payments, paid from the merchant's balance once they are activated
     * (until then each call answers 428): the companies, the balance, the unpaid bills of a
     * service's customer, paying one of them whole, and a recharge within the company's limits.
     */
    private fun companies(user: User, method: String, path: List<String>, query: Map<String, String>, body: JsonObject): Reply {
        if (!user.companiesActive) return Reply(428, obj("error" to "activation_required",
            "response" to obj("code" to 428, "message" to "Active las recargas y el pago de servicios para continuar")))
        val p = path.joinToString("/")
        // Each payment is an operation of the merchant, whose invoice can be printed.
        fun pay(total: Double, fee: Double, key: String, detail: String, extra: JsonObject = JsonObject()): Reply {
            val before = balance(user)
            if (total + fee > before + 0.005) return Reply(422, error("Saldo insuficiente", "El saldo disponible es %.2f".format(before)))
            val payment = newOperation(user, if (key == "recharge") "RECHARGE" else "SERVICE", total + fee, null, 1, null)
                .also { it.status = "APPROVED"; it.detail = detail }
            extra.addProperty("initialBalance", before)
            extra.addProperty("commission", fee)
            extra.addProperty("currentBalance", balance(user))
            return Reply(200, obj("id" to payment.id, "currencyCode" to "032", "total" to total + fee, key to extra))
        }
        return when {
            method == "GET" && p == "companies/recharges" -> Reply(200, obj("data" to JsonArray().apply { rechargeCompanies.forEach { add(it) } }))
            method == "GET" && p == "companies/services" -> Reply(200, obj("data" to JsonArray().apply { serviceCompanies.forEach { add(it) } }))
            method == "GET" && p == "companies/balance" -> Reply(200, obj("data" to obj("balance" to balance(user), "currencyCode" to "032",
                "complementaryCode" to complementaryCode(user))))
            method == "POST" && path.size == 3 && path[0] == "companies" && path[2] == "recharges" -> {
                val company = rechargeCompanies.firstOrNull { it.get("id").asString == path[1] }
                    ?: return Reply(404, error("Empresa inexistente", "No se encontró la empresa ${path[1]}"))
                val number = body.str("destinationNumber").orEmpty()
                val amount = body.str("amount")?.toDoubleOrNull() ?: 0.0
                if (!number.all { it.isDigit() } || number.length !in company.get("minLength").asInt..company.get("maxLength").asInt) {
                    return Reply(422, error("Número inválido", "El número debe tener ${company.get("maxLength").asInt} dígitos"))
                }
                if (amount < company.get("minAmount").asDouble || amount > company.get("maxAmount").asDouble) {
                    return Reply(422, error("Importe inválido", "El importe debe estar entre ${company.get("minAmount").asInt} y ${company.get("maxAmount").asInt}"))
                }
                pay(amount, 0.0, "recharge", "Recarga ${company.get("title").asString} $number", obj("destinationNumber" to number))
            }
            // A cardless payment: the customer's oldest unpaid bill is shown to confirm, then paid whole.
            path.size == 3 && path[0] == "services" && path[2] == "cardless" -> {
                val serviceId = path[1].toIntOrNull() ?: 0
                val customer = (if (method == "GET") query["customerNumber"] else body.str("customerNumber")).orEmpty()
                val bill = bills.firstOrNull { it.serviceId == serviceId && it.customerNumber == customer && !it.paid }
                    ?: return Reply(404, error("Sin pagos pendientes", "El cliente $customer no tiene pagos pendientes"))
                val rrn = "C${bill.id}"
                if (method == "GET") {
                    val expiration = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date(bill.issuedAt + 30 * 86_400_000L))
                    return Reply(200, obj("data" to obj("customerNumber" to customer, "user" to bill.customerName, "expirationDate" to expiration,
                        "description" to bill.title, "totalAmount" to bill.amount, "currencyCode" to "032", "retrievalReferenceNumber" to rrn)))
                }
                if (body.str("retrievalReferenceNumber") != rrn) return Reply(422, error("Referencia inválida", "La referencia no es del pago pendiente"))
                if (kotlin.math.abs((body.str("amount")?.toDoubleOrNull() ?: 0.0) - bill.amount) > 0.005) {
                    return Reply(422, error("Importe inválido", "El pago se hace entero (%.2f)".format(bill.amount)))
                }
                pay(bill.amount, bill.fee, "service", "${bill.title} de ${bill.customerName}").also { if (it.code == 200) bill.paid = true }
            }
            path.size == 3 && path[0] == "services" && path[2] in listOf("bills", "payments") -> {
                val serviceId = path[1].toIntOrNull() ?: 0
                val customer = (if (method == "GET") query["customerNumber"] else body.str("customerNumber")).orEmpty()
                val pending = bills.filter { it.serviceId == serviceId && it.customerNumber == customer && !it.paid }
                if (method == "GET" && path[2] == "bills") {
                    if (bills.none { it.serviceId == serviceId && it.customerNumber == customer }) {
                        return Reply(404, error("Cliente inexistente", "El servicio no tiene el cliente $customer"))
                    }
                    val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    return Reply(200, obj("data" to obj("retrievalReferenceNumber" to "R$serviceId-$customer", "referenceId" to "$serviceId:$customer",
                        "items" to JsonArray().apply { pending.forEach { b ->
                            add(obj("id" to b.id, "canPay" to true, "title" to b.title, "issueDate" to day.format(Date(b.issuedAt)),
                                "expirationDate" to day.format(Date(b.issuedAt + 30 * 86_400_000L)), "currencyCode" to "032",
                                "totalAmount" to b.amount.toString(), "feeAmount" to b.fee.toString(),
                                "details" to JsonArray().apply { add(obj("title" to b.title, "amount" to b.amount)) }))
                        } })))
                }
                if (method != "POST" || path[2] != "payments") return Reply(405, error("Método inválido", "$method $p"))
                val bill = pending.firstOrNull { it.id == body.str("billId") }
                    ?: return Reply(404, error("Factura inexistente", "La factura ${body.str("billId")} no está pendiente"))
                if (body.str("referenceId") != "$serviceId:$customer") return Reply(422, error("Referencia inválida", "La referencia no es de este cliente"))
                if (kotlin.math.abs((body.str("amount")?.toDoubleOrNull() ?: 0.0) - bill.amount) > 0.005) {
                    return Reply(422, error("Importe inválido", "La factura se paga entera (%.2f)".format(bill.amount)))
                }
                pay(bill.amount, bill.fee, "service", "${bill.title} del cliente $customer", obj("billId" to bill.id)).also { if (it.code == 200) bill.paid = true }
            }
            else -> Reply(404, error("Recurso inexistente", "$method $p"))
        }
    }

    /**
     * The services payment (v2/services): the companies' services by category (max_priority) or
     * listed (type, subType: a category and a service's name, each left out for all), one service
     * (v2/services/{id}), and the oldest unpaid bill that its company issued to a customer
     * (v2/services/{id}/{customerNumber}): its amount, and with a POST its payment whole from the
     * balance. Those two answer on an event stream, as the app waits for them there.
     */
    private fun servicesV2(user: User, method: String, rest: List<String>, query: Map<String, String>, body: JsonObject): Reply {
        fun category(company: JsonObject) = if (company.str("type") == "service") "Servicios" else "Cobros"
        fun service(company: JsonObject, s: JsonObject) = obj("type" to "services", "id" to s.str("id"), "attributes" to obj(
            "_id" to s.str("id"), "_type" to category(company), "subType" to s.str("name"), "name" to s.str("title"), "code" to s.str("id"),
            "image" to "", "identifier" to "Número de cliente", "identifierImage" to "", "manualInput" to true))
        val all = serviceCompanies.flatMap { c -> c.getAsJsonArray("services").map { c to it.asJsonObject } }
        return when {
            method == "GET" && rest.isEmpty() && "max_priority" in query -> Reply(200, obj("data" to JsonArray().apply {
                serviceCompanies.forEach { c ->
                    add(obj("id" to c.str("id"), "type" to category(c), "title" to c.str("title"), "detailsUri" to "",
                        "services" to JsonArray().apply { c.getAsJsonArray("services").forEach { add(service(c, it.asJsonObject)) } }))
                }
            }))
            method == "GET" && rest.isEmpty() -> Reply(200, obj("data" to JsonArray().apply {
                all.filter { (c, _) -> query["type"].isNullOrEmpty() || query["type"] == category(c) }
                    .filter { (_, s) -> query["subType"].isNullOrEmpty() || query["subType"] == s.str("name") }
                    .forEach { (c, s) -> add(service(c, s)) }
            }))
            method == "GET" && rest.size == 1 -> all.firstOrNull { it.second.str("id") == rest[0] }?.let { (c, s) -> Reply(200, obj("data" to service(c, s))) }
                ?: Reply(404, error("Servicio inexistente", "No existe el servicio ${rest[0]}"))
            rest.size == 2 && method in listOf("GET", "POST") -> {
                val bill = bills.firstOrNull { it.serviceId.toString() == rest[0] && it.customerNumber == rest[1] && !it.paid }
                    ?: return Reply(404, error("Sin facturas", "El cliente ${rest[1]} no tiene facturas a pagar"))
                if (method == "GET") {
                    val due = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date(bill.issuedAt + 30 * 86_400_000L))
                    return Reply(200, obj("subscriptionUrl" to newEventStream(obj("amount" to bill.amount, "currency" to "032", "billDueDate" to due)).first))
                }
                if (kotlin.math.abs((body.str("amount")?.toDoubleOrNull() ?: 0.0) - bill.amount) > 0.005) {
                    return Reply(422, error("Importe inválido", "La factura se paga entera (%.2f)".format(bill.amount)))
                }
                val available = balance(user)
                if (bill.amount + bill.fee > available + 0.005) return Reply(422, error("Saldo insuficiente", "El saldo disponible es %.2f".format(available)))
                val payment = newOperation(user, "SERVICE", bill.amount + bill.fee, null, 1, null)
                    .also { it.status = "APPROVED"; it.detail = "${bill.title} del cliente ${rest[1]}" }
                bill.paid = true
                Reply(200, obj("subscriptionUrl" to newEventStream(obj("operationNumber" to payment.ticketNumber, "service" to bill.title,
                    "amount" to String.format(Locale.US, "%.2f", payment.total), "operation" to payment.id.toString(),
                    "invoiceUrl" to "${url}invoices/${payment.id}", "movementId" to payment.id)).first))
            }
            else -> Reply(404, error("Recurso inexistente", "$method v2/services/${rest.joinToString("/")}"))
        }
    }

    /**
     * The state of a merchant's (or its subsidiary's) documentation: approved once the identity
     * check is complete, pending until then; and the voucher its sales are billed with.
     */
    private fun accountInfo(user: User, id: String): Reply {
        if (subsidiaries(user).none { it.first.toString() == id }) return Reply(404, error("Cuenta inexistente", "No se encontró la cuenta $id"))
        val approved = me(user).getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonObject("identityVerification").str("status") == "COMPLETED"
        return Reply(200, obj("data" to obj("type" to "accounts", "id" to id, "attributes" to obj("documentationState" to
            if (approved) obj("code" to "approved", "name" to "Documentación aprobada") else obj("code" to "pending", "name" to "Documentación pendiente"),
            "billing" to voucherTypes.first { it.first == user.billingType }.let { obj("type" to it.first, "label" to it.second, "description" to it.third) }))))
    }

    /** A user's fiscal id: the one it sent, else the CUIT the server gave it. */
    private fun fiscalId(user: User) = user.identity.str("fiscalId") ?: "%011d".format(user.id)

    /**
     * A third party's account to transfer to, by its CBU/CVU or alias: another merchant's payment
     * account, or the bank account a merchant set for its deposits. The merchant's own is refused.
     */
    private fun thirdPartyAccount(user: User, id: String): Reply {
        val found = users.values.firstNotNullOfOrNull { other ->
            val account = accountData(other)
            when (id) {
                account.str("cvu"), account.str("alias") -> other to obj("identifier" to account.str("cvu"), "alias" to account.str("alias"),
                    "bank" to obj("name" to "Cuenta de pago"))
                other.bankAccount -> other to obj("identifier" to other.bankAccount, "alias" to null,
                    "bank" to obj("name" to "Banco %s".format(other.bankAccount!!.take(3))))
                else -> null
            }
        } ?: return Reply(404, error("Cuenta inexistente", "No se encontró la cuenta $id"))
        if (found.first === user) return Reply(422, error("Cuenta propia", "No puede transferir a su propia cuenta"))
        return Reply(200, obj("data" to obj("account" to found.second, "owner" to obj("name" to found.first.name, "fiscal_id" to fiscalId(found.first)))))
    }

    /**
     * Sets the bank account the merchant's money is deposited to: a CBU of 22 digits, or the alias
     * of an account the server knows, held by the merchant's own fiscal id.
     */
    private fun setBankAccount(user: User, body: JsonObject): Reply {
        val account = body.getAsJsonObject("bankAccount") ?: JsonObject()
        val cbu = account.str("cbu") ?: account.str("alias")?.let { alias ->
            users.values.map { accountData(it) }.firstOrNull { it.str("alias").equals(alias, true) }?.str("cvu")
        }
        if (cbu == null || !cbu.matches(Regex("\\d{22}"))) return Reply(422, error("Cuenta inválida", "El CBU debe tener 22 dígitos"))
        val fiscal = body.str("idFiscal")
        if (fiscal != null && fiscal != fiscalId(user)) return Reply(422, error("Titular inválido", "La cuenta debe ser del titular del comercio"))
        user.bankAccount = cbu
        return Reply(200, obj("account_bank" to cbu, "owner" to obj("name" to user.name, "fiscalId" to fiscalId(user))))
    }

    /**
     * The printable invoice of a sale, or of a recharge or bill paid from the balance (its
     * operation id): an HTML page when html is true, else a one-page PDF, each listing the merchant,
     * the operation and, for a sale, its refunds and what is left.
     */
    private fun invoice(user: User, args: Map<String, String>): Reply {
        val op = operations.firstOrNull { it.userId == user.id && it.parent == null && it.status == "APPROVED" && it.id.toString() == args["saleId"] }
            ?: return Reply(404, error("Venta inexistente", "No se encontró la venta ${args["saleId"]}"))
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(op.createdAt))
        val lines = if (op.type != "PAYMENT") {
            listOf("Comprobante de pago", user.name, op.detail.orEmpty(), "Operación ${op.id}", date, "Total: %.2f".format(Locale.US, op.total))
        } else {
            listOf(voucherTypes.first { it.first == user.billingType }.second, user.name, "CUIT ${fiscalId(user)}", "Ticket ${op.ticketNumber}  Ref. ${op.refNumber}", date,
                "Total: %.2f".format(Locale.US, op.total)) +
                op.children.filter { it.status == "APPROVED" }.map { "%s: -%.2f".format(Locale.US, if (it.type == "REFUND") "Devolución" else "Anulación", it.total) } +
                "Saldo: %.2f".format(Locale.US, refundable(op))
        }
        if (args["html"] == "true") {
            return Reply(200, null, "<html><body>${lines.joinToString("") { "<p>$it</p>" }}</body></html>".toByteArray(), "text/html; charset=utf-8")
        }
        return Reply(200, null, pdf(lines), "application/pdf")
    }

    /** A one-page PDF that shows these lines of text, and below them what [drawing] paints (PDF path operators). */
    private fun pdf(lines: List<String>, drawing: String = ""): ByteArray {
        val text = lines.mapIndexed { i, line ->
            "BT /F1 12 Tf 50 ${780 - i * 18} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        }.joinToString("\n") + drawing
        val content = text.toByteArray(Charsets.ISO_8859_1)
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length ${content.size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        val out = java.io.ByteArrayOutputStream()
        out.write("%PDF-1.4\n".toByteArray())
        val offsets = objects.mapIndexed { i, o ->
            out.size().also { out.write("${i + 1} 0 obj\n$o\nendobj\n".toByteArray(Charsets.ISO_8859_1)) }
        }
        val xref = out.size()
        out.write(("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) } +
            "trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toByteArray())
        return out.toByteArray()
    }

    /** A card brand's image: a small card in the brand's colour, as PNG. */
    private fun issuerImage(brand: String): Reply {
        val colour = when (brand) { "VISA" -> 0x1A1F71; "MASTERCARD" -> 0xEB001B; "AMEX" -> 0x2E77BC; else -> 0x777777 }
        val image = java.awt.image.BufferedImage(64, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 40) image.setRGB(x, y, colour)
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return Reply(200, null, out.toByteArray(), "image/png")
    }

    /** The picture of the QR with this content (qr/{content}.png): the QR code of its content, as PNG. */
    private fun qrImage(content: String): Reply {
        qrCode(content) ?: return Reply(404, error("QR inexistente", "No existe el QR $content"))
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240)
        val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return Reply(200, null, out.toByteArray(), "image/png")
    }

    /**
     * The printable QR with this content (qr/{content}.pdf): a one-page PDF with the merchant's
     * name, the QR's content and, below them, the QR code drawn in black squares.
     */
    private fun qrPdf(content: String): Reply {
        val code = qrCode(content) ?: return Reply(404, error("QR inexistente", "No existe el QR $content"))
        val merchant = users.values.first { it.id == code.userId }
        val matrix = com.google.zxing.qrcode.encoder.Encoder.encode(content, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L).matrix
        val cell = 8
        val top = 700
        val squares = StringBuilder("\n0 g")
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix[x, y].toInt() == 1) squares.append("\n${50 + (x + 4) * cell} ${top - (y + 5) * cell} $cell $cell re f")
        }
        return Reply(200, null, pdf(listOf(merchant.name, "Escaneá este código con tu billetera para pagar", content), squares.toString()), "application/pdf")
    }

    /**
     * The parts of a multipart body (its bytes read as ISO-8859-1): a field by its value, a file by
     * its size in bytes, and the file's bytes in Base64 by its name under "files".
     */
    private fun multipart(text: String, boundary: String) = JsonObject().apply {
        val files = JsonObject()
        text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if ("filename=" in head) {
                addProperty(name, value.size)
                files.addProperty(name, java.util.Base64.getEncoder().encodeToString(value))
            } else addProperty(name, value.toString(Charsets.UTF_8))
        }
        add("files", files)
    }

    /** A one-message event stream (events/{id}): its message once ready, and the responses waiting for it. */
    private class EventStream {
        var message: String? = null
        val waiting = mutableListOf<HttpExchange>()
    }

    private val eventStreams = mutableMapOf<String, EventStream>()

    /** A new event stream with [message] (null: published later); returns its URL and the stream. */
    private fun newEventStream(message: JsonObject? = null): Pair<String, EventStream> {
        val id = UUID.randomUUID().toString()
        val stream = EventStream().also { eventStreams[id] = it }
        message?.let { publish(stream, it) }
        return "${url}events/$id" to stream
    }

    /** Sends [message] as the stream's event to whoever listens now or later, ending each response. */
    private fun publish(stream: EventStream, message: JsonObject) {
        stream.message = message.toString()
        stream.waiting.forEach { exchange ->
            try {
                exchange.responseBody.use { it.write("data: ${stream.message}\n\n".toByteArray()) }
            } catch (e: java.io.IOException) {
                // The listener went away; it gets the message when it listens again.
            }
        }
        stream.waiting.clear()
    }

    /** Answers a listener of an event stream: at once when its message is ready, else once it is published. */
    private fun eventStream(exchange: HttpExchange, id: String): Unit = synchronized(this) {
        val stream = eventStreams[id]
        if (stream == null) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        stream.waiting += exchange
        stream.message?.let { publish(stream, JsonParser.parseString(it).asJsonObject) }
    }

    /**
     * The electronic bill account: its company and state (once linked), switching it on and off, the
     * register link, and the bill of an approved sale (one a sale, only while the account is active).
     */
    private fun billing(user: User, method: String, call: String, body: JsonObject): Reply {
        if (call == "register-link" && method == "GET") return Reply(200, obj("url" to "${url}billing/register/${user.id}"))
        if (!user.billingLinked) return Reply(422, error("Cuenta no vinculada", "La cuenta de factura electrónica no está vinculada"))
        return when ("$method $call") {
            "GET info" -> Reply(200, obj("company" to obj("legalName" to user.name, "legalNumber" to fiscalId(user),
                "ivaTaxCondition" to obj("id" to 2, "denomination" to "IVA Responsable Inscripto")), "AFIPstatus" to user.billingStatus))
            "PUT status" -> {
                val status = body.str("accountStatus")
                if (status !in listOf("ACTIVE", "INACTIVE")) return Reply(422, error("Estado inválido", "No existe el estado $status"))
                user.billingStatus = status!!
                Reply(200, obj("accountStatus" to status))
            }
            "POST bills" -> {
                val operationId = body.get("operationId")?.asInt ?: 0
                val payment = operations.firstOrNull { it.userId == user.id && it.type == "PAYMENT" && it.status == "APPROVED" && it.id == operationId }
                val document = body.str("legalNumber").orEmpty().filter { it.isDigit() }
                when {
                    user.billingStatus != "ACTIVE" -> Reply(422, error("Cuenta inactiva", "La factura electrónica está desactivada"))
                    payment == null -> Reply(404, error("Operación inexistente", "No se encontró la venta $operationId"))
                    operationId in electronicBills -> Reply(422, error("Venta facturada", "La venta ya tiene su factura"))
                    document.isEmpty() || document.length > 11 -> Reply(422, error("Documento inválido", "Ingresá un documento válido"))
                    else -> {
                        electronicBills[operationId] = "0001-%08d".format(electronicBills.size + 1)
                        Reply(201, obj("operationId" to operationId, "billNumber" to electronicBills[operationId], "email" to body.str("email")))
                    }
                }
            }
            else -> Reply(404, error("Recurso inexistente", "billing/$call"))
        }
    }

    /**
     * The merchant's card readers (JSON:API "readers"): one by its serial number (in factory
     * settings until the app reports it), the ones in a configuration status, and the update of a
     * reader's configuration as the app reports it (a reader it reports for the first time is
     * added, and gets a point of sale id if it has none).
     */
    private fun readers(user: User, method: String, serial: String?, query: Map<String, String>, body: JsonObject): Reply {
        val own = readers.getOrPut(user.id) { mutableMapOf() }
        // The app asks for a status by its name with or without the underscore (FACTORYSETTINGS).
        fun json(serialNumber: String, attributes: JsonObject) = obj("type" to "readers", "id" to serialNumber, "attributes" to attributes)
        val statuses = listOf("FACTORY_SETTINGS", "PROCESSING", "COMPLETED")
        return when {
            method == "GET" && serial == null -> {
                val status = query["configurationStatus"]
                Reply(200, obj("data" to JsonArray().apply {
                    own.filter { status == null || it.value.str("configurationStatus")?.replace("_", "") == status.replace("_", "") }.forEach { (k, v) -> add(json(k, v)) }
                }))
            }
            // A reader it has not reported yet is as it leaves the factory: no configuration.
            method == "GET" -> Reply(200, obj("data" to json(serial!!, own[serial] ?: obj("serialNumber" to serial,
                "configurationStatus" to "FACTORY_SETTINGS", "configurationVersion" to "0"))))
            method == "PATCH" && serial != null -> {
                val attributes = body.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
                val status = attributes.str("configurationStatus")
                if (status !in statuses) return Reply(422, error("Estado inválido", "No existe el estado $status"))
                if (attributes.str("configurationVersion").isNullOrBlank()) return Reply(422, error("Versión inválida", "Falta la versión de la configuración"))
                val posId = attributes.str("posId")?.takeIf { it.isNotBlank() } ?: own[serial]?.str("posId") ?: "POS-%05d".format(readers.values.sumOf { it.size } + 1)
                val saved = obj("serialNumber" to serial, "configurationStatus" to status, "firmwareVersion" to attributes.str("firmwareVersion"),
                    "posId" to posId, "configurationVersion" to attributes.str("configurationVersion"))
                own[serial] = saved
                Reply(200, obj("data" to json(serial, saved)))
            }
            else -> Reply(404, error("Recurso inexistente", "v2/readers"))
        }
    }

    /**
     * The subsidiary's logo: an uploaded image (its part's size in bytes) becomes the logo's URL;
     * deleteProfileImage removes it.
     */
    private fun subsidiaryLogo(user: User, body: JsonObject): Reply {
        if (body.str("deleteProfileImage") == "true") {
            user.logo = null
            return Reply(200, obj("profileImageUrl" to null))
        }
        val size = body.entrySet().firstOrNull { it.value.isJsonPrimitive && it.value.asJsonPrimitive.isNumber }?.value?.asInt ?: 0
        if (size <= 0) return Reply(422, error("Imagen inválida", "Falta la imagen del comercio"))
        val name = "${user.id}-${UUID.randomUUID()}.png"
        logos[name] = java.util.Base64.getDecoder().decode(body.getAsJsonObject("files").entrySet().first().value.asString)
        user.logo = "${url}images/subsidiaries/$name"
        return Reply(200, obj("profileImageUrl" to user.logo))
    }

    /** The uploaded logos' images by their file name, served at images/subsidiaries/{name}. */
    private val logos = mutableMapOf<String, ByteArray>()

    /**
     * The signature of a card sale (payments/saveSignatureImage.json, the sale's id as saleId):
     * its image is kept with the sale.
     */
    private fun saveSignature(user: User, query: Map<String, String>, body: JsonObject): Reply {
        val sale = operations.firstOrNull { it.userId == user.id && it.type == "PAYMENT" && it.id.toString() == query["saleId"] }
            ?: return Reply(404, error("Venta inexistente", "No se encontró la venta ${query["saleId"]}"))
        val image = body.getAsJsonObject("files")?.get("signatureImage")?.asString ?: return Reply(422, error("Firma inválida", "Falta la imagen de la firma"))
        sale.signature = java.util.Base64.getDecoder().decode(image)
        return Reply(200, obj("success" to true))
    }

    private fun error(title: String, detail: String) =
        obj("errors" to JsonArray().apply { add(obj("title" to title, "detail" to detail)) }, "response" to obj("message" to detail))

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.strings(): Map<String, String> = entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }

    private fun JsonObject.ids(key: String): List<Int> = getAsJsonArray(key)?.map { it.asInt } ?: emptyList()

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) ->
            when (v) {
                null -> add(k, null)
                is JsonElement -> add(k, v)
                is Number -> addProperty(k, v)
                is Boolean -> addProperty(k, v)
                else -> addProperty(k, v.toString())
            }
        }
    }

    /**
     * The operations history as the app reads it (HistoryOperationHelper): getOperations.json
     * answers a list of the merchant's sales (card, QR or payment with id), newest first, 20 a page from page 0, between
     * the dd/MM/yyyy dates and matching the search; getOperationInfo.json answers one sale. Each
     * sale carries its approved refunds (inverse operations of the sale), its annulment and whether
     * it can still be refunded or annulled.
     */
    private fun appOperations(user: User, path: String, query: Map<String, String>): Reply {
        val day = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val from = query["start_date"]?.let { day.parse(it)?.time }
        val to = query["end_date"]?.let { day.parse(it)?.time?.plus(86_400_000) }
        val search = query["search"].orEmpty()
        // A client's operations (buyerId): those whose receipt went to the client's email.
        val buyerEmail = query["buyerId"]?.let { id -> buyers[user.id]?.firstOrNull { it.get("buyerId").asString == id }?.get("email")?.asString ?: "" }
        val found = operations.filter { op ->
            op.userId == user.id && op.type == "PAYMENT" && op.status != "PENDING" &&
                (buyerEmail == null || receipts.any { it.first == op.id && it.second.equals(buyerEmail, true) }) &&
                (query["operationId"]?.let { it == op.id.toString() } ?: true) &&
                (query["referenceNumber"]?.let { it == op.refNumber } ?: true) &&
                (from == null || op.createdAt >= from) && (to == null || op.createdAt < to) &&
                (search.isEmpty() || op.ticketNumber.contains(search) || op.refNumber.contains(search))
        }.sortedByDescending { it.id }
        fun json(op: Operation, sale: Operation?): JsonObject {
            val done = op.children.filter { it.status == "APPROVED" }
            val canceled = done.any { it.type == "ANNULMENT" }
            val left = refundable(op)
            return obj("id" to op.id, "hash" to op.id.toString(), "operationId" to op.id, "userId" to op.userId,
                "userName" to user.name, "email" to "", "customerName" to "", "paymentMethod" to op.paymentMethod,
                "issuerName" to brand(op.bin), "issuerImageUrl" to "${url}issuers/${brand(op.bin)}.png", "installments" to op.installments,
                "pan" to maskedPan(op), "total" to op.total, "totalCash" to 0.0, "tipAmount" to 0.0,
                "taxAmount" to 0.0, "discountAmount" to 0.0, "hasTip" to false, "currencyCode" to "032",
                "referenceNumber" to op.refNumber, "ticketNumber" to op.ticketNumber, "authorizationCode" to op.authorizationCode,
                "createdAt" to (op.createdAt / 1000).toInt(), "dateTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(op.createdAt)),
                "localTimezone" to TimeZone.getDefault().id, "latitude" to "", "longitude" to "",
                "isInverse" to (sale != null), "referenceSaleId" to sale?.id, "canceled" to canceled, "annulation" to annulation(op),
                "hasRefund" to done.any { it.type == "REFUND" }, "saleProducts" to JsonArray(),
                "refunds" to JsonArray().apply { done.filter { it.type == "REFUND" }.forEach { add(json(it, op)) } },
                "canRefund" to (sale == null && !canceled && op.status == "APPROVED" && left > 0),
                "canAnnulate" to (sale == null && op.status == "APPROVED" && left == op.total))
                .apply { op.holderDocument?.let { addProperty("cardHolderDocument", it) } }
        }
        if (path.endsWith("getOperationInfo.json")) {
            val op = found.firstOrNull() ?: return Reply(404, error("Operación inexistente", "No se encontró la operación"))
            return Reply(200, json(op, null))
        }
        val page = query["page"]?.toIntOrNull() ?: 0
        return Reply(200, JsonArray().apply { found.drop(page * 20).take(20).forEach { add(json(it, null)) } })
    }

    /**
     * The legacy card calls of the reader, the security-code and document screens and the manual
     * entry (form fields): the payment methods for a read card (installments/getInstallments.json),
     * a sale (payments/makePayment.json), the refund or annulment of a sale with its card
     * (refunds/makeRefund.json, payments/annulation.json) and the card's final word on an operation
     * approved online (payments/operationCompletion.json), which reverts it when the card declined.
     * A manually keyed card number comes encrypted with the user's encryption key (AES over the
     * key's SHA-256, the IV in front, Base64), the way the app's card encryptor sends it.
     */
    private fun cardOperation(user: User, token: String, p: String, query: Map<String, String>, body: JsonObject): Reply {
        if (p == "installments/getInstallments.json") return installments(user, query + body.strings())
        if (p == "payments/operationCompletion.json") {
            val op = operations.firstOrNull { it.id.toString() == body.str("operationId") && it.userId == user.id }
                ?: return Reply(404, error("Operación inexistente", "No se encontró la operación"))
            if (body.str("status") != "true") op.status = "REJECTED"
            return Reply(200, obj("id" to op.id, "status" to op.status))
        }
        val number = body.str("cardNumber") ?: return Reply(422, error("Tarjeta inválida", "Falta el número de tarjeta"))
        val pan = if (body.str("transactionType") != "manual") number else try {
            val bytes = java.util.Base64.getDecoder().decode(number)
            val key = javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("SHA-256").digest(user.encryptionKey.toByteArray()), "AES")
            val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, javax.crypto.spec.IvParameterSpec(bytes.copyOfRange(0, 16)))
            String(cipher.doFinal(bytes.copyOfRange(16, bytes.size)))
        } catch (e: Exception) {
            return Reply(422, error("Tarjeta inválida", "No se pudo leer la tarjeta"))
        }
        val holder = body.str("cardHolderName") ?: ""
        val op = if (p == "payments/makePayment.json") {
            // A chip's total is the amount its card was asked for (9F02, in cents), which holds the
            // plan's financing already; a swiped or keyed card's is the sale's amount with the
            // financing of the installments chosen, as the card's payment options offered it.
            val count = body.str("installmentId")?.toIntOrNull() ?: 1
            val total = body.str("emvTags")?.let { JsonParser.parseString(it).asJsonObject.str("9F02") }?.toDoubleOrNull()?.div(100)
                ?: body.str("totalAmount")?.toDoubleOrNull()?.let { financedTotal(user, it, count) } ?: 0.0
            if (total <= 0) return Reply(422, error("Venta inválida", "La venta no tiene importe"))
            newOperation(user, "PAYMENT", total, null, count, pan.take(6))
                .also { it.holderDocument = body.str("holderIdentificationNumber"); it.lastDigits = pan.takeLast(4) }
        } else {
            val payment = operations.firstOrNull { it.id.toString() == body.str("operationId") && it.userId == user.id && it.type == "PAYMENT" }
                ?: return Reply(404, error("Pago inexistente", "No se encontró el pago"))
            val available = refundable(payment)
            if (payment.status != "APPROVED") return Reply(409, error("Pago no aprobado", "El pago no está aprobado"))
            if (payment.bin != null && !pan.startsWith(payment.bin.take(6))) return Reply(422, error("Tarjeta distinta", "La tarjeta no es la del pago"))
            val annulment = p == "payments/annulation.json"
            if (annulment && available < payment.total) return Reply(409, error("Anulación imposible", "El pago ya tiene devoluciones"))
            val amount = if (annulment) payment.total else body.str("amount")?.toDoubleOrNull() ?: available
            if (amount <= 0 || amount > available + 0.005) {
                return Reply(422, error("Importe inválido", "El importe supera lo que se puede devolver (%.2f)".format(available)))
            }
            newOperation(user, if (annulment) "ANNULMENT" else "REFUND", amount, payment, 1, payment.bin)
        }
        op.status = "APPROVED"
        return Reply(200, historyOperation(op).apply {
            addProperty("totalAmount", op.total)
            addProperty("cardHolderName", holder)
            addProperty("issuerImageUrl", "${url}issuers/${brand(pan)}.png")
            addProperty("pan", pan)
            addProperty("authenticationType", if (body.str("transactionType") == "nfc_emv") "qps" else "signature")
            add("payment", obj("cardHolderName" to holder, "issuerImageUrl" to "${url}issuers/${brand(pan)}.png", "last4Numbers" to pan.takeLast(4)))
        })
    }

    /**
     * The payment options of a card (installments/getInstallments.json): for the card's brand (by
     * its bin; every brand without one), the installments of the plan the merchant chose for it;
     * each count with a financing cost has that rate applied to the amount (total) unless the
     * merchant takes it on, and tells what the merchant receives after the plan's commission. A
     * count whose installments would be under the minimum one is not offered.
     */
    private fun installments(user: User, args: Map<String, String>): Reply {
        val bin = args["bin"]?.takeIf { it.isNotEmpty() }
        val amount = args["total"]?.toDoubleOrNull()?.takeIf { it > 0 }
        val brands = paymentPlans.map { it.brand }.distinct().filter { bin == null || it == brand(bin) }
        if (brands.isEmpty()) return Reply(422, error("Tarjeta no aceptada", "El comercio no acepta tarjetas ${brand(bin)}"))
        val assumed = financingCosts[user.id].orEmpty()
        fun money(value: Double) = Math.round(value * 100) / 100.0
        return Reply(200, JsonArray().apply {
            brands.forEach { b ->
                val plan = chosenPlan(user, b)
                add(obj("installmentId" to plan.id, "name" to b, "imageSmallUrl" to "${url}issuers/$b.png", "type" to "CREDIT", "currency" to "032",
                    "requireSecurityCode" to (args["type"] == "swipe"), "requireSecurityCodeOnPei" to false,
                    "securityCodeLength" to if (b == "AMEX") 4 else 3, "installments" to JsonArray().apply {
                        plan.commissions.filter { (count, _) -> count == 1 || amount == null || amount / count >= minimumInstallment }.forEach { (count, commission) ->
                            val rate = financingRates[count]
                            if (rate == null || amount == null) {
                                add(obj("type" to "INSTALLMENT", "installmentId" to count, "name" to if (count == 1) "1 cuota" else "$count cuotas", "installment" to count))
                            } else {
                                val takenOn = assumed[count] == true
                                val total = financedTotal(user, amount, count)
                                add(obj("type" to "INSTALLMENT_WITH_FC", "installmentId" to count, "installment" to count,
                                    "name" to "$count cuotas de $ " + String.format(Locale("es", "AR"), "%.2f", total / count),
                                    "total" to total, "financialRate" to rate,
                                    "receivedAmount" to money((if (takenOn) amount * (1 - rate) else amount) * (1 - commission / 100))))
                            }
                        }
                    }))
            }
        })
    }

    /**
     * What the buyer pays for [amount] in [count] installments: the amount with the financing
     * cost's rate of that count, unless the merchant takes it on (to the cent).
     */
    private fun financedTotal(user: User, amount: Double, count: Int): Double {
        val rate = financingRates[count]
        if (rate == null || financingCosts[user.id]?.get(count) == true) return amount
        return Math.round(amount * (1 + rate) * 100) / 100.0
    }

    /** A crediting term of a card brand (Plazos de acreditación): its days (its name, as the app shows "%s días") and its commission (percent) by number of installments. */
    private class PaymentPlan(val id: Int, val brand: String, val name: String, val commissions: Map<Int, Double>)

    /** The terms each brand offers; a merchant has the first of each brand until it chooses another. */
    private val paymentPlans = listOf("VISA", "MASTERCARD", "AMEX").flatMapIndexed { i, brand ->
        val counts = if (brand == "AMEX") listOf(1, 3, 6) else listOf(1, 3, 6, 12)
        listOf("2" to 3.49, "10" to 1.99, "30" to 0.99).mapIndexed { k, (name, base) ->
            PaymentPlan(10 * (i + 1) + k + 1, brand, name, counts.associateWith { n -> Math.round((base + (n - 1) * 0.5) * 100) / 100.0 })
        }
    }

    /** The plan each merchant chose for each brand (account/paymentPlans/{id}). */
    private val chosenPlans = mutableMapOf<Int, MutableMap<String, Int>>()

    private fun chosenPlan(user: User, brand: String) = paymentPlans.filter { it.brand == brand }
        .let { plans -> plans.firstOrNull { it.id == chosenPlans[user.id]?.get(brand) } ?: plans.first() }

    /** The merchant's crediting terms (paymentPlans/getPaymentPlans.json): each brand's plans and the one chosen. */
    private fun paymentPlansList(user: User) = Reply(200, obj("data" to JsonArray().apply {
        paymentPlans.map { it.brand }.distinct().forEach { brand ->
            add(obj("type" to brand, "idSelected" to chosenPlan(user, brand).id, "plans" to JsonArray().apply {
                paymentPlans.filter { it.brand == brand }.forEach { plan ->
                    add(obj("id" to plan.id, "name" to plan.name, "installments" to JsonArray().apply {
                        plan.commissions.forEach { (n, c) -> add(obj("number" to n, "commission" to c, "name" to if (n == 1) "1 cuota" else "$n cuotas")) }
                    }))
                }
            }))
        }
    }))

    private fun selectPaymentPlan(user: User, id: String): Reply {
        val plan = paymentPlans.firstOrNull { it.id.toString() == id } ?: return Reply(404, error("Plan inexistente", "No existe el plan $id"))
        chosenPlans.getOrPut(user.id) { mutableMapOf() }[plan.brand] = plan.id
        return Reply(200, obj("id" to plan.id, "type" to plan.brand, "name" to plan.name))
    }

    /** The least amount of one installment. */
    private val minimumInstallment = 50.0

    /** The financing cost's rate of paying in each number of installments. */
    private val financingRates = mapOf(3 to 0.15, 6 to 0.32, 12 to 0.7)

    /** Whether each merchant takes on the financing cost of each number of installments (the buyer pays it otherwise). */
    private val financingCosts = mutableMapOf<Int, MutableMap<Int, Boolean>>()

    /**
     * The financing cost (installments/financing-cost): each number of installments (its id) with
     * its rate and whether the merchant takes it on, listed whole and saved whole (a PUT of the
     * list; each id must be one of them).
     */
    private fun financingCost(user: User, method: String, body: JsonObject): Reply {
        val assumed = financingCosts.getOrPut(user.id) { financingRates.keys.associateWith { false }.toMutableMap() }
        if (method == "PUT") {
            val sent = body.getAsJsonArray("items")?.map { it.asJsonObject } ?: return Reply(422, error("Datos inválidos", "Falta la lista de cuotas"))
            if (sent.any { it.get("id")?.asInt !in assumed.keys || it.get("assumed")?.isJsonPrimitive != true }) {
                return Reply(422, error("Cuotas inválidas", "Las cuotas son ${assumed.keys.joinToString()}"))
            }
            sent.forEach { assumed[it.get("id").asInt] = it.get("assumed").asBoolean }
            return Reply(204, null)
        }
        return Reply(200, JsonArray().apply {
            assumed.forEach { (n, takenOn) -> add(obj("id" to n, "assumed" to takenOn, "installment" to obj("name" to "$n cuotas", "financialRate" to financingRates[n]))) }
        })
    }

    /**
     * The key the tap on phone kernel encrypts the card's data with (security/transactionKey): an
     * RSA public key of the merchant, made on its first call and kept with its id, so that data
     * sent with that id can be read with the private half.
     */
    private val transactionKeys = mutableMapOf<Int, Pair<String, java.security.KeyPair>>()

    private fun transactionKey(user: User): Reply {
        val (id, keys) = transactionKeys.getOrPut(user.id) {
            "TK-%06d".format(user.id) to java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        }
        val pem = "-----BEGIN PUBLIC KEY-----\n" + java.util.Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(keys.public.encoded) +
            "\n-----END PUBLIC KEY-----\n"
        return Reply(200, obj("transactionKey" to obj("id" to id, "value" to pem)))
    }

    /**
     * A QR that buyers pay, whose content is its id: the subsidiary's static one, on which a buyer
     * pays the amount the merchant tells and the merchant then registers that sale, or a sale's
     * dynamic one, paid once for the sale's total, which approves the sale and sends the approval on
     * the QR's event stream.
     */
    private class QrCode(val id: String, val userId: Int, val sale: Operation?, val events: EventStream?) {
        /** What buyers paid on a static QR that no sale has taken yet. */
        val unclaimed = mutableListOf<Double>()
    }

    private val qrCodes = mutableMapOf<String, QrCode>()

    /** The QR with this content: a sale's dynamic one, or a merchant's static one (QR and the merchant's id). */
    private fun qrCode(content: String?): QrCode? = qrCodes[content] ?: users.values.firstOrNull { "QR%08d".format(it.id) == content }
        ?.let { merchant -> QrCode(content!!, merchant.id, null, null).also { qrCodes[it.id] = it } }

    /**
     * The QR wallet payment: the subsidiary's static QR (subsidiary/qr), the code buyers scan with
     * their wallet, and the payment the merchant registers once a buyer has paid it by scanning
     * (payments/makePayment.json of type qr), approved only for a total that a buyer paid on it and
     * no sale took yet; and a sale's dynamic QR (payments/qr) with the event stream that tells when
     * its buyer paid it.
     */
    private fun qr(user: User, p: String, body: JsonObject): Reply {
        val staticId = "QR%08d".format(user.id)
        if (p == "subsidiary/qr") {
            return Reply(200, obj("data" to obj("id" to staticId, "imgUrl" to "${url}qr/$staticId.png")))
        }
        val total = body.str("totalAmount")?.toDoubleOrNull() ?: 0.0
        if (total <= 0) return Reply(422, error("Venta inválida", "La venta no tiene importe"))
        if (p == "payments/qr") {
            val sale = newOperation(user, "PAYMENT", total, null, 1, null).also { it.paymentMethod = "QR" }
            val (events, stream) = newEventStream()
            val code = QrCode("QD%08d".format(sale.id), user.id, sale, stream).also { qrCodes[it.id] = it }
            return Reply(200, obj("data" to obj("id" to code.id, "imgUrl" to "${url}qr/${code.id}.png", "subscriptionUrl" to events)))
        }
        val unclaimed = qrCode(staticId)!!.unclaimed
        val paid = unclaimed.firstOrNull { kotlin.math.abs(it - total) < 0.005 }
            ?: return Reply(422, error("Pago no recibido", "Ningún comprador pagó %.2f con el QR".format(total)))
        unclaimed.remove(paid)
        val op = newOperation(user, "PAYMENT", total, null, 1, null).also { it.status = "APPROVED"; it.paymentMethod = "QR" }
        return Reply(200, obj("id" to op.id.toString(), "total" to total))
    }

    /**
     * A buyer pays a QR that a merchant shows (outside the app), by its content: a static QR with
     * the amount the merchant asked for, a sale's dynamic QR with its total (null: the total).
     * Fails when the QR is unknown, already paid or the amount is not the sale's.
     */
    @Synchronized
    fun payQr(qr: String, amount: Double? = null, buyerName: String = "Comprador", brand: String = "") {
        val code = requireNotNull(qrCode(qr)) { "QR $qr inexistente" }
        payQrCode(code, amount ?: code.sale?.total ?: 0.0, buyerName, brand)?.let { throw IllegalStateException(it) }
    }

    /** Pays [code] with [amount]; returns why it is refused, or null once paid. */
    private fun payQrCode(code: QrCode, amount: Double, buyerName: String, brand: String): String? {
        val sale = code.sale
        if (sale == null) {
            if (amount <= 0) return "El importe debe ser mayor a cero"
            code.unclaimed += amount
            return null
        }
        if (sale.status != "PENDING") return "El QR ya fue pagado"
        if (kotlin.math.abs(amount - sale.total) > 0.005) return "El importe a pagar es %.2f".format(sale.total)
        sale.status = "APPROVED"
        publish(code.events!!, obj("status" to "APPROVED", "customerName" to buyerName, "brand" to brand))
        return null
    }

    /** The QRs merchants scanned to pay from their balance (qr-payment/resolve), by the id the answer gave. */
    private val scannedQrs = mutableMapOf<Int, Pair<User, QrCode>>()

    /**
     * A QR the merchant scanned to pay another merchant from its balance (qr-payment/resolve): a
     * static QR takes the amount the merchant types, a dynamic one its sale's total. Unknown
     * contents, the merchant's own QR and a paid QR are refused with the kind the app tells apart.
     */
    private fun resolveQr(user: User, content: String?): Reply {
        fun refused(code: String, title: String, detail: String) =
            Reply(422, obj("errors" to JsonArray().apply { add(obj("code" to code, "title" to title, "detail" to detail)) }))
        val qr = qrCode(content?.trim()) ?: return refused("unsupported_qr_code", "QR no soportado", "El QR no es de un comercio que cobre con QR")
        if (qr.userId == user.id) return refused("unsupported_merchant", "Comercio no soportado", "No podés pagar tu propio QR")
        val sale = qr.sale
        if (sale != null && sale.status != "PENDING") return refused("empty_order", "QR sin orden", "El QR ya fue pagado")
        val id = scannedQrs.size + 1
        scannedQrs[id] = user to qr
        return Reply(200, obj("id" to id, "qr_type" to if (sale == null) "STATIC" else "DYNAMIC", "merchant_name" to users.values.first { it.id == qr.userId }.name,
            "currency_code" to "032", "status" to if (sale == null) "open_amount" else "closed_amount",
            "total_amount" to (sale?.total ?: 0.0), "min_amount" to (sale?.total ?: 1.0)))
    }

    /**
     * Pays a scanned QR from the merchant's balance (qr-payment/pay): the amount leaves the
     * balance (never more than it) and reaches the QR's merchant; the result comes on an event
     * stream, as the app waits for it there.
     */
    private fun payScannedQr(user: User, body: JsonObject): Reply {
        val id = body.get("id")?.asInt
        val qr = scannedQrs[id]?.takeIf { it.first === user }?.second ?: return Reply(404, error("QR inexistente", "No se leyó el QR $id"))
        val amount = body.get("amount")?.asDouble ?: 0.0
        val available = balance(user)
        if (amount > available + 0.005) return Reply(422, error("Saldo insuficiente", "El saldo disponible es %.2f".format(available)))
        val merchant = users.values.first { it.id == qr.userId }
        payQrCode(qr, amount, user.name, "")?.let { return Reply(422, error("Pago rechazado", it)) }
        val debit = newOperation(user, "QR_PAYMENT", amount, null, 1, null).also { it.status = "APPROVED"; it.detail = "Pago con QR a ${merchant.name}" }
        return Reply(200, obj("subscriptionUrl" to newEventStream(obj("status" to "COMPLETED", "id" to id, "merchant_name" to merchant.name,
            "id_debin" to "D%08d".format(debit.id), "id_movement" to debit.id)).first))
    }

    /** A charge to a buyer by its document (payment-with-id), until paid: the code sent to the buyer's phone. */
    private class IdCharge(val reference: String, val merchant: User, val buyer: User, val amount: Double, val code: String)

    private val idCharges = mutableMapOf<String, IdCharge>()
    private var lastIdCharge = 0

    /** The code a buyer received on the phone for a pending charge to its document (outside the app). */
    @Synchronized
    fun paymentCode(documentNumber: String): String? = idCharges.values.lastOrNull { it.buyer.identity.str("documentNumber") == documentNumber }?.code

    /**
     * A charge by the buyer's document (payment-with-id/otp): the buyer is the user with that
     * document (its identity check), who gets a five-digit code; the answer is the charge's reference.
     */
    private fun paymentWithIdOtp(user: User, body: JsonObject): Reply {
        val document = body.str("documentNumber").orEmpty()
        val buyer = users.values.firstOrNull { it !== user && it.identity.str("documentNumber") == document }
            ?: return Reply(404, error("Cliente inexistente", "No hay una cuenta con el documento $document"))
        val amount = body.str("totalAmount")?.toDoubleOrNull() ?: 0.0
        if (amount <= 0) return Reply(422, error("Venta inválida", "La venta no tiene importe"))
        val charge = IdCharge("PID%06d".format(++lastIdCharge), user, buyer, amount, "%05d".format(kotlin.random.Random.nextInt(100_000)))
        idCharges[charge.reference] = charge
        return Reply(200, obj("data" to obj("referenceNumber" to charge.reference)))
    }

    /**
     * The charge paid with the code the buyer tells (payment-with-id/cash-out): the amount leaves
     * the buyer's balance (refused beyond it) and the merchant's sale is approved; the answer is
     * the sale as the history gives it.
     */
    private fun paymentWithIdCashOut(user: User, body: JsonObject): Reply {
        val charge = idCharges[body.str("referenceNumber")]?.takeIf { it.merchant === user }
            ?: return Reply(404, error("Cobro inexistente", "No se encontró el cobro ${body.str("referenceNumber")}"))
        if (body.str("otp") != charge.code) return Reply(422, error("Código inválido", "El código no es el que recibió el cliente"))
        if (charge.amount > balance(charge.buyer) + 0.005) return Reply(422, error("Saldo insuficiente", "El cliente no tiene saldo para pagar %.2f".format(charge.amount)))
        idCharges.remove(charge.reference)
        newOperation(charge.buyer, "ID_PAYMENT", charge.amount, null, 1, null).also { it.status = "APPROVED"; it.detail = "Pago con documento a ${user.name}" }
        val sale = newOperation(user, "PAYMENT", charge.amount, null, 1, null).also {
            it.status = "APPROVED"; it.paymentMethod = "PAYMENT_WITH_ID"; it.holderDocument = charge.buyer.identity.str("documentNumber")
        }
        return appOperations(user, "operations/getOperationInfo.json", mapOf("operationId" to sale.id.toString()))
    }

    /** The payment links the merchants shared (paymentButtons/{subsidiaryId}): the link's id to its subsidiary and amount. */
    private val paymentLinks = mutableMapOf<String, Pair<Int, Double>>()

    /** The amount of the shared payment link with this id (its address's last part). */
    @Synchronized
    fun paymentLinkAmount(id: String): Double? = paymentLinks[id]?.second

    /** A payment link for the cart's amount, of one of the merchant's subsidiaries, with the message the merchant shares. */
    private fun paymentLink(user: User, subsidiaryId: String, body: JsonObject): Reply {
        fun refused(code: Int, detail: String) = Reply(code, obj("errors" to JsonArray().apply { add(obj("title" to "Link de pago", "detail" to detail)) },
            "response" to obj("code" to code, "message" to detail)))
        if (subsidiaries(user).none { it.first.toString() == subsidiaryId }) return refused(404, "La sucursal $subsidiaryId no es del comercio")
        val amount = body.str("amount")?.toDoubleOrNull() ?: 0.0
        if (amount <= 0) return refused(422, "El importe debe ser mayor a cero")
        val id = UUID.randomUUID().toString().substringBefore('-')
        paymentLinks[id] = subsidiaryId.toInt() to amount
        val link = "${url}pay/$id"
        return Reply(201, obj("successUrl" to link,
            "shareableMessage" to "Pagá $ " + String.format(Locale("es", "AR"), "%.2f", amount) + " a ${user.name} en $link"))
    }

    /**
     * The merchant's digital account (its id is the merchant's): v2/digital-accounts/{id} answers
     * its balance; v2/digital-accounts/{id}/movements a page (20 a page, from 1) of its movements,
     * newest first, in the entry types and states asked (comma separated).
     */
    private fun digitalAccount(user: User, path: List<String>, query: Map<String, String>): Reply {
        if (path[0] != user.id.toString()) return Reply(404, error("Cuenta inexistente", "No existe la cuenta ${path[0]}"))
        fun money(amount: Double) = obj("amount" to amount, "currency" to "032")
        if (path.size == 1) {
            return Reply(200, obj("data" to obj("type" to "digital-accounts", "id" to user.id.toString(),
                "attributes" to obj("_id" to user.id, "balance" to money(balance(user))))))
        }
        if (path.size != 2 || path[1] != "movements") return Reply(404, error("Recurso inexistente", path.joinToString("/")))
        val types = query["entryType"]?.split(',')?.map { it.trim() }
        val states = query["state"]?.split(',')?.map { it.trim() }
        val found = movements(user).filter { (types == null || it.str("entryType") in types) && (states == null || "AVAILABLE" in states) }
        val page = query["page"]?.toIntOrNull() ?: 1
        return Reply(200, obj("meta" to obj("totalItems" to found.size, "itemsPerPage" to 20, "currentPage" to page),
            "data" to JsonArray().apply {
                found.drop((page - 1) * 20).take(20).forEach { add(obj("type" to "movements", "id" to it.get("id").asString, "attributes" to it)) }
            }))
    }

    /**
     * The movements of the merchant's digital account, newest first, each as its attributes (one
     * alone answers v2/movements/{id}): each approved payment and the cash handed in come in
     * (CREDIT), each approved refund or annulment, each recharge, bill or QR paid and each deposit,
     * withdrawal or transfer goes out (DEBIT); all are AVAILABLE.
     */
    private fun movements(user: User): List<JsonObject> {
        fun money(amount: Double) = obj("amount" to amount, "currency" to "032")
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        /** A movement, with the operation that gave rise to it (its origin: its type, id and when it was made). */
        class Entry(val id: Int, val entryType: String, val amount: Double, val at: Long, val description: String,
            val originType: String, val originId: Int, val originAt: Long)
        val entries = operations.filter { it.userId == user.id && it.status == "APPROVED" }.map {
            val credit = it.type in listOf("PAYMENT", "CASH_IN")
            // A sale's money is deposited into the account: the sale is its origin. A refund or an
            // annulment gives back the sale it comes from; a recharge, a bill, a QR or cash handed
            // in has its own kind, which the app does not tell apart (it says when it was made).
            val (originType, origin) = when (it.type) {
                "PAYMENT" -> "DEPOSIT" to it
                "REFUND", "ANNULMENT" -> "REFUND" to (it.parent ?: it)
                else -> it.type to it
            }
            Entry(it.id, if (credit) "CREDIT" else "DEBIT", it.total, it.createdAt, when (it.type) {
                "PAYMENT" -> "Venta"
                "REFUND" -> "Devolución"
                "ANNULMENT" -> "Anulación"
                else -> it.detail ?: it.type
            }, originType, origin.id, origin.createdAt)
        } + deposits.filter { it.userId == user.id }.map {
            // Their ids follow the operations' so a movement's id stays unique. Money sent to the
            // merchant's own bank account (deposits or withdrawals, with no third party's account)
            // is a withdrawal, whose origin is the deposit; money sent to another account is a transfer.
            val withdrawal = it.kind != "transfers" && it.identifier == null
            Entry(1_000_000 + it.id, "DEBIT", it.amount, it.createdAt, if (withdrawal) "Retiro a tu cuenta" else "Transferencia",
                if (withdrawal) "WITHDRAWAL" else "TRANSFER", if (withdrawal) it.id else 1_000_000 + it.id, it.createdAt)
        } + transfersIn(user).map { t ->
            Entry(2_000_000 + t.id, "CREDIT", t.amount, t.createdAt, "Transferencia de " + users.values.first { it.id == t.userId }.name,
                "TRANSFER", 2_000_000 + t.id, t.createdAt)
        }
        return entries.sortedByDescending { it.at }.map {
            obj("id" to it.id, "amount" to money(it.amount), "availableAt" to iso.format(Date(it.at)), "entryType" to it.entryType,
                "state" to "AVAILABLE", "description" to it.description,
                "charges" to obj("gross" to money(it.amount), "tax" to money(0.0), "commission" to money(0.0)),
                "origin" to obj("id" to it.originId.toString(), "createdAt" to iso.format(Date(it.originAt)), "type" to it.originType))
        }
    }

    /** The codes merchants hand cash in with at the cash networks (cash-in/account-code), one each. */
    private val cashInCodes = mutableMapOf<Int, String>()

    private fun cashInCode(user: User) = cashInCodes.getOrPut(user.id) {
        var code: String
        do code = "%010d".format(kotlin.random.Random.nextLong(10_000_000_000L)) while (code in cashInCodes.values)
        code
    }

    /** Cash handed in at a cash network with a merchant's account code (outside the app): it enters the balance. */
    @Synchronized
    fun cashIn(accountCode: String, amount: Double) {
        require(amount > 0) { "El importe debe ser mayor a cero" }
        val user = users.values.first { cashInCodes[it.id] == accountCode }
        newOperation(user, "CASH_IN", amount, null, 1, null).also { it.status = "APPROVED"; it.detail = "Ingreso de efectivo" }
    }

    /**
     * The account's prepaid card (cards): each user has one, known by its last four digits and
     * listed as an array of cards; it arrives pending, without a PIN. PATCH cards/{number} changes
     * its state (form field "state", by the app's name or the wire name: Enabled/active, which
     * activates it, Frozen/disabled, ReportedLost, ReportedStolen/reported); PUT
     * cards/{number}/pin sets the PIN of an active card (newPin, four digits, and currentPin once
     * it has one).
     */
    private val prepaidCards = mutableMapOf<Int, JsonObject>()
    private val prepaidPins = mutableMapOf<Int, String>()

    private fun prepaidCards(user: User, method: String, rest: List<String>, body: JsonObject): Reply {
        val card = prepaidCards.getOrPut(user.id) { obj(
            "number" to (1000 + user.id % 9000).toString(), "state" to "pending", "pinCleared" to true,
            "expireDate" to "2030-07-31T00:00:00.000Z", "createdAt" to "2025-07-01T00:00:00.000Z"
        ) }
        return when {
            method == "GET" && rest.isEmpty() -> Reply(200, JsonArray().apply { add(card) })
            method == "PUT" && rest.size == 2 && rest[0] == card.str("number") && rest[1] == "pin" -> {
                val newPin = body.str("newPin").orEmpty()
                when {
                    card.str("state") != "active" -> Reply(409, error("Tarjeta inactiva", "La tarjeta debe estar activa para cambiar su PIN"))
                    !newPin.matches(Regex("\\d{4}")) -> Reply(422, error("PIN inválido", "El PIN tiene 4 dígitos"))
                    prepaidPins[user.id]?.let { it != body.str("currentPin") } == true -> Reply(422, error("PIN incorrecto", "El PIN actual no es correcto"))
                    else -> {
                        prepaidPins[user.id] = newPin
                        card.addProperty("pinCleared", false)
                        Reply(204, null)
                    }
                }
            }
            rest.size != 1 || rest[0] != card.str("number") -> Reply(404, error("Tarjeta inexistente", "No se encontró la tarjeta"))
            method == "PATCH" -> {
                val state = when (body.str("state")) {
                    "Enabled", "active" -> "active"
                    "Frozen", "disabled" -> "disabled"
                    "ReportedLost", "ReportedStolen", "lost", "stolen", "reported" -> "reported"
                    else -> return Reply(422, error("Estado inválido", "La tarjeta no puede pasar a ${body.str("state")}"))
                }
                card.addProperty("state", state)
                Reply(200, card)
            }
            else -> Reply(404, error("Recurso inexistente", "$method cards"))
        }
    }

    /**
     * The legacy login data (users/isValidToken.json) that the login reads once the session is
     * open, in one flat object: the user (its id, session token, email, name, role, its one
     * subsidiary, whether it has staff, its capabilities and amount entry modes, the login terms it
     * has still to accept, its card data encryption key, its logo and the reader it chose), the
     * merchant's subsidiary with its currency (pesos), its digital account (the merchant's own
     * id, as v2/digital-accounts answers), its account type (as account/type answers), its
     * electronic bill account, its charge options (tap on phone brands, the QR of scan and pay,
     * payment link and payment by id), its commissions and self-management pages and the readers
     * it updates, and the app settings (the wallet shown, the language, the help pages and buying
     * a reader, whose page the app asks for at external/buy-reader).
     */
    private fun loginData(user: User, token: String) = obj(
        "userId" to user.id, "token" to token, "email" to user.username, "firstName" to user.name,
        "userRole" to "administrador", "isOwner" to true,
        "subsidiaries" to JsonArray().apply { add(obj("subsidiaryId" to user.id, "subsidiaryName" to user.name)) },
        "subsidiaryName" to user.name, "defaultSubsidiaryId" to user.id, "merchantId" to user.id,
        "currencies" to JsonArray().apply {
            add(obj("code" to "032", "numericCode" to "032", "symbol" to "$", "es" to "Peso argentino", "en" to "Argentine peso", "exchangeRate" to 1.0))
        },
        "digitalAccountId" to user.id, "depositsAvailable" to true, "showWallet" to true,
        // The subsidiary's logo and the reader chosen in the settings.
        "profileImageUrl" to user.logo, "selectedReader" to user.selectedReader,
        // The deposit account (its CBU once set) held by the merchant's fiscal id, the cash-in
        // methods, the prepaid cards, and the recharges and services paid from the balance.
        "fiscalId" to fiscalId(user), "cbuData" to obj("cbu" to user.bankAccount.orEmpty(), "blocked" to (user.bankAccount == null), "cbuStatus" to (user.bankAccount != null)),
        "cashinConfig" to JsonArray().apply { add("CVU"); add("CASH") }, "prepaidCardsEnabled" to true, "prepaidCardDeliveryMinDays" to "5", "prepaidCardDeliveryMaxDays" to "10", "canRecharge" to true, "canPayServices" to true,
        "isSubUser" to false, "hasSubusers" to staff[user.id].orEmpty().isNotEmpty(), "encryptionKey" to user.encryptionKey,
        "amountEntryModes" to JsonArray().apply { user.amountEntryModes.forEach { add(it) } },
        "termsAndConditions" to termsList(user, 1).body!!.asJsonObject["data"],
        "accountType" to user.accountType,
        "billing" to obj("accountStatus" to user.billingStatus, "linked" to user.billingLinked),
        "tapOnPhoneConfiguration" to obj("supportedBrands" to JsonArray().apply { user.tapOnPhoneBrands.forEach { add(it) } }),
        // The subsidiary's static QR (subsidiary/qr): shown in the settings and scanned to pay a sale.
        "qrConfig" to JsonArray().apply {
            val qr = qr(user, "subsidiary/qr", JsonObject()).body!!.asJsonObject.getAsJsonObject("data")
            add(obj("mode" to "SETTINGS", "type" to "STATIC", "needSetup" to false, "imgUrl" to qr.str("imgUrl"), "pdfUrl" to "${url}qr/${qr.str("id")}.pdf"))
            add(obj("mode" to "TRANSACTIONAL", "type" to "STATIC", "needSetup" to false))
        },
        "readerUpdateConfig" to obj("readerTypes" to JsonArray().apply { user.readerTypes.forEach { add(it) } }),
        "language" to user.language, "helpURLes" to "${url}help?lang=es", "helpURLen" to "${url}help?lang=en",
        "tormeNexSettings" to obj("enabled" to true, "type" to "DO_REQUEST"),
    ).apply {
        user.capabilities.forEach { (name, on) -> addProperty(name, on) }
        user.paymentSettings.forEach { (name, on) -> addProperty(name, on) }
    }

    /**
     * The user's capabilities (v2/users/me/capabilities): it may charge (make_transaction) while
     * nothing is due, and what is due shows as currentlyDue with the reason; the identity check
     * (make_biometry) is open while the identity is due, the user data form (complete_user_data)
     * while the user's data are missing. A completed identity check is no longer due.
     */
    private fun capabilities(user: User): Reply {
        val identity = me(user).getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonObject("identityVerification")
        val due = user.currentlyDue.filter { identity.str("status") != "COMPLETED" || !it.endsWith("identity_verification") }
        fun capability(id: String, active: Boolean, currentlyDue: List<String> = emptyList()) = obj("type" to "capabilities", "id" to id,
            "attributes" to obj("_id" to id, "active" to active, "currentlyDue" to JsonArray().apply { currentlyDue.forEach { add(it) } }).apply {
                if (!active && currentlyDue.isNotEmpty()) addProperty("disableReason", "Completá los datos de tu cuenta para cobrar")
            })
        return Reply(200, obj("data" to JsonArray().apply {
            add(capability("make_transaction", due.isEmpty(), due))
            add(capability("make_biometry", "identity_verification" in due))
            add(capability("complete_user_data", "user_data_missing" in due))
        }))
    }

    /**
     * The pages the app shows in a web view (JSON:API): the merchant's commissions
     * (merchant-commissions-url) and the recharges and service payments
     * (recharges-and-pay-services-url), which answer 428 activation_required until the companies are
     * activated and carry on the location and channel the app sends. Each page is opened with a
     * new token of the merchant's account.
     */
    private fun webViewPage(user: User, p: String, query: Map<String, String>): Reply {
        val pageToken = UUID.randomUUID().toString()
        fun q(value: String) = java.net.URLEncoder.encode(value, "UTF-8")
        if (p == "merchant-commissions-url") return Reply(200, obj("data" to obj("type" to p, "id" to user.id.toString(),
            "attributes" to obj("url" to "${url}web/merchant-commissions?accountId=${user.id}&token=$pageToken"))))
        if (!user.companiesActive) return Reply(428, obj("errors" to JsonArray().apply {
            add(obj("status" to "428", "code" to "activation_required", "title" to "Activación requerida",
                "detail" to "Active las recargas y el pago de servicios para continuar"))
        }))
        val (latitude, longitude, channel) = listOf("latitude", "longitude", "channelName").map {
            query[it] ?: return Reply(400, error("Solicitud inválida", "Falta $it"))
        }
        return Reply(200, obj("data" to obj("type" to p, "id" to user.id.toString(), "attributes" to obj(
            "accountId" to user.id, "token" to pageToken,
            "url" to "${url}web/recharges-and-pay-services?accountId=${user.id}&token=$pageToken" +
                "&latitude=${q(latitude)}&longitude=${q(longitude)}&channel=${q(channel)}"))))
    }

    /**
     * The code the merchant's readers are activated with (the reader asks for it in "Mis
     * lectores"): POST standalone/activation-code makes a new six-digit code, which replaces the
     * one before; GET standalone/available-activation-code answers the merchant's current code,
     * or 404 while none has been made.
     */
    private val activationCodes = mutableMapOf<Int, String>()

    private fun activationCode(user: User, method: String, call: String): Reply = when {
        method == "POST" && call == "activation-code" -> {
            var code: String
            do code = "%06d".format(kotlin.random.Random.nextInt(1_000_000)) while (code == activationCodes[user.id])
            activationCodes[user.id] = code
            Reply(200, obj("code" to code))
        }
        method == "GET" && call == "available-activation-code" ->
            activationCodes[user.id]?.let { Reply(200, obj("code" to it)) }
                ?: Reply(404, error("Sin código", "No hay un código de activación disponible"))
        else -> Reply(404, error("Recurso inexistente", "$method standalone/$call"))
    }

    /**
     * The companies whose services the wallet pays from the balance, by id and the name the app
     * knows them by: the transport cards SUBE and SAETA (ids 7 and 8) and the phone companies.
     */
    private val walletCompanies = listOf(7 to "SUBE", 8 to "SAETA", 20 to "MOVISTAR", 21 to "CLARO", 22 to "PERSONAL", 23 to "TUENTI")

    /** A transport card's number: 16 digits (SUBE, service 7) or 10 (SAETA), whose last digit is its Luhn check digit. */
    private fun transportCardNumberValid(serviceId: String, number: String) =
        number.all { it.isDigit() } && number.length == (if (serviceId == "7") 16 else 10) &&
            number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { it / 10 + it % 10 } else d } }.sum() % 10 == 0

    /**
     * A wallet company's recharge of an account (cash-out/service/{id}/{account}): GET answers the
     * amounts it can be recharged with, POST (amountId) pays the chosen one from the balance. The
     * account is a phone number of 10 digits for the phone companies, a valid card number for the
     * transport cards.
     */
    private fun walletServicePayment(user: User, method: String, serviceId: String, account: String, body: JsonObject): Reply {
        walletServices(user).takeIf { it.code != 200 }?.let { return it }
        val company = walletCompanies.firstOrNull { it.first.toString() == serviceId }?.second
            ?: return Reply(404, error("Servicio inexistente", "No existe el servicio $serviceId"))
        val transport = serviceId in listOf("7", "8")
        if (if (transport) !transportCardNumberValid(serviceId, account) else account.length != 10 || !account.all { it.isDigit() }) {
            return Reply(422, error("Cuenta inválida", "El número $account no es válido para $company"))
        }
        val amounts = if (transport) listOf(200, 500, 1000, 2000) else listOf(100, 300, 500, 1000)
        if (method == "GET") return Reply(200, obj("data" to JsonArray().apply { amounts.forEach { add(obj("id" to it, "amount" to it.toString())) } }))
        val amount = body.get("amountId")?.asInt?.takeIf { it in amounts } ?: return Reply(422, error("Importe inválido", "El importe no se ofrece"))
        val available = balance(user)
        if (amount > available + 0.005) return Reply(422, error("Saldo insuficiente", "El saldo disponible es %.2f".format(available)))
        val payment = newOperation(user, "RECHARGE", amount.toDouble(), null, 1, null).also { it.status = "APPROVED"; it.detail = "Recarga $company $account" }
        return Reply(200, obj("id" to payment.id.toString(), "movement_id" to payment.id))
    }

    /**
     * The services the wallet pays from the balance (cash-out/service): the wallet's companies.
     * They are the recharges and services of the companies, so until the merchant activates those
     * (companies/activation) the list answers 428 as the companies do.
     */
    private fun walletServices(user: User): Reply {
        if (!user.companiesActive) return Reply(428, obj("error" to "activation_required",
            "response" to obj("code" to 428, "message" to "Active las recargas y el pago de servicios para continuar")))
        return Reply(200, obj("data" to JsonArray().apply { walletCompanies.forEach { (id, name) -> add(obj("id" to id, "name" to name)) } }))
    }

    /**
     * The national ID registry's check (RENAPER) of the document the app read: its number (7 or 8
     * digits), the gender (M or F) and, when sent, the card's 11-digit issue number must be well
     * formed, or the registry does not know it (422); a document other than the one on the
     * merchant's record (its document number and gender, or the number inside its fiscal id) is
     * another person's and is refused (409). A document that passes is kept with the person's
     * fiscal id (CUIL: 20 for a man, 27 for a woman, 23 when the check digit would be 10, then the
     * number and its modulo-11 check digit).
     */
    private fun identityRegistryCheck(user: User, sent: JsonObject): Reply {
        val number = sent.str("documentNumber").orEmpty()
        val gender = sent.str("gender")
        val issue = sent.str("issueNumber")
        if (!number.matches(Regex("\\d{7,8}")) || gender !in listOf("M", "F") || issue != null && !issue.matches(Regex("\\d{11}")))
            return Reply(422, error("Documento inválido", "El registro de las personas no reconoce el documento $number"))
        val dni = number.padStart(8, '0')
        val recorded = user.identity.str("documentNumber")?.padStart(8, '0') ?: user.identity.str("fiscalId")?.takeIf { it.length == 11 }?.substring(2, 10)
        if (recorded != null && recorded != dni || user.identity.str("gender")?.let { it != gender } == true)
            return Reply(409, error("La identidad no coincide", "El documento $number no es el del titular de la cuenta"))
        val weights = intArrayOf(5, 4, 3, 2, 7, 6, 5, 4, 3, 2)
        fun checkDigit(prefix: String) = (11 - (prefix + dni).mapIndexed { i, c -> (c - '0') * weights[i] }.sum() % 11) % 11
        val prefix = if (checkDigit(if (gender == "M") "20" else "27") == 10) "23" else if (gender == "M") "20" else "27"
        sent.entrySet().forEach { (k, v) -> user.identity.add(k, v) }
        user.identity.addProperty("fiscalId", prefix + dni + checkDigit(prefix))
        return Reply(200, me(user))
    }

    /**
     * The address of the merchant's self-management web page (its deposits, its payments to
     * suppliers or its lendings) as JSON:API data: the section and the merchant on this server.
     */
    private fun selfManagementUrl(user: User, p: String) = Reply(200, obj("data" to obj("type" to "urls",
        "attributes" to obj("url" to "${url}self-management/${p.removeSuffix("-url")}/${user.id}/"))))

    /** The one-time codes mailed to the users (username to the code and when it expires). */
    private val otpCodes = mutableMapOf<String, Pair<String, Long>>()
    /** The emails the password reset link was mailed to, in order. */
    val passwordResetMails = mutableListOf<String>()

    /** The one-time code last mailed to this user (the user reads it in the mail), if still pending. */
    @Synchronized
    fun mailedOtp(username: String): String? = otpCodes[username]?.first

    /** Mails a new six-digit code that expires in a minute; the login answers that it is required. */
    private fun sendOtp(user: User): Reply {
        var code: String
        do code = "%06d".format(kotlin.random.Random.nextInt(1_000_000)) while (code == otpCodes[user.username]?.first)
        otpCodes[user.username] = code to System.currentTimeMillis() + 60_000
        return Reply(403, obj("error" to "request_otp", "response" to obj("expires_in" to 60)))
    }

    /**
     * The calls made before a session: the login's one-time code (auth/otp: the code mailed to the
     * user, unexpired, gives the session's tokens; auth/renew_otp mails a new one) and the password
     * reset (users/resetPassword.json: the link is mailed to a registered email).
     */
    private fun loginMail(p: String, body: JsonObject): Reply {
        val user = users[body.str(if (p == "users/resetPassword.json") "email" else "username")]
            ?: return Reply(404, error("Usuario inexistente", "No hay una cuenta con ese email"))
        return when (p) {
            "users/resetPassword.json" -> { passwordResetMails += user.username; Reply(204, null) }
            "auth/renew_otp" -> if (otpCodes.containsKey(user.username)) sendOtp(user).let { Reply(200, obj("expires_in" to 60)) }
                else Reply(422, error("Sin código", "No hay un ingreso esperando un código"))
            else -> {
                val (code, expires) = otpCodes[user.username] ?: return Reply(422, error("Sin código", "No hay un ingreso esperando un código"))
                when {
                    System.currentTimeMillis() > expires -> Reply(422, error("Código vencido", "El código venció, pedí uno nuevo"))
                    body.str("otp") != code -> Reply(422, error("Código inválido", "El código ingresado no es correcto"))
                    else -> { otpCodes.remove(user.username); tokens(user) }
                }
            }
        }
    }
}

/** Runs the server on its own: arguments are the port, then users as name:password. */
fun main(args: Array<String>) {
    val backend = LocalBackend().start(args.firstOrNull()?.toInt() ?: 0)
    args.drop(1).forEach { backend.addUser(it.substringBefore(':'), it.substringAfter(':')) }
    println("Backend local en ${backend.url}")
}
