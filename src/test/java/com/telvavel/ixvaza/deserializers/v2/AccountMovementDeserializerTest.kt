/*
 * Parses a page of account movements with the page adapter and the movement adapter. The movement
 * adapter gets an amount reader backed by a currency provider that accepts any code. The page
 * adapter unwraps each data item's attributes and passes it to the movement adapter. The tests
 * check how fields are mapped, and that an item with an unknown entry type is dropped while the
 * rest of the page is kept.
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.AccountMovement
import app.account.EntryType
import app.account.Movement
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.MaterialCurrency
import com.telvavel.ixvaza.core.paging.PagedResponse
import lookup.CurrencyProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A page of account movements, read with the adapters ApiModule registers for it: each movement's
 * money as an absolute amount, its direction from the entry type, its origin, charges and taxes.
 */
class AccountMovementDeserializerTest {

    /**
     * Any code gives a MaterialCurrency with that code and "$", so amounts read without a currency
     * table.
     */
    private val currencies = object : CurrencyProvider {
        override fun getCurrencyFor(currencyCode: String) = MaterialCurrency(currencyCode, "$")
    }

    private val gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<PagedResponse<AccountMovement>>() {}.type, AccountMovementPageDeserializer())
        .registerTypeAdapter(AccountMovement::class.java, AccountMovementDeserializer(MovementAmountDeserializer(currencies)))
        .create()

    /**
     * Every amount in these bodies uses the numeric code 032.
     */
    private fun money(amount: Double) = """{"amount":$amount,"currency":"032"}"""

    /**
     * The debit has a negative amount, a WITHDRAWAL origin with an id, one tax detail and a parent
     * movement.
     */
    private val debit = """{"id":7,"amount":${money(-150.5)},"availableAt":"2026-03-01T10:00:00Z","entryType":"DEBIT",
        "description":"Retiro","origin":{"type":"WITHDRAWAL","id":"w-1","createdAt":"2026-02-28T09:00:00Z"},
        "charges":{"gross":${money(150.5)},"tax":${money(0.0)},"commission":${money(0.0)}},
        "taxDetails":[{"label":"IVA","amount":${money(21.0)}}],"parentMovementId":3}"""
    /**
     * The credit has no origin, no taxDetails and no parent, and a financialCost that holds only a
     * commission.
     */
    private val credit = """{"id":8,"amount":${money(99.0)},"availableAt":"2026-03-02T10:00:00Z","entryType":"CREDIT",
        "charges":{"gross":${money(100.0)},"tax":${money(0.21)},"commission":${money(0.79)}},
        "financialCost":{"commission":${money(1.5)}}}"""
    /**
     * Only its entryType, OTHER, sets this item apart from the others.
     */
    private val broken = """{"id":9,"amount":${money(1.0)},"availableAt":"2026-03-03T10:00:00Z","entryType":"OTHER",
        "charges":{"gross":${money(1.0)},"tax":${money(0.0)},"commission":${money(0.0)}}}"""

    /**
     * Each movement is wrapped as {"attributes": ...} inside data, which is the shape the page
     * adapter unwraps.
     */
    private fun page(vararg movements: String): PagedResponse<AccountMovement> = gson.fromJson(
        """{"meta":{"totalItems":3,"itemsPerPage":10,"currentPage":1},
            "data":[${movements.joinToString(",") { """{"attributes":$it}""" }}]}""",
        object : TypeToken<PagedResponse<AccountMovement>>() {}.type
    )

    @Test
    fun readsEachMovementOfThePage() {
        // Destructuring takes the first two items in the order of the data array.
        val (withdrawal, sale) = page(debit, credit).pageData

        assertEquals(7, withdrawal.id)
        // The amount -150.5 is read as 150.5; the direction is carried by entryType Debit.
        assertEquals(150.5, withdrawal.amount.amountOrZero, 0.0)
        assertEquals(EntryType.Debit, withdrawal.entryType)
        assertEquals("w-1", (withdrawal.origin as Movement.IdentifiedMovement.Withdrawal).id)
        assertEquals("IVA", withdrawal.taxDetails.single().label)
        assertEquals(3, withdrawal.parentMovementId)

        assertEquals(EntryType.Credit, sale.entryType)
        // A missing origin gives Movement.Empty rather than null, and a missing parent gives null.
        assertTrue(sale.origin is Movement.Empty)
        assertEquals(0.79, sale.charges.commission.amountOrZero, 0.0)
        assertEquals(1.5, sale.financialCost.commission!!.amountOrZero, 0.0)
        // A financialCost without tax leaves tax null while its commission is still read.
        assertNull(sale.financialCost.tax)
        assertNull(sale.parentMovementId)
    }

    @Test
    fun skipsAMovementWhoseEntryTypeIsUnknown() {
        // With the broken item between them, the page keeps 7 and 8 in their order, so the unknown
        // entry type removes only that item.
        assertEquals(listOf(7, 8), page(debit, broken, credit).pageData.map { it.id })
    }
}
