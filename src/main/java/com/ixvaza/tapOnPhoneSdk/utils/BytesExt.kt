/*
 * Extension helpers for converting between hex strings, byte arrays and ints. Most delegate to
 * BytesUtils, while hex encoding and decoding are done locally.
 */
package com.ixvaza.tapOnPhoneSdk.utils

import tlv.BytesUtils

fun String.asByteArray(): ByteArray = BytesUtils.fromString(this)

fun ByteArray.asInt() = BytesUtils.byteArrayToInt(this)

fun ByteArray.byteArrayToHexString(): String {
    val startPos = 0
    val length = size
    require(startPos + length <= size) {
        "startPos($startPos)+length($length) > byteArray.length($size)"
    }
    val sb: StringBuilder = StringBuilder()
    for (i in startPos until startPos + length) {
        // OR with -0x100 sets the upper bits, so the hex string is always 8 characters long and
        // substring(6) keeps the last two. For example, 0x0A gives ffffff0a, which becomes 0a.
        val hex = Integer.toHexString(0xFF and this[i].toInt() or -0x100)
        sb.append(hex.substring(6))
    }
    return sb.toString()
}

fun ByteArray.bytesToStringNoSpace(): String = BytesUtils.bytesToStringNoSpace(this)

fun String.decodeHex(): ByteArray {
    // An odd length throws IllegalStateException. Each character pair is parsed in base 16, so
    // "0AFF" gives 0x0A, 0xFF, and a non-hex pair throws NumberFormatException.
    check(length % 2 == 0) { "Must have an even length" }

    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

fun Byte.bytesToStringNoSpace(): String {
    return BytesUtils.bytesToStringNoSpace(this)
}
