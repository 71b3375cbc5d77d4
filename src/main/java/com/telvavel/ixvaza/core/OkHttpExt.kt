/*
 * Reads a request body's bytes as UTF-8 text, or returns null when writing the body fails.
 */
package com.telvavel.ixvaza.core

import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException

fun RequestBody.readToString() = try {
    val buffer = Buffer().also { this.writeTo(it) }
    buffer.readUtf8()
} catch (e: IOException) { null }
