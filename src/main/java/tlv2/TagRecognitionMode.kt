/*
 * Strategy that decides, byte by byte, whether a tag being parsed continues.
 */
package tlv2

import java.io.ByteArrayOutputStream

interface TagRecognitionMode {
    fun continuesTag(current: Byte, all: ByteArrayOutputStream): Boolean
}
