/*
 * Builds hex-string TLV entries: asTlv joins the tag, an encoded length and the value, and the
 * length comes from encodeValueLength.
 */
package com.ixvaza.reader.model.config

class TLVUtils {
    companion object {
        fun asTlv(tag: String, value: String): String {
            val tagLength = encodeValueLength(value)
            return "$tag$tagLength$value"
        }

        fun encodeValueLength(value: String): String {
            // Two hex characters make one byte, so a 6-character value gives a length of 3,
            // written as "03".
            val length = value.length / 2
            var hexLength = length.toString(16)
            if (hexLength.length % 2 == 1) {
                hexLength = "0$hexLength"
            }

            // Lengths above 127 get a leading byte of 0x80 plus the count of length bytes, so 200
            // becomes "c8" and then "81c8".
            if (length > 0x7F) {
                val hexLengthOfLength = hexLength.length / 2
                if (hexLengthOfLength >= 0x7F) {
                    throw RuntimeException("can't encode that number")
                }

                val lengthOfLength = hexLengthOfLength or 0x80
                hexLength = lengthOfLength.toString(16) + hexLength
            }

            return hexLength
        }
    }
}
