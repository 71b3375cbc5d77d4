package tlv

import apdu.StatusWord

/**
 * A card response: the data followed by SW1 SW2. Fewer than two bytes reads as status 0000.
 */
class ApduResponse(val bytes: ByteArray) {

    val data: ByteArray = if (bytes.size >= 2) bytes.copyOfRange(0, bytes.size - 2) else ByteArray(0)

    val sw1: Byte = if (bytes.size >= 2) bytes[bytes.size - 2] else 0

    val sw2: Byte = if (bytes.size >= 2) bytes[bytes.size - 1] else 0

    val statusBytes: ByteArray get() = byteArrayOf(sw1, sw2)

    val statusWord: StatusWord = StatusWord.of(sw1.toInt() and 0xFF, sw2.toInt() and 0xFF)

    val isSucceed: Boolean get() = statusWord == StatusWord.SW_9000

    val isSuccess: Boolean get() = isSucceed

    val statusMessage: String get() = statusWord.toString()

    val description: String get() = statusMessage

    val statusDetail: String get() = statusMessage

    fun toBytes(): ByteArray = bytes

    fun toByteArray(): ByteArray = bytes
}
