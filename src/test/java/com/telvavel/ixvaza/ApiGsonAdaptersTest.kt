/*
 * Builds Gson instances from TypeAdapterRegistration lists and runs each API adapter on a small
 * JSON body: the capability list, the companies error, the deposit account serializer, the
 * transaction key and the tax settings. Each test registers only the adapter it checks. The first
 * one takes the whole list from CapabilityModuleProvider, the way the app registers it.
 */
package com.telvavel.ixvaza

import app.party.FiscalId
import app.party.PartyId
import app.party.PartyRef
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.PercentTax
import com.model.ixvaza.model.RangeTax
import com.model.ixvaza.model.TaxConfiguration
import com.model.ixvaza.model.TransactionKey
import com.telvavel.ixvaza.deserializers.CompaniesErrorDeserializer
import com.telvavel.ixvaza.deserializers.TaxesSettingsDeserializer
import com.telvavel.ixvaza.deserializers.TransactionKeyDeserializer
import com.telvavel.ixvaza.koin.CapabilityModuleProvider
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.CapabilityId
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.telvavel.ixvaza.serializers.DepositAccountSerializer
import deposit.CbuStatus
import deposit.DepositAccount
import gson.adapters.TypeAdapterRegistration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiGsonAdaptersTest {

    /**
     * Each registration adds its adapter to the same builder, and create then freezes the set.
     */
    private fun gsonWith(registrations: List<TypeAdapterRegistration>) =
        GsonBuilder().apply { registrations.forEach { it.register(this) } }.create()

    @Test
    fun capabilityListFromTheModuleProviderAddsTheDefaultsTheResponseLacks() {
        val gson = gsonWith(CapabilityModuleProvider.deserializers)
        // An anonymous TypeToken subclass keeps the generic ArrayList<Capability> type, which the
        // registered list adapter is keyed on; a raw ArrayList class would not select it.
        val type = object : TypeToken<ArrayList<Capability>>() {}.type

        // The data array is empty, yet the result holds BIOMETRIC as inactive and MAKE_TRANSACTION
        // as active, so these entries come from the deserializer's defaults and not from the body.
        val capabilities: ArrayList<Capability> = gson.fromJson("""{"data":[]}""", type)

        assertFalse(capabilities.single { it.id == CapabilityId.BIOMETRIC }.active)
        assertTrue(capabilities.single { it.id == CapabilityId.MAKE_TRANSACTION }.active)
    }

    @Test
    fun companiesErrorMapsTermsAndActivationCodes() {
        val gson = gsonWith(listOf(TypeAdapterRegistration.create<CompaniesRemoteError>(CompaniesErrorDeserializer())))

        // The code picks the subtype: 403 gives TermsAndConditionsRequired with the response id as
        // termsID, and 428 gives the activation error with the response message. Any other code,
        // here 500, gives Other, which takes the top-level title and message.
        val terms = gson.fromJson("""{"response":{"code":403,"id":7,"message":"Acepte"}}""", CompaniesRemoteError::class.java)
        val activation = gson.fromJson("""{"response":{"code":428,"message":"Active"}}""", CompaniesRemoteError::class.java)
        val other = gson.fromJson("""{"response":{"code":500},"title":"T","message":"M"}""", CompaniesRemoteError::class.java)

        assertEquals(7, (terms as CompaniesRemoteError.TermsAndConditionsRequired).termsID)
        assertEquals("Active", (activation as CompaniesRemoteError.RechargesAndSelreRenActivationRequired).message)
        assertEquals("M", (other as CompaniesRemoteError.Other).error.message)
    }

    @Test
    fun depositAccountIsSentAsOneFlatObject() {
        val gson = gsonWith(listOf(TypeAdapterRegistration.create<DepositAccount>(DepositAccountSerializer())))
        val account = DepositAccount(
            CbuStatus.ENABLED,
            FiscalId.FiscalIdValue("20123456789"),
            PartyRef(PartyId.PersonId("0000003100010000000001")),
            true,
        )

        // The account's fields do not keep their nesting: the party id is written under
        // bankAccount as cbu, and the fiscal id's value becomes the top-level idFiscal string.
        val json = gson.toJsonTree(account).asJsonObject

        assertEquals("0000003100010000000001", json.getAsJsonObject("bankAccount")["cbu"].asString)
        assertEquals("20123456789", json["idFiscal"].asString)
        // With no fiscal id, no party, a BLOCKED status and false, the serializer writes no field
        // at all, and the result is an empty object.
        assertEquals("{}", gson.toJson(DepositAccount(CbuStatus.BLOCKED, null, null, false)))
    }

    @Test
    fun transactionKeyKeepsOnlyTheKeyBody() {
        val gson = gsonWith(listOf(TypeAdapterRegistration.create<TransactionKey>(TransactionKeyDeserializer())))
        // The value is a PEM public key whose lines end in both \n and \r\n.
        val body = """{"transactionKey":{"id":"k1","value":"-----BEGIN PUBLIC KEY-----\nAAAA\r\nBBBB\n-----END PUBLIC KEY-----"}}"""

        val key = gson.fromJson(body, TransactionKey::class.java)

        assertEquals("k1", key.keyId.id)
        // The header, footer and both kinds of line break are dropped, and the body lines are
        // joined: "AAAA" + "BBBB".
        assertEquals("AAAABBBB", key.key)
    }

    @Test
    fun taxSettingsOfferSeveralFixedTaxesOnTheEnteredAmountOnly() {
        val gson = gsonWith(listOf(TypeAdapterRegistration.create<TaxConfiguration>(TaxesSettingsDeserializer())))

        // The fixed mode is spelled both "FIXED" and "fixed", and both taxes are read as
        // fixed-rate product taxes.
        val fixedOnly = gson.fromJson(
            """{"taxes":[{"id":"a","name":"IVA","mode":"FIXED","fixedRate":0.21,"pricingMode":"included"},""" +
                """{"id":"b","name":"IIBB","mode":"fixed","fixedRate":0.03}]}""",
            TaxConfiguration::class.java,
        )
        val mixed = gson.fromJson(
            """{"taxes":[{"id":"a","name":"IVA","mode":"FIXED","fixedRate":0.21},""" +
                """{"id":"c","name":"Tasa","mode":"DYNAMIC","dynamicMinRate":0.01,"dynamicMaxRate":0.05}]}""",
            TaxConfiguration::class.java,
        )

        assertTrue(fixedOnly.globalTaxes.isEmpty())
        assertEquals(listOf("a", "b"), fixedOnly.productOptionalTaxes.map { it.type.id })
        // A fixedRate of 0.21 is stored as a percentage of 21.
        assertEquals(21.0, (fixedOnly.orderedTaxes[0] as PercentTax).percentage, 1e-9)
        // Tax a, which carries pricingMode "included", is applicable; tax b, which has no
        // pricingMode, is not.
        assertTrue(fixedOnly.orderedTaxes[0].isApplicable)
        assertFalse(fixedOnly.orderedTaxes[1].isApplicable)
        // With only fixed taxes the flag is true and no tax is global. In the mixed body the
        // dynamic tax makes it false, moves the fixed tax to globalTaxes and leaves the dynamic
        // one as the only product tax, read as a RangeTax.
        assertTrue(fixedOnly.partialAmountTaxes)
        assertEquals(listOf("a"), mixed.globalTaxes.map { it.type.id })
        assertTrue(mixed.productOptionalTaxes.single() is RangeTax)
        assertFalse(mixed.partialAmountTaxes)
    }
}
