/*
 * Represents a version as a variable-length list of ints, with CURRENT set to 1.0.7, EMPTY having
 * no parts, and a reader for a stream-encoded form.
 */
package app.version

import java.io.DataInputStream
import java.io.InputStream
import versioning.BaseVersion

class Version2(vararg numbers: Int) : BaseVersion(*numbers) {

    val isAtLeastCurrent: Boolean
        get() = isAtLeast(CURRENT)

    companion object Factory {
        @JvmField
        val CURRENT = Version2(1, 0, 7)

        @JvmField
        val EMPTY = Version2()

        fun read(stream: InputStream): Version2 {
            val input = DataInputStream(stream)
            val numCount = input.readInt()
            // The stream holds a big-endian int count followed by that many ints; a count of zero
            // or less gives an empty range and thus a version with no parts.
            val numbers = (1..numCount).map { input.readInt() }.toIntArray()
            return Version2(*numbers)
        }
    }
}
