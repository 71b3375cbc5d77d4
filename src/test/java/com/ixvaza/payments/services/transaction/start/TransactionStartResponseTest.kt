/*
 * Parses a hand-built transaction start response into TransactionInfo using a Gson that carries
 * only the adapters the start module registers. The JSON nests the payload under data.attributes,
 * with id and type on data itself, and the first test checks that it lands on TransactionInfo's
 * fields, including a nested intermediary establishment. The remaining tests check that the parsed
 * object survives a Java serialization round trip, and that an unknown card type or a missing
 * reference number makes parsing throw JsonParseException.
 */
package com.ixvaza.payments.services.transaction.start

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.ixvaza.payments.services.transaction.start.di.gsonAdapterApplierModule
import com.ixvaza.payments.services.transaction.start.model.CardType
import com.ixvaza.payments.services.transaction.start.model.Establishment
import com.ixvaza.payments.services.transaction.start.model.Merchant
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import gson.adapters.TypeAdapterRegistration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.dsl.koinApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Reads the transaction start response with the adapters the start module registers for the API.
 */
class TransactionStartResponseTest {

    /**
     * A separate Koin application is built only to collect the registrations, and each
     * registration adds itself to one shared GsonBuilder. The parser therefore knows exactly the
     * adapters the module defines, and no global Koin context is started.
     */
    private val gson = koinApplication { modules(gsonAdapterApplierModule) }.koin
        .getAll<TypeAdapterRegistration>()
        .let { registrations -> GsonBuilder().apply { registrations.forEach { it.register(this) } }.create() }

    /**
     * The intermediary argument is raw JSON text placed right after businessCategoryCode, leading
     * comma included. With the empty default the object simply has no intermediary key, so
     * establishment("INTERMEDIARY") ends at "5411"}.
     */
    private fun establishment(type: String, intermediary: String = "") = """{"address":{"addressLine1":"Calle 1",
        "addressLine2":"Piso 2","city":"Rosario","countryCode":"AR","postalCode":"2000","state":"SF"},
        "docNumber":"30-1","docType":"CUIT","legalName":"Legal","tradeName":"Tienda",
        "establishmentType":"$type","businessCategoryCode":"5411"$intermediary}"""

    /**
     * The establishment is nested one level only: END_MERCHANT wraps an INTERMEDIARY that has no
     * intermediary of its own. merchantType and cardType are pasted in unquoted-checked, so tests
     * can inject enum names the model does not know, and fiid is sent as an explicit JSON null.
     */
    private fun response(merchantType: String = "SELLER", cardType: String = "CREDIT") = """{"data":{"id":"tx-1",
        "type":"payments","attributes":{"ticketNumber":"12","refNumber":"REF-9","terminalId":"T1",
        "timeZone":"America/Buenos_Aires",
        "establishment":${establishment("END_MERCHANT", ",\"intermediary\":" + establishment("INTERMEDIARY"))},
        "merchant":{"id":"m-1","type":"$merchantType","name":"Comercio","fiid":null},
        "paymentMethod":{"cardInfo":{"brand":"VISA","type":"$cardType"},"paymentPlan":"3 cuotas"}}}}"""

    @Test
    fun startResponseBecomesTheTransactionInfo() {
        val info = gson.fromJson(response(), TransactionInfo::class.java)

        assertEquals("tx-1", info.id)
        assertEquals("REF-9", info.refNumber)
        assertEquals("America/Buenos_Aires", info.timeZone)
        assertEquals(Establishment.EstablishmentType.END_MERCHANT, info.establishment.establishmentType)
        assertEquals("Rosario", info.establishment.address.city)
        assertEquals(Establishment.EstablishmentType.INTERMEDIARY, info.establishment.intermediary!!.establishmentType)
        // An absent intermediary key must come back as null instead of failing the parse.
        assertNull(info.establishment.intermediary!!.intermediary)
        assertEquals(Merchant.MerchantType.SELLER, info.merchant.type)
        // An explicit null on fiid must come back as null.
        assertNull(info.merchant.fiid)
        assertEquals(CardType.CREDIT, info.paymentMethod.cardInfo.type)
        assertEquals("3 cuotas", info.paymentMethod.paymentPlan)
    }

    @Test
    fun transactionInfoIsKeptThroughJavaSerialization() {
        val info = gson.fromJson(response(), TransactionInfo::class.java)
        // The use block closes the ObjectOutputStream, which flushes it, before also returns the
        // byte stream. Without this, toByteArray could miss buffered bytes.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(info) } }.toByteArray()

        // The object read back is compared with the parsed one through equals, so every part of
        // TransactionInfo must be serializable and compare equal.
        assertEquals(info, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
    }

    @Test(expected = JsonParseException::class)
    fun unknownCardTypeRejectsTheResponse() {
        // PREPAID is not expected among the model's card types; the test requires an exception
        // rather than a null card type.
        gson.fromJson(response(cardType = "PREPAID"), TransactionInfo::class.java)
    }

    @Test(expected = JsonParseException::class)
    fun missingReferenceRejectsTheResponse() {
        // The key is removed together with its trailing comma so the JSON stays valid, and only
        // the missing field can cause the failure.
        gson.fromJson(response().replace("\"refNumber\":\"REF-9\",", ""), TransactionInfo::class.java)
    }
}
