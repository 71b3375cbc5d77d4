/*
 * String-side hex helpers; hexToByteArray parses each two-character chunk in base 16, so "FF"
 * becomes byte -1.
 */
package com.ixvaza.others.bytes.converter

fun String.hexToString(): String = hexToByteArray().toString(charset = Charsets.UTF_8)

fun String.asciiStringToHexStringNoSpace(): String = toByteArray().asHexString().replace(" ", "")

fun String.hexToByteArray(): ByteArray {
    return chunked(2).map { it.toInt(radix = 16).toByte() }.toByteArray()
}
