package com.ixvaza.others.io

import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Open and read the contents of a file.
 */
interface FileWrapper {

    val name: String

    /**
     * Returns a InputStream of the file.
     */
    fun asInputStream(): InputStream

    /**
     * Returns a byte array with the file contents.
     */
    fun asByteArray(): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            // Any read failure is logged and then passed on to the caller.
            readAndClose { inputStream ->
                var b = inputStream.read()
                // Reads one byte per call until read returns -1 at end of stream.
                while (b != -1) {
                    outputStream.write(b)
                    b = inputStream.read()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return outputStream.toByteArray()
    }

    fun readAndClose(readFn: (inputStream: InputStream) -> Unit)
}
