/*
 * Runs BrandIdentifier against StandInCard cards that answer from fixed tables. It checks that the
 * brand and the ordered AID candidates come from the PPSE directory, that a card without a
 * directory falls back to partial AID selection, and which directories end the selection with an
 * exception.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.identifier

import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.EmptyCandidateListException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.PpseParseException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.SELECT_PPSE
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ascii
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ppse
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.tlv
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import org.junit.Assert.assertEquals
import org.junit.Test

class BrandIdentifierTest {

    /**
     * Each test gets a new identifier with a logger that records nothing.
     */
    private val identifier = BrandIdentifier(LoggerStub())

    @Test
    fun aVisaCardIsIdentifiedFromItsDirectoryAndKeepsTheLastResponse() {
        val card = StandInCard(mapOf(SELECT_PPSE to ppse("A0000000031010" to "01")))

        val identification = identifier.identifyUsing(card)

        assertEquals(Brand.Visa, identification.brand)
        // peek() reads the first candidate without removing it.
        assertEquals("A0000000031010", identification.aids.peek().dedicatedFilenameString)
        // Only the directory was read, so the brand comes from the PPSE entry alone.
        assertEquals(listOf(SELECT_PPSE), card.received)
        // The ppse helper ends every answer with 9000, and that last response is kept.
        assertEquals("9000", tlv.BytesUtils.bytesToStringNoSpace(identification.lastResponseApdu.statusBytes))
    }

    @Test
    fun theCandidateWithTheHighestPriorityGivesTheBrand() {
        // Priority 1 comes before 2; a missing priority (0) comes last.
        val card = StandInCard(mapOf(SELECT_PPSE to ppse("A0000000041010" to "02", "A0000000031010" to "00", "A0000000043060" to "01")))

        val identification = identifier.identifyUsing(card)

        // The brand comes from the first candidate after sorting.
        assertEquals(Brand.MasterCard, identification.brand)
        assertEquals("A0000000043060", identification.aids.next().dedicatedFilenameString)
        assertEquals("A0000000041010", identification.aids.next().dedicatedFilenameString)
        assertEquals("A0000000031010", identification.aids.next().dedicatedFilenameString)
    }

    @Test
    fun withoutADirectoryTheAmexApplicationIsFoundByPartialSelection() {
        val selectAmex = "00A4040006A0000000250100"
        val amexFci = tlv("6F", tlv("84", "A000000025010801"), tlv("A5", tlv("50", ascii("AMEX")))) + "9000"
        // The directory is not supported (6A81); the next occurrence of the partial AID is not found.
        val card = StandInCard(mapOf(SELECT_PPSE to "6A81", selectAmex to amexFci))

        val identification = identifier.identifyUsing(card)

        assertEquals(Brand.AmericanExpress, identification.brand)
        assertEquals("A000000025010801", identification.aids.peek().dedicatedFilenameString)
        // The third command asks for the next occurrence of the partial AID. StandInCard has no
        // entry for it and answers 6A82, which ends the search with one candidate.
        assertEquals(listOf(SELECT_PPSE, selectAmex, "00A4040206A0000000250100"), card.received)
    }

    @Test(expected = EmptyCandidateListException::class)
    fun aDirectoryWithNoApplicationEndsTheSelection() {
        // ppse() with no pairs gives a directory with no entries.
        identifier.identifyUsing(StandInCard(mapOf(SELECT_PPSE to ppse())))
    }

    @Test(expected = PpseParseException::class)
    fun aDirectoryUnderAnotherNameIsRejected() {
        // The DF name in tag 84 differs from the directory the SELECT asked for.
        val wrongName = tlv("6F", tlv("84", ascii("1PAY.SYS.DDF01")), tlv("A5", tlv("BF0C", tlv("61", tlv("4F", "A0000000031010"))))) + "9000"
        identifier.identifyUsing(StandInCard(mapOf(SELECT_PPSE to wrongName)))
    }

    @Test
    fun anUnknownApplicationGivesAnUnknownBrand() {
        val card = StandInCard(mapOf(SELECT_PPSE to ppse("A0000001523010" to "01")))
        // An AID the identifier does not know gives Brand.Unknown, not an exception.
        assertEquals(Brand.Unknown, identifier.identifyUsing(card).brand)
    }
}
