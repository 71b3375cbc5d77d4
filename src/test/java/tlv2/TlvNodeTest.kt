/*
 * Checks how TlvNode parses and encodes BER-TLV. A constructed template splits into its children
 * and encodes back to the same hex. A long value gets a long-form length. The tag mode decides
 * where a 9F8x tag ends. Data that stops right after a tag fails to parse.
 */
package tlv2

import io.github.binaryfoo.tlv.TlvParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TlvNodeTest {

    // A GET PROCESSING OPTIONS answer: template 77 with the AIP (82) and the AFL (94).
    private val gpoResponse = "7712" + "82021980" + "940C080101001001030118010201"

    @Test
    fun aTemplateDecodesIntoItsElementsAndEncodesBackTheSame() {
        val nodes = TlvNode.parseList(decodeHex(gpoResponse), true, SingleBitTagMode)

        val template = nodes.single()
        assertTrue(template.tag.isConstructed)
        assertEquals(listOf("82", "94"), template.children.map { it.tag.toString() })
        assertEquals("1980", template.children[0].valueHex)
        assertEquals("080101001001030118010201", template.children[1].valueHex)
        assertEquals(gpoResponse, template.toHex())
    }

    @Test
    fun longValuesTakeALongFormLength() {
        val node = TlvNode.primitive(TlvTag2.fromHex("9F4B"), ByteArray(200))
        // 200 bytes need the long form: 81, then one length byte, C8, so the length field takes
        // two bytes.
        assertEquals("9F4B81C8", node.toHex().substring(0, 8))
        assertEquals(2, node.lengthFieldSize)
        assertEquals(200, TlvNode.parseSingle(node.toBinary()).valueLength)
    }

    @Test
    fun theMultiByteModeEndsA9F8xTagAtTwoBytes() {
        val data = decodeHex("9F80020102")
        assertEquals("9F80", TlvNode.parseList(data, false, MultiByteTagMode).single().tag.toString())
        // In SingleBitTagMode the byte 80 has its top bit set, so the tag goes on to 02; then 01
        // is the length and 02 the value.
        val single = TlvNode.parseList(data, false, SingleBitTagMode).single()
        assertEquals("9F8002", single.tag.toString())
        assertEquals("02", single.valueHex)
    }

    @Test(expected = TlvParseException::class)
    fun dataThatEndsAfterATagIsRejected() {
        // The 5A element is complete, but the trailing tag 9F02 has no length after it.
        TlvNode.parseList(decodeHex("5A024761" + "9F02"), true, SingleBitTagMode)
    }
}
