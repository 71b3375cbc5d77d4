/*
 * Exercises the TLV and APDU helpers that the EMV kernels build on. The tests cover tag search
 * through nested templates, length checks, BER length encoding, DOL parsing, command and response
 * framing, and the Visa terminal transaction qualifiers. All inputs and expected values are
 * written as hex through BytesUtils.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv

import apdu.ApduInstruction
import apdu.StatusWord
import emv.EmvTags
import emv.Tlv2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import stream.TlvLengthEncoder
import tlv.ApduCommand
import tlv.ApduResponse
import tlv.BytesUtils
import tlv.TlvUtil
import tlv.getListTLV
import tlv.isValidTlv

class TlvAndApduTest {

    /**
     * Turns a hex string into bytes.
     */
    private fun hex(s: String) = BytesUtils.fromString(s)

    @Test
    fun tagsAreFoundInsideConstructedValuesButAMatchingTemplateIsNotOpened() {
        // 70 { 5A pan, 5F20 name, 61 { 5A other } }
        val data = hex("7017" + "5A084111111111111111" + "5F200141" + "6107" + "5A054222222222")

        // Both PANs are found, the second one nested inside a template of tag 61.
        val pans = data.getListTLV(EmvTags.PAN)
        assertEquals(listOf("4111111111111111", "4222222222"), pans.map { BytesUtils.bytesToStringNoSpace(it.valueBytes) })

        // A template that matches is returned whole, with its inner PAN still inside and not
        // searched separately.
        val templates = data.getListTLV(EmvTags.APPLICATION_TEMPLATE)
        assertEquals(1, templates.size)
        assertEquals("6107" + "5A054222222222", BytesUtils.bytesToStringNoSpace(templates[0].toBytes()))
    }

    @Test
    fun aValueLongerThanTheDataMakesTheTlvInvalid() {
        // The first value fits the bytes that follow it. The second claims more bytes than remain,
        // and so does the third inside its template.
        assertTrue(hex("5A024111").isValidTlv())
        assertFalse(hex("5A054111").isValidTlv())
        assertFalse(hex("7004" + "5A054111").isValidTlv())
    }

    @Test
    fun longLengthsUseTheBerLongForm() {
        // BER short form covers lengths up to 127. Longer lengths need 81 plus one byte, so 128
        // gives 8180, while 256 needs two bytes and gives 820100.
        assertEquals("7F", BytesUtils.bytesToStringNoSpace(TlvLengthEncoder.encode(127)))
        assertEquals("8180", BytesUtils.bytesToStringNoSpace(TlvLengthEncoder.encode(128)))
        assertEquals("820100", BytesUtils.bytesToStringNoSpace(TlvLengthEncoder.encode(256)))

        val value = ByteArray(200) { 0x11 }
        // C8 is 200, so the long-form length is read back as 200 and the whole value is returned.
        val read = hex("5F20" + "81C8" + BytesUtils.bytesToStringNoSpace(value)).getListTLV(EmvTags.CARDHOLDER_NAME).single()
        assertEquals(200, read.length)
        assertArrayEquals(value, read.valueBytes)
        // Only the first four bytes are compared: the two-byte tag and the two-byte length.
        assertEquals("5F2081C8", BytesUtils.bytesToStringNoSpace(Tlv2(EmvTags.CARDHOLDER_NAME, value).toBytes().copyOf(4)))
    }

    @Test
    fun aPdolIsReadAsTagsAndLengths() {
        // A DOL lists tags with lengths and no values.
        val dol = TlvUtil.getTagAndLengthList(hex("9F66049F02069F37049A03"))

        assertEquals(listOf(EmvTags.TERMINAL_TRANSACTION_QUALIFIERS, EmvTags.AMOUNT_AUTHORIZED, EmvTags.UNPREDICTABLE_NUMBER, EmvTags.TRANSACTION_DATE), dol.map { it.tag })
        // 17 is the byte count that the data for these four entries takes up.
        assertEquals(17, TlvUtil.buildDolData(dol))
        // An unknown tag gives a placeholder name instead of an error.
        assertEquals("[UNKNOWN TAG]", TlvUtil.searchTagById(hex("DF7F")).name)
    }

    @Test
    fun commandsCarryTheirDataLengthAndLe() {
        // A command with data is written as CLA INS P1 P2, then Lc and the data, then Le. A Le of
        // 0 is written as 00 at the end.
        assertEquals("00A4040007A000000003101000", BytesUtils.bytesToStringNoSpace(ApduCommand(ApduInstruction.SELECT, hex("A0000000031010"), 0).bytes))
        // With no data there is no Lc byte. P1 and P2 carry the record number and 0x0C.
        assertEquals("00B2010C00", BytesUtils.bytesToStringNoSpace(ApduCommand(ApduInstruction.READ_RECORD, 1, 0x0C, 0).bytes))
        assertEquals("80A80000028300" + "00", BytesUtils.bytesToStringNoSpace(ApduCommand(ApduInstruction.GPO, hex("8300"), 0).bytes))
    }

    @Test
    fun responsesSplitDataFromStatus() {
        // The last two bytes are the status and the rest is the data.
        val ok = ApduResponse(hex("6F009000"))
        assertTrue(ok.isSucceed)
        assertEquals("6F00", BytesUtils.bytesToStringNoSpace(ok.data))

        val wrongLength = ApduResponse(hex("6C1D"))
        assertFalse(wrongLength.isSucceed)
        // assertSame shows that the lookup returns the shared StatusWord instance. sw2 keeps the
        // byte that follows 6C.
        assertSame(StatusWord.SW_6C, wrongLength.statusWord)
        assertEquals(0x1D.toByte(), wrongLength.sw2)

        assertSame(StatusWord.SW_6985, ApduResponse(hex("6985")).statusWord)
        assertEquals(StatusWord.FUNC_NOT_SUPPORTED, ApduResponse(hex("6A81")).statusWord)
        // A one-byte response is too short to hold a status word, so it is not a success.
        assertFalse(ApduResponse(hex("90")).isSucceed)
    }

    @Test
    fun visaQualifiersKeepTheirBitsAndPreProcessingClearsOnlyTheTransientOnes() {
        val ttq = TerminalTransactionQualifiers().apply {
            setContactlessEMVmodeSupported(true)
            setSignatureSupported(true)
            setOnlineCryptogramRequired(true)
            setConsumerDeviceCVMsupported(true)
            setCvmRequired(true)
        }
        assertEquals("22C04000", BytesUtils.bytesToStringNoSpace(ttq.bytes))

        // Resetting the copy leaves ttq's CVM-required bit set, so copy() does not share its bytes
        // with the original.
        val copy = ttq.copy().apply { resetTransientBits() }
        assertEquals("22004000", BytesUtils.bytesToStringNoSpace(copy.bytes))
        assertTrue(ttq.cvmRequired())
    }
}
