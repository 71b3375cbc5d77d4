/*
 * Unit tests of FiscalAccountForm with an 11-character limit and an eleven-digit pattern.
 * formattedValue is written with or without dashes and read back dashed, while fiscalAccountID
 * keeps digits only. Traced: "2012345678999" keeps its first 11 digits, "20123456789", and
 * "20-1234" has 6 digits, so it fails the pattern.
 */
package com.ixvaza.features.bankAccountSetup.model

import java.util.regex.Pattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FiscalAccountFormTest {

    /**
     * The optional id is the form's starting value. A null id leaves the form invalid.
     */
    private fun form(id: String? = null) = FiscalAccountForm(11, Pattern.compile("\\d{11}"), id)

    @Test
    fun typedTaxIdIsStoredWithoutDashesAndShownWithThem() {
        val form = form()

        form.formattedValue = "20-12345678-9"

        assertEquals("20123456789", form.fiscalAccountID.value)
        assertEquals("20-12345678-9", form.formattedValue)
        assertTrue(form.isValid)
    }

    @Test
    fun inputIsCutToTheMaximumLengthAndShortIdsAreInvalid() {
        val form = form()

        form.formattedValue = "2012345678999"
        assertEquals("20123456789", form.fiscalAccountID.value)

        form.formattedValue = "20-1234"
        assertEquals("20-1234", form.formattedValue)
        assertFalse(form.isValid)
    }

    @Test
    fun anIdGivenAtCreationIsShownFormatted() {
        assertEquals("27-98765432-1", form("27987654321").formattedValue)
        assertFalse(form(null).isValid)
    }
}
