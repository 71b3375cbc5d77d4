/*
 * Reads an input stream to its end in 4 KB chunks and returns the collected bytes as one String;
 * the stream itself is left open.
 */
package com.telvavel.ixvaza.core.sse.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun sseUrlToString(inputStream: InputStream): String {
    val result = ByteArrayOutputStream()
    val buffer = ByteArray(1024 * 4)
    var length: Int
    // The loop stops once read returns 0 or -1, and only the first length bytes of each read are
    // copied.
    while (inputStream.read(buffer).also { length = it } > 0) {
        result.write(buffer, 0, length)
    }
    result.close()
    val bytes = result.toByteArray()

    return String(bytes)

}
