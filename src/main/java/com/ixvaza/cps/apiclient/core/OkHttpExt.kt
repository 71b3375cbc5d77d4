/*
 * Reads a request body into memory as UTF-8 text, returning null when writing it fails with
 * IOException.
 */
package com.ixvaza.cps.apiclient.core

import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer

fun RequestBody.readToString(): String? {
    return try {
        val buffer = Buffer()
        writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        null
    }
}
