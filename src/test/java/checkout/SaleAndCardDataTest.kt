/*
 * Three plain JUnit checks that need no Android runtime. They cover the Gson serializer of the
 * sale cart, the TLV passed to the reader after the server's reply, and the CVM readings of
 * EmvTagData taken from tag 9f34.
 */
package checkout

import app.payment.card.EmvTagData
import com.google.gson.GsonBuilder
import com.ixvaza.payment.utils.ProcessorUtils
import com.ixvaza.payments.services.sales.api.gsonadapter.MaterialSaleCartGsonAdapterDeclarations
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tlv.TLV

class SaleAndCardDataTest {

    @Test
    fun theSaleCartIsSentAsOneItemPerProductWithItsUnitPrice() {
        val pesos = MaterialCurrency("032", "$")
        val coffee = MaterialProduct(1, "Café", MaterialMoney(10.5, pesos))
        // The same product added twice must come out as one element with quantity 2. The unit
        // price stays 10.5, not the 21 total.
        val cart = MaterialSaleCart().apply {
            addItem(coffee)
            addItem(coffee)
        }
        // Only the cart serializer is registered; the expected JSON shows that money is written
        // inside it as an amount and a currency code.
        val gson = GsonBuilder()
            .registerTypeAdapter(MaterialSaleCart::class.java, MaterialSaleCartGsonAdapterDeclarations.MaterialSaleCartSerializer())
            .create()

        assertEquals(
            """[{"name":"Café","quantity":2,"unitPrice":{"amount":10.5,"currency":"032"}}]""",
            gson.toJson(cart, MaterialSaleCart::class.java)
        )
    }

    @Test
    fun theServerTlvForTheReaderDropsTheServersResponseCode() {
        // 8A (denied, "05") is replaced by the given code; 91 keeps its value and length.
        val tlv = ProcessorUtils.getCorrectTlvFrom(ProcessorUtils.tlv8ASuccess, "8A02303591030a0b0c")

        // The output starts with "8A023030" and then carries the rest of the input in uppercase:
        // "91030a0b0c" becomes "9103" + "0A0B0C".
        assertEquals("8A023030" + "9103" + "0A0B0C", tlv)
    }

    @Test
    fun theCvmResultTellsPinSignatureAndKnownCodes() {
        // Builds card data with one 9f34 TLV of length 3, or with a null TLV list when cvmResult
        // is null.
        fun card(cvmResult: String?) = EmvTagData(null, cvmResult?.let { listOf(TLV("9f34", 3, it)) })

        // The two high bits of the first byte are masked: 42 reads as 02, PIN.
        assertTrue(card("420302").isPinCvm())
        assertFalse(card("420302").isSignatureCvm())
        // "030002": a first byte of 03 with last byte 02 reads as a signature.
        assertTrue(card("030002").isSignatureCvm())
        // A result ending in 01 (failed) is no signature.
        assertFalse(card("030001").isSignatureCvm())
        // With no 9f34 tag, the card is not PIN-verified.
        assertFalse(card(null).isPinCvm())

        // A missing tag counts as a known result, while "3F0000" does not.
        assertTrue(card("1e0300").hasKnownCvmResult())
        assertFalse(card("3F0000").hasKnownCvmResult())
        assertTrue(card(null).hasKnownCvmResult())
    }
}
