package com.ixvaza.cps.others.io

import java.io.ByteArrayOutputStream
import java.io.InputStream

interface FileWrapper {
    fun asInputStream(): InputStream
    fun readAndClose(readFn: (InputStream) -> Unit)
    val name: String
    /**
     * Reads the whole content byte by byte; a read failure is logged and passed on to the caller.
     */
    fun asByteArray(): ByteArray {
        val buffer = ByteArrayOutputStream()
        try {
            this.readAndClose { iS ->
                run {
                    var nRead = iS.read()
                    while (nRead != -1) {
                        buffer.write(nRead)
                        nRead = iS.read()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return buffer.toByteArray()
    }
}
