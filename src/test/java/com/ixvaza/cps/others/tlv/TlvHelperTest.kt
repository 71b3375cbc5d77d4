/*
 * Parses and builds BER-TLV data through TlvHelper, checking nested templates and the long length
 * forms.
 */
package com.ixvaza.cps.others.tlv

import com.ixvaza.cps.others.tlv.TlvHelper.getTlvListAsString
import org.junit.Assert.assertEquals
import org.junit.Test

class TlvHelperTest {

    @Test
    fun decodesAnEmvResponseTemplateIntoItsDataObjects() {
        // GENERATE AC answer: template 77 with CID, ATC, the cryptogram and the issuer data.
        val template = TlvHelper.getTlvs(
            "771E9F2701809F360200019F260811223344556677889F10070601" + "0A03A00000"
        ).single()

        assertEquals("77", template.hexTag)
        // Length byte 1E is 30, the combined size of the four nested objects; tags come back as
        // lowercase hex.
        assertEquals(30, template.length)
        assertEquals(listOf("9f27", "9f36", "9f26", "9f10"), template.kids.map { it.hexTag })
        assertEquals("80", template.kids[0].valueHex)
        assertEquals(1, template.kids[1].valueBytes.last().toInt())
        assertEquals("1122334455667788", template.kids[2].valueHex)
    }

    @Test
    fun longValuesTakeTheLongLengthFormBothWays() {
        val tlv = TlvHelper.buildTlv("9F10", ByteArray(200) { 0x11 }).single()
        assertEquals(200, tlv.length)
        // A value over 127 bytes needs the long form, 81 followed by C8 (200), so it takes two
        // length bytes; 300 takes 82 01 2C.
        assertEquals(2, tlv.rawEncodedLengthBytes)

        val encoded = listOf(tlv, TlvHelper.buildTlv("5F2A", "02", "0978")).getTlvListAsString()
        assertEquals("9f1081c8" + "11".repeat(200) + "5f2a020978", encoded)

        val big = TlvHelper.getTlvs("DF0182012C" + "00".repeat(300)).single()
        assertEquals(300, big.length)
        assertEquals("df0182012c", listOf(big).getTlvListAsString().take(10))
    }
}
