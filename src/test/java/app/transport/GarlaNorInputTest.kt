/*
 * Checks GarlaNorInput's card numbers: setting formattedValue with spaces keeps only the digits in
 * rawValue and formats them back into groups of four, and isValid checks the length per company.
 */
package app.transport

import com.model.ixvaza.digitalWallet.selreRen.Company
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GarlaNorInputTest {

    @Test
    fun theCardNumberShowsInGroupsOfFourAndIsKeptBare() {
        val input = GarlaNorInput(Company.ServiceCompany.PrimaryServiceSeven, "")
        input.formattedValue = "1234 5678 9012 3456"

        assertEquals("1234567890123456", input.rawValue)
        assertEquals("1234 5678 9012 3456", input.formattedValue)
        assertTrue(input.isValid())
    }

    @Test
    fun eachCompanyTakesItsOwnLength() {
        // Seven digits pass for ServiceEight but not for PrimaryServiceSeven; eight are too many
        // for ServiceEight; sixteen fail for SecondaryServiceSeven although PrimaryServiceSeven
        // takes sixteen above.
        assertFalse(GarlaNorInput(Company.ServiceCompany.PrimaryServiceSeven, "1234567").isValid())
        assertTrue(GarlaNorInput(Company.ServiceCompany.ServiceEight, "1234567").isValid())
        assertFalse(GarlaNorInput(Company.ServiceCompany.ServiceEight, "12345678").isValid())
        assertFalse(GarlaNorInput(Company.ServiceCompany.SecondaryServiceSeven, "1234567890123456").isValid())
    }
}
