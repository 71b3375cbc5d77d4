/*
 * Checks the reading of TLV data. A server answer is reordered so that its response code and
 * authorization code come first, and its other elements are kept as field 55. The generic parser
 * reads multi-byte tags and long-form lengths, and it rejects an element that runs past the end of
 * the data.
 */
package tlv

import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TlvParserTest {

    @Test
    fun theServerResponseKeepsItsCodeAndAuthorizationFirstAndTheRestAsField55() {
        // Issuer authentication data (91), authorization code (89), response code (8A) and a script (72).
        val fromServer = "910A1122334455667788303089063132333435368A0230307207860500001122FF"
        val response = ServerTlvResponse(fromServer, ServerTlvResponse.tlv8ADenied)

        // 8A and 89 move to the front, and 91 and 72 follow in the order they came.
        assertEquals("8A0230308906313233343536910A11223344556677883030" + "7207860500001122FF", response.tlv)
        // Field 55 is the answer without 8A and 89.
        assertEquals("910A11223344556677883030" + "7207860500001122FF", response.getField55())
        // The server's own 8A takes the place of the code passed to the constructor, so the type
        // is Success.
        assertEquals(ServerTlvResponse.ResponseType.Success, response.getResponseType())
        assertEquals("313233343536", response.tlv89?.value())
    }

    @Test
    fun withoutTagsFromTheServerTheGivenCodeStands() {
        val response = ServerTlvResponse("", ServerTlvResponse.tlv8ADenied)
        assertEquals(ServerTlvResponse.ResponseType.UnableToGoOnline, response.getResponseType())
        assertEquals("", response.getField55())
    }

    @Test
    fun multiByteTagsAndLongLengthsAreRead() {
        val value = "AB".repeat(200)
        // In 7081C8, 81 says that one length byte follows, and C8 is 200, the length of the
        // repeated value.
        val tlvs = TlvParser.builderTlvList("9F02060000000010505F2A020152DF81730101" + "7081C8" + value)

        assertEquals(listOf("9F02", "5F2A", "DF8173", "70"), tlvs.map { it.tag() })
        assertEquals("000000001050", tlvs[0].value())
        assertEquals(200, tlvs[3].length())
        assertEquals(value, tlvs[3].value())
        assertTrue(TlvParser.builderTlvList(null).isEmpty())
    }

    @Test(expected = IllegalArgumentException::class)
    fun anElementLongerThanTheDataIsRejected() {
        // 9F02 declares six bytes of value, but only three follow.
        TlvParser.builderTlvList("9F0206000000")
    }
}
