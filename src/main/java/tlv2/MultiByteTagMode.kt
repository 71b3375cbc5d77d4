/*
 * Tag-recognition mode that follows SingleBitTagMode's continuation rule but ends a tag early when
 * its first two bytes form the 9F 8x pattern.
 */
package tlv2

import java.io.ByteArrayOutputStream

object MultiByteTagMode : TagRecognitionMode {
    override fun continuesTag(current: Byte, all: ByteArrayOutputStream): Boolean {
        if (SingleBitTagMode.continuesTag(current, all)) {
            // The pattern is checked only when two bytes are held. For example, 9F 81 ends the
            // tag, while 9F 01 or 5F 81 let it continue.
            return if (all.size() == 2) {
                val bytes = all.toByteArray()
                val multiByte = isMultiByteTagBytes(bytes)
                !multiByte
            } else {
                true
            }
        } else {
            return false
        }
    }

    fun isMultiByteTag(tag: List<Byte>): Boolean {
        return tag.size > 1 && tag[0] == 0x9F.toByte() && tag[1].toInt() and 0xF0 == 0x80
    }

    fun isMultiByteTagBytes(tag: ByteArray): Boolean {
        return isMultiByteTag(tag.toList())
    }
}
