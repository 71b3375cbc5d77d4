/*
 * A tag continues past the current byte whenever that byte's top bit is set.
 */
package tlv2

import java.io.ByteArrayOutputStream

object SingleBitTagMode : TagRecognitionMode {
    override fun continuesTag(current: Byte, all: ByteArrayOutputStream): Boolean {
        return current.toInt() and 0x80 == 0x80
    }
}
