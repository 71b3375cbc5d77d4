/*
 * Checks Base642 decoding of char arrays: full groups of four, groups padded with one or two '=',
 * a slice of a larger array, and rejection of inputs with a bad length or with characters outside
 * the alphabet.
 */
package codec2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class Base642Test {

    @Test
    fun paddedAndUnpaddedGroupsDecode() {
        assertArrayEquals("Man".toByteArray(), Base642.decode("TWFu".toCharArray()))
        assertArrayEquals("Ma".toByteArray(), Base642.decode("TWE=".toCharArray()))
        assertArrayEquals("A".toByteArray(), Base642.decode("QQ==".toCharArray()))
        assertArrayEquals(byteArrayOf(0xFB.toByte(), 0xFF.toByte()), Base642.decode("+/8=".toCharArray()))
    }

    @Test
    fun aRangeOfTheTextDecodes() {
        // Starting at index 2, four chars cover exactly TWFu, so the surrounding xx and yy are
        // never read.
        assertArrayEquals("Man".toByteArray(), Base642.decodeRange("xxTWFuyy".toCharArray(), 2, 4))
    }

    @Test
    fun badLengthsAndCharactersAreRejected() {
        assertThrows(IllegalArgumentException::class.java) { Base642.decode("TWF".toCharArray()) }
        assertThrows(IllegalArgumentException::class.java) { Base642.decode("TW-u".toCharArray()) }
        assertThrows(IllegalArgumentException::class.java) { Base642.decode("TWñu".toCharArray()) }
    }
}
